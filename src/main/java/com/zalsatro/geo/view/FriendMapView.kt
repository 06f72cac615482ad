/*
 * Hosts an AMap map inside a FrameLayout and draws avatar markers for a primary friend model, a
 * secondary model and each positioned friend in GlobalState's list, with exactly one jid treated
 * as selected. initMap must run first: it creates the map and registers this view as marker-click
 * listener and info-window adapter. setPrimaryModel, setSecondaryModel and refresh all go through
 * redrawMarkers, which clears the map, picks the selected jid and starts Glide avatar loads that
 * add markers when they finish. Each marker carries its FriendGeoModel as its object, which
 * getInfoWindow and onMarkerClick read back, and the selected marker also gets a pulsing circle
 * driven by a shared Timer.
 */
package com.zalsatro.geo.view

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.SystemClock
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.MapsInitializer
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.Circle
import com.amap.api.maps.model.CircleOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.zalsatro.geo.R
import com.zalsatro.geo.model.FriendGeoModel
import com.zalsatro.geo.service.store.AppHolder
import com.zalsatro.geo.service.store.GlobalState
import com.zalsatro.geo.service.system.SystemService
import com.zalsatro.geo.utils.CommonUtils
import com.umeng.analytics.MobclickAgent
import app.broadcast.Constants.BroadcastStatus
import app.broadcast.Constants.FriendEvents
import app.friend.FriendGeoHolder
import java.util.Timer
import java.util.TimerTask

/**
 * Description: 支持显示多个人头像的地图视图
 */
class FriendMapView(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), AMap.InfoWindowAdapter, AMap.OnMarkerClickListener  {

    /**
     * One Timer thread runs every PulseTask; pulseTask keeps the latest one so drawPulseCircle can
     * cancel it and only one pulse is scheduled at a time.
     */
    private val timer = Timer()
    private var pulseTask: TimerTask? = null

    /**
     * Starts as an empty model with no position, so redrawMarkers adds no primary marker until
     * setPrimaryModel stores one with lat and lng.
     */
    private var primaryModel = FriendGeoModel()

    /**
     * Chosen as the selected model over the primary only when its jid differs from the primary's,
     * see redrawMarkers.
     */
    private var secondaryModel = FriendGeoModel()

    /**
     * Null until initMap; redrawMarkers and toggleMapType return early while it is null, the other
     * methods dereference it with !! and need initMap first.
     */
    private var aMap: AMap? = null

    /** Counts redrawMarkers calls; an avatar load started by an earlier one adds no marker. */
    private var redrawCount = 0

    // 地图类型状态
    var mapType: Int = AMap.MAP_TYPE_NORMAL
        /**
         * Read back from the map after each toggle rather than set directly.
         */
        private set

    /**
     * Created in initMap; adjustLogoMargin uses its measured height, which stays 0 until the view
     * has been measured.
     */
    var mapview: MapView? = null

    /**
     * Inflates the normal marker layout, hands the avatar (or null) to MarkerView with mode 1 and
     * renders the layout into the marker icon; lat and lng must be non-null, which every caller
     * checks.
     */
    private fun addNormalMarker(model: FriendGeoModel, bitmap: Bitmap?) {
        val normalOption = MarkerOptions()
        normalOption.setFlat(true)
        normalOption.anchor(0.5f, 0.5f)
        normalOption.draggable(false)

        normalOption.position(LatLng(model.lat!!, model.lng!!))

        // 获取 View 并设置头像
        var normalView = LayoutInflater.from(context).inflate(R.layout.map_marker_normal, null)
        val normalIcon = normalView.findViewById<MarkerView>(R.id.marker_item_icon)

        // 设置头像
        normalIcon.setAvatar(bitmap, 1)
        normalOption.icon(BitmapDescriptorFactory.fromView(normalView))

        // 添加到地图
        val normalMarker = aMap!!.addMarker(normalOption)
        // Z-index 1 keeps normal markers below the selected one at 10.
        normalMarker.setZIndex(1f)
        // The model stored here is what getInfoWindow, fillInfoWindow and onMarkerClick cast back
        // to FriendGeoModel.
        normalMarker.`object` = model
    }

    private fun getNoLocationGoToTitle(): String {
        val info = SystemService.instance.cachedData
        // Falls back to the built-in text when the cache is null or lacks the key; a cached value
        // that is not a String makes the as-cast throw.
        return info?.get("unlocjumptitle") as String? ?: "提醒他"
    }

    private fun getNoLocationSubTitle(): String {
        val info = SystemService.instance.cachedData
        return info?.get("unlocsubtitle") as String? ?: "原因：对方手机设置有问题"
    }

    private fun getNoLocationTitle(): String {
        val info = SystemService.instance.cachedData
        return info?.get("unloctitle") as String? ?: "定位未开启"
    }

    /**
     * Same as addNormalMarker but with the larger selected layout, avatar mode 2, z-index 10 and a
     * 150 px info-window offset; it opens the info window and starts the pulse at the same point.
     */
    private fun addSelectedMarker(model: FriendGeoModel, bitmap: Bitmap?) {
        val selectedOption = MarkerOptions()
        selectedOption.setFlat(true)
        selectedOption.anchor(0.5f, 0.5f)
        selectedOption.draggable(false)
        selectedOption.position(LatLng(model.lat!!, model.lng!!))

        selectedOption.setInfoWindowOffset(0, 150)
        // 选中状态的 Marker（更大）
        var selectedView = LayoutInflater.from(context).inflate(R.layout.map_marker_selected, null)
        val selectedIcon = selectedView.findViewById<MarkerView>(R.id.marker_item_icon)
        selectedIcon.setAvatar(bitmap, 2)
        selectedOption.icon(BitmapDescriptorFactory.fromView(selectedView))

        // 添加到地图
        val selectedMarker = aMap!!.addMarker(selectedOption)
        selectedMarker.setZIndex(10f)
        selectedMarker.`object` = model
        selectedMarker.title = "222"
        selectedMarker.snippet = "111"
        selectedMarker.setInfoWindowEnable(true);
        // showInfoWindow makes AMap call this view's getInfoWindow for the content.
        selectedMarker.showInfoWindow()

        // Replaces any running pulse, so the newest selected marker is the one that animates.
        drawPulseCircle(LatLng(model.lat!!, model.lng!!));
    }

    /**
     * 使用 Glide 加载头像
     * @param model 好友信息
     * @param isSelected 是否为选中状态
     */
    private fun loadAvatarMarker(model: FriendGeoModel, isSelected: Boolean) {
        // A photo string of 5 characters or fewer counts as no photo, and the marker is added at
        // once with a null avatar.
        if (model.photo != null && model.photo!!.length > 5) {
            // Snapshot of the redraw generation that both callbacks below compare against.
            val redraw = redrawCount
            Glide
                .with(this)
                .asBitmap()
                .load(model.photo)
                .placeholder(R.mipmap.avatar_default_200).error(R.mipmap.avatar_default_200)
                .thumbnail(0.2f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300, 300) // 限制最大尺寸
                .centerCrop()
                .into(object: SimpleTarget<Bitmap>() {
                    // Both the ready and the failure callback add a marker, so every model gets
                    // one. The marker appears only when Glide finishes, which can be after
                    // redrawMarkers has returned, and not once a later redraw has cleared the map.
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        if (redraw != redrawCount) return
                        if (isSelected) {
                            addSelectedMarker(model, resource)
                        } else {
                            addNormalMarker(model, resource)
                        }
                    }

                    override fun onLoadFailed(drawable: Drawable?) {
                        if (redraw != redrawCount) return
                        if (isSelected) {
                            addSelectedMarker(model, null)
                        } else {
                            addNormalMarker(model, null)
                        }
                    }
                })
        } else {
            if (isSelected) {
                this.addSelectedMarker(model, null)
            } else {
                this.addNormalMarker(model, null)
            }
        }
    }

    /**
     * Fills the regular info-window layout from the marker's model: nickname, poi or stay text,
     * time ago and the footprints button.
     */
    private fun fillInfoWindow(marker: Marker, view: View) {
        var username = view.findViewById<TextView>(R.id.mapinfo_username)
        var androidInfoText = view.findViewById<TextView>(R.id.mapinfo_poi)
        var uptime = view.findViewById<TextView>(R.id.mapinfo_uptime)

        val model = marker.`object`

        if (model != null) {
            val friend = model as FriendGeoModel
            username.text = friend.nickname
            androidInfoText.text = friend.poi

            // For astatus 1, 2 or 3 the poi text set above stays; astatus must be non-null here or
            // the !! throws.
            if (friend.astatus!! == 1 || friend.astatus!! == 2 || friend.astatus!! == 3) {

            } else if (friend.spoi !== null && friend.staytime!! > 5*60) {
                val text = "在${friend.spoi.toString()}停留了${CommonUtils.formatDuration(friend.staytime!!)}"
                val spannableBuilder = SpannableStringBuilder(text)
                // Span bounds from the text layout: for spoi "公园", length is 3, so "在" [0,1) is
                // grey, "公园" [1,3) blue, "停留了" [3,6) grey and the formatted duration [6,end) blue.
                val length = friend.spoi!!.length+1
                spannableBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#333333")),0,1,Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                spannableBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#347AFC")),1,length,Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                spannableBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#333333")),length,length+3,Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                spannableBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#347AFC")),(length+3),text.length,Spanned.SPAN_INCLUSIVE_INCLUSIVE)


                androidInfoText.text = spannableBuilder
            }

            // locutime must be non-null, or the !! throws.
            uptime.text = CommonUtils.formatTimeAgo(friend.locutime!!)

            var btn = view.findViewById<Button>(R.id.friend_detail_info_footprints)

            // Logged-out users see neither the footprints button nor its divider; logged-in clicks
            // log the event and send enterFootPrints.
            if (!GlobalState.instance.isLogin()) {
                btn.visibility = View.GONE
                view.findViewById<View>(R.id.friend_detail_info_footprints_divider).visibility = View.GONE
            } else {
                btn.setOnClickListener { v: View? ->
                    MobclickAgent.onEvent(context, "地图-点击按钮", mapOf("点击" to "足迹"))

                    AppHolder.sendCommand(
                        FriendEvents.enterFootPrints,
                        null
                    )
                }
            }
        }
    }


    /**
     * A model without lat or lng is ignored, leaving the previous primary and the drawn markers
     * unchanged.
     */
    fun setPrimaryModel(data: FriendGeoModel, centerSelectedFriend: Boolean = false) {

        if (data.lat == null || data.lng == null) {
            return
        }

        primaryModel = data
        this.redrawMarkers(centerSelectedFriend)
    }

    /**
     * Same rule as setPrimaryModel; a positioned secondary becomes the selected friend on redraw
     * if its jid differs from the primary's.
     */
    fun setSecondaryModel(data: FriendGeoModel, centerSelectedFriend: Boolean = false) {

        if (data.lat == null || data.lng == null) {
            return
        }

        secondaryModel = data
        this.redrawMarkers(centerSelectedFriend)
    }

    /**
     * Offline or isAutoRunOff friends get the no-location window with cached texts and a remind
     * button; every other marker gets map_info_window filled by fillInfoWindow.
     */
    override fun getInfoWindow(marker: Marker?): View? {
        val model = marker?.`object`

        var show = false
        if (model != null) {
            val friend = model as FriendGeoModel

            if (friend.isOffline || friend.isAutoRunOff) {
                show = true
            }
        }

        // 自定义 InfoWindow 视图
        if (show) {
            // 离线或自启动关闭，显示定位未开启窗口
            val infoView = LayoutInflater.from(context).
                inflate(R.layout.map_info_nolocation_window, null)

            var btn = infoView.findViewById<Button>(R.id.friend_detail_info_openLocation)
            var username = infoView.findViewById<TextView>(R.id.mapinfo_username)
            var androidInfoText = infoView.findViewById<TextView>(R.id.mapinfo_poi)

            // 设置标题
            username.text = getNoLocationTitle()

            // 设置原因
            androidInfoText.text = getNoLocationSubTitle()

            // 设置按钮文案
            btn.text = getNoLocationGoToTitle()
            // The button logs the click and sends enterOpenLocation; this view does nothing else.
            btn.setOnClickListener { v: View? ->
                MobclickAgent.onEvent(context, "地图-点击按钮", mapOf("点击" to "提醒他"))

                AppHolder.sendCommand(
                    FriendEvents.enterOpenLocation,
                    null
                )
            }

            return infoView
        }

        // 使用自定义的 map_info_window 布局作为 InfoWindow 的视图
        val infoView = LayoutInflater.from(context).inflate(R.layout.map_info_window, null)

        // 可以从 marker 对象获取数据并设置到 infoView 中
        fillInfoWindow(marker!!, infoView!!)

        return infoView
    }

    override fun getInfoContents(marker: Marker?): View? {
        // 返回 null 表示使用 getInfoWindow() 返回的视图
        return null
    }

    /**
     * 添加/移动呼吸动画
     * @param location 位置
     */
    fun drawPulseCircle(location: LatLng) {
        // Cancelling stops the old task's timer runs before the new circle is scheduled.
        if (pulseTask != null) {
            pulseTask!!.cancel()
            pulseTask = null
        }

        // Base radius is 15 with fill and stroke at alpha 20 of 255; PulseTask scales this radius.
        val circle: Circle = aMap!!.addCircle(
            CircleOptions().center(location)
                .fillColor(Color.argb(20, 0x4E, 0x67, 0xfC))
                .radius(15.0)
                .strokeColor(Color.argb(20, 0x4E, 0x67, 0xfC))
                .strokeWidth(0f)
        )

        // Period 1000 ms with a 30 ms schedule, so each tick moves the radius by about 3% of one
        // period.
        val task = PulseTask(circle, 1000)
        this.pulseTask = task
        // 启动定时器（延迟0ms，每30ms执行一次）
        timer.schedule(task, 0, 30)
    }

    /**
     * 初始化地图
     */
    fun initMap(ctx: Context, savedInstanceState: Bundle?) {
        // 同意隐私协议
        MapsInitializer.updatePrivacyShow(context, true, true)
        // Both privacy calls run before the MapView is created below.
        MapsInitializer.updatePrivacyAgree(context, true)

        mapview = MapView(ctx)
        // 创建地图
        mapview!!.onCreate(savedInstanceState)

        // aMap comes from the new MapView, so every later aMap use depends on this call.
        aMap = mapview!!.map
        addView(this.mapview)

        // 普通地图 MAP_TYPE_NORMAL
        aMap!!.setMapType(AMap.MAP_TYPE_NORMAL)

        // 隐藏默认缩放按钮
        aMap!!.uiSettings.isZoomControlsEnabled = false

        // 设置标记点击监听
        aMap!!.setOnMarkerClickListener(this)

        // 设置信息窗口适配器
        aMap!!.setInfoWindowAdapter(this)
    }

    // 按地图高度调整Logo下边距
    fun adjustLogoMargin() {
        // 获取地图容器的高度
        val mapHeightPx = mapview!!.measuredHeight

        // 设置Logo下边距
        aMap!!.getUiSettings().setLogoBottomMargin(mapHeightPx);
    }

    /**
     * Publishes the tapped friend to FriendGeoHolder and broadcasts selectedFriendUpdate on the
     * status action; the cast holds because every marker added here stores a FriendGeoModel.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        MobclickAgent.onEvent(context, "地图-点击图钉", mapOf("点击" to "图钉", "进入" to "好友详情"))

        // 获取当前的Marker的标记信息
        FriendGeoHolder.instance.updateModel(marker.`object` as FriendGeoModel)

        val intent = Intent()
        intent.setAction(BroadcastStatus.status)
        intent.putExtra("cmd", FriendEvents.selectedFriendUpdate)
        intent.putExtra("info", "i")

        // With no app instance the broadcast is skipped, but the holder has already been updated.
        val app = AppHolder.getApp()
        app?.sendBroadcast(intent)

       // 返回 true 表示事件已处理，false 表示未处理（默认显示 InfoWindow）
        return true
    }

    // 切换地图类型（普通/卫星）
    fun toggleMapType() {
        // Before initMap nothing changes and mapType keeps its value.
        if (aMap == null) return

        // 切换地图类型(普通/卫星)
        if (mapType == AMap.MAP_TYPE_SATELLITE) {
            aMap!!.setMapType(AMap.MAP_TYPE_NORMAL)
        } else {
            aMap!!.setMapType(AMap.MAP_TYPE_SATELLITE)
        }

        // Reading back from the map keeps mapType equal to what AMap reports.
        mapType = aMap!!.getMapType()
    }

    /**
     * 清空并重新添加所有 Marker
     */
    fun refresh() {
        // Same as redrawMarkers without moving the camera.
        redrawMarkers(false);
    }

    /**
     * 清空并重新添加所有 Marker
     */
    fun redrawMarkers(
        centerSelectedFriend: Boolean
    ) {
        // Returns before clearing when initMap has not run, so nothing changes.
        val map = aMap ?: return

        // 清空所有 Marker
        map.clear()
        // Incremented after clearing so Glide callbacks from earlier redraws see a stale count and
        // add nothing to the fresh map.
        redrawCount++

        // The secondary model is selected only when it has a position and its jid differs from the
        // primary's; otherwise the primary is.
        val actualModel = (
                if (secondaryModel != null && primaryModel != null && secondaryModel.lat != null &&
                secondaryModel.jid != primaryModel.jid) secondaryModel
                else primaryModel
                )

        // With no selected position the method returns after the clear, leaving the map empty; for
        // example, a primary still at its default and a secondary without lat ends here.
        if (actualModel == null ||
            actualModel.lat == null || actualModel.lng == null
        ) {
            return
        }

        // Every marker whose jid equals this one is drawn selected, including a list friend that
        // shares the primary's jid.
        val selectedJid = actualModel.jid

        if (centerSelectedFriend) {
            // 移动镜头到选中的好友
            val selectedPoint = LatLng(
                actualModel.lat!!, actualModel.lng!!)

            // Zoom 16 on the selected friend's position.
            map!!.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    selectedPoint,
                    16f
                )
            )
        }

        // 添加 primary Marker
        if (this.primaryModel.lat != null && this.primaryModel.lng != null) {
            // Primary load starts first, but markers appear in the order Glide finishes, not the
            // order of these calls.
            loadAvatarMarker(
                this.primaryModel,
                isSelected = selectedJid == this.primaryModel.jid
            )
        }

        // 添加其他所有好友的 Marker

        val friends = GlobalState.instance.friendInfoList

        // A null list adds no friend markers; friends without lat or lng are skipped.
        if (friends != null) {
            friends.forEach { friend ->
                if (friend.lat != null && friend.lng != null) {
                    loadAvatarMarker(friend, isSelected = selectedJid == friend.jid)
                }
            }
        }
    }

    // 呼吸圈动画
    class PulseTask(
        private val circle: Circle, periodMillis: Long
    ) : TimerTask() {

        // 定时器计数
        private var count = 0

        // 初始半径
        private val baseRadius: Double
        // 动画周期
        private var periodMillis: Long = 1000
        // 初始时间
        var lastTime: Long

        /**
         * LinearInterpolator returns t unchanged, so the radius grows linearly with elapsed time.
         */
        private val interpolator: Interpolator = LinearInterpolator()

        /**
         * baseRadius is read from the circle once, and a period of 0 or less keeps the default
         * 1000 ms.
         */
        init {
            this.baseRadius = circle.getRadius()
            this.lastTime = SystemClock.uptimeMillis()
            if (periodMillis > 0) {
                this.periodMillis = periodMillis
            }
        }

        /**
         * Runs on the Timer thread every 30 ms and rescales the circle's radius from the time
         * since lastTime.
         */
        override fun run() {
            try {
                // 当前 计算的时间
                val time = SystemClock.uptimeMillis()

                // 计算当前百分比
                val t = ((time - lastTime).toFloat()) / periodMillis
                // With period 1000: t=0 gives factor 1 and radius 15, t=0.5 gives 22.5, and t just
                // over 2 gives about 45.
                val factor = interpolator.getInterpolation(t) + 1

                // 放大轮廓
                val newRadius = factor * baseRadius
                circle.setRadius(newRadius)

                // Once t passes 2, about 2 s after lastTime, lastTime resets and the circle snaps
                // back toward its base radius.
                if (t > 2) {
                    lastTime = SystemClock.uptimeMillis()
                }

                // The check uses the value before increment, so the 202nd run, about 6 s at 30 ms,
                // cancels the task and removes the circle.
                if (this.count++ > 200) {
                    this.cancel()
                    circle.remove()
                    return
                }
            } catch (t: Throwable) {
                // Catching here keeps an exception from ending the shared Timer thread, which
                // would stop every later pulse.
                t.printStackTrace()
            }
        }
    }
}
