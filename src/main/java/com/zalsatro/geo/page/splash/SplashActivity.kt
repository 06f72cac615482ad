/*
 * Decides, on each resume, whether to show a privacy-consent dialog, a five-page guide or the main
 * screen. onResume calls checkPrivacyState, which fetches common URLs from SystemService. If the
 * server's privacy version differs from the stored one, the dialog appears. Otherwise, or if the
 * fetch fails, proceedToNextStep checks the stored autoEnterMainPage marker. The guide's start
 * button writes that marker and reruns the check, so that pass reaches MainActivity. Agreeing in
 * the dialog stores the version and proceeds the same way.
 */
package com.zalsatro.geo.page.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.viewpager.widget.ViewPager
import app.broadcast.Constants
import app.ui.PageAdapter
import app.ui.PrivacyDialog
import com.zalsatro.geo.R
import com.zalsatro.geo.page.base.BaseActivity
import com.zalsatro.geo.page.help.HelpActivity
import com.zalsatro.geo.page.main.MainActivity
import com.zalsatro.geo.service.store.AppHolder
import com.zalsatro.geo.service.store.GlobalState
import com.zalsatro.geo.service.system.SystemService
import com.zalsatro.geo.utils.LogUtils
import com.zalsatro.geo.utils.SnackbarToast
import platform.BrandUtils

class SplashActivity : BaseActivity("个人隐私保护指引"), ViewPager.OnPageChangeListener {
    companion object {
        fun getTag(): String = TAG
        private val TAG = "SplashActivity"
    }

    var privacyUrl: String = ""
    /**
     * Kept from the fetch until agreement, so onPrivacyAgreed stores exactly the version the user
     * was shown.
     */
    var privacyVersion: String = ""


    /**
     * Parallel lists of five entries each; updateDots indexes dotViews using a bound taken from
     * guideViews.
     */
    var dotViews = ArrayList<ImageView>()
    var guideViews = ArrayList<View>()
    /**
     * Index of the page whose dot is currently disabled; a disabled dot marks the selected page.
     */
    var currentIndex = 0
    var pagerAdapter: PageAdapter? = null
    var viewPager: ViewPager? = null

    /**
     * Guards showSplashContent so repeated onResume passes do not reset the content view or add a
     * second set of pages and dots.
     */
    var isContentInitialized = false
    /**
     * Held so showPrivacyDialog can tell whether a dialog is already on screen.
     */
    private var privacyDialog: PrivacyDialog? = null


    /**
     * Needs the splash layout already set, since it looks up R.id.ll. At density 2.0 each dot is
     * 14 px square and sits 20 px from the previous one.
     */
    private fun initDots(){
        val dotLayout = findViewById<LinearLayout>(R.id.ll)
        for (i in 0 until 5) {
            val density = resources.displayMetrics.density
            val size = (7 * density).toInt()
            val ll_layoutParams = LinearLayout.LayoutParams(size, size)
            ll_layoutParams.gravity = Gravity.CENTER_VERTICAL
            if(i>0){
                ll_layoutParams.leftMargin=(density * 10).toInt()
            }
            val imageView = ImageView(this)
            imageView.isClickable=true
            imageView.setBackgroundResource(R.drawable.dot)
            if(imageView.parent != null){
                (imageView.parent as ViewGroup).removeView(imageView)
            }
            dotLayout?.addView(imageView,ll_layoutParams)
            dotViews?.add(imageView)
            imageView.isEnabled = true

        }
        currentIndex=0
        // Page 0 starts selected, so its dot begins disabled.
        dotViews[currentIndex].isEnabled=false
    }

    /**
     * Inflates the same layout five times with different images and needs splash_layout set first,
     * because the pager is found by id. showSplashContent keeps that order.
     */
    private fun initViewPager(){
        val inflater = LayoutInflater.from(this)
        val view1 = inflater.inflate(R.layout.guide_view_layout, null) as LinearLayout
        val view2 = inflater.inflate(R.layout.guide_view_layout, null) as LinearLayout
        val view3 = inflater.inflate(R.layout.guide_view_layout, null) as LinearLayout
        val view4 = inflater.inflate(R.layout.guide_view_layout, null) as LinearLayout
        val view5 = inflater.inflate(R.layout.guide_view_layout, null) as LinearLayout
        view5.findViewById<Button>(R.id.button_start).setOnClickListener{
            onStartClick(it)
        }
        view1.findViewById<ImageView>(R.id.imageview_guide).setImageResource(R.mipmap.guide_view_1)
        view2.findViewById<ImageView>(R.id.imageview_guide).setImageResource(R.mipmap.guide_view_2)
        view3.findViewById<ImageView>(R.id.imageview_guide).setImageResource(R.mipmap.guide_view_3)
        view4.findViewById<ImageView>(R.id.imageview_guide).setImageResource(R.mipmap.guide_view_4)
        view5.findViewById<ImageView>(R.id.imageview_guide).setImageResource(R.mipmap.guide_view_5)
        //将view加入到guideViews中
        guideViews.add(view1)
        guideViews.add(view2)
        guideViews.add(view3)
        guideViews.add(view4)
        guideViews.add(view5)

        for (view in guideViews) {
            view.findViewById<View>(R.id.button_layout).visibility=View.GONE
        }
        view5.findViewById<View>(R.id.button_layout).visibility=View.VISIBLE

        //根据布局文件获取viewPager实例
        pagerAdapter = PageAdapter(guideViews, this)
        viewPager = findViewById(R.id.viewpager)
        viewPager?.setAdapter(pagerAdapter)
        // The activity listens for page changes so onPageSelected can move the dot marker.
        viewPager?.setOnPageChangeListener(this)
    }

    /**
     * Writes and persists the marker before rechecking, so proceedToNextStep sees it and goes to
     * the main page.
     */
    private fun onStartClick(v: View) {
        GlobalState.instance.myState.autoEnterMainPage = "1.3.1220250916004435"
        GlobalState.instance.store()
        checkPrivacyState()
    }

    /**
     * Results are posted with runOnUiThread because both outcomes touch views. A failed fetch
     * skips consent and goes straight to proceedToNextStep.
     */
    fun checkPrivacyState(){

        val systemService = SystemService.instance
        systemService.fetchCommonUrls(object : SystemService.DataCallback {
            override fun onResult(success: Boolean, data: Map<String, Any>?) {
                if (success){
                    // On success, data must be non-null and hold both keys as Strings; otherwise
                    // the !! or the casts throw.
                    privacyVersion=data!!["pravicyversion"] as String
                    privacyUrl=data["pravicyurl"] as String

                    if(privacyVersion!=GlobalState.instance.myState.pravicyversion){
                        runOnUiThread {
                            showPrivacyDialog()
                        }
                    }else{
                        runOnUiThread {
                            LogUtils.debug("SplashActivity111","checkPrivacyViewState1")
                            proceedToNextStep()
                        }
                    }
                }else{
                    runOnUiThread {
                        LogUtils.debug("SplashActivity111","checkPrivacyViewState")
                        proceedToNextStep()
                    }
                }
            }
        })
    }

    // 处理跳转逻辑
    fun proceedToNextStep() {



        // Only an exact match with the marker written by onStartClick leads to the main page; any
        // other value, including null, shows the guide.
        if(GlobalState.instance.myState.autoEnterMainPage!=null
            &&GlobalState.instance.myState.autoEnterMainPage
            == "1.3.1220250916004435"
        ){
            LogUtils.debug("SplashActivity111","goNextStep")
            // The app is started before navigation, so it is running by the time MainActivity
            // opens.
            AppHolder.requireApp().start()
            goToMainPage()        }else{
            LogUtils.debug("SplashActivity111","显示引导页面")
            showSplashContent()
        }

    }

    // 跳转到主页面
    fun goToMainPage() {
        // Set before leaving, so later onResume calls and ENTER_WEB_VIEW broadcasts take the
        // main-page path.
        GlobalState.instance.setEnterMainPage()
        // Sends the startLocation command with no parameters before MainActivity is launched.
        sendCommandWithParams(Constants.FriendEvents.startLocation,null)
        val i = Intent(this, MainActivity::class.java)
        // Together with overridePendingTransition(0, 0), this makes the switch to the main page
        // appear without animation.
        i.flags=Intent.FLAG_ACTIVITY_NO_ANIMATION
        startActivity(i)
        this.overridePendingTransition(0, 0)
    }

    fun showSplashContent() {
        if (isContentInitialized) {
            return
        }
        isContentInitialized = true
        setContentView(R.layout.splash_layout)
        initViewPager()
        initDots()
    }

    fun showPrivacyDialog(){
        // onResume re-runs the check after each agreement link; one dialog is enough.
        if (privacyDialog?.isShowing == true) return
        val privacyDialog = PrivacyDialog(this,
            title = "个人隐私保护指引",
            message = "尊敬的用户：\n" +
                    "为了更好地保障您的权益，请务必阅读《隐私政策》和《用户协议》，以帮助您了解我们收集、使用个人信息等详细情况及享有的相关权利。我们仅会根据您使用我们产品与服务的具体功能需要，收集必要的信息。同时，针对第三方SDK合作伙伴与权限获取说明及用途，请您仔细阅读【授权权限方面】-【第三方SDK权限】。若您点击同意，则表示您已理解并同意隐私政策。",
            callback = object : PrivacyDialog.Callback {
                override fun onUserAgreementClicked(dialog: PrivacyDialog) {
                    val webintent = Intent(this@SplashActivity,HelpActivity::class.java)
                    webintent.putExtra("type","user")
                    startActivity(webintent)
                }

                override fun onPrivacyClicked(dialog: PrivacyDialog) {
                    val webintent = Intent(this@SplashActivity,HelpActivity::class.java)
                    webintent.putExtra("type","pravicy")
                    startActivity(webintent)
                }

                override fun onAgree(dialog: PrivacyDialog) {
                    dialog.dismiss()
                    onPrivacyAgreed()
                }

                override fun onDisagree(dialog: PrivacyDialog) {
                    // On non-Huawei devices, declining exits the process. On Huawei the dialog
                    // stays open with a toast, so the user can only agree.
                    val isHuawei = BrandUtils.isHuawei()


                    if (!isHuawei) {
                        dialog.dismiss()
                        System.exit(0)
                    }else{
                        SnackbarToast.showToast(this@SplashActivity, "需要您同意示例隐私协议，才能进入应用", Toast.LENGTH_LONG)
                    }
                }
            }
        )
        this.privacyDialog = privacyDialog
        privacyDialog.show()
    }


    /**
     * Storing the version makes later checks match, so the dialog is not shown again until the
     * server's version changes.
     */
    fun onPrivacyAgreed() {
        GlobalState.instance.myState.pravicyversion = privacyVersion
        GlobalState.instance.store()
        LogUtils.debug("SplashActivity111","onPrivacyDialogOk")
        proceedToNextStep()
    }





    /**
     * Ignores out-of-range or unchanged positions. For example, on page 0 a swipe to page 2
     * disables dot 2, re-enables dot 0 and sets currentIndex to 2.
     */
    private fun updateDots(position: Int) {
        if (position < 0 || position > guideViews.size - 1 || currentIndex == position) {
            return
        }
        dotViews[position].isEnabled = false
        dotViews[currentIndex].isEnabled = true
        currentIndex = position
    }

    /**
     * requestWindowFeature must run before any content view is set, so it comes ahead of
     * super.onCreate. No layout is set here; the splash layout is set only when the guide is
     * needed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        setImmersiveMode(true)

        super.onCreate(savedInstanceState)
    }

    override fun onPageSelected(position: Int) {
        updateDots(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * Only status-prefixed broadcasts carrying the enterWebView command open HelpActivity,
     * forwarding title, type and url.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)

        if(intent!=null&&intent.getStringExtra("cmd")!=null){
            LogUtils.debug(tag," broadcast = ${intent.getStringExtra("cmd")}")
        }

        //处理其他广播命令
        if (intent!=null && intent.action?.startsWith(Constants.BroadcastStatus.status) == true&&
            intent.getStringExtra(Constants.CommandKeys.command) == Constants.FriendEvents.enterWebView){

            runOnUiThread {
                // Checked inside the posted block, so the state is read when the block runs rather
                // than when the broadcast arrived.
                if(!GlobalState.instance.isEnterMainPage()){
                    val webintent = Intent(this@SplashActivity,HelpActivity::class.java)
                    webintent.putExtra("title",intent.getStringExtra("title"))
                    webintent.putExtra("type",intent.getStringExtra("type"))
                    webintent.putExtra("url",intent.getStringExtra("url"))
                    startActivity(webintent)
                }
            }
        }
    }


    /**
     * This runs on every resume, including the return from HelpActivity after a link is opened.
     * Once the main page has been entered, each resume goes to it again.
     */
    override fun onResume() {
        super.onResume()

        LogUtils.debug("SplashActivity111","onResume")

        if(!GlobalState.instance.isEnterMainPage()){
            checkPrivacyState()
        }else{
            goToMainPage()
        }
    }
}
