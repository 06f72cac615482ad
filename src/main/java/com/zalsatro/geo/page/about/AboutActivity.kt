/*
 * Shows the About screen: a version label built from the install channel and buttons that each log
 * an analytics event and then rate the app, check for updates, delete the account, open the policy
 * pages or guide the user to the app's system settings. onCreate inflates the binding and wires
 * every view once through setupViews. Each onResume refreshes the logout row from the login state,
 * hands this activity to SystemService and runs a silent version check. UpdateCheckCallback sets
 * the update badge, and shows a dialog or toast only when the check was started by a click.
 * openAppStore fetches the shared URLs from SystemService and opens the store link on the main
 * thread.
 */
package com.zalsatro.geo.page.about

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Toast
import app.binding.ActivityAboutBinding
import com.zalsatro.geo.R
import com.zalsatro.geo.page.base.BaseActivity
import com.zalsatro.geo.page.deleteuser.DeleteUserActivity
import com.zalsatro.geo.page.help.HelpActivity
import com.zalsatro.geo.service.store.AppHolder
import com.zalsatro.geo.service.store.GlobalState
import com.zalsatro.geo.service.system.SystemService
import com.zalsatro.geo.utils.DeviceUtils
import com.zalsatro.geo.utils.PermissionHelper
import com.tencent.vasdolly.helper.ChannelReaderUtil
import com.umeng.analytics.MobclickAgent

/**
 * The string passed to BaseActivity is this screen's title.
 */
class AboutActivity : BaseActivity("关于") {

    private lateinit var binding: ActivityAboutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setupViews and the update callback read it; touching the
        // lateinit field earlier throws.
        binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setLightStatusBar(this, true)

        // 显示自定义 ActionBar
        super.showActionBar()

        // 设置返回按钮监听器
        setBackClickListener { v ->
            MobclickAgent.onEvent(this, "关于页面-点击", mapOf("点击" to "返回"))
            finish()
        }

        // 设置返回按钮文字
        supportActionBar!!.customView.findViewById<Button>(R.id.back_btn).text = "返回"

        // 设置标题
        setTitleText("关于")

        setupViews()
    }

    /**
     * BaseActivity inflates this layout as the custom action bar.
     */
    override fun getActionBarLayout(): Int {
        return R.layout.action_bar_left_right
    }


    /**
     * Every listener logs the same event id with its own label before acting, so the events differ
     * only by that label.
     */
    private fun setupViews() {
        // 获取渠道名，为 null 时取空字符串
        val utmSource = ChannelReaderUtil.getChannel(AppHolder.requireApp().applicationContext) ?: ""
        // The channel is appended after a dash, so a null channel leaves nothing after it, e.g.
        // "1.3.12-(…)".
        binding.versionTextView.text = "版本号：1.3.12-${utmSource}(20250916004435)"
        
        // 如果渠道是 huawei，则隐藏"给我们好评"按钮
        if (utmSource == "huawei") {
            // There is no else branch, so on other channels the button keeps its layout
            // visibility.
            binding.good.visibility = View.GONE
        }

        binding.good.setOnClickListener { v: View? ->
            MobclickAgent.onEvent(this, "关于页面-点击", mapOf("点击" to "给我们好评"))
            openAppStore()
        }

        binding.update.setOnClickListener { v: View? ->
            MobclickAgent.onEvent(this, "关于页面-点击", mapOf("点击" to "获取版本更新"))
            // true marks the check as user-initiated, so its result also produces a dialog or
            // toast.
            checkUpdate(true)
        }

        binding.logout.setOnClickListener { v: View? ->
            MobclickAgent.onEvent(this, "关于页面-点击", mapOf("点击" to "注销账号"))
            startActivity(Intent(this, DeleteUserActivity::class.java))
        }

        binding.privacyButton.setOnClickListener { v: View? ->
            MobclickAgent.onEvent(this, "关于页面-点击", mapOf("点击" to "隐私政策"))
            val intent = Intent(this, HelpActivity::class.java)
            intent.putExtra("type", "pravicy")
            startActivity(intent)
        }

        binding.userButton.setOnClickListener { v: View? ->
            MobclickAgent.onEvent(this, "关于页面-点击", mapOf("点击" to "用户协议"))
            val intent = Intent(this, HelpActivity::class.java)
            intent.putExtra("type", "user")
            startActivity(intent)
        }

        // The entry is made visible only when the brand name is exactly "vivo".
        if (DeviceUtils.getBrandName() == "vivo") {
            binding.cancelPermission.visibility = View.VISIBLE
        }

        binding.cancelPermission.setOnClickListener { v: View? ->
            MobclickAgent.onEvent(this, "关于页面-点击", mapOf("点击" to "取消定位授权"))
            // The dialog only explains the steps. "前往" opens this app's system details page, and
            // the empty "取消" handler just lets the dialog close.
            val dialog = AlertDialog.Builder(this)
            dialog.setTitle("取消定位授权") // 弹出的提示的标题
            dialog.setMessage(
                """
                步骤1：跳转到"应用信息"
                步骤2：点击"权限"
                步骤3：选择"定位"
                步骤4：选择"禁止"
                """.trimIndent()
            )
            //提示框中的“前往”按钮
            dialog.setPositiveButton(
                "前往"
            ) { dialogInterface: DialogInterface?, i: Int ->
                PermissionHelper()
                    .setActivity(this)
                    .openAppDetailsSettings()
            }
            //提示框中的“取消”按钮
            dialog.setNegativeButton(
                "取消"
            ) { dialogInterface: DialogInterface?, i: Int -> }
            dialog.create().show()
        }
    }

    /**
     * It runs from onResume, so the row also updates on return from DeleteUserActivity.
     */
    private fun refreshLoginVisibility() {
        if (GlobalState.instance.isLogin()) {
            binding.logoutContainer.visibility = View.VISIBLE
        } else {
            binding.logoutContainer.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        refreshLoginVisibility()
        // SystemService gets this activity on every resume, before the check is requested.
        SystemService.instance.activity = this
        // false makes the check silent: only the badge changes.
        checkUpdate(false)
    }

    fun checkUpdate(isByClick: Boolean) {
        SystemService.instance.requestVersionCheck(
            isByClick,
            UpdateCheckCallback(isByClick, this, this)
        )
    }

    /**
     * context and activity both receive the same AboutActivity instance.
     */
    class UpdateCheckCallback(
        private val isByClick: Boolean,
        private val context: AboutActivity,
        private val activity: AboutActivity
    ) : SystemService.ResultCallback {
        override fun onResult(isOK: Boolean, msg: String, data: Map<String, Any>?) {
            if (isOK) {
                // The value goes through toString, so both an Int 1 and a String "1" give 1. A
                // missing key becomes "null", which makes toInt throw, and null data fails at the
                // `!!`.
                val needupdate = data!!["needupdate"].toString().toInt()
                if (needupdate == 1) {
                    if (isByClick) {
                        SystemService.instance.showUpdateDialog(data)
                    }
                    // The badge is set whatever isByClick is, so the silent check keeps it
                    // current.
                    context.binding.updateNew.visibility = View.VISIBLE
                } else {
                    if (isByClick) {
                        Toast.makeText(
                            AppHolder.getApp(),
                            "已经是最新版本",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    context.binding.updateNew.visibility = View.GONE
                }
            } else {
                // On failure the badge keeps its last state.
                if (isByClick) {
                    Toast.makeText(
                        activity.baseContext,
                        "请求新版本错误请重拾",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    fun openAppStore() {
        SystemService.instance.loadCommonUrls(object : SystemService.DataCallback {
            override fun onResult(isOK: Boolean, re: Map<String, Any>?) {
                val activity = this@AboutActivity
                // 所有 UI 操作必须在主线程执行
                activity.runOnUiThread {
                    if (isOK) {
                        // A missing key or a null value falls back to the fixed vendor URL, and a
                        // value that isn't a String fails the cast.
                        val appstoreurl = re!!["appstoreurl"] as String?
                        val uri = Uri.parse(if (appstoreurl == null) "https://www.appvendor.example" else appstoreurl)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        activity.startActivity(intent)
                    } else {
                        Toast.makeText(
                            activity.baseContext,
                            "内容加载失败",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        })
    }
}
