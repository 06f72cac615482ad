/*
 * Renders the "my" tab: a header card and a profile section that follow the login state in
 * GlobalState, plus rows that log an analytics event and then open help, about, customer-service,
 * sharing or location-setting screens. onCreateView inflates the binding, wires the listeners
 * through initViews and registers an avatar-edit service on the host activity. onResume, the
 * avatar callback and location-change broadcasts rebind the cards from GlobalState. Logout runs
 * from the dialog through onLogoutConfirmed to logout, which sends a request and on success resets
 * global state, broadcasts a user-logout command and rebinds. Several methods cast the host to
 * MainActivity, so the fragment must live in one.
 */
package com.zalsatro.geo.page.main.ui.my

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zalsatro.geo.R
import com.zalsatro.geo.page.about.AboutActivity
import com.zalsatro.geo.page.base.BaseFragment
import com.zalsatro.geo.page.help.HelpActivity
import com.zalsatro.geo.page.login.LoginActivity
import com.zalsatro.geo.page.main.MainActivity
import com.zalsatro.geo.page.modifyphone.ModifyPhoneActivity
import com.zalsatro.geo.page.nameedit.NameEditActivity
import com.zalsatro.geo.page.useredit.ui.useredit.UserAvatarEditService
import com.zalsatro.geo.service.network.ApiResponse
import com.zalsatro.geo.service.network.ApiService
import com.zalsatro.geo.service.network.Response
import com.zalsatro.geo.service.store.AppHolder
import com.zalsatro.geo.service.store.GlobalState
import com.zalsatro.geo.service.system.SystemService
import com.tencent.vasdolly.helper.ChannelReaderUtil
import com.umeng.analytics.MobclickAgent
import app.binding.MyFragmentBinding
import app.broadcast.Constants.BroadcastStatus
import app.broadcast.Constants.CommandKeys
import app.broadcast.Constants.FriendEvents
import viewmodel.MyViewModel
import share.WechatShare

/**
 * Passes its tab title to BaseFragment and overrides its onReceive to react to status broadcasts.
 */
class MyFragment : BaseFragment("我的") {

    /**
     * Holds the inflated layout; it is null until onCreateView assigns it.
     */
    private var _binding: MyFragmentBinding? = null

    private lateinit var viewModel: MyViewModel

    /**
     * Non-null view of _binding that throws NullPointerException if read before onCreateView has
     * run.
     */
    private val binding: MyFragmentBinding
        get() = _binding!!

    /**
     * The four getters read the cached server config map and fall back to a fixed value when the
     * map is null or the key is missing; for example, a missing "howusebgurl" yields an empty URL.
     */
    private fun getHowUseBgUrl(): String {
        return SystemService.instance.cachedData?.get("howusebgurl") as String? ?: ""
    }

    private fun getHowUseTitle(): String {
        return SystemService.instance.cachedData?.get("howusetitle") as String?
            ?: "如何开启后台定位"
    }

    private fun getUseTitle(): String {
        return SystemService.instance.cachedData?.get("usetitle") as String? ?: "使用说明"
    }

    private fun getFeedbackTitle(): String {
        return SystemService.instance.cachedData?.get("feekbacktitle") as String? ?: "微信客服"
    }

    // cvMyLogin: onClick -> if not logged in -> startActivity(LoginActivity)
    private fun onLoginEntryClick(view: View) {
        // Only a logged-out user is sent to login; a tap on the header while logged in does
        // nothing.
        if (!GlobalState.instance.isLogin()) {
            val intent = Intent(activity, LoginActivity::class.java)
            baseActivity.startActivity(intent)
        }
    }

    // systemViewLogout: onClick -> show logout dialog
    private fun onLogoutRowClick(view: View) {
        // Every row logs the same event id with a map naming the row clicked and the screen it
        // leads to, so rows differ only in the map values.
        MobclickAgent.onEvent(
            activity,
            "我的-列表点击",
            mapOf(
                "点击" to "退出登录",
                "进入" to "退出对话框"
            )
        )
        showLogoutDialog()
    }

    // systemViewInstruction: onClick -> startActivity(HelpActivity) + umeng
    private fun onUseHelpClick(view: View) {
        MobclickAgent.onEvent(
            activity,
            "我的-列表点击",
            mapOf(
                "点击" to "使用说明",
                "进入" to "使用说明"
            )
        )
        val intent = Intent(activity, HelpActivity::class.java)
        intent.putExtra("type", "help")
        baseActivity.startActivity(intent)
    }

    // systemViewFeedback: onClick -> loadCommonUrls; open url or HelpActivity
    private fun onServiceClick(view: View) {
        MobclickAgent.onEvent(
            activity,
            "我的-列表点击",
            mapOf(
                "点击" to "微信客服",
                "进入" to "微信客服"
            )
        )
        // The URLs load asynchronously, and the result picks the target: open type 1 hands the URL
        // to any app that can view it, type 2 opens HelpActivity in feedback mode, and any other
        // value opens nothing.
        SystemService.instance.loadCommonUrls(object : SystemService.DataCallback {
            override fun onResult(ok: Boolean, data: Map<String, Any>?) {
                if (!ok) {
                    // A failed load only shows a toast, using the application context rather than
                    // the fragment's.
                    Toast.makeText(AppHolder.getApp(), "内容加载失败", Toast.LENGTH_SHORT).show()
                    return
                }
                // Missing keys fall back to a fixed address and to open type 1, so a response
                // without "kefuopentype" opens the URL through ACTION_VIEW.
                val kefuurl = data!!["kefuurl"] as String? ?: "https://www.locator.example"
                val kefuopentype = data["kefuopentype"] as Int? ?: 1

                if (kefuopentype == 1) {
                    val uri = Uri.parse(kefuurl)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    // Started through the fragment itself, unlike the other rows, which start
                    // through baseActivity.
                    startActivity(intent)
                } else if (kefuopentype == 2) {
                    val intent = Intent(activity, HelpActivity::class.java)
                    intent.putExtra("type", "feedback")
                    baseActivity.startActivity(intent)
                }
            }
        })
    }

    // systemViewTellfriend: onClick -> shareApp() + umeng
    private fun onInviteClick(view: View) {
        MobclickAgent.onEvent(
            activity,
            "我的-列表点击",
            mapOf(
                "点击" to "告诉好友",
                "进入" to "告诉好友"
            )
        )
        shareApp()
    }

    // systemViewAbout: onClick -> startActivity(AboutActivity) + umeng
    private fun onAboutClick(view: View) {
        MobclickAgent.onEvent(
            activity,
            "我的-列表点击",
            mapOf(
                "点击" to "关于示例应用",
                "进入" to "关于示例应用"
            )
        )
        val intent = Intent(activity, AboutActivity::class.java)
        baseActivity.startActivity(intent)
    }

    // systemViewLocationHelp: onClick -> open HelpActivity with title and url
    private fun onLocationHelpClick(view: View) {
        MobclickAgent.onEvent(
            activity,
            "我的-列表点击",
            mapOf(
                "点击" to "开启后台定位",
                "进入" to "开启后台定位"
            )
        )
        // Both values come from the cached config; with nothing cached, HelpActivity gets the
        // default title and an empty URL in "custom" mode.
        val url = getHowUseBgUrl()
        val title = getHowUseTitle()
        val intent = Intent(AppHolder.getApp(), HelpActivity::class.java)
        intent.putExtra("type", "custom")
        intent.putExtra("title", title)
        intent.putExtra("url", url)
        // If the fragment is no longer attached, activity is null and the screen is not started.
        activity?.startActivity(intent)
    }

    // systemViewLocationSetting: onClick -> open course
    private fun onLocateSettingsClick(view: View) {
        MobclickAgent.onEvent(
            activity,
            "我的-列表点击",
            mapOf(
                "点击" to "定位设置",
                "进入" to "定位设置"
            )
        )
        // Passes the current user id and two fixed string arguments; SystemService decides what is
        // opened.
        val userid = GlobalState.instance.myState.userid
        SystemService.instance.openCourse(userid, "1", "2")
    }

    // userViewAvatar: onClick -> show the avatar edit popup
    private fun onAvatarClick(view: View) {
        MobclickAgent.onEventObject(
            activity,
            "我的-列表点击",
            mapOf(
                "点击" to "顶部头像",
                "进入" to "用户编辑页面"
            )
        )

        // A non-MainActivity host would make this cast throw; if no avatar service is registered
        // yet, the tap only logs the event.
        val mainActivity = activity as MainActivity
        val edit = mainActivity.getAvatarEditService()
        edit?.showPopup()
    }

    private fun onNicknameClick(view: View) {
        // Nickname and phone edits need a login; while logged out the whole profile section is
        // hidden anyway by bindProfileHeader.
        if (GlobalState.instance.isLogin()) {
            MobclickAgent.onEventObject(
                activity,
                "我的-列表点击",
                mapOf(
                    "点击" to "昵称",
                    "进入" to "修改昵称页面"
                )
            )
            val intent = Intent(activity, NameEditActivity::class.java)
            baseActivity.startActivity(intent)
        }
    }

    private fun onPhoneClick(view: View) {
        if (GlobalState.instance.isLogin()) {
            MobclickAgent.onEventObject(
                activity,
                "我的-列表点击",
                mapOf(
                    "点击" to "手机号",
                    "进入" to "修改手机号页面"
                )
            )
            val intent = Intent(activity, ModifyPhoneActivity::class.java)
            baseActivity.startActivity(intent)
        }
    }

    /**
     * The WeChat row gets a listener that deliberately does nothing.
     */
    private fun onEmptyClick(view: View) {
        // no action
    }

    /**
     * Runs once per onCreateView; the three row titles come from the cached config at that moment
     * and are not changed by refreshAll.
     */
    private fun initViews() {
        binding.headerView.setOnClickListener { view -> onLoginEntryClick(view) }
        binding.systemViewLogout.setOnClickListener { view -> onLogoutRowClick(view) }

        binding.userViewAvatar.setOnClickListener { view -> onAvatarClick(view) }
        binding.userViewNickname.setOnClickListener { view -> onNicknameClick(view) }
        binding.userViewPhone.setOnClickListener { view -> onPhoneClick(view) }
        binding.userViewWechat.setOnClickListener { view -> onEmptyClick(view) }

        binding.systemViewInstruction.setOnClickListener { view -> onUseHelpClick(view) }
        binding.systemViewFeedback.setOnClickListener { view -> onServiceClick(view) }
        binding.systemViewTellfriend.setOnClickListener { view -> onInviteClick(view) }
        binding.systemViewAbout.setOnClickListener { view -> onAboutClick(view) }
        binding.systemViewLocationHelp.setOnClickListener { view -> onLocationHelpClick(view) }
        binding.systemViewLocationSetting.setOnClickListener { view -> onLocateSettingsClick(view) }

        binding.systemViewInstructionText.setText(getUseTitle())
        binding.systemViewFeedbackText.setText(getFeedbackTitle())
        binding.systemViewLocationHelpText.setText(getHowUseTitle())

        // version text with the install channel
        val channel: String = ChannelReaderUtil.getChannel(AppHolder.requireApp().applicationContext) ?: ""
        // The install channel is read from the installed package; with no channel the text ends in
        // a bare dash after the version.
        binding.systemViewVersion.setText("版本号：1.3.12-$channel(20250916004435)")
    }

    /**
     * Handler for the dialog's positive button: logs the choice, then starts the logout request.
     */
    private fun onLogoutConfirmed(di: DialogInterface, i: Int) {
        MobclickAgent.onEvent(
            activity,
            "我的-退出对话框",
            mapOf("进入" to "退出")
        )
        logout()
    }

    /**
     * Handler for the negative button; it only logs the choice, and the dialog closes on its own.
     */
    private fun onLogoutCancelled(di: DialogInterface, i: Int) {
        MobclickAgent.onEvent(
            activity,
            "我的-退出对话框",
            mapOf("进入" to "取消")
        )
    }

    /**
     * Rebinds header, profile and logout row from the current GlobalState; it runs on resume, on a
     * location-change broadcast and after a successful logout.
     */
    private fun refreshAll() {
        bindUserCard()
        bindProfileHeader()
        bindLogoutButton()
    }

    /**
     * Fills the header card; both states show the last POI text from geoState (empty when none),
     * while the arrow is shown only when logged out, where a tap leads to login.
     */
    private fun bindUserCard() {
        if (GlobalState.instance.isLogin()) {
            if (GlobalState.instance.myState.photo != null) {
                // Loads the stored photo with the default avatar as placeholder while loading and
                // caches it on disk; a null photo sets the default image directly.
                Glide.with(this)
                    .load(GlobalState.instance.myState.photo)
                    .placeholder(R.mipmap.avatar_default_200)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.headerViewAvatarImageview)
            } else {
                binding.headerViewAvatarImageview.setImageResource(R.mipmap.avatar_default_200)
            }

            binding.headerViewAvatarNickname.setText(GlobalState.instance.myState.nickname)
            // The time line is cleared in both states.
            binding.headerViewAvatarTime.setText("")

            val poi = GlobalState.instance.geoState?.poi
            val poiText = poi ?: ""
            binding.headerViewAvatarPoi.setText(poiText)

            binding.headerViewNextImageview.setVisibility(View.GONE)
        } else {
            // not logged in
            binding.headerViewAvatarImageview.setImageResource(R.mipmap.avatar_default_200)
            binding.headerViewAvatarNickname.setText("登录/注册")
            binding.headerViewAvatarTime.setText("")

            val poi = GlobalState.instance.geoState?.poi

            val poiText = poi ?: ""
            binding.headerViewAvatarPoi.setText(poiText)

            binding.headerViewNextImageview.setVisibility(View.VISIBLE)
        }
    }

    private fun bindLogoutButton() {
        if (GlobalState.instance.isLogin()) {
            binding.systemViewLogout.setVisibility(View.VISIBLE)
        } else {
            binding.systemViewLogout.setVisibility(View.GONE)
        }
    }

    /**
     * The profile section is visible only while logged in; when logged out it is hidden and its
     * avatar reset to the default image.
     */
    private fun bindProfileHeader() {
        if (GlobalState.instance.isLogin()) {
            binding.userView.setVisibility(View.VISIBLE)
            if (GlobalState.instance.myState.photo != null) {
                Glide.with(this)
                    .load(GlobalState.instance.myState.photo)
                    .placeholder(R.mipmap.avatar_default_200)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.userViewAvatarImageview)
            } else {
                binding.userViewAvatarImageview.setImageResource(R.mipmap.avatar_default_200)
            }
            binding.userViewNicknameTextview.setText(GlobalState.instance.myState.nickname)
            // Shows the stored phone number; the WeChat text is always blank.
            binding.userViewPhoneTextview.setText(GlobalState.instance.myState.phone)
            binding.userViewWechatTextview.setText("")
        } else {
            binding.userViewAvatarImageview.setImageResource(R.mipmap.avatar_default_200)
            binding.userView.setVisibility(View.GONE)
        }
    }

    /**
     * Requires a positive user id; with id 0 or below it only shows a "please log in first" toast
     * and sends no request.
     */
    fun logout() {
        if (GlobalState.instance.myState.userid <= 0) {
            Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show()
            return
        }
        val myData: HashMap<String, String> = HashMap()
        // The request carries only the user id, as a decimal string.
        myData.put("userid", GlobalState.instance.myState.userid.toString())
        // Taken now, so the answer is still applied when this tab is left before it lands.
        val host = baseActivity
        ApiService.instance().sendRequest("User/logout", myData, object : ApiResponse() {
            override fun onResponse(resp: Response) {
                // The response callback may arrive off the main thread, so the toast, the state
                // reset and the rebinding are posted to the UI thread.
                host.runOnUiThread(Runnable {
                    // Any errno that starts with "0" counts as success: "0" logs out, while "1001"
                    // only shows the retry toast and leaves the state unchanged.
                    if (resp.errno.startsWith("0")) {
                        Toast.makeText(
                            AppHolder.getApp(),
                            "您已成功退出登录",
                            Toast.LENGTH_SHORT
                        ).show()
                        // State is reset before the broadcast and the rebind, so other listeners
                        // and refreshAll already see a logged-out user, which hides the logout row
                        // and the profile section.
                        GlobalState.instance.logout()
                        host.sendCommandWithParams(FriendEvents.userLogout, null)
                        refreshAll()
                    } else {
                        Toast.makeText(
                            AppHolder.getApp(),
                            "您未能退出登录，请重试",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                })
            }
        })
    }

    fun showLogoutDialog() {
        // Confirming goes through onLogoutConfirmed to logout. Closing only logs an analytics
        // event.
        val builder = AlertDialog.Builder(activity)
        // The message warns that after logging out the user can no longer locate friends.
        builder.setTitle("退出登录")
        builder.setMessage("退出后，您将无法定位到好友的位置。")

        // Add buttons
        builder.setPositiveButton("退出登录") { di, i ->
            onLogoutConfirmed(
                di,
                i
            )
        }
        builder.setNegativeButton("关闭") { di, i -> onLogoutCancelled(di, i) }
        builder.create().show()
    }

    /**
     * requireActivity throws IllegalStateException if the fragment is detached; the invite itself
     * is built through the share helper.
     */
    fun shareApp() {
        val activity = requireActivity()
        val applicationContext = activity.applicationContext
        WechatShare.inviteViaServer(activity, applicationContext)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The ViewModel is scoped to this fragment via ViewModelProvider(this).
        viewModel = ViewModelProvider(this).get(MyViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val mainActivity = activity as MainActivity
        // The action bar is hidden here and again in onResume, so returning to this tab hides it
        // as well.
        mainActivity.hideActionBar()
        _binding = MyFragmentBinding.inflate(inflater, container, false)
        val root: View = binding.getRoot()
        initViews()
        // The avatar service gets the new root view and rebinds header and profile when the avatar
        // changes; failures and ready images are ignored here.
        val edit: UserAvatarEditService =
            UserAvatarEditService(this.baseActivity, root, object : UserAvatarEditService.AvatarCallback {
                override fun onAvatarUpdated(newAvatarUrl: String?) {
                    // refresh profile when avatar updated
                    bindUserCard()
                    bindProfileHeader()
                }

                override fun onFailure(msg: String) {
                }

                override fun onImageReady(uri: Uri?) {
                }
            })

        // Stored on the host activity so onAvatarClick and onDestroyView can reach it; each new
        // view replaces the previous service before its popup is prepared.
        mainActivity.setAvatarEditService(edit)
        val service = mainActivity.getAvatarEditService()
        service?.initPopupWindow()

        return root
    }

    override fun onDestroyView() {
        val mainActivity = activity as MainActivity
        val edit = mainActivity.getAvatarEditService()
        // Pending avatar work is cancelled before the view goes away, if a service is registered.
        if (edit != null) {
            edit.cancelPendingWork()
        }
        super.onDestroyView()
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        // Only broadcasts whose action starts with the status prefix and whose command extra
        // equals the location-change event trigger a rebind; all others are ignored after the base
        // handling.
        if (intent != null && intent.getAction().startsWith(BroadcastStatus.status)) {
            val event: String? = intent.getStringExtra(CommandKeys.command)
            if (FriendEvents.locationChange == event) {
                refreshAll()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val mainActivity = activity as MainActivity
        mainActivity.hideActionBar()
        // Rebinding on every resume picks up changes made on other screens, such as a new nickname
        // or phone number.
        refreshAll()
    }

    companion object {
        /**
         * Creates the fragment with no arguments.
         */
        fun newInstance(): MyFragment {
            return MyFragment()
        }
    }
}
