/*
 * Drives the home screen: a map with the user's and the selected person's markers, a friend list
 * in a bottom panel that can be resized, a slide-in detail panel, and a banner and tips strip
 * built from shared global state. GlobalState holds the user, the friend list and any pending
 * messages. FriendGeoHolder holds whichever model is selected. DeviceIdStore keeps one map view
 * that is reattached each time the fragment's view is rebuilt. Clicks either change that shared
 * state and send a command through the activity, or start another screen. onReceive reacts to the
 * broadcast commands by refreshing the adapter, the map markers, the banner and the tips. Every
 * method that touches binding must run between onCreateView and onDestroyView.
 */
package com.zalsatro.geo.page.main.ui.home

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.binding.HomeFragmentBinding
import app.broadcast.Constants
import app.friend.FriendGeoHolder
import app.friend.FriendListAdapter
import app.friend.HomeViewModel
import com.zalsatro.geo.R
import com.zalsatro.geo.model.FriendGeoModel
import com.zalsatro.geo.page.addfriend.AddFriendActivity
import com.zalsatro.geo.page.base.BaseActivity
import com.zalsatro.geo.page.base.BaseFragment
import com.zalsatro.geo.page.help.HelpActivity
import com.zalsatro.geo.page.login.LoginActivity
import com.zalsatro.geo.page.main.MainActivity
import com.zalsatro.geo.page.main.ui.footprints.FootprintsActivity
import com.zalsatro.geo.page.main.ui.tips.ReqFriendTipsView
import com.zalsatro.geo.service.db.AppDb
import com.zalsatro.geo.service.db.PushMessage
import com.zalsatro.geo.service.friend.FriendService
import com.zalsatro.geo.service.network.ApiResponse
import com.zalsatro.geo.service.network.ApiService
import com.zalsatro.geo.service.network.DeviceInfoReporter
import com.zalsatro.geo.service.network.Response
import com.zalsatro.geo.service.store.AppHolder
import com.zalsatro.geo.service.store.GlobalState
import com.zalsatro.geo.service.system.SystemService
import com.zalsatro.geo.utils.LogUtils
import com.zalsatro.geo.view.FriendMapView
import com.umeng.analytics.MobclickAgent
import deviceid.DeviceIdStore
import platform.BrandUtils

/**
 * Home map screen that listens for the friend and location commands delivered to onReceive and
 * keeps its own view lookups cached in viewCache.
 */
@Suppress("DEPRECATION")
class HomeFragment : BaseFragment("地图") {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * hierarchy exists.
     */
    private var _binding: HomeFragmentBinding? = null
    private lateinit var viewModel: HomeViewModel

    /**
     * Throws if it is read outside the view's lifetime, so callers such as refreshTips and
     * refreshPrivacyBanner need a live view.
     */
    private val binding get() = _binding!!
    private var friendAdapter: FriendListAdapter? = null
    /**
     * Counts presses of the update button; it wraps back to 0 on every fifth press.
     */
    private var clickCount = 0

    /**
     * Loads the shared URL config and chooses how to open customer service. A missing URL falls
     * back to a fixed address and a missing open type falls back to 1. Type 1 opens the URL with
     * ACTION_VIEW, type 2 opens HelpActivity in feedback mode, and any other type does nothing.
     */
    fun openCustomerService() {
        SystemService.instance.loadCommonUrls(object : SystemService.DataCallback {
            override fun onResult(success: Boolean, result: Map<String, Any>?) {
                if (success) {
                    val commonUrls = result!!
                    var kefuurl = commonUrls["kefuurl"] as String?
                    var kefuopentype = commonUrls["kefuopentype"] as Int?
                    if (kefuurl == null) {
                        kefuurl = "https://service.example"
                    }
                    if (kefuopentype == null) {
                        kefuopentype = 1
                    }
                    if (kefuopentype == 1) {
                        val uri = Uri.parse(kefuurl)
                        val driveIntent = Intent(Intent.ACTION_VIEW, uri)
                        startActivity(driveIntent)
                    } else if (kefuopentype == 2) {
                        val intent = Intent(activity, HelpActivity::class.java)
                        intent.putExtra("type", "feedback")
                        baseActivity.startActivity(intent)
                    }
                } else {
                    Toast.makeText(AppHolder.getApp(), "内容加载失败", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }


    /**
     * Asks the server to nudge the friend with the given id. Users who are not logged in (userid ≤
     * 0) only get a toast and no request is sent.
     */
    fun shakeFriend(jid: Int) {
        val me = GlobalState.instance.myState
        if(me.userid <= 0){
            Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show()
            return
        }
        val params: MutableMap<String, String> = HashMap()
        params["userid"] = me.userid.toString()
        params["jid"] = jid.toString()
        params["type"] = "2"
        ApiService.instance().sendRequest("Friend/shakeFriend", params, object : ApiResponse() {
            override fun onResponse(response: Response) {

                // The response is handled on the UI thread through the activity; if the fragment
                // is no longer attached, activity is null and the result is dropped.
                activity?.let {
                    it.runOnUiThread {
                        // Any errno that begins with "0" counts as success, for example "0". On
                        // success the device also vibrates for 200 ms. Otherwise the server's
                        // error text is shown.
                        if (response.errno.startsWith("0")) {
                            Toast.makeText(
                                AppHolder.getApp(),
                                "已成功提醒你的朋友！",
                                Toast.LENGTH_SHORT
                            ).show()
                            (it.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(200L)
                        } else {
                            Toast.makeText(AppHolder.getApp(), response.error, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        })
    }

    /**
     * Caches views by id for getCachedView; clearViews empties it when the view is destroyed so
     * that views from an old hierarchy are not returned.
     */
    var viewCache: MutableMap<Int, View> = mutableMapOf()

    /* 朋友详情页面 */
    lateinit var friendDetailView: FriendDetailView

    /**
     * Shows the tips strip with the pending home tips message, or hides it when there is none;
     * onAddFriendClick clears that message and calls this again to hide the strip.
     */
    fun refreshTips() {
        // 显示横幅
        val globalState = GlobalState.instance
        if (globalState.homeTipsMessage == null) {
            binding.reqFriendTipsView.hide()
        } else {
            binding.reqFriendTipsView.showMessage(globalState.homeTipsMessage!!, true)
        }
    }

    @Suppress("DEPRECATION")
    fun showFriendDetail() {
        // The detail view re-reads its data before it is shown, and it is scrolled to the top so a
        // reopened panel does not keep an old scroll position.
        friendDetailView.refreshView()
        val scrollView = friendDetailView.findViewById<ScrollView>(R.id.friend_detail_scrollview)
        scrollView.scrollTo(0, 0)
        binding.friendDetailPanel.visibility = View.VISIBLE
        val panelIn: Animation = AnimationUtils.loadAnimation(AppHolder.getApp(), R.anim.anim_popup_in)
        binding.friendDetailPanel.startAnimation(panelIn)
    }
    
    /**
     * Starts the slide-out animation and sets the panel to GONE in the same call.
     */
    fun hideFriendDetail() {
        val panelOut: Animation = AnimationUtils.loadAnimation(AppHolder.getApp(), R.anim.anim_popup_out)
        binding.friendDetailPanel.startAnimation(panelOut)
        binding.friendDetailPanel.visibility = View.GONE
   }

    /**
     * Sets the bottom panel to a fixed 235 dp and switches the button to the down-arrow icon. For
     * example, at density 3.0 the height is 705 px. The real screen height is read only for the
     * log line.
     */
    fun expandFriendPanel() {
        this.panelExpanded = true
        val layoutParams: ViewGroup.LayoutParams = binding.homePageBottomPanel.layoutParams
        val density = requireActivity().resources.displayMetrics.density
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getRealMetrics(displayMetrics)
        val screenHeight = displayMetrics.heightPixels
        val panelHeight = (235 * density).toInt()
        LogUtils.info(tag, "friend_panel panelHeight=$panelHeight,screenHeight= $screenHeight")
        layoutParams.height = panelHeight

        binding.homePageBottomPanel.setLayoutParams(layoutParams)
        binding.homePageBottomPanelCloseButton.setImageResource(R.mipmap.icon_arrow_down_normal)
    }

    /**
     * Shrinks the panel to 60 dp (180 px at density 3.0). It reuses the down-arrow image turned
     * 180° so the button points the other way, without needing a second icon.
     */
    fun collapseFriendPanel() {
        this.panelExpanded = false
        val layoutParams: ViewGroup.LayoutParams = binding.homePageBottomPanel.layoutParams
        val density = requireActivity().resources.displayMetrics.density
        val panelHeight = (60 * density).toInt()
        layoutParams.height = panelHeight
        binding.homePageBottomPanel.setLayoutParams(layoutParams)
        val originalBitmap =
            BitmapFactory.decodeResource(requireActivity().resources, R.mipmap.icon_arrow_down_normal)
        binding.homePageBottomPanelCloseButton.setImageBitmap(
            rotateBitmap(
                originalBitmap,
                180
            )
        )
    }

    /* 私有方法 */
    private fun rotateBitmap(original: Bitmap, degrees: Int): Bitmap {
        // Maps negative angles into range, for example -90 becomes 270. Only 90, 180 and 270 are
        // handled; any other result, including 0 and angles above 360, returns the input bitmap
        // unchanged.
        val normalizedDegrees = if (degrees < 0) 360 + degrees else degrees
        var width = original.width
        var height = original.height

        val matrix = Matrix()
        val px = width.toFloat() / 2
        val py = height.toFloat() / 2
        // Rotating about the centre leaves part of the image at negative coordinates. The dx/dy
        // chosen below, together with the post-translation, move it back so it fills the output
        // bitmap starting at the origin.
        matrix.setRotate(normalizedDegrees.toFloat(), px, py)

        var dx = 0f
        var dy = 0f

        // For 90 and 270 the output width and height are swapped; 180 keeps the original size.
        when (normalizedDegrees) {
            90 -> {
                dx = height.toFloat()
                val heightTemp = height
                height = width
                width = heightTemp
            }
            180 -> {
                dx = width.toFloat()
                dy = height.toFloat()
            }
            270 -> {
                dy = width.toFloat()
                val heightTemp = height
                height = width
                width = heightTemp
            }
            else -> {
                // 处理其他角度
                return original
            }
        }

        // Reads the translation that setRotate produced and shifts by its difference from dx/dy.
        // Example: a 40×20 bitmap turned 90° about (20,10) has a translation of (30,-10). With
        // dx=20 and dy=0 the shift is (-10,10), so the total is (20,0), and the image fills the
        // 20×40 output exactly. At 180° the translation is already (width,height), so the shift is
        // zero.
        val matrixValues = FloatArray(9)
        matrix.getValues(matrixValues)
        val x = matrixValues[2] - dx
        val y = matrixValues[5] - dy
        matrix.postTranslate(-x, -y)

        // The new bitmap uses the swapped size and ARGB_8888, so transparent areas of the icon
        // stay transparent.
        val rotatedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(rotatedBitmap)
        val paint = Paint()
        canvas.drawBitmap(original, matrix, paint)

        return rotatedBitmap
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets the fragment take part in the options menu.
        setHasOptionsMenu(true)

        Log.i("actiob", activity.toString())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel = ViewModelProvider(this)[HomeViewModel::class.java]

        _binding = HomeFragmentBinding.inflate(inflater, container, false)

        val mapViewLayout: LinearLayout = binding.mapviewLayout
        // The map view is created and initialised only once, while the store is not yet ready.
        // Later view rebuilds reuse the same instance, so the map keeps its state.
        if (!DeviceIdStore.isReady()) {
            DeviceIdStore.setMapView(FriendMapView(requireContext()))
            DeviceIdStore.getMapView().initMap(requireContext(), savedInstanceState)
            DeviceIdStore.setReady(true)
        }
        // The shared map view is added to the new layout here and removed again in onDestroyView;
        // without that removal it would still have a parent and could not be added again.
        mapViewLayout.addView(DeviceIdStore.getMapView())
        DeviceIdStore.getMapView().adjustLogoMargin()

        // 调整实时/更新，旋转地图类型，这里是用来调整地图的类型使用的，常规地图和卫星地图两种
        binding.mapviewCtlMode.setOnClickListener(View.OnClickListener {
            LogUtils.debug("button", "mapviewCtlMode")
            // Records the map type as it is before toggling, labelling type 2 as satellite and
            // every other value as standard.
            MobclickAgent.onEvent(activity, "地图菜单-刷新", mapOf(
                "地图类型" to if (DeviceIdStore.getMapView().mapType == 2) "卫星" else "标准"
            ))
            DeviceIdStore.getMapView().toggleMapType()
        })

        // 实时和更新！这里是用来更新地图的。
        binding.mapviewCtlUpdate.setOnClickListener(View.OnClickListener {
            LogUtils.debug("button", "mapviewCtlUpdate")
            // Every press asks for the selected friend to be updated. Every fifth press also
            // broadcasts friendUpdate; for example, presses 1–4 only update, and press 5 also
            // broadcasts and resets the counter.
            baseActivity.sendCommandWithParams(
                Constants.FriendEvents.selectedFriendUpdate,
                null
            )
            clickCount++
            if (clickCount >= 5) {
                clickCount = 0
                MobclickAgent.onEvent(activity, "地图菜单-刷新", mapOf(
                    "地图类型" to if (DeviceIdStore.getMapView().mapType == 2) "卫星" else "标准"
                ))
                val intent = Intent()
                intent.action = Constants.BroadcastStatus.status
                intent.putExtra("cmd", Constants.FriendEvents.friendUpdate)
                val app = AppHolder.getApp()
                app?.sendBroadcast(intent)
            }
        })

        // 这里是底部那个滚动的栏，有顶部栏和下方
        val rootView = binding.root
        // The top bar can only expand the panel; when it is already expanded the click does
        // nothing except fall through.
        binding.homePageBottomPanelTopBar.setOnClickListener(View.OnClickListener {
            // 如果当前是隐藏状态
            if (!panelExpanded) {
                MobclickAgent.onEvent(activity, "好友列表-点击显示/隐藏", mapOf(
                    "状态" to "显示"
                ))
                expandFriendPanel()
            }
        })

        binding.mapviewKefuLayout.setOnClickListener(View.OnClickListener {
            openCustomerService()
        })
        
        // The close button toggles the panel, and the analytics state records the action about to
        // happen.
        binding.homePageBottomPanelCloseButton.setOnClickListener(View.OnClickListener {
            // 点击按钮的动作，按钮会上下活动。
            MobclickAgent.onEvent(activity, "好友列表-点击显示/隐藏", mapOf(
                "状态" to if (panelExpanded) "隐藏" else "显示"
            ))

            if (panelExpanded) {
                collapseFriendPanel()
            } else {
                expandFriendPanel()
            }
        })

        // The panel starts expanded, which matches the initial value of panelExpanded.
        expandFriendPanel()

        val homeFragment = this

        // 设置好友列表
        friendAdapter = FriendListAdapter(baseActivity)
        // Buttons inside list rows are routed to onAdapterHeaderClick, which reads the row from
        // the view's tag.
        friendAdapter!!.clickListener = View.OnClickListener { view -> onAdapterHeaderClick(homeFragment, view) }
        binding.homePageFriendList.setAdapter(friendAdapter)
        // Positions map as follows: 0 is the user, 1 to friendCount are friends
        // (friendInfoList[i-1]), and friendCount+1 is the add-friend row. For example, with 3
        // friends, positions 1–3 are friends and position 4 adds one.
        binding.homePageFriendList.setOnItemClickListener(AdapterView.OnItemClickListener { adapterView, view, i, l ->
            if (i == 0) {
                val globalState = GlobalState.instance
                if (globalState.myState.userid <= 0) {
                    LogUtils.info(tag, "登录按钮")
                    MobclickAgent.onEvent(activity, "好友列表-点击列表项", mapOf(
                        "点击" to "我",
                        "进入" to "登录页面"
                    ))
                    // 华为用户权限检测
                    if(BrandUtils.isHuaweiOrHonor() && !globalState.myState.isPrivacyViewShowed){
                        // For the brands checked here, the privacy list is shown first if it has
                        // not been seen, and the login screen is not opened on this click.
                        AppHolder.sendCommand(
                            Constants.FriendEvents.showPrivacyListView,
                            null)
                        return@OnItemClickListener
                    }
                    val loginIntent = Intent(requireActivity(), LoginActivity::class.java)
                    requireActivity().startActivity(loginIntent)
                } else {
                    MobclickAgent.onEvent(activity, "好友列表-点击列表项", mapOf(
                        "点击" to "我",
                        "进入" to "切换到我"
                    ))
                    // Selects the user's own location model and makes it the secondary marker on
                    // the map.
                    FriendGeoHolder.instance.updateModel(globalState.geoState!!)
                    DeviceIdStore.getMapView().setSecondaryModel(
                        FriendGeoHolder.instance.model!!, true
                    )
                }
            } else if (i == friendAdapter!!.getFriendCount() + 1) {
                // Logged-in users go to AddFriendActivity; users who are not logged in go through
                // the same privacy check and login path as the user row.
                LogUtils.info(tag, "添加好友按钮")
                val globalState = GlobalState.instance
                if (globalState.myState.userid <= 0) {
                    MobclickAgent.onEvent(activity, "好友列表-点击列表项", mapOf(
                        "点击" to "添加好友",
                        "进入" to "登录页面"
                    ))
                    // 华为用户权限检测
                    if(BrandUtils.isHuaweiOrHonor() && !globalState.myState.isPrivacyViewShowed){
                        AppHolder.sendCommand(
                            Constants.FriendEvents.showPrivacyListView,
                            null)
                        return@OnItemClickListener
                    }
                    val loginIntent = Intent(requireActivity(), LoginActivity::class.java)
                    requireActivity().startActivity(loginIntent)
                } else {
                    MobclickAgent.onEvent(activity, "好友列表-点击列表项", mapOf(
                        "点击" to "添加好友",
                        "进入" to "添加好友"
                    ))
                    val loginIntent = Intent(requireActivity(), AddFriendActivity::class.java)
                    requireActivity().startActivity(loginIntent)
                }
            } else {
                MobclickAgent.onEvent(activity, "好友列表-点击列表项", mapOf(
                    "点击" to "好友项",
                    "进入" to "切换到好友"
                ))
                // Selects the friend for this row; the map updates through the
                // mapViewSelectedFriend command handled in onReceive.
                val friend = GlobalState.instance.friendInfoList!![i - 1]
                FriendGeoHolder.instance.updateModel(friend)
                baseActivity.sendCommandWithParams(
                    Constants.FriendEvents.mapViewSelectedFriend,
                    null
                )
            }
            // Runs after every branch except the two early returns for the privacy list.
            refreshPrivacyBanner()
        })
        //----------------- 处理好了好友列表相关。
        // Sends an initial selected-friend update as soon as the view is built.
        baseActivity.sendCommandWithParams(
            Constants.FriendEvents.selectedFriendUpdate,
            null
        )
        // 好友详情的页面
        binding.closeBtn.setOnClickListener({ view -> onDetailCloseClick(homeFragment, view) })
        // 设置好友详细视图
        val act = requireActivity() as MainActivity
        // A new detail view is built for each view hierarchy and fills the panel, with
        // MATCH_PARENT in both directions.
        friendDetailView = FriendDetailView(act, layoutInflater, act.baseContext)
        friendDetailView.initView()
        val params = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        friendDetailView.setLayoutParams(params)
        binding.friendDetailPanel.addView(friendDetailView)


        // 处理好隐私监听和提示信息

        binding.privacyWarningLocation.setOnClickListener({ view ->
            onPrivacyBarClick(homeFragment, view)
        })
        //隐私监听和处理结束

        // 权限监听和提示开始
        binding.reqFriendTipsView.onAddFriendClickListener = object : ReqFriendTipsView.AddFriendListener {
            // For messages with msgType 0, the message is marked read and saved, and HelpActivity
            // opens only when the message has a non-empty URL. Other message types are passed on
            // as the reqDoReqFriend command. In every case the tips message is cleared afterwards
            // and the strip is hidden.
            override fun onAddFriendClick(msg: PushMessage?) {
                // 这里是处理好友关系的地方
                if (msg?.msgType ?: null != 0) {
                    baseActivity.sendCommand(Constants.FriendEvents.reqDoReqFriend, msg)
                } else {
                    if(msg!!.read == 0){
                        msg.read = 1;
                    }
                    AppDb.instance.pushMessageDao().update(msg);
                    val intent = Intent(baseActivity, HelpActivity::class.java);
                    if(msg!!.url != null && msg!!.url != ""){
                        intent.putExtra("type", "custom");
                        intent.putExtra("title", msg!!.msgTitle);
                        intent.putExtra("url", msg!!.url);
                        baseActivity.startActivity(intent)
                    }
                }

                val globalState = GlobalState.instance
                globalState.homeTipsMessage = null
                refreshTips()
            }
        }
        // 权限监听和提示结束

        return rootView
    }

    /**
     * A tag of 0 means the user's own row; any other tag n picks friendInfoList[n-1], the same
     * offset the list click uses. After selecting, it requests an update and opens the detail
     * panel.
     */
    private fun onAdapterHeaderClick(fragment: HomeFragment, v: View) {
        if (v.tag == 0) {
            FriendGeoHolder.instance.updateModel(GlobalState.instance.geoState!!)
        } else {
            val friend = GlobalState.instance.friendInfoList!![v.tag as Int - 1]
            FriendGeoHolder.instance.updateModel(friend)
        }
        MobclickAgent.onEvent(fragment.activity, "好友列表-点击列表项", mapOf(
            "点击" to "好友详情按钮",
            "进入" to "好友详情"
        ))
        fragment.baseActivity.sendCommandWithParams(Constants.FriendEvents.selectedFriendUpdate, null)
        fragment.showFriendDetail()
    }

    /**
     * Records the close event and slides the detail panel out.
     */
    private fun onDetailCloseClick(fragment: HomeFragment, v: View) {
        MobclickAgent.onEvent(fragment.activity, "好友详情-点击事件", mapOf(
            "点击" to "关闭页面"
        ))
        fragment.hideFriendDetail()
    }

    /**
     * Checks conditions in the same order as refreshPrivacyBanner, so a click always acts on the
     * banner currently shown. The first click on the privacy notice marks it as seen, stores it
     * and refreshes, which moves the banner to the next condition.
     */
    private fun onPrivacyBarClick(fragment: HomeFragment, v: View){
        val globalState = GlobalState.instance

        if(!globalState.myState.isBackgroundPrivacyShowed){

            globalState.myState.isBackgroundPrivacyShowed = true
            globalState.store()
            fragment.refreshPrivacyBanner()

        }else if(!DeviceInfoReporter.hasBackgroundLocationPermission()){
            // Opens the settings guide for the missing background-location permission.
            SystemService.instance.openCourse(globalState.myState.userid, "1", "2")
        }else if(globalState.isAutoRunOff()){
            // Opens the auto-start guide and resets the last location update time.
            SystemService.instance.openCourse(globalState.myState.userid, "1", "3")
            globalState.resetLastLocUpdateTime()
        }else if(globalState.homeBlueBarMessage != null){

            val msg = globalState.homeBlueBarMessage!!
            // The same rule as the tips strip: messages with a non-zero type go out as
            // reqDoReqFriend, and type 0 is marked read, saved, and opened only when it has a URL.
            if(msg.msgType != 0){
                fragment.baseActivity.sendCommand(Constants.FriendEvents.reqDoReqFriend, msg)
            }else {
                if(msg.read == 0){
                    msg.read = 1
                }
                AppDb.instance.pushMessageDao().update(msg)
                val intent = Intent(fragment.baseActivity, HelpActivity::class.java)
                if(msg.url != null && msg.url != ""){
                    intent.putExtra("type", "custom")
                    intent.putExtra("title", msg!!.msgTitle)
                    intent.putExtra("url", msg!!.url)
                    fragment.baseActivity!!.startActivity(intent)
                }
            }
            // Clearing the message lets the banner fall back to hidden on the refresh that
            // follows.
            globalState.homeBlueBarMessage = null
            fragment.refreshPrivacyBanner()
        }
    }

    /**
     * Reached from onReceive through runOnUiThread when a reqDoReqFriend command arrives.
     */
    private fun navigateToNotifications(fragment: HomeFragment) {
        val navController = fragment.findNavController()
        navController.navigate(R.id.navigation_notifications)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The map view is removed while binding is still valid; once _binding is null below,
        // binding can no longer be read.
        val mapViewLayout: LinearLayout = binding.mapviewLayout
        mapViewLayout.removeViewInLayout(DeviceIdStore.getMapView())
        super.onDestroyView()
        // clearViews runs after the binding is released so that no cached view from this hierarchy
        // survives.
        _binding = null
        clearViews()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Set as the back-click listener in onResume; it ignores the view and only shows a toast.
     */
    private fun showLocationOffToast(v: View?) {
        Toast.makeText(AppHolder.getApp(), "定位关闭", Toast.LENGTH_SHORT).show()
    }

    // onReceive 用来处理通知信息！
    override fun onReceive(context: Context?, intent: Intent?) {
        LogUtils.info(BaseFragment.TAG, "onReceive in HomeFragment")
        // Broadcasts without the command-key extra are ignored. The branch is then chosen from the
        // "cmd" extra. A null intent throws here.
        if (intent!!.getStringExtra(Constants.CommandKeys.command) == null) {
            return
        }
        val cmd = intent.getStringExtra("cmd")
        LogUtils.info(BaseFragment.TAG, "onReceive in HomeFragment $cmd")

        // cmd: 这个是用是而是判断消息内容是那个类型的。
        if (cmd == Constants.FriendEvents.friendUpdate) {
            this.refreshTips()
        }else if (cmd == Constants.FriendEvents.userLogout) {
            // On logout the stored location model takes the current userid as its jid and is shown
            // again as the primary marker. The adapter is then refreshed.
            val globalState = GlobalState.instance
            val currentLocation = globalState.geoState!!
            currentLocation.jid = globalState.myState.userid
            globalState.geoState = currentLocation
            DeviceIdStore.getMapView().setPrimaryModel(currentLocation, true)
            refreshPrivacyBanner()
            friendAdapter?.refresh()
        } else if (cmd == Constants.FriendEvents.userLogin) {
            friendAdapter?.reload()
            refreshPrivacyBanner()
        } else if (cmd == Constants.FriendEvents.locationChange) {
            friendAdapter?.notifyDataSetChanged()
            // Moves the primary marker to the location sent in the "location" extra.
            DeviceIdStore.getMapView().setPrimaryModel(
                    intent.getSerializableExtra("location") as FriendGeoModel,
            )
            // The secondary marker follows the user only when the selected model is the user (jid
            // -1 or the user's own id). The first-run flag is passed once and then cleared, so
            // only the first such update gets true.
            if (FriendGeoHolder.instance.model != null &&
                (FriendGeoHolder.instance.model!!.jid == -1 ||
                        FriendGeoHolder.instance.model!!.jid == GlobalState.instance.myState.userid
                )) {
                DeviceIdStore.getMapView().setSecondaryModel(
                    FriendGeoHolder.instance.model!!,
                    DeviceIdStore.isFirstRun()
                )
                DeviceIdStore.setFirstRun(false)
            }
        } else if (cmd == Constants.FriendEvents.selectedFriendUpdate) {

            // Only runs when a model is selected. An "info" extra equal to "i" also opens the
            // detail panel.
            if (FriendGeoHolder.instance.model != null) {
                friendAdapter?.notifyDataSetChanged()
                DeviceIdStore.getMapView().setSecondaryModel(
                    FriendGeoHolder.instance.model!!
                )
                refreshPrivacyBanner()
                refreshTips()

                val info = intent.getStringExtra("info")
                if(info != null && info == "i"){
                    showFriendDetail()
                }
            }
        } else if (cmd == Constants.FriendEvents.mapViewSelectedFriend) {
            // Like selectedFriendUpdate, but it always passes true to the map and never opens the
            // detail panel.
            if (FriendGeoHolder.instance.model != null) {
                friendAdapter?.notifyDataSetChanged()
                refreshPrivacyBanner()
                DeviceIdStore.getMapView().setSecondaryModel(
                    FriendGeoHolder.instance.model!!,
                    true
                )
            }
        } else if (cmd == Constants.FriendEvents.friendListUpdate) {
            // A list update refreshes the adapter data; a delete reloads the adapter and also
            // closes the detail panel, because it may show the friend that was removed.
            friendAdapter?.refreshData()
            refreshPrivacyBanner()
            refreshTips()
            DeviceIdStore.getMapView().refresh()
        } else if (cmd == Constants.FriendEvents.friendDelete) {
            friendAdapter?.reload()
            hideFriendDetail()
            refreshPrivacyBanner()
            refreshTips()
            DeviceIdStore.getMapView().refresh()
        } else if (cmd == Constants.FriendEvents.reqDoReqFriend) {
            // Navigation is posted to the UI thread and skipped when the fragment has no activity.
            val a = activity
            if (a != null) {
                a.runOnUiThread(Runnable { navigateToNotifications(this) })
            }
        } else if (cmd == Constants.FriendEvents.reqAddFriend) {
            // Reloads the friend list starting from 0 after a friend request arrives.
            refreshTips()
            FriendService.instance.loadFriendList(0)
        } else if (cmd == Constants.FriendEvents.socialUpdate) {
            refreshTips()
            refreshPrivacyBanner()
        }
        else if (cmd == Constants.FriendEvents.enterFootPrints) {
            // 进入足迹页面
            val footprintsIntent = Intent(context, FootprintsActivity::class.java)
            activity?.startActivity(footprintsIntent)
        }
        else if(cmd == Constants.FriendEvents.enterOpenLocation){
            // Requires a selected model; it passes that model's jid and location to the help flow.
            val friend = FriendGeoHolder.instance.model!!
            SystemService.instance.openFriendHelp(friend.jid, friend.alocation)
        }
    }

    // 隐私保护提示。
    fun refreshPrivacyBanner() {
        val globalState: com.zalsatro.geo.service.store.GlobalState = com.zalsatro.geo.service.store.GlobalState.instance
        // Only the first matching condition is shown, in this order: privacy notice not yet seen,
        // then no background-location permission, then auto-start off, then a pending blue-bar
        // message; otherwise the banner is hidden.
        if(!globalState.myState.isBackgroundPrivacyShowed){
            // The notice wording depends on the device brand, compared in lowercase.
            if(arrayOf("huawei", "honor").contains(Build.BRAND.lowercase())){
                binding.hzPrivacyWarningBannerText.setText("需用户双方均安装该APP才可提供定位服务。")
            }else{
                binding.hzPrivacyWarningBannerText.setText("位置权限使用说明：根据您的位置实现定位功能。")
            }
            binding.hzPrivacyWarningBannerIcon.setVisibility(View.VISIBLE)
            binding.hzPrivacyWarningBannerIcon.setImageResource(R.mipmap.warning_banner_icon)
            binding.hzPrivacyWarningBannerArrow.setVisibility(View.GONE)
            binding.privacyWarningLocation.setBackgroundResource(R.drawable.hz_privacy_warning_banner)
            binding.privacyWarningLocation.setVisibility(View.VISIBLE)
        }else if(!DeviceInfoReporter.hasBackgroundLocationPermission()){
            binding.hzPrivacyWarningBannerText.setText("定位未开启！点击设置")
            binding.hzPrivacyWarningBannerIcon.setVisibility(View.VISIBLE)
            binding.hzPrivacyWarningBannerIcon.setImageResource(R.mipmap.warning_banner_icon)
            binding.hzPrivacyWarningBannerArrow.setVisibility(View.VISIBLE)
            binding.privacyWarningLocation.setBackgroundResource(R.drawable.hz_privacy_error_banner)
            binding.privacyWarningLocation.setVisibility(View.VISIBLE)
        }else if(globalState.isAutoRunOff()){
            binding.hzPrivacyWarningBannerText.setText("应用需自启动，请设置")
            binding.hzPrivacyWarningBannerIcon.setImageResource(R.mipmap.blue_tips_nolocation)
            binding.hzPrivacyWarningBannerIcon.setVisibility(View.VISIBLE)
            binding.hzPrivacyWarningBannerArrow.setVisibility(View.VISIBLE)
            binding.privacyWarningLocation.setBackgroundResource(R.drawable.hz_privacy_error_banner)
            binding.privacyWarningLocation.setVisibility(View.VISIBLE)
        }else if(globalState.homeBlueBarMessage != null){
            // The message title becomes the banner text. The arrow appears only when the message
            // has a non-empty URL, since only then does a click open a page.
            val msg = globalState.homeBlueBarMessage!!
            binding.hzPrivacyWarningBannerText.setText(msg.msgTitle)
            binding.hzPrivacyWarningBannerIcon.setVisibility(View.GONE)
            if(msg.url.isNullOrEmpty() == false) {
                binding.hzPrivacyWarningBannerArrow.setVisibility(View.VISIBLE)
            }else{
                binding.hzPrivacyWarningBannerArrow.setVisibility(View.GONE)
            }
            binding.privacyWarningLocation.setBackgroundResource(R.drawable.hz_privacy_warning_banner)
            binding.privacyWarningLocation.setVisibility(View.VISIBLE)
        }else{
            binding.privacyWarningLocation.setBackgroundResource(R.drawable.hz_privacy_warning_banner)
            binding.privacyWarningLocation.setVisibility(View.GONE)
        }
    }

    /**
     * Each resume hides the action bar, sets the title and points back-clicks to a toast, then
     * redraws both map markers and the banner and tips from global state. Finally it asks the
     * activity to start location updates.
     */
    override fun onResume() {
        super.onResume()
        LogUtils.debug(tag, "onResume")
        val activity = getActivity() as BaseActivity?
        if (activity != null) {
            activity.hideActionBar()
        }
        if (activity != null) {
            activity.setTitleText("定位")
        }
        if (activity != null) {
            activity.setBackClickListener(View.OnClickListener { view -> showLocationOffToast(view) })
        }
        val globalState = com.zalsatro.geo.service.store.GlobalState.instance
        // The primary marker is set only when a stored location model exists.
        if (globalState.geoState != null) {
            DeviceIdStore.getMapView().setPrimaryModel(
                    globalState.geoState!!, DeviceIdStore.isFirstRun()
            )
        }
        // The selected model, a blank one until a friend is chosen, is the secondary marker.
        DeviceIdStore.getMapView().setSecondaryModel(
            FriendGeoHolder.instance.model!!, DeviceIdStore.isFirstRun()
        )

        // A one-shot request to open the detail panel on resume; it is cleared after use.
        if (FriendGeoHolder.instance.expanded) {
            showFriendDetail()
            FriendGeoHolder.instance.expanded = false
        }

        // 刷新好友列表
        if (globalState.isLoginNow) {
            // A one-shot reload after login; clearing the flag stops later resumes from reloading
            // again.
            friendAdapter?.reload()
            globalState.isLoginNow = false
        }

        // The banner and tips are redrawn on every resume, because global state may have changed
        // while the screen was hidden.
        refreshPrivacyBanner()
        refreshTips()

        if (activity != null) {
            activity.sendCommandWithParams(Constants.FriendEvents.startLocation, null);
        }
    }

    // 按 id 查找视图并缓存
    override fun getCachedView(viewId: Int): View? {
        // Looks the view up by id and caches it only when it is found. When there is no view yet,
        // it returns null without caching.
        var view: View? = viewCache[viewId]
        if (view == null && getView() != null) {
            view = getView()!!.findViewById<View>(viewId)
            if (view != null) {
                viewCache[viewId] = view
            }
        }
        return view
    }

    /**
     * Called from onDestroyView so that cached lookups do not outlive the hierarchy they came
     * from.
     */
    override fun clearViews() {
        viewCache.clear()
    }

    /**
     * Log tag used by this fragment's own log calls.
     */
    private val tag = "HomeFragment"
    //底部列表是否展开
    private var panelExpanded = true


}
