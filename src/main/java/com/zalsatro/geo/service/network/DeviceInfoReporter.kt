/*
 * Gathers device, network and battery details into the shared GlobalState, copies them into the
 * user's own FriendGeoModel and uploads that model on a schedule, and also sends one-off device
 * and permission reports on request. start tears down any previous scheduler, creates a
 * single-thread scheduler that runs collectDeviceState every 60 seconds after a 5-second delay,
 * and registers a phone-state listener. That listener's callbacks write the mobile network type
 * and signal strength into the same two state objects between runs. Each upload is sent only when
 * the user id is positive.
 */
package com.zalsatro.geo.service.network

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.PowerManager
import android.telephony.CellSignalStrength
import android.telephony.PhoneStateListener
import android.telephony.SignalStrength
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.alibaba.fastjson.JSON
import com.zalsatro.geo.model.FriendGeoModel
import com.zalsatro.geo.service.store.AppHolder
import com.zalsatro.geo.service.store.GlobalState
import com.zalsatro.geo.utils.BatteryUtils
import com.zalsatro.geo.utils.DeviceUtils
import com.zalsatro.geo.utils.NetUtils
import com.tencent.vasdolly.helper.ChannelReaderUtil
import deviceid.DeviceIdStore
import java.util.TimeZone
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

object DeviceInfoReporter {
    /**
     * Null until start runs and again after stop; startScheduledReporting does nothing while it is
     * null.
     */
    var scheduler: ScheduledExecutorService? = null

    // 启动定时上报
    fun startScheduledReporting(intervalSeconds: Long) {
        // The first collection runs 5 seconds after scheduling, and each later one starts
        // intervalSeconds after the previous run ends, so a slow run delays the next instead of
        // overlapping it.
        scheduler?.let {
            it.scheduleWithFixedDelay(
                { collectDeviceState() },
                5,
                intervalSeconds,
                TimeUnit.SECONDS
            )
        }
    }

    /**
     * Each call hands a new PhoneStateCallback to NetUtils, and its callbacks feed
     * updateMobileNetworkType and updateSignalStrength.
     */
    fun registerPhoneStateListener() {
        var application = AppHolder.requireApp();
        NetUtils.listenPhoneState(application, PhoneStateCallback())
    }

    // 收集设备状态
    private fun collectDeviceState() {
        // Runs on the scheduler thread and changes the shared deviceInfo object in place before
        // assigning it back.
        val deviceInfo = GlobalState.instance.deviceInfo
        // 基础设备信息
        deviceInfo.deviceoperator = NetUtils.getOperatorName(AppHolder.requireApp())
        deviceInfo.deviceos = DeviceUtils.defaultLevel
        deviceInfo.deviceostype = DeviceUtils.systemVersion
        deviceInfo.devicestorage = DeviceUtils.getTotalCacheSize(AppHolder.requireApp())
        deviceInfo.applanguage = DeviceUtils.getLocaleString(AppHolder.requireApp())
        deviceInfo.devicetype = DeviceUtils.getBrandName()
        deviceInfo.pushuserid = DeviceIdStore.deviceIdAliyun
        deviceInfo.pushchannelid = "WebSite"
        deviceInfo.pushtype = 1

        // WIFI 信息
        val netState = NetUtils.getNetworkState(AppHolder.requireApp())
        deviceInfo.netType = netState.nettype
        deviceInfo.ssid = netState.ssid
        deviceInfo.bssid = netState.bssid
        deviceInfo.wifistrength = netState.wifistrength

        GlobalState.instance.deviceInfo = deviceInfo
        // geoState must already be set; a null here throws, and an exception escaping a
        // fixed-delay task stops all later scheduled runs.
        var geoState = GlobalState.instance.geoState!!
        geoState.jid = GlobalState.instance.myState.userid
        geoState.deviceos = deviceInfo.deviceos
        geoState.deviceoperator = deviceInfo.deviceoperator
        geoState.devicetype = deviceInfo.devicetype
        geoState.nettype = deviceInfo.netType
        geoState.bssid = deviceInfo.bssid
        geoState.ssid = deviceInfo.ssid
        geoState.wifistrength = deviceInfo.wifistrength
        geoState.batlevel = BatteryUtils.getBatteryLevel(AppHolder.requireApp())
        GlobalState.instance.geoState = geoState
        // State is stored before the upload, so the saved copy is current even if the request
        // fails.
        GlobalState.instance.store()
        uploadGeoState(geoState)
    }

    /** Sends the own state's fields that are set, as friends see them, for signed-in users only. */
    private fun uploadGeoState(geoState: FriendGeoModel) {
        if (geoState.jid > 0) {
            // fastjson turns the model into a map, null-valued properties are dropped, and every
            // other value is sent as its toString.
            val param = HashMap<String, String>()
            (JSON.toJSON(geoState) as Map<*, *>).forEach { (key, value) -> if (value != null) param[key.toString()] = value.toString() }
            // Set after the copy, so it overrides any userid key that came from the model.
            param["userid"] = geoState.jid.toString()
            // The response is ignored; the next scheduled run sends fresh state anyway.
            ApiService.instance().sendRequest("Location/updateUserCoor", param, object : ApiResponse() {
                override fun onResponse(resp: Response) {}
            })
        }
    }
    /**
     * The callbacks only update in-memory state, so their values reach the server and storage with
     * the next scheduled collection.
     */
    class PhoneStateCallback : PhoneStateListener() {
        override fun onDataConnectionStateChanged(state: Int, networkType: Int) {
            updateMobileNetworkType(state, networkType)
            super.onDataConnectionStateChanged(state, networkType)
        }

        override fun onSignalStrengthsChanged(signalStrength: SignalStrength) {
            super.onSignalStrengthsChanged(signalStrength)
            updateSignalStrength(signalStrength)
        }
    }

    fun updateMobileNetworkType(state: Int, networkType: Int) {
        val deviceInfo = GlobalState.instance.deviceInfo
        val geoInfo = GlobalState.instance.geoState!!
        // An empty result means the network type is not mapped, and the previous value is then
        // kept.
        var strNetworkType = NetUtils.getNetworkGeneration(networkType)
        if (strNetworkType != "") {
            geoInfo.mobilenettype = strNetworkType
            deviceInfo.mobileNetType = strNetworkType
            GlobalState.instance.geoState = geoInfo
            GlobalState.instance.deviceInfo = deviceInfo
        }
    }

    fun updateSignalStrength(signalStrength: SignalStrength) {
        val deviceInfo = GlobalState.instance.deviceInfo
        val geoInfo = GlobalState.instance.geoState!!

        // level runs from 0 to 4; 0 is skipped so the last known level stays, while for example 3
        // is stored as "3".
        val strength = signalStrength.level
        if (strength > 0) {
            deviceInfo.signalStrength = strength.toString()
            geoInfo.signalstrength = deviceInfo.signalStrength
            GlobalState.instance.deviceInfo = deviceInfo
            GlobalState.instance.geoState = geoInfo
        }
    }

    /**
     * Passes positive levels through and turns anything else into -1, for example 0 becomes -1.
     */
    fun getSignalLevel(cellSignalStrength: CellSignalStrength): Int {
        var level = cellSignalStrength.level
        if (level > 0) {
            return level
        }
        return -1
    }

    fun hasBackgroundLocationPermission(): Boolean {
        // Before Android 10 there is no separate background location permission, so the check
        // passes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return true
        } else {
            val context = AppHolder.requireApp().applicationContext
            val result = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            )
            if (result == PackageManager.PERMISSION_GRANTED) {
                return true
            } else {
                return false
            }
        }
    }

    fun getFineLocationPermission(): String {
        return Manifest.permission.ACCESS_FINE_LOCATION
    }

    fun hasFineLocationPermission(): Boolean {
        val context = AppHolder.requireApp().applicationContext
        val result = ContextCompat.checkSelfPermission(context, getFineLocationPermission())
        return (result == PackageManager.PERMISSION_GRANTED)
    }

    fun areNotificationsEnabled(): Boolean {
        val context = AppHolder.requireApp().applicationContext
        val notificationManager = NotificationManagerCompat.from(context)
        return notificationManager.areNotificationsEnabled()
    }

    /**
     * Needs API 23 or above, so callers must check the SDK version first.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun isIgnoringBatteryOptimizations(): Boolean {
        val pm =
            AppHolder.requireApp().getSystemService(Context.POWER_SERVICE) as PowerManager
        return pm.isIgnoringBatteryOptimizations(AppHolder.requireApp().packageName)
    }


    /**
     * Calling stop first lets start run repeatedly without leaving an old scheduler alive, and the
     * new scheduler must exist before startScheduledReporting, which skips a null one.
     */
    fun start(){
        stop()
        scheduler = Executors.newScheduledThreadPool(1)
        startScheduledReporting(60)
        registerPhoneStateListener()
    }
        // 停止定时上报
    fun stop() {
        if (scheduler != null) {
            // shutdownNow interrupts a running collection and drops pending runs.
            scheduler?.shutdownNow()
            scheduler = null
        }
    }


    /**
     * Reads live values from DeviceUtils and NetUtils rather than from GlobalState; when the user
     * id is not positive nothing is sent and apiResponse is never called.
     */
    fun uploadDeviceInfo(context: Context, apiResponse: ApiResponse) {
        var param = HashMap<String, String>()
        val userId = GlobalState.instance.myState.userid

        if (userId > 0) {
            param["userid"] = userId.toString()
            param["uuid"] = ""
            param["deviceos"] = DeviceUtils.defaultLevel.toString()
            param["deviceostype"] = DeviceUtils.systemVersion
            param["devicetype"] = DeviceUtils.getBrandName()
            param["devicestorage"] = DeviceUtils.getTotalCacheSize(context)
            param["deviceoperator"] = NetUtils.getOperatorName(context)
            param["applanguage"] = DeviceUtils.getLocaleString(context)
            param["appversion"] = "1.3.12|20250916004435"
            val defaultTimeZone: TimeZone = TimeZone.getDefault()
            param["apptimezone"] = defaultTimeZone.id
            // appchannel is left out when no channel can be read from the package.
            val channel = ChannelReaderUtil.getChannel(context)
            if (channel != null) {
                param["appchannel"] = channel
            }
            ApiService.instance().sendRequest("User/updateDeviceInfo", param, apiResponse)
        }
    }

    /**
     * push and location are sent as decimal strings, and nothing is sent without a positive user
     * id.
     */
    fun uploadPermissionStatus(push: Int, location: Int, apiResponse: ApiResponse) {
        var param = HashMap<String, String>()
        val userId = GlobalState.instance.myState.userid

        if (userId > 0) {
            param["userid"] = userId.toString()
            param["push"] = "" + push
            param["location"] = "" + location
            ApiService.instance().sendRequest("User/updateMobilePermission", param, apiResponse)
        }
    }
}
