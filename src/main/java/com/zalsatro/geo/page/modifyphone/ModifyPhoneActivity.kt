/*
 * Activity for changing the account's phone number. sendCode checks the number, asks
 * Tool/sendSmsCode for a code, and on success locks the button in a 60-second countdown. submit
 * sends the number with the code to User/updateInfo. Only after the server accepts does it save
 * the number in GlobalState and close. Server replies arrive off the main thread and are moved
 * onto it before any view or toast is touched.
 */
package com.zalsatro.geo.page.modifyphone

import android.os.Bundle
import android.os.CountDownTimer
import android.widget.Toast
import app.binding.ModifyPhoneActivityBinding
import com.zalsatro.geo.page.base.BaseActivity
import com.zalsatro.geo.service.network.ApiResponse
import com.zalsatro.geo.service.network.ApiService
import com.zalsatro.geo.service.network.Response
import com.zalsatro.geo.service.store.GlobalState
import com.zalsatro.geo.utils.CommonUtils

/**
 * Changes the account's phone: a code is sent to the new number (type 3), and the number with
 * its code is saved through User/updateInfo.
 */
class ModifyPhoneActivity : BaseActivity("修改手机号") {
    lateinit var binding: ModifyPhoneActivityBinding
    /**
     * Kept so onDestroy can cancel a running countdown.
     */
    private var timer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ModifyPhoneActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showActionBar()
        setTitleText("修改手机号")
        setDefaultBackListener()
        setRightButton({ submit() }, "完成")
        binding.buttonSendCode.setOnClickListener { sendCode() }
    }

    /**
     * Read from the field on every call, so submit sends whatever number the field holds at that
     * moment.
     */
    private fun phone() = binding.editTextPhone.text.toString().trim()

    private fun sendCode() {
        if (!CommonUtils.isPhoneNumber(phone())) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show()
            return
        }
        // "type" is "3" and "shortcode" is fixed to "CN".
        val params = hashMapOf("phone" to phone(), "shortcode" to "CN", "type" to "3")
        ApiService.instance().sendRequest("Tool/sendSmsCode", params, object : ApiResponse() {
            override fun onResponse(resp: Response) {
                // ApiService calls back on the HTTP thread, so the views are only touched inside
                // runOnUiThread.
                runOnUiThread {
                    if (resp.errno == "0") {
                        startCountdown()
                    } else {
                        Toast.makeText(this@ModifyPhoneActivity, resp.error, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    private fun startCountdown() {
        // The button stays disabled until onFinish, which blocks repeated sends for 60 s.
        binding.buttonSendCode.isEnabled = false
        timer = object : CountDownTimer(60_000, 1_000) {
            override fun onTick(left: Long) {
                // Whole seconds, rounded down: 42,500 ms left shows "42秒".
                binding.buttonSendCode.text = "${left / 1000}秒"
            }

            override fun onFinish() {
                binding.buttonSendCode.isEnabled = true
                binding.buttonSendCode.text = "获取验证码"
            }
        }.start()
    }

    private fun submit() {
        val code = binding.editTextCode.text.toString().trim()
        // Both a valid number and a non-empty code are required before anything is sent.
        if (!CommonUtils.isPhoneNumber(phone()) || code.isEmpty()) {
            Toast.makeText(this, "请输入手机号和验证码", Toast.LENGTH_SHORT).show()
            return
        }
        val params = hashMapOf(
            "userid" to GlobalState.instance.myState.userid.toString(),
            "phone" to phone(), "verifycode" to code
        )
        ApiService.instance().sendRequest("User/updateInfo", params, object : ApiResponse() {
            override fun onResponse(resp: Response) {
                runOnUiThread {
                    if (resp.errno == "0") {
                        // The local phone changes only after the server reports errno "0".
                        GlobalState.instance.myState.phone = phone()
                        GlobalState.instance.store()
                        Toast.makeText(this@ModifyPhoneActivity, "手机号修改成功", Toast.LENGTH_SHORT).show()
                        finish()
                    } else {
                        Toast.makeText(this@ModifyPhoneActivity, resp.error, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    override fun onDestroy() {
        // Stops the ticks so they cannot write to the views of a destroyed activity.
        timer?.cancel()
        super.onDestroy()
    }
}
