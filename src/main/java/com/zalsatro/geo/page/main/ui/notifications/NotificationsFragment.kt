/*
 * Shows two lists, pending friend requests and stored push messages, and sets each ListView's
 * height to fit its rows. Accepting a request goes from the adapter's button, through a consent
 * dialog when BrandUtils requires one, to acceptFriend. acceptFriend calls passFriend, and on
 * success it updates GlobalState, reloads the friend list, stores a local message and redraws.
 * Tapping a message marks it read, clears matching home-screen messages and routes on msgType.
 * refreshLists runs on resume and on broadcast commands. The view binding exists only from
 * onCreateView until onDestroyView.
 */
package com.zalsatro.geo.page.main.ui.notifications

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import app.binding.NotificationsFragmentBinding
import app.broadcast.Constants
import app.friend.FriendGeoHolder
import app.notifications.NormalMessageAdapter
import app.notifications.NotificationsViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.zalsatro.geo.R
import com.zalsatro.geo.model.FriendGeoModel
import com.zalsatro.geo.page.base.BaseActivity
import com.zalsatro.geo.page.base.BaseFragment
import com.zalsatro.geo.page.help.HelpActivity
import com.zalsatro.geo.page.login.LoginActivity
import com.zalsatro.geo.page.useredit.UserEditActivity
import com.zalsatro.geo.service.db.AppDb
import com.zalsatro.geo.service.db.PushMessage
import com.zalsatro.geo.service.friend.FriendService
import com.zalsatro.geo.service.network.ApiResponse
import com.zalsatro.geo.service.network.Response
import com.zalsatro.geo.service.store.AppHolder
import com.zalsatro.geo.service.store.GlobalState
import com.zalsatro.geo.utils.CommonUtils
import com.zalsatro.geo.utils.LogUtils
import com.umeng.analytics.MobclickAgent
import platform.BrandUtils
import java.util.Date

class NotificationsFragment : BaseFragment("消息") {

    private lateinit var viewModel: NotificationsViewModel
    private var _binding: NotificationsFragmentBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Assigned in onCreateView, so refreshLists before that throws.
     */
    private lateinit var addFriendAdapter: AddFriendMessageListAdapter
    private lateinit var normalMessageAdapter: NormalMessageAdapter

    /**
     * Heights are computed in pixels from dp times density. For example, 3 requests at density 2.0
     * give 3 × 100 × 2 = 600 px, and 4 messages at density 3.0 give 71 × 4 × 3 = 852 px. With no
     * requests the height is 0 and the section is hidden.
     */
    public fun refreshLists() {
        addFriendAdapter.refresh()

        var reqCount: Int = GlobalState.instance.reqFriendInfoList.size

        var scale: Float = requireActivity().getResources().getDisplayMetrics().density
        var lpAdd: ViewGroup.LayoutParams = binding.notificationAddFriendListView.layoutParams
        lpAdd.height = (reqCount * 100 * scale).toInt()
        binding.notificationAddFriendListView.layoutParams = lpAdd

        normalMessageAdapter.refresh()
        var lpNormal: ViewGroup.LayoutParams = binding.notificationNormalMessagelistView.layoutParams
        // Computed after refresh, from the adapter's list as it stands then.
        lpNormal.height = (71 * normalMessageAdapter.list.size * scale).toInt()
        binding.notificationNormalMessagelistView.layoutParams = lpNormal

        if (reqCount > 0) {
            binding.addFriendListLayout.visibility = View.VISIBLE
        } else {
            binding.addFriendListLayout.visibility = View.GONE
        }
    }

    /**
     * "Agree" calls acceptFriend. The refuse handler is empty, so refusing only closes the dialog,
     * and the request stays in the list to be answered later.
     */
    fun showConsentDialog(friend: FriendGeoModel) {
        var builder: AlertDialog.Builder = AlertDialog.Builder(baseActivity)
        builder.setMessage("你的位置将实时分享给对方")
        builder.setPositiveButton("同意",
            DialogInterface.OnClickListener { dialog, which ->
                acceptFriend(friend)
            })

        builder.setNegativeButton("拒绝",
            DialogInterface.OnClickListener { dialog, which ->

            })

        var dialog: AlertDialog = builder.create()
        dialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // Registered again on each onCreateView. It deletes every stored push message of the
        // current user, refreshes the adapter and broadcasts updateMessage so that other screens
        // can update. The friend request list is left alone.
        baseActivity.setRightButton(View.OnClickListener {
            MobclickAgent.onEvent(getActivity(), "消息页面-清空消息", mapOf())
            AppDb.instance.pushMessageDao().deleteForUser(GlobalState.instance.myState.userid)
            normalMessageAdapter.refresh()
            AppHolder.sendCommand(Constants.FriendEvents.updateMessage, null)
            Toast.makeText(context, "您已成功清空消息列表！", Toast.LENGTH_SHORT).show()
        }, "清空")

        viewModel =
            ViewModelProvider(this).get(NotificationsViewModel::class.java)

        _binding = NotificationsFragmentBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // Both adapters must exist before refreshLists runs from onResume.
        addFriendAdapter = AddFriendMessageListAdapter(requireContext())
        binding.notificationAddFriendListView.adapter = addFriendAdapter
        binding.notificationAddFriendListView.dividerHeight = 0

        normalMessageAdapter = NormalMessageAdapter(requireContext())
        binding.notificationNormalMessagelistView.adapter = normalMessageAdapter

        // The tag is the FriendGeoModel that getView put on the button. The analytics event is
        // logged as soon as the button is clicked, before any dialog answer.
        addFriendAdapter.onClickListener = View.OnClickListener {
            var m: FriendGeoModel = it.getTag() as FriendGeoModel
            if (BrandUtils.isConsentRequired()) {
                showConsentDialog(m)
            } else {
                acceptFriend(m)
            }
            MobclickAgent.onEvent(getActivity(), "消息页面-点击好友消息", mapOf("消息类型" to "2", "操作" to "同意"))
        }

        binding.notificationNormalMessagelistView.setOnItemClickListener {
            parent2, view, position, id ->
            var item: PushMessage = normalMessageAdapter.list[position]
            // The message is saved on every tap, even one that was already read.
            if (item.read == 0) {
                item.read = 1
            }
            AppDb.instance.pushMessageDao().update(item)
            normalMessageAdapter.notifyDataSetChanged()

            AppHolder.sendCommand(Constants.FriendEvents.updateMessage, null)

            // 如果是首页的消息要删除
            var tipsMsg: PushMessage? = GlobalState.instance.homeTipsMessage
            // A home message is cleared only when both msgIds are present and equal.
            if (tipsMsg != null && item.msgId != null) {
                if (item.msgId == tipsMsg.msgId) {
                    GlobalState.instance.homeTipsMessage = null
                }
            }
            var blueBarMsg: PushMessage? = GlobalState.instance.homeBlueBarMessage
            if (blueBarMsg != null && item.msgId != null) {
                if (item.msgId == blueBarMsg.msgId) {
                    GlobalState.instance.homeBlueBarMessage = null
                }
            }

            // Types 2, 4, 5 and 6, 7, 10 go to the home page, load the friend into FriendGeoHolder
            // and expand it, then send navUserDetailPage. -6 opens login only when logged out. -3
            // opens login, or the user edit page when logged in. -7 and 0 open HelpActivity. Any
            // other type is only marked read and logged.
            when(item.msgType) {
                2, 4, 5 -> {
                    // 跳转到用户详细页面，APP 应该首页
                    findNavController().navigate(R.id.navigation_home)

                    // 好友详细数据
                    var friend: FriendGeoModel? =
                        GlobalState.instance.getFriendInfoById(item.userId)
                    // When the friend is not found, the holder keeps its old model but the detail
                    // page command is still sent.
                    if (friend != null) {
                        FriendGeoHolder.instance.updateModel(friend)
                        FriendGeoHolder.instance.expanded = true
                    }
                    // 当前用户信息，APP 应该在用户详细页面
                    baseActivity.sendCommandWithParams(Constants.FriendEvents.navUserDetailPage, null)

                }
                -6 -> {
                    if ( !GlobalState.instance.isLogin()) {
                        var loginIntent = Intent(activity, LoginActivity::class.java)
                        baseActivity.startActivity(loginIntent)
                    }
                }
                -3 -> {
                    if ( !GlobalState.instance.isLogin()) {
                        var loginIntent = Intent(activity, LoginActivity::class.java)
                        baseActivity.startActivity(loginIntent)
                    } else {
                        // 打开用户编辑页面
                        var intent = Intent(activity, UserEditActivity::class.java)
                        requireActivity().startActivity(intent)
                    }

                }
                6, 7, 10 -> {
                    // 跳转到用户详细页面，APP 应该首页
                    findNavController().navigate(R.id.navigation_home)

                    // 好友详细数据
                    var friend: FriendGeoModel? =
                        GlobalState.instance.getFriendInfoById(item.userId)
                    if (friend != null) {
                        FriendGeoHolder.instance.updateModel(friend)
                        FriendGeoHolder.instance.expanded = true
                    }
                    // 当前用户信息，APP 应该在用户详细页面
                    baseActivity.sendCommandWithParams(Constants.FriendEvents.navUserDetailPage, null)

                }
                -7, 0 -> {
                    if (item.read == 0) {
                        item.read = 1
                    }
                    AppDb.instance.pushMessageDao().update(item)

                    // 有链接时打开自定义页面，否则打开帮助页面
                    var helpIntent = Intent(activity, HelpActivity::class.java)
                    // A non-empty url opens the custom page with the message title, and a null or
                    // empty url opens the help page.
                    if (item.url != null && item.url != "") {
                        helpIntent.putExtra("type", "custom")
                        helpIntent.putExtra("title", item.msgTitle)
                        helpIntent.putExtra("url", item.url)
                    } else {
                        helpIntent.putExtra("type", "help")
                    }
                    baseActivity.startActivity(helpIntent)

                }
            }

            MobclickAgent.onEvent(getActivity(), "消息页面-点击消息", mapOf("消息类型" to item.msgType.toString()))

        }

        var resName = "status_bar_height"
        // getIdentifier returns 0 when the system has no such dimen, and then the layout keeps its
        // own margin.
        var resId: Int = (getResources().getIdentifier(resName, "dimen", "android"))
        if (resId > 0) {
            var result: Int = getResources().getDimensionPixelSize(resId)
            LogUtils.info(
                BaseFragment.TAG,
                "主页面顶部设置空白距离=" + result
            )

            val layoutParams: ViewGroup.LayoutParams = binding.notificationLayout.getLayoutParams()
            (layoutParams as FrameLayout.LayoutParams).topMargin = result
            binding.notificationLayout.setLayoutParams(layoutParams)
        }

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared here so that the callbacks in acceptFriend can tell that the views are gone.
        _binding = null
    }

    /**
     * Matching uses contains, so any action or command that contains the constant counts. Both
     * commands redraw on the UI thread, and nothing runs when activity is null.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)

        if (intent != null) {

            var action: String? = intent.action

            if (action!=null && action.contains(Constants.BroadcastStatus.status)) {
                var command: String? = intent.getStringExtra(Constants.CommandKeys.command)

                if (command?.contains(Constants.FriendEvents.newMessage) == true) {
                    activity?.runOnUiThread {
                        refreshLists()
                    }
                } else if (command?.contains(Constants.FriendEvents.friendListReqUpdate) == true) {
                    activity?.runOnUiThread {
                        refreshLists()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // The action bar, back button and title are set on every resume, because other screens
        // that share the activity may change them.
        var baseActivity: BaseActivity? = getActivity() as BaseActivity?
        baseActivity?.showActionBar()
        baseActivity?.hideBackButton()
        baseActivity?.setTitleText("消息")
        // 加载数据
        refreshLists()
    }

    /**
     * Sends status 1 with a fixed message. Success is checked in the callback. On success, the
     * home tips message is cleared if its userId equals the jid, the request is removed, the
     * friend list is reloaded with loadFriendList(0), and a local PushMessage of msgType 5 is
     * stored. On failure, the request stays in the list.
     */
    fun acceptFriend(friend: FriendGeoModel) {
        // Taken now, so the answer is still applied when this tab is left before it lands; the
        // lists are redrawn only while the tab's views exist.
        val host = baseActivity
        // 同意请求
        addFriendAdapter.passFriend(
            friend.jid,
            1,"同意您的好友申请",
            object : ApiResponse() {
                override fun onResponse(resp: Response) {

                    // 在主界面进行显示信息
                    host.runOnUiThread {


                        // Success is an errno starting with "0". Anything else shows resp.error.
                        if (resp.errno.startsWith("0")) {

                            // 同意请求后要删除首页的消息显示
                            if (GlobalState.instance.homeTipsMessage != null
                                && friend.jid ==
                                GlobalState.instance.homeTipsMessage?.userId){
                                // Only the tips message is compared by userId here; the blue bar
                                // message is left as it is.
                                GlobalState.instance.homeTipsMessage = null
                            }

                            // 删除该好友的请求数据
                            GlobalState.instance.removeReqFriendInfoByJid(friend.jid)
                            Toast.makeText(
                                host,
                                friend.nickname + "成为您的好友", Toast.LENGTH_SHORT
                            ).show()

                            // 同意后更新好友请求列表
                            if (_binding != null) refreshLists()

                            // 同意后更新主页信息
                            host.sendCommandWithParams(
                                Constants.FriendEvents.updateMessage,
                                null
                            )

                            // 更新好友请求, 强制通知刷新本地好友列表
                            FriendService.instance.loadFriendList(0)

                            //  追加一个好友成功通知到数据里面
                            var pushMsg = PushMessage(
                                CommonUtils.appendRandomSuffix(
                                    GlobalState.instance.myState.userid.toString()
                                ),
                                5,
                                friend.jid,
                                GlobalState.instance.myState.userid,
                                friend.shortcode ?: "",
                                friend.phone ?: "",
                                friend.nickname ?: "",
                                friend.photo ?: "",
                                "",
                                CommonUtils.formatDate(Date()),
                                "好友添加成功！",
                                friend.nickname + "成为您的好友",
                                "",
                                1
                            )
                            // A missing shortcode, phone, nickname or photo is stored empty.
                            pushMsg.msgTime = CommonUtils.formatDate(Date())
                            pushMsg.opstatus = 1

                            // Inserted only after the server accepts, so a failed request stores
                            // nothing. The refresh after it runs once the new row exists.
                            AppDb.instance.pushMessageDao().insert(pushMsg)

                            // 更新好友请求列表
                            if (_binding != null) refreshLists()

                        } else {
                            // resp.error is shown as it comes back, and no state is changed.
                            Toast.makeText(host, resp.error, Toast.LENGTH_SHORT).show()
                        }

                    }

                }
            })
    }
}
