/*
 * Renders the detail panel for the friend currently held by FriendGeoHolder and turns taps on it
 * into analytics events, outside apps, dialogs and server calls. initView must run first: it
 * inflates the binding and wires every button and list, and refreshView then fills the panel from
 * the holder's model and switches between the own-account layout and the friend layout. Most
 * actions read FriendGeoHolder.instance.model at tap time rather than keeping a copy, so they act
 * on whatever friend is selected at that moment. The top, delete, poke and remark requests post
 * their results back through activity.runOnUiThread and report success by sending FriendEvents
 * commands.
 */
package com.zalsatro.geo.page.main.ui.home

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Vibrator
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.PopupWindow
import kotlin.jvm.internal.Ref
import android.widget.SimpleAdapter
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import app.binding.FriendDetailBinding
import app.broadcast.Constants
import app.friend.FriendDetailAdapter
import app.friend.FriendGeoHolder
import com.amap.api.maps.model.LatLng
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zalsatro.geo.R
import com.zalsatro.geo.model.FriendGeoModel
import com.zalsatro.geo.page.base.BaseActivity
import com.zalsatro.geo.page.main.FriendWatchActivity
import com.zalsatro.geo.service.network.ApiResponse
import com.zalsatro.geo.service.network.ApiService
import com.zalsatro.geo.service.network.Response
import com.zalsatro.geo.service.store.AppHolder
import com.zalsatro.geo.service.store.GlobalState
import com.zalsatro.geo.utils.CommonUtils
import com.zalsatro.geo.utils.LogUtils
import com.umeng.analytics.MobclickAgent
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * A FrameLayout that hosts the inflated FriendDetailBinding; the activity is kept for dialogs,
 * toasts, startActivity and sendCommandWithParams.
 */
class FriendDetailView(activity: BaseActivity, inflater: LayoutInflater, context: Context): FrameLayout(context) {
    /**
     * Assigned only in initView, so touching it before initView throws an uninitialized-property
     * error.
     */
    lateinit var friendDetailView: FriendDetailBinding
    var activity: BaseActivity = activity
    var inflater: LayoutInflater = inflater

    /**
     * Inflates the layout, adds its root to this frame and attaches every click handler. Inside
     * each anonymous fun, this is the enclosing FriendDetailView, which is what the handlers
     * receive as detailView.
     */
    fun initView() {
        friendDetailView = FriendDetailBinding.inflate(inflater)
        addView(friendDetailView.root)
        // Only position 2 of the info list does anything (see onMenuItemClicked); taps on other
        // rows are ignored.
        friendDetailView.friendDetailInfoList.onItemClickListener = AdapterView.OnItemClickListener(
            fun (parent: AdapterView<*>, view: View, position: Int, id: Long) {
                onMenuItemClicked(this, parent, view, position, id)
            }
        )
        // Init Delete friend menu.
        val deleteData = ArrayList<MutableMap<String, String>>()
        // A single row whose "title" key SimpleAdapter binds to label_title, so the delete list
        // always shows exactly one entry.
        val titleDeleteMap = HashMap<String, String>()
        titleDeleteMap["title"] = "删除好友"
        deleteData.add(titleDeleteMap)
        friendDetailView.friendDetailInfoDeleteList.adapter = SimpleAdapter(this.activity, deleteData, R.layout.friend_detail_info_del_list_item,
            arrayOf("title"), intArrayOf(R.id.label_title))
        friendDetailView.friendDetailInfoDeleteList.onItemClickListener = AdapterView.OnItemClickListener(
            fun (parent: AdapterView<*>, view: View, position: Int, id: Long) {
                onDeleteItemClicked(this, parent, view, position, id)
            }
        )

        friendDetailView.friendDetailInfoChuoyixiaBtn.setOnClickListener(
            fun (view: View) {
                onShakeClicked(this, view)
            }
        )

        friendDetailView.friendDetailInfoCallBtn.setOnClickListener(
            fun (view: View) {
                onDialClicked(this, view)
            }
        )
        friendDetailView.friendDetailInfoFootprints.setOnClickListener(
            fun (view: View) {
                onFootprintClicked(this, view)
            }
        )
        // The navigate button is forced visible here; refreshView never hides it, so it also
        // appears on the user's own profile.
        friendDetailView.friendDetailInfoNavigateBtn.visibility = View.VISIBLE
        friendDetailView.friendDetailInfoNavigateBtn.setOnClickListener(
            fun (view: View) {
                onNavigateClicked(this, view)
            }
        )
        friendDetailView.friendDetailInfoWatchBtn.setOnClickListener(
            fun (view: View) {
                onWatchClicked(this, view)
            }
        )
    }

    /**
     * Opens FriendWatchActivity for the selected friend, passing jid as an Int extra named "jid".
     */
    private fun onWatchClicked(detailView: FriendDetailView, view: View) {
        MobclickAgent.onEvent(this.activity, "好友详情-点击事件", mapOf("点击" to "全天守护"))
        val activity = detailView.activity

        val intent = Intent(activity, FriendWatchActivity::class.java)
        val holder = FriendGeoHolder.instance
        val model = holder.model!!
        // jid is turned into a String and then parsed, so a jid whose text is not a valid integer
        // throws NumberFormatException; a null model throws at the line above.
        intent.putExtra("jid", model.jid.toString().toInt())
        activity.startActivity(intent)
    }

    private fun onMenuItemClicked(
        detailView: FriendDetailView,
        parent: AdapterView<*>,
        view: View,
        position: Int,
        id: Long
    ) {
        // Position 2 is the remark row of FriendDetailAdapter's list; only that row opens the
        // remark editor and logs the remark event.
        if (position == 2) {
            MobclickAgent.onEvent(detailView.activity, "好友详情-点击事件", mapOf("点击" to "备注"))
            detailView.showRemarkDialog()
        }
    }

    /**
     * The position is only logged: with a single row, any tap on the delete list goes straight to
     * the confirmation dialog.
     */
    private fun onDeleteItemClicked(
        detailView: FriendDetailView,
        parent: AdapterView<*>,
        view: View,
        position: Int,
        id: Long
    ) {
        LogUtils.debug("Delete Friend", "position = " + position)
        MobclickAgent.onEvent(detailView.activity, "好友详情-点击事件", mapOf("点击" to "删除好友"))
        detailView.showDeleteDialog()
    }

    private fun onFootprintClicked(detailView: FriendDetailView, view: View) {
        MobclickAgent.onEvent(detailView.activity, "好友详情-点击事件", mapOf("点击" to "足迹"))
        // Only broadcasts enterFootPrints with no payload; whatever listens for that command does
        // the footprint screen.
        AppHolder.sendCommand(Constants.FriendEvents.enterFootPrints, null)
    }

    /**
     * Builds a full-screen popup listing whichever of the three map apps are installed, each
     * launching a route from the user's own position to the selected friend. If none of the
     * packages is installed it only shows a toast and returns, and it also returns if no friend is
     * selected.
     */
    private fun onNavigateClicked(detailView: FriendDetailView, view: View) {
        MobclickAgent.onEvent(detailView.activity, "好友详情-点击事件", mapOf("点击" to "导航"))
        // The three checks stop at the first installed package, so the flag only records whether
        // at least one map app exists.
        var showPopUpFlag = false
        if (CommonUtils.isAppInstalled(detailView.activity.baseContext, "com.baidu.BaiduMap")) {
            showPopUpFlag = true
        }
        if (!showPopUpFlag && CommonUtils.isAppInstalled(detailView.activity.baseContext, "com.autonavi.minimap")) {
            showPopUpFlag = true
        }
        if (!showPopUpFlag && CommonUtils.isAppInstalled(detailView.activity.baseContext, "com.tencent.map")) {
            showPopUpFlag = true
        }
        if (!showPopUpFlag) {
            Toast.makeText(detailView.activity.baseContext, "请安装百度、高德、腾讯地图中任意一个", Toast.LENGTH_SHORT).show()
            return
        }
        val holder = FriendGeoHolder.instance
        if (holder.model == null) {
            Toast.makeText(detailView.activity, "选中用户信息异常", Toast.LENGTH_SHORT).show()
            return
        }
        val toData = holder.model!!
        // The user's own position comes from GlobalState.geoState; a null state throws here, after
        // the friend check has already passed.
        val myData = GlobalState.instance.geoState!!

        // Null place names become empty strings so the route URIs carry an empty name rather than
        // the text "null".
        var myPoi: String? = myData.poi
        var toPoi: String? = toData.poi
        if (myPoi == null) {
            myPoi = ""
        }
        if (toPoi == null) {
            toPoi = ""
        }

        val layoutInflater = detailView.activity.layoutInflater

        val popupView: View =layoutInflater.inflate(R.layout.navigator_popup_view, null)
        // MATCH_PARENT in both directions makes the popup cover the screen; the options lie inside
        // the inflated layout and it is closed only through the option and cancel handlers.
        val popWindow = PopupWindow(
            popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )

        val baiduText: TextView = popupView.findViewById(R.id.map_baidu_text)
        val baiduLine: View = popupView.findViewById(R.id.map_baidu_line)
        // Each option is checked again so that missing apps hide both their label and their
        // divider line; e.g. with only the second package installed, just the second label, its
        // line and cancel remain.
        if (CommonUtils.isAppInstalled(detailView.activity.baseContext, "com.baidu.BaiduMap")) {
            baiduText.visibility = View.VISIBLE
            baiduLine.visibility = View.VISIBLE
        } else {
            baiduText.visibility = View.GONE

            baiduLine.visibility = View.GONE
        }

        // The handlers capture the myPoi and toPoi values as they stand once the null replacement
        // is done.
        baiduText.setOnClickListener(
            fun (v: View) {
                this.launchBaiduRoute(
                    popWindow, detailView, myData, toData, myPoi, toPoi, v
                )
            }
        )

        val gaodeText: TextView = popupView.findViewById(R.id.map_gaode_text)
        val gaodeLine: View = popupView.findViewById(R.id.map_gaode_line)
        if (CommonUtils.isAppInstalled(detailView.activity.baseContext, "com.autonavi.minimap")) {
            gaodeText.visibility = View.VISIBLE
            gaodeLine.visibility = View.VISIBLE
        } else {
            gaodeText.visibility = View.GONE

            gaodeLine.visibility = View.GONE
        }
        gaodeText.setOnClickListener(
            fun (v: View) {
                this.launchAmapRoute(
                    popWindow, myData, myPoi, toData, toPoi, detailView, v
                )
            }
        )

        val tencentText: TextView = popupView.findViewById(R.id.map_tencent_text)
        val tencentLine: View = popupView.findViewById(R.id.map_tencent_line)
        if (CommonUtils.isAppInstalled(detailView.activity.baseContext, "com.tencent.map")) {
            tencentText.visibility = View.VISIBLE
            tencentLine.visibility = View.VISIBLE
        } else {
            tencentText.visibility = View.GONE
            tencentLine.visibility = View.GONE
        }
        tencentText.setOnClickListener(
            fun (v: View) {
            this.launchTencentRoute(
                popWindow, myPoi, myData, toPoi, toData, detailView, v
            )
        }
        )

        val cancelText: TextView = popupView.findViewById(R.id.cancel)
        cancelText.setOnClickListener(
            fun (v: View) {
                this.dismissPopup(popWindow, v)
            }
        )
        // Anchored to this view's root at the bottom with no offset.
        popWindow.showAtLocation(detailView.rootView, Gravity.BOTTOM, 0, 0)
    }

    /**
     * Dismisses the popup, then fires an ACTION_VIEW intent with a route URI carrying start and
     * destination coordinates and names, e.g. lat 39.9 and lng 116.4 give "slat=39.9&slon=116.4".
     * Nullable coordinates are concatenated as-is, so a null one appears as the text "null".
     */
    private fun launchAmapRoute(popWindow: PopupWindow, myData: FriendGeoModel, myPoi: String?, toData: FriendGeoModel, toPoi: String?, detailView: FriendDetailView, view: View) {
        popWindow.dismiss()
        val intent = Intent()
        intent.action = "android.intent.action.VIEW"
        intent.addCategory("android.intent.category.DEFAULT")
        // sid and did are left empty and dev=0, t=0 are fixed; only the coordinates and names
        // vary.
        val uri = "amapuri://route/plan/?sid=&slat=" +
                myData.lat + "&slon=" + myData.lng +
                "&sname=" + myPoi + "&did=&dlat=" +
                toData.lat + "&dlon=" + toData.lng + "&dname=" + toPoi +
                "&dev=0&t=0"
        intent.data = Uri.parse(uri)
        detailView.activity.startActivity(intent)
    }

    /**
     * Same pattern as launchAmapRoute but each coordinate pair is joined as "lat,lng", e.g.
     * "fromcoord=39.9,116.4", and the route type is fixed to drive.
     */
    private fun launchTencentRoute(popWindow: PopupWindow, myPoi: String?, myData: FriendGeoModel, toPoi: String?, toData: FriendGeoModel, detailView: FriendDetailView, view: View) {
        popWindow.dismiss()
        val intent = Intent()
        intent.action = "android.intent.action.VIEW"
        intent.addCategory("android.intent.category.DEFAULT")
        intent.data =
            Uri.parse("qqmap://map/routeplan?type=drive&from=" + myPoi + "&fromcoord=" + myData.lat + "," + myData.lng + "&to=" + toPoi + "&tocoord=" + toData.lat + "," + toData.lng + "&referer=YOUR_QQMAP_KEY")
        detailView.activity.startActivity(intent)
    }

    private fun dismissPopup(popWindow: PopupWindow, view: View) {
        popWindow.dismiss()
    }

    /**
     * Unlike the other two launchers, both points pass through convertBdToGcj before being placed
     * in the URI, and lat and lng are force-unwrapped, so a null coordinate throws before any
     * intent is sent.
     */
    private fun launchBaiduRoute(popWindow: PopupWindow, detailView: FriendDetailView, myData: FriendGeoModel, toData: FriendGeoModel, myPoi: String?, toPoi: String?, view: View) {
        popWindow.dismiss()
        val intent = Intent()
        intent.action = "android.intent.action.VIEW"
        intent.addCategory("android.intent.category.DEFAULT")
        val myGcjLatLng = detailView.convertBdToGcj(LatLng(myData.lat!!, myData.lng!!))
        val toGcjLatLng = detailView.convertBdToGcj(LatLng(toData.lat!!, toData.lng!!))
        // Each endpoint is written as "name:<poi>|latlng:<lat>,<lng>", and the URI declares
        // coord_type=bd09ll for the converted values.
        val uri =
            "baidumap://map/direction?origin=name:" + myPoi + "|latlng:" + myGcjLatLng!!.latitude + "," + myGcjLatLng.longitude + "&destination=name:" + toPoi + "|latlng:" + toGcjLatLng!!.latitude + "," + toGcjLatLng.longitude + "&coord_type=bd09ll"
        intent.data = Uri.parse(uri)
        detailView.activity.startActivity(intent)
    }

    companion object {
        /**
         * Lets callers that hold the place names in Ref.ObjectRef holders reach the private
         * launchBaiduRoute; each element is cast to String?, so an element of another type throws
         * ClassCastException.
         */
        fun launchBaiduRouteWith(popWindow: PopupWindow, detailView: FriendDetailView, myData: FriendGeoModel, toData: FriendGeoModel, myPoi: Ref.ObjectRef<*>, toPoi: Ref.ObjectRef<*>, view: View) =
            detailView.launchBaiduRoute(popWindow, detailView, myData, toData, myPoi.element as String?, toPoi.element as String?, view)
    }

    // Applies the Baidu map coordinate offset to the given point.
    fun convertBdToGcj(bd: LatLng): LatLng? {
        val pi: Double = Math.PI
        val x: Double = bd.longitude
        val y: Double = bd.latitude
        // Radius z is the point's distance from the origin in degree units plus a tiny
        // latitude-dependent term (at most 0.00002), and theta its angle plus a tiny
        // longitude-dependent term (at most 0.000003).
        val z: Double = sqrt(x * x + y * y) + 0.00002 * sin(y * pi)
        val theta: Double = atan2(y, x) + 0.000003 * cos(x * pi)
        // Converting back from polar form and adding fixed offsets moves the point by about
        // +0.0065 longitude and +0.006 latitude; e.g. (39.9, 116.4) comes out near (39.906,
        // 116.406), off by only the small wobble terms. The result is never null despite the
        // nullable return type.
        val gg_lng: Double = z * cos(theta) + 0.0065
        val gg_lat: Double = z * sin(theta) + 0.006
        return LatLng(gg_lat, gg_lng)
    }

    /**
     * Opens the dialer with "tel:" plus the model's phone; ACTION_DIAL only pre-fills the number,
     * so no call is placed without the user.
     */
    private fun onDialClicked(detailView: FriendDetailView, view: View) {
        MobclickAgent.onEvent(detailView.activity, "好友详情-点击事件", mapOf("点击" to "拨打电话"))
        val intent = Intent()
        intent.action = Intent.ACTION_DIAL
        val holder = FriendGeoHolder.instance
        val model = holder.model!!
        intent.data = Uri.parse("tel:" + model.phone)
        detailView.activity.startActivity(intent)
    }

    private fun onShakeClicked(detailView: FriendDetailView, view: View) {
        MobclickAgent.onEvent(detailView.activity, "好友详情-点击事件", mapOf("点击" to "戳一下"))
        val holder = FriendGeoHolder.instance
        val model = holder.model!!
        // Requires a selected model whose jid parses as an Int; the request and its feedback
        // happen in sendShake.
        detailView.sendShake(model.jid.toString().toInt())
    }

    /**
     * Positive button of the delete dialog: logs the choice, then deletes the friend selected at
     * confirmation time.
     */
    private fun onDeleteConfirmed(detailView: FriendDetailView, di: DialogInterface, i: Int) {
        MobclickAgent.onEvent(detailView.activity, "好友详情-点击删除好友弹框", mapOf("点击" to "删除好友"))
        val holder = FriendGeoHolder.instance
        val model = holder.model!!
        detailView.deleteFriend(model.jid.toString().toInt())
    }

    /**
     * Only records the cancellation; the dialog closes itself.
     */
    private fun onDeleteCancelled(detailView: FriendDetailView, di: DialogInterface, i: Int) {
        MobclickAgent.onEvent(detailView.activity, "好友详情-点击删除好友弹框", mapOf("点击" to "取消"))
    }

    /**
     * Maps the switch to the server's status code: 1 when checked (pin to top), 2 when unchecked.
     */
    private fun onTopSwitchChanged(detailView: FriendDetailView, view: View) {
        val switch: Switch = view as Switch
        var top = 2
        if (switch.isChecked) {
            top = 1
        }
        val holder = FriendGeoHolder.instance
        val model = holder.model!!
        detailView.setFriendTop(model.jid.toString().toInt(), top)
    }

    private fun onEmptyClicked(view: View) {

    }

    /**
     * Rebuilds the panel from the selected model, and any repaint should go through here. It is
     * safe to call again after the model changes, as updateRemark does, because every view's text,
     * image and visibility is set on both branches.
     */
    fun refreshView() {
        val holder = FriendGeoHolder.instance
        // Self means the selected jid and the logged-in userid match as strings; with no selected
        // model it stays false.
        var isSelf: Boolean = false
        if (holder.model != null) {
            val selectedModel = holder.model!!
            if (selectedModel.jid.toString() == GlobalState.instance.myState.userid.toString()) {
                isSelf = true
            }
        }
        // A fresh adapter is built each refresh, so the switch listeners are attached anew every
        // time.
        val adapter = FriendDetailAdapter(this.context, isSelf)
        adapter.setTopListener(
            fun (view: View) {
                onTopSwitchChanged(this, view)
            }
        )
        adapter.setNotifyListener(
            fun (view: View) {
                onEmptyClicked(view)
            }
        )
        friendDetailView.friendDetailInfoList.adapter = adapter
        // On the user's own profile the delete row, poke, call and info list are hidden, and
        // friendDetailInfoButton shows only while logged in.
        if (isSelf) {
            friendDetailView.friendDetailInfoDeleteList.visibility = View.GONE
            if (GlobalState.instance.isLogin()) {
                friendDetailView.friendDetailInfoButton.visibility = View.VISIBLE
            } else {
                friendDetailView.friendDetailInfoButton.visibility = GONE
            }

            friendDetailView.friendDetailInfoChuoyixiaBtn.visibility = View.GONE
            friendDetailView.friendDetailInfoCallBtn.visibility = View.GONE
            friendDetailView.friendDetailInfoList.visibility = View.GONE
        } else {
            friendDetailView.friendDetailInfoDeleteList.visibility = View.VISIBLE

            friendDetailView.friendDetailInfoButton.visibility = View.VISIBLE
            friendDetailView.friendDetailInfoChuoyixiaBtn.visibility = View.VISIBLE
            friendDetailView.friendDetailInfoCallBtn.visibility = View.VISIBLE
            friendDetailView.friendDetailInfoList.visibility = View.VISIBLE
        }

        val metrics: DisplayMetrics = activity.resources.getDisplayMetrics()
        val density: Float  = metrics.density
        val params = friendDetailView.friendDetailInfoList.layoutParams
        // Heights are given in dp and scaled by density, e.g. 200 dp at density 3.0 gives 600 px.
        if (isSelf) {
            params.height = (100 * density).toInt()
        } else {
            params.height = (200 * density).toInt()
        }
        friendDetailView.friendDetailInfoList.layoutParams = params

        friendDetailView.friendDetailInfoName.text = holder.getDisplayName()
        // From here on a selected model is required; the earlier null check only decided isSelf.
        val model = holder.model!!
        val poi = model.poi
        if (poi != null) {
            friendDetailView.friendDetailInfoPoi.text = poi
        } else {
            friendDetailView.friendDetailInfoPoi.text = ""
        }
        // The location warning is hidden only when the friend is online and isAutoRunOff is false;
        // being offline shows it whatever the auto-run flag says.
        if (!model.isOffline) {
            if (!model.isAutoRunOff) {
                friendDetailView.friendDetailInfoLocationWarning.visibility = View.GONE
            } else {
                friendDetailView.friendDetailInfoLocationWarning.visibility = View.VISIBLE
            }
        } else {
            friendDetailView.friendDetailInfoLocationWarning.visibility = View.VISIBLE
        }
        val photo = model.photo
        // With no photo the default avatar replaces the previous friend's.
        if (photo != null) {
            Glide.with(this)
                .load(photo)
                .error(R.mipmap.avatar_default_100)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(friendDetailView.friendDetailInfoAvatar)
        } else {
            friendDetailView.friendDetailInfoAvatar.setImageResource(R.mipmap.avatar_default_100)
        }
        // locutime is formatted as relative text by CommonUtils.formatTimeAgo; with no time the
        // label is cleared.
        val locuTime = model.locutime
        if (locuTime != null) {
            val timeText: String = CommonUtils.formatTimeAgo(locuTime)
            friendDetailView.friendDetailInfoTime.text = timeText
        } else {
            friendDetailView.friendDetailInfoTime.text = ""
        }
        friendDetailView.friendDetailInfoDistance.text = model.distance
        friendDetailView.friendDetailInfoDeviceTypeImage.setImageResource(holder.getOsIconRes())
        val deviceType = model.devicetype
        if (deviceType != null) {
            friendDetailView.friendDetailInfoDeviceName.text = deviceType
        } else {
            friendDetailView.friendDetailInfoDeviceName.text = ""
        }
        // Icon names from the holder are resolved at run time as "<package>:mipmap/<name>", so the
        // name must match a mipmap resource; getIdentifier returns 0 when nothing matches.
        val batteryIconId = this.resources.getIdentifier(this.activity.packageName + ":mipmap/" +
                holder.getBatteryIcon(), null, null)
        friendDetailView.friendDetailInfoBatteryLevel.setImageResource(batteryIconId)
        friendDetailView.friendDetailInfoBatteryValue.text = holder.getBatteryText()

        val signalIcon = this.resources.getIdentifier(this.activity.packageName + ":mipmap/" +
                holder.getSignalIcon(), null, null)
        friendDetailView.friendDetailInfoSignImage.setImageResource(signalIcon)
        friendDetailView.friendDetailInfoSignName.text = holder.getOperatorText()

        // The wifi row, with its icon and network name, appears only while the holder reports a
        // wifi connection.
        if (holder.isWifiConnected()) {
            friendDetailView.friendDetailInfoWifi.visibility = View.VISIBLE
            val wifiIcon = this.resources.getIdentifier(this.activity.packageName + ":mipmap/" +
                    holder.getWifiIcon(), null, null)
            friendDetailView.friendDetailInfoWifiImage.setImageResource(wifiIcon)
            friendDetailView.friendDetailInfoWifiName.text = holder.getWifiName()
        } else {
            friendDetailView.friendDetailInfoWifi.visibility = View.GONE
        }

        // friendDetailInfoLayout follows the same self rule as the action buttons: shown only for
        // other users.
        if (!isSelf) {
            friendDetailView.friendDetailInfoLayout.visibility = View.VISIBLE
        } else {
            friendDetailView.friendDetailInfoLayout.visibility = View.GONE
        }
    }

    /**
     * Sends the pin or unpin request for jid with status topType (1 or 2). A userid of zero or
     * less means not logged in, and then only a toast is shown and nothing is sent.
     */
    fun setFriendTop(jid: Int, topType: Int) {
        if (GlobalState.instance.myState.userid <= 0) {
            Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show()
            return
        }
        MobclickAgent.onEvent(activity, "好友详情-点击事件", mapOf("点击" to "置顶好友"))
        // Two events per tap: the generic click event, then one recording whether it was a pin (1)
        // or an unpin.
        MobclickAgent.onEvent(activity, "好友详情-置顶好友", mapOf("状态" to if (topType == 1) "置顶" else "取消"))
        val params = HashMap<String, String>()
        params["userid"] = GlobalState.instance.myState.userid.toString()
        params["jid"] = jid.toString()
        params["status"] = topType.toString()

        ApiService.instance().sendRequest(
            "Friend/topFriend",
            params,
            object : ApiResponse() {
                override fun onResponse(resp: Response) {

                    // The toast and the friendUpdate command go through runOnUiThread so they run
                    // on the activity's UI thread whatever thread delivers the response.
                    activity.runOnUiThread {
                        // Any errno starting with "0" counts as success, e.g. "0" or "00";
                        // anything else shows the server's error text.
                        if (resp.errno.startsWith("0")) {
                            val msg = if (topType == 1) "成功置顶" else "成功取消置顶"
                            Toast.makeText(AppHolder.requireApp(), msg, Toast.LENGTH_SHORT).show()
                            activity.sendCommandWithParams(Constants.FriendEvents.friendUpdate, null)
                        } else {
                            Toast.makeText(AppHolder.requireApp(), resp.error, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        )
    }

    /**
     * Asks the server to delete the friend with jid after the same login check; the local list
     * changes only once the server reports success.
     */
    fun deleteFriend(jid: Int) {
        if (GlobalState.instance.myState.userid <= 0) {
            Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show()
            return
        }
        val params = HashMap<String, String>()
        params["userid"] = GlobalState.instance.myState.userid.toString()
        params["jid"] = jid.toString()

        ApiService.instance().sendRequest(
            "Friend/deleteFriend",
            params,
            object : ApiResponse() {
                override fun onResponse(resp: Response) {

                    activity.runOnUiThread {
                        if (resp.errno.startsWith("0")) {
                            Toast.makeText(AppHolder.requireApp(), "删除成功", Toast.LENGTH_SHORT).show()
                            // The friend is dropped from GlobalState before friendDelete is sent,
                            // so listeners of that command already see the updated list.
                            GlobalState.instance.removeFriendInfoByJid(jid)
                            activity.sendCommandWithParams(Constants.FriendEvents.friendDelete, null)
                        } else {
                            Toast.makeText(AppHolder.requireApp(), resp.error, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        )
    }

    /**
     * Asks for confirmation; only the positive button reaches deleteFriend, and the negative
     * button just logs.
     */
    fun showDeleteDialog() {
        val dialogBuilder = AlertDialog.Builder(activity)
        dialogBuilder.setTitle("您确认要删除该好友吗？")
        dialogBuilder.setPositiveButton("删除好友") {
            dialog, which ->
            onDeleteConfirmed(this, dialog, which)
        }
        dialogBuilder.setNegativeButton("取消") {
                dialog, which ->
            onDeleteCancelled(this, dialog, which)
        }
        val dialog = dialogBuilder.create()
        dialog.show()
    }

    /**
     * Sends a poke of type 1 to jid after the login check; on success it shows a toast and
     * vibrates the device for 200 ms.
     */
    fun sendShake(jid: Int) {
        if (GlobalState.instance.myState.userid <= 0) {
            Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show()
            return
        }

        val params = HashMap<String, String>()
        params["userid"] = GlobalState.instance.myState.userid.toString()
        params["jid"] = jid.toString()
        params["type"] = "1"

        ApiService.instance().sendRequest(
            "Friend/shakeFriend",
            params,
            object : ApiResponse() {
                override fun onResponse(resp: Response) {

                    activity.runOnUiThread {
                        if (resp.errno.startsWith("0")) {
                            Toast.makeText(AppHolder.requireApp(), "你成功戳了一下你的朋友！", Toast.LENGTH_SHORT).show()
                            val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                            vibrator.vibrate(200)
                        } else {
                            Toast.makeText(AppHolder.requireApp(), resp.error, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        )
    }

    /**
     * Edits the selected friend's remark in an EditText dialog that has only a confirm button.
     */
    private fun showRemarkDialog() {
        val inputText = EditText(activity)

        val holder = FriendGeoHolder.instance
        var remark = holder.getRemark()
        // An existing remark is copied into the field and selectAll marks it, so typing replaces
        // it at once; with no remark the field starts empty.
        if (remark.isNotEmpty()) {
            inputText.text.clear()
            inputText.text.append(remark)
        }
        inputText.selectAll()
        val dialogBuilder = AlertDialog.Builder(activity)
        dialogBuilder.setTitle("请输入您的备注")
        dialogBuilder.setView(inputText)
        dialogBuilder.setPositiveButton("确定") {
            dialog, which ->
            this.onRemarkConfirmed(inputText, this, dialog, which)
        }.show()
    }

    /**
     * Builds the remarkSetting parameters from the field's text at confirm time; an empty field is
     * sent as an empty remark.
     */
    private fun onRemarkConfirmed(
        inputText: EditText,
        detailView: FriendDetailView,
        di: DialogInterface,
        i: Int
    ) {
        val params = HashMap<String, String>()
        params["userid"] = GlobalState.instance.myState.userid.toString()
        val holder = FriendGeoHolder.instance
        val model = holder.model!!
        params["jid"] = model.jid.toString()
        params["remark"] = inputText.text.toString()
        detailView.updateRemark(params)
    }

    /**
     * Posts the remark change. On failure only the server error is toasted; on success the new
     * remark is written into the holder's model, the panel is refreshed and friendUpdate is
     * broadcast, all on the UI thread.
     */
    fun updateRemark(params: HashMap<String, String>) {
        ApiService.instance().sendRequest(
            "Friend/remarkSetting",
            params,
            object : ApiResponse() {
                override fun onResponse(resp: Response) {
                    if (!resp.errno.startsWith("0")) {
                        activity.runOnUiThread {
                            Toast.makeText(
                                AppHolder.requireApp(),
                                resp.error,
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                    } else {
                        activity.runOnUiThread {
                            val holder = FriendGeoHolder.instance
                            val model = holder.model!!
                            // The remark comes from the sent params rather than the server reply,
                            // so the local copy matches exactly what was requested.
                            model.remark = params["remark"]
                            holder.updateModel(model)
                            Toast.makeText(
                                AppHolder.requireApp(),
                                "备注更新成功!",
                                Toast.LENGTH_SHORT
                            ).show()
                            // refreshView reruns after updateModel so the name shown from
                            // holder.getDisplayName() reflects the new remark.
                            refreshView()
                            activity.sendCommandWithParams(Constants.FriendEvents.friendUpdate, null)
                        }
                    }
                }
            }
        )
    }
}
