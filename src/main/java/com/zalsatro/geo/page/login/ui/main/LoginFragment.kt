/*
 * Runs a phone-and-SMS-code sign-in screen. It enables the send and login buttons from the field
 * contents. It requests a code, then runs a 60-second resend countdown in which a Timer posts a
 * tick message each second to a main-thread Handler that updates the button label. Login posts the
 * phone and code, and an errno starting with "2002" falls through to registration with the same
 * values. Either success copies the response map into GlobalState, uploads push and device info,
 * and sets isLoginNow; login then finishes the activity, while registration opens
 * UserEditActivity.
 */
package com.zalsatro.geo.page.login.ui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.binding.LoginFragmentBinding
import app.broadcast.Constants.FriendEvents
import com.zalsatro.geo.page.base.BaseActivity
import com.zalsatro.geo.page.help.HelpActivity
import com.zalsatro.geo.page.login.LoginActivity
import com.zalsatro.geo.page.useredit.UserEditActivity
import com.zalsatro.geo.service.db.AppDb
import com.zalsatro.geo.service.network.ApiResponse
import com.zalsatro.geo.service.network.ApiService
import com.zalsatro.geo.service.network.DeviceInfoReporter
import com.zalsatro.geo.service.network.PushInfoReporter
import com.zalsatro.geo.service.network.Response
import com.zalsatro.geo.service.store.AppHolder
import com.zalsatro.geo.service.store.GlobalState
import com.zalsatro.geo.utils.LogUtils
import com.umeng.analytics.MobclickAgent
import deviceid.DeviceIdStore
import viewmodel.LoginViewModel
import java.util.Timer
import java.util.TimerTask

class LoginFragment : Fragment() {

    private lateinit var viewModel: LoginViewModel
    /**
     * Set in onCreateView and read everywhere through binding, including from the countdown
     * handler and network callbacks.
     */
    private var _binding: LoginFragmentBinding? = null
    /**
     * Throws if used before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    /**
     * Non-null exactly while a countdown runs; the phone watcher reads it to keep the send button
     * disabled, and stopCountdown uses null to return early.
     */
    var timer: Timer? = null
    /**
     * Resets countdown to 60 and shows the first label at once, cancelling any earlier timer so
     * only one ticks at a time.
     */
    fun startCountdown(){
        countdown = 60
        binding.buttonSendCode.setText("验证码($countdown)")
        if(timer != null){
            timer?.cancel()
            timer = null
        }
        timer = Timer()
        // run() executes on the Timer's own thread, so it touches no views and only hands a what=1
        // message to handler for the UI work.
        val timerTask: TimerTask = object : TimerTask() {
            override fun run() {
                val message = Message()
                message.what = 1
                handler.sendMessage(message)
            }
        }
        // Delay 0 makes the first tick immediate, so 60 becomes 59 right away; the 60th tick
        // brings countdown to 0 and calls stopCountdown about 59 seconds after the start.
        timer?.schedule(timerTask, 0, 1000)
    }

    /**
     * Returns at once when no timer exists, so the label and button are reset only if a countdown
     * was running; the send button comes back only when the phone field has text. It is called at
     * countdown end, on a failed code request, and from onDestroy.
     */
    fun stopCountdown(){
        timer?:return
        timer?.cancel()
        timer = null
        binding.buttonSendCode.setText("获取验证码")
        binding.buttonSendCode.setEnabled(binding.editTextPhone.text.isNotEmpty())
    }

    /**
     * Seconds left before another code can be requested; set only by startCountdown and
     * decremented only by handler.
     */
    var countdown: Int = 60
    /**
     * Handler() with no looper argument binds to the thread creating the fragment, so ticks from
     * the timer thread are handled there and may change views.
     */
    val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 1) {
                countdown--
                if (countdown <= 0) { //倒计时结束，停止计时器
                    stopCountdown()
                } else {
                    binding.buttonSendCode.setText("验证码($countdown)")
                }
            }
            super.handleMessage(msg)
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The ViewModel is scoped to this fragment through ViewModelProvider(this).
        viewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = LoginFragmentBinding.inflate(inflater, container, false)

        // The displayed prefix matches the countrycode "86" sent by register.
        _binding!!.textView86.setText("+86")
        (activity as BaseActivity?)?.hideActionBar()

        binding.buttonSendCode.setOnClickListener {
            sendVerifyCode()
        }
        binding.editTextPhone.requestFocus()
        // Focuses the phone field and toggles the soft keyboard so typing can begin on open.
        val imm = binding.editTextPhone.context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)

        binding.editTextPhone.addTextChangedListener(object: TextWatcher{

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            // Both buttons are recomputed on every phone edit; for example phone "138" with an
            // empty code enables send when no timer runs and leaves login disabled.
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                charSequence?.let {
                    // Sending a code needs only a phone number and no running countdown; logging
                    // in needs both the phone and the code.
                    binding.buttonSendCode.setEnabled(it.isNotEmpty() && timer == null);
                    binding.buttonLogin.setEnabled(it.isNotEmpty() && binding.editTextCode.text.isNotEmpty());
                }

            }

            override fun afterTextChanged(p0: Editable?) {
            }

        })
        binding.editTextCode.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Mirror of the phone watcher: login needs both fields non-empty, and a code edit
            // never changes the send button.
            override fun onTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {

                charSequence?.let {
                    binding.buttonLogin.setEnabled(it.isNotEmpty() && binding.editTextPhone.text.isNotEmpty());
                }

            }

            override fun afterTextChanged(p0: Editable?) {
            }

        })

        binding.editTextPhone.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Any of these keyboard actions in the phone field moves to the code field and
                // requests a code when the send button allows it; true is returned for every
                // action, so none reaches the default handling.
                if (actionId == EditorInfo.IME_ACTION_GO
                    || actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_NEXT
                    || actionId == EditorInfo.IME_ACTION_SEARCH
                ) {
                    binding.editTextCode.requestFocus()
                    if (binding.buttonSendCode.isEnabled) sendVerifyCode()
                }

                return true
            }
        })

        binding.editTextCode.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            // Keyboard actions in the code field only hide the keyboard; they do not trigger
            // login, and true is returned for every action.
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_GO
                    || actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_SEARCH
                ) {
                    //隐藏键盘
                    val imm = AppHolder.requireApp()
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(binding.logoLayout.windowToken, 0)
                }

                return true
            }
        })

        // Tapping the logo area dismisses the keyboard by its window token.
        binding.logoLayout.setOnClickListener {
            LogUtils.info("HZApp", "hide keyboard");
            //隐藏键盘
            val imm = AppHolder.requireApp().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.logoLayout.windowToken, 0)

        }

        // Send stays disabled until the phone watcher sees text.
        binding.buttonSendCode.setEnabled(false)

        binding.buttonLogin.setOnClickListener {
            login()
        }

        // Logs an analytics click, then opens HelpActivity with extra type "user".
        binding.textViewUser.setOnClickListener {

            MobclickAgent.onEvent(activity, "用户登录-点击事件", mapOf("点击" to "用户服务协议"))

            val intent = Intent(requireActivity(), HelpActivity::class.java)
            intent.putExtra("type", "user")
            startActivity(intent)
        }
        return binding.root
    }

    override fun onDestroy() {
        // Cancelling here stops the timer thread; stopCountdown still reaches the views because
        // _binding is not cleared in onDestroyView.
        stopCountdown()
        super.onDestroy()
    }

    /**
     * Posts to the UI thread, sends the userLogin command, then starts UserEditActivity through
     * the activity's startActivityForResult with request code 1, so the result goes to the
     * activity rather than this fragment; requireActivity throws if the fragment is detached.
     */
    fun scheduleUserEdit() {
        requireActivity().runOnUiThread(java.lang.Runnable {
            (requireActivity() as BaseActivity).sendCommandWithParams(FriendEvents.userLogin, null);
            val intent = Intent(activity, UserEditActivity::class.java)
            requireActivity().startActivityForResult(intent, 1)
        })
    }

    /**
     * Posts the trimmed phone and code with shortcode "CN" to User/login and branches on the errno
     * prefix: "0" signs in, "2002" calls register, anything else toasts resp.error; for example
     * errno "1001" shows the server's message.
     */
    fun login() {

        val params = HashMap<String, String>()

        params["phone"] = binding.editTextPhone.text.toString().trim()
        params["verifycode"] = binding.editTextCode.text.toString().trim()
        params["shortcode"] = "CN"

        MobclickAgent.onEvent(activity, "用户登录-点击事件", mapOf("点击" to "登录"))

        ApiService.instance().sendRequest("User/login", params, object : ApiResponse() {
            override fun onResponse(resp: Response) {

                LogUtils.info(getLogTag(), resp?.result?.get("userid").toString())
                if (resp.errno.startsWith("0")) {

                    MobclickAgent.onEvent(activity, "用户登录-登录事件", mapOf("状态" to "登录成功！"))
                    // Saves the returned user fields before the uploads and before isLoginNow is
                    // set; a missing or differently typed field throws here and skips the rest.
                    saveUserInfo(resp.result)


                    // Both upload callbacks are empty, so neither upload's outcome affects
                    // sign-in.
                    PushInfoReporter.uploadPushInfo(
                        DeviceIdStore.deviceIdAliyun,
                        "WebSite",
                        1,
                        object : ApiResponse() {
                            override fun onResponse(resp: Response) {
                            }
                        }
                    )

                    DeviceInfoReporter.uploadDeviceInfo(
                        AppHolder.requireApp(),
                        object : ApiResponse() {
                            override fun onResponse(resp: Response) {
                            }
                        }
                    )

                    GlobalState.instance.isLoginNow = true

                    (activity)?.runOnUiThread{
                        (requireActivity() as LoginActivity).sendCommandWithParams(FriendEvents.userLogin, null);
                        activity?.finish()
                    }

                } else if (resp.errno.startsWith("2002")) {//2002 账号未注册
                    // register rereads both fields from the views, so it sends whatever they hold
                    // when this response arrives.
                    register()
                } else {

                    MobclickAgent.onEvent(activity, "用户登录-登录事件", mapOf("状态" to "登录失败！"))
                    activity?.runOnUiThread {
                        Toast.makeText(AppHolder.getApp(), resp.error, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        });

    }

    companion object {
        /**
         * Tag used by the network callbacks' log lines through getLogTag.
         */
        private val TAG: String = "LoginFragment"
        fun getLogTag(): String {
            return TAG
        }

        fun newInstance() = LoginFragment()
    }

    /**
     * Sends the same phone and code as login plus fixed defaults: sex and coordinates "0",
     * countrycode "86". Success mirrors login but also inserts registration messages and opens the
     * user editor instead of finishing the activity; failure only logs analytics and toasts
     * resp.error.
     */
    fun register() {

        val params = HashMap<String, String>()

        params["phone"] = binding.editTextPhone.text.toString().trim()
        params["verifycode"] = binding.editTextCode.text.toString().trim()
        params["shortcode"] = "CN"
        params["sex"] = "0"
        params["latitude"] = "0"
        params["longitude"] = "0"
        params["countrycode"] = "86"

        ApiService.instance().sendRequest("User/register", params, object : ApiResponse() {
            override fun onResponse(resp: Response) {

                LogUtils.info(getLogTag(), resp?.result?.get("userid").toString())
                if (resp.errno.startsWith("0")) {


                    MobclickAgent.onEvent(activity, "用户登录-登录事件", mapOf("状态" to "注册成功！"))
                    saveUserInfo(resp.result)


                    PushInfoReporter.uploadPushInfo(
                        DeviceIdStore.deviceIdAliyun,
                        "WebSite",
                        1,
                        object : ApiResponse() {
                            override fun onResponse(resp: Response) {
                            }
                        }
                    )

                    DeviceInfoReporter.uploadDeviceInfo(
                        AppHolder.requireApp(),
                        object : ApiResponse() {
                            override fun onResponse(resp: Response) {
                            }
                        }
                    )

                    GlobalState.instance.isLoginNow = true
                    AppDb.instance.insertRegistrationMessages()

                    scheduleUserEdit()



                } else {

                    MobclickAgent.onEvent(activity, "用户登录-登录事件", mapOf("状态" to "注册失败！"))
                    activity?.runOnUiThread {
                        Toast.makeText(AppHolder.getApp(), resp.error, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        });
    }


    /**
     * Disables send and starts the countdown before the request goes out, so repeated taps cannot
     * send twice; on failure stopCountdown restores the button if the phone field has text.
     * Success only shows a toast, and the countdown keeps running.
     */
    fun sendVerifyCode() {

        MobclickAgent.onEvent(activity, "用户登录-点击事件", mapOf("点击" to "获取验证码"))

        binding.buttonSendCode.setEnabled(false)
        startCountdown()
        val params = HashMap<String, String>()
        params["phone"] = binding.editTextPhone.text.toString().trim()
        params["shortcode"] = "CN"
        params["type"] = "1"
        ApiService.instance().sendRequest("Tool/sendSmsCode", params, object : ApiResponse() {
            override fun onResponse(resp: Response) {
                if (resp.errno.startsWith("0")) {
                    activity?.runOnUiThread {
                        val toast = Toast.makeText(
                            AppHolder.getApp(),
                            "验证码获取成功",
                            Toast.LENGTH_SHORT
                        )
                        toast.show()
                    }
                } else {
                    activity?.runOnUiThread {
                        stopCountdown()
                        Toast.makeText(AppHolder.getApp(), resp.error, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        });
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun saveUserInfo(map: HashMap<String, Any>?) {
        // Each cast throws when the map is null, a key is missing or a value has another type;
        // userid, chattype and sex must be Int and the rest String.
        val userid = map?.get("userid") as Int
        val nickname = map?.get("nickname") as String
        val phone = map?.get("phone") as String
        val shortcode = map?.get("shortcode") as String
        val photo = map?.get("photo") as String
        val chatpass = map?.get("chatpass") as String
        val expire_in = map?.get("expire_in") as String
        val chatuid = map?.get("chatuid") as String
        val chattype = map?.get("chattype") as Int
        val access_token = map?.get("access_token") as String
        val gender = map?.get("sex") as Int

        GlobalState.instance.myState.userid = userid
        GlobalState.instance.myState.nickname = nickname
        // The server's "sex" value is stored as myState.sex.
        GlobalState.instance.myState.sex = gender
        GlobalState.instance.myState.phone = phone
        GlobalState.instance.myState.shortcode = shortcode

        GlobalState.instance.myState.photo = photo
        GlobalState.instance.myState.chatpass = chatpass
        GlobalState.instance.myState.chatuid = chatuid
        GlobalState.instance.myState.chattype = chattype
        GlobalState.instance.myState.access_token = access_token
        GlobalState.instance.myState.expire_in = expire_in

        // Called after every field is assigned, so it sees the complete new user state.
        GlobalState.instance.store()

    }
}
