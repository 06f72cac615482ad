/*
 * Screen where the user requests an SMS verification code for a phone number and then deletes
 * their account after confirming in a dialog. Text watchers on the phone and code fields keep the
 * send-code and delete buttons enabled only when the input allows it. Sending a code starts a
 * 60-second countdown: a Timer ticks on a background thread and posts messages to a main-thread
 * Handler, which updates the button label. Confirming the dialog posts the phone, the code and the
 * current user id to the delete endpoint. On success the screen logs out the global state,
 * broadcasts a logout command and closes.
 */
package com.zalsatro.geo.page.deleteuser

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import app.binding.DeleteUserBinding
import app.broadcast.Constants
import com.zalsatro.geo.R
import com.zalsatro.geo.page.base.BaseActivity
import com.zalsatro.geo.service.network.ApiResponse
import com.zalsatro.geo.service.network.ApiService
import com.zalsatro.geo.service.network.Response
import com.zalsatro.geo.service.store.AppHolder
import com.zalsatro.geo.service.store.GlobalState
import com.umeng.analytics.MobclickAgent
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask

class DeleteUserActivity : BaseActivity("注销用户") {
    lateinit var binding: DeleteUserBinding
    /**
     * Non-null exactly while a countdown runs; the phone watcher and stopCountdown read it to
     * decide whether the send button may be enabled.
     */
    var timer: Timer? = null

    override fun getActionBarLayout(): Int {
        return R.layout.action_bar_left_right
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeleteUserBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setLightStatusBar(this, true)
        showActionBar()
        setBackClickListener {
            MobclickAgent.onEventObject(this@DeleteUserActivity, "注销用户页-点击", mapOf("点击" to "返回"))
            this@DeleteUserActivity.finishPage()
        }
        setTitleText("注销用户")
        binding.sendCodeButton.setOnClickListener { sendVerifyCode() }
        // After every edit, both field watchers recompute the delete button from the trimmed text.
        binding.editTextPhone.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                updateSubmitButton()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Stays off while the resend countdown runs.
                s?.let { binding.sendCodeButton.setEnabled(s.isNotEmpty() && timer == null) }
            }
        })
        binding.editTextCode.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                updateSubmitButton()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.editTextPhone.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: android.view.KeyEvent?): Boolean {
                // Any of these keyboard actions moves focus to the code field and requests a code
                // when the send button allows it. Returning true consumes every action, including
                // ones not listed.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO  || actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_NEXT) {
                    binding.editTextCode.requestFocus()
                    if (binding.sendCodeButton.isEnabled) sendVerifyCode()
                }
                return true
            }
        })
        binding.editTextCode.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: android.view.KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO  || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Hides the keyboard using the application context's InputMethodManager;
                    // returning true consumes the action, so no default IME behaviour follows.
                    val imm = AppHolder.requireApp().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager;
                    imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
                }
                return true
            }
        })
        binding.deleteButton.setOnClickListener {
            validateAndConfirm()
        }
        // Sets the delete button's state at creation, before any edit has fired a watcher.
        updateSubmitButton()
    }

    override fun onDestroy() {
        // Cancels the timer before teardown so its thread stops posting ticks to a destroyed
        // screen.
        stopCountdown()
        super.onDestroy()
    }

    /**
     * Both values are trimmed, so whitespace-only input counts as empty here. The send button uses
     * the raw text instead: a phone of "  " enables sending but not deleting.
     */
    fun validateAndConfirm() {
        val phone = binding.editTextPhone.text.toString().trim()
        val verifyCode = binding.editTextCode.text.toString().trim()
        if (phone.isEmpty()) {
            Toast.makeText(this.baseContext, "手机号不能为空", Toast.LENGTH_SHORT).show()
            return
        }
        if (verifyCode.isEmpty()) {
            Toast.makeText(this.baseContext, "验证不能为空", Toast.LENGTH_SHORT).show()
            return
        }
        showConfirmDialog()
    }

    /**
     * Only the positive button leads to deleteUser; the negative button just records an analytics
     * event before the dialog closes.
     */
    fun showConfirmDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("注销用户")
        builder.setMessage("如果您继续注销将导致账号信息被删除，无法找回；请确认是否注销。")
        builder.setPositiveButton("注销用户") { dialog, which ->
            MobclickAgent.onEventObject(this, "注销用户页-注销弹框", mapOf("点击" to "注销用户"))
            deleteUser()
        }
        builder.setNegativeButton("取消") { dialog, which ->
            MobclickAgent.onEventObject(this, "注销用户页-注销弹框", mapOf("点击" to "取消"))
        }
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    /**
     * Cancels any earlier timer so only one countdown ticks at a time. The task is scheduled with
     * zero delay, so the first tick fires at once and moves 60 to 59. The tick at about 59 s
     * brings it to 0 and stops the countdown.
     */
    fun startCountdown() {
        countdown = 60
        binding.sendCodeButton.text = "重新发送 ${countdown}s"
        timer?.cancel()
        timer = null
        timer = Timer()
        // A TimerTask can only be scheduled once, so every countdown gets a new one
        timerTask = object : TimerTask() {
            override fun run() {
                val message = Message()
                message.what = 1
                handler.sendMessage(message)
            }
        }
        timer?.schedule(timerTask, 0, 1000) // 每1秒更新一次
    }

    /**
     * The early return makes repeat calls harmless, for example onDestroy after the countdown has
     * already ended, and leaves the label alone. Re-enabling uses the raw phone length, matching
     * the phone watcher.
     */
    fun stopCountdown() {
        if (timer == null) {
            return
        }
        timer?.cancel()
        timer = null
        binding.sendCodeButton.text = "获取验证码"
        binding.sendCodeButton.isEnabled = binding.editTextPhone.text.length > 0
    }

    fun updateSubmitButton() {
        val phone = binding.editTextPhone.text.toString().trim()
        val verifyCode = binding.editTextCode.text.toString().trim()
        binding.deleteButton.isEnabled = phone.isNotEmpty() && verifyCode.isNotEmpty()
    }

    /**
     * Seconds left on the resend button; changed only on the main thread, by startCountdown and
     * the handler.
     */
    var countdown = 60

    /**
     * Holds the task for the current countdown; startCountdown replaces it with a fresh one each
     * time.
     */
    var timerTask: TimerTask = object : TimerTask() {
        override fun run() {
            val message = Message()
            message.what = 1
            handler.sendMessage(message)
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity (the main
     * thread), so handleMessage may touch views even though ticks come from the Timer thread.
     */
    val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 1) {
                // Each tick (what == 1) takes off one second; at zero stopCountdown cancels the
                // timer and restores the label.
                countdown--
                if (countdown <= 0) {
                    stopCountdown()
                } else {
                    binding.sendCodeButton.text = "重新发送 ${countdown}s"
                }
            }
            super.handleMessage(msg)
        }
    }

    /**
     * The button is disabled and the countdown started before the request goes out, so repeat taps
     * are blocked while it is in flight. The shortcode and type values are fixed.
     */
    fun sendVerifyCode() {
        MobclickAgent.onEventObject(this@DeleteUserActivity, "注销用户页-点击", mapOf("点击" to "验证码"))
        binding.sendCodeButton.isEnabled = false
        startCountdown()
        val params = HashMap<String, String>()
        params["phone"] = binding.editTextPhone.text.toString().trim()
        params["shortcode"] = "CN"
        params["type"] = "4"
        // All UI work in the callback goes through runOnUiThread, so it runs on the main thread
        // whatever thread delivers the response.
        ApiService.instance().sendRequest("Tool/sendSmsCode", params,object : ApiResponse(){
            override fun onResponse(resp: Response) {
                // errno is compared as the string "0". On any other value the countdown is
                // stopped, letting the user retry at once, and the server's error text is shown.
                if(resp.errno == "0"){
                    this@DeleteUserActivity.runOnUiThread {
                        Toast.makeText(AppHolder.requireApp(), "验证码获取成功", Toast.LENGTH_SHORT).show()
                    }
                }else{
                    this@DeleteUserActivity.runOnUiThread {
                        stopCountdown()
                        Toast.makeText(AppHolder.requireApp(), resp.error, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    /**
     * The fields are read again when the dialog is confirmed, trimmed as in validateAndConfirm;
     * the user id is turned into a string by concatenating it with an empty string.
     */
    fun deleteUser() {
        val phone = binding.editTextPhone.text.toString().trim()
        val verifyCode = binding.editTextCode.text.toString().trim()
        val params = HashMap<String, String>()
        params["userid"] = "" + GlobalState.instance.myState.userid
        params["shortcode"] = "CN"
        params["phone"] = phone
        params["verifycode"] = verifyCode
        ApiService.instance().sendRequest("User/deleteUser", params,object : ApiResponse(){
            override fun onResponse(resp: Response) {
                this@DeleteUserActivity.runOnUiThread {
                    // On success: clear the global login state, broadcast the logout event, show a
                    // toast and then close the screen. On failure the screen stays open with the
                    // server's error.
                    if(resp.errno == "0"){
                        GlobalState.instance.logout()
                        this@DeleteUserActivity.sendCommandWithParams(Constants.FriendEvents.userLogout, null)
                        Toast.makeText(this@DeleteUserActivity.baseContext, "注销成功", Toast.LENGTH_SHORT).show()
                        this@DeleteUserActivity.finish()
                    }else{
                        Toast.makeText(this@DeleteUserActivity.baseContext, resp.error, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    /**
     * Finds right_btn inside the action bar's custom view, labels it and makes it visible. Nothing
     * happens when there is no support action bar; a null listener clears any click handler.
     */
    fun setRightButtonListener(listener: View.OnClickListener?) {
        val bar = supportActionBar
        if (bar != null) {
            val button = bar.customView.findViewById<Button>(R.id.right_btn)
            button.setOnClickListener(listener)
            button.text = "完成"
            button.visibility = View.VISIBLE
        }
    }
}
