/*
 * Reports the device's connectivity, Wi-Fi details, SIM operator and cellular generation through
 * platform system services. getNetInfoBean is the base probe: it reduces the active network to a
 * connected flag plus a type code. getNetworkState builds on that code, reading WifiManager only
 * for Wi-Fi, and maps it into a NetDataInfo. getOperatorName and listenPhoneState both check
 * hasSimCard first, so without a SIM they return empty or register nothing. getNetworkGeneration
 * is a separate lookup from a TelephonyManager network type to a generation label, and the object
 * keeps no mutable state.
 */
package com.zalsatro.geo.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.PhoneStateListener
import android.telephony.SignalStrength
import android.telephony.TelephonyManager
import com.zalsatro.geo.service.store.AppHolder

object NetUtils {

    /**
     * Wi-Fi RSSI thresholds in dBm that split readings into three strength levels in
     * getNetworkState.
     */
    private const val STRONG_RSSI = -50
    private const val MEDIUM_RSSI = -70
    /**
     * Type codes written to NetDataInfo.nettype for non-Wi-Fi networks; Wi-Fi stores
     * ConnectivityManager.TYPE_WIFI itself instead.
     */
    private const val NET_TYPE_OTHER = 3
    private const val NET_TYPE_MOBILE = 2

    /**
     * 检测手机是否插入了SIM卡
     */
    private fun hasSimCard(context: Context): Boolean {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Only ABSENT and UNKNOWN count as no SIM, so states such as locked or not ready still
        // return true.
        val simState = tm.simState
        return simState != TelephonyManager.SIM_STATE_ABSENT && simState != TelephonyManager.SIM_STATE_UNKNOWN
    }


    /**
     * 监听手机信号强度和数据连接状态变化
     */
    fun listenPhoneState(context: Context, listener: PhoneStateListener) {
        // Without a SIM the listener is never registered and the caller gets no callbacks.
        if (!hasSimCard(context)) {
            return
        }
        // Registration uses the application context from AppHolder; the passed context only serves
        // the SIM check.
        val tm = AppHolder.requireApp().applicationContext
            .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        tm.listen(listener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS or PhoneStateListener.LISTEN_DATA_CONNECTION_STATE)
    }

    /**
     * Only the Wi-Fi branch fills ssid, bssid and strength, and the other branches set just
     * nettype. When offline, the NetDataInfo keeps its constructor defaults.
     */
    fun getNetworkState(context: Context): NetDataInfo {
        val netDataInfo = NetDataInfo()
        val netInfoBean = getNetInfoBean(context)
        if (!netInfoBean.hasNet) {
            return netDataInfo
        }
        when (netInfoBean.netType) {
            ConnectivityManager.TYPE_MOBILE -> {   //手机网络
                netDataInfo.nettype = NET_TYPE_MOBILE    //2代表手机网络
            }
            ConnectivityManager.TYPE_WIFI -> {   //wifi网络
                val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
                val wifiInfo = wifiManager.connectionInfo
                // Strips the double quotes the platform puts around UTF-8 SSIDs.
                netDataInfo.ssid = wifiInfo.ssid.replace("\"", "")
                netDataInfo.bssid = wifiInfo.bssid
                val rssi = wifiInfo.rssi
                // For example, -45 gives "3", both -50 and -70 give "2" because the middle range
                // is inclusive, and -71 gives "1".
                val wifiStrength =
                    if (rssi > STRONG_RSSI) {
                        "3"
                    } else if (rssi <= STRONG_RSSI && rssi >= MEDIUM_RSSI) {
                        "2"
                    } else {
                        "1"
                    }
                netDataInfo.wifistrength = wifiStrength
                netDataInfo.nettype = ConnectivityManager.TYPE_WIFI    //1代表WIFI网络
            }
            ConnectivityManager.TYPE_ETHERNET -> {   //以太网
                netDataInfo.nettype = NET_TYPE_OTHER    //3代表其他网络
            }
            // Needed because getNetInfoBean reports Ethernet on API 23 and up as
            // NetworkCapabilities.TRANSPORT_ETHERNET, not ConnectivityManager.TYPE_ETHERNET.
            NetworkCapabilities.TRANSPORT_ETHERNET -> {   //以太网
                netDataInfo.nettype = NET_TYPE_OTHER
            }
        }
        return netDataInfo
    }

    fun getOperatorName(context: Context): String {
        if (!hasSimCard(context)) {
            return ""
        }
        // simOperator holds the SIM's MCC+MNC digits, which are compared as plain strings below.
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        //从tm中获取运营商代码
        val from_tm = tm.simOperator
        // Only the listed operator codes give a name; any other code, including an empty one,
        // yields an empty string.
        if (from_tm != null) {
            return if (from_tm == "46000" || from_tm == "46002" || from_tm == "46007") {
                "中国移动"
            } else if (from_tm == "46001") {
                "中国联通"
            } else if (from_tm == "46003") {
                "中国电信"
            } else {
                ""
            }
        }
        return ""
    }

    /**
     * 获取连接对象和网络类型
     */
    fun getNetInfoBean(con: Context): NetInfoBean {
        // Stays not-connected with type -1 when no network is active or its type is not handled.
        var netInfoBean = NetInfoBean(false, -1)
        //获取连接管理对象
        val manager = con.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The activeNetworkInfo path covers levels below API 23, where getActiveNetwork does not
        // exist.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //判断网络是否连接
            val activeNetworkInfo = manager.activeNetworkInfo
            if (null != activeNetworkInfo) { //有网络
                val networkType = activeNetworkInfo.type
                when (networkType) {
                    ConnectivityManager.TYPE_WIFI -> {//wifi网络
                        netInfoBean = NetInfoBean(true, ConnectivityManager.TYPE_WIFI)
                    }
                    ConnectivityManager.TYPE_MOBILE -> {//手机网络
                        netInfoBean = NetInfoBean(true, ConnectivityManager.TYPE_MOBILE)
                    }
                    ConnectivityManager.TYPE_ETHERNET -> {//以太网
                        netInfoBean = NetInfoBean(true, ConnectivityManager.TYPE_ETHERNET)
                    }
                }
            }
        } else {
            //判断网络是否连接
            val activeNetwork = manager.activeNetwork
            val networkCapabilities = manager.getNetworkCapabilities(activeNetwork)
            if (networkCapabilities != null) {
                // A network with several transports is classified by first match in the order
                // Wi-Fi, cellular, Ethernet, and any other transport leaves hasNet false.
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    netInfoBean = NetInfoBean(true, ConnectivityManager.TYPE_WIFI)
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    netInfoBean = NetInfoBean(true, ConnectivityManager.TYPE_MOBILE)
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    netInfoBean = NetInfoBean(true, NetworkCapabilities.TRANSPORT_ETHERNET)
                }
            }
        }
        return netInfoBean
    }

    /**
     * 获取网络是属于2G,3G,4G,5G
     * typeCode 请重Google相关类中看 android.telephony 包下
     * TelephonyManager 该类中的常量 前缀 NETWORK_TYPE
     */
    fun getNetworkGeneration(typeCode: Int) = when (typeCode) {
        // IWLAN is counted as 4G, and any code not listed, including unknown, returns an empty
        // string.
        TelephonyManager.NETWORK_TYPE_1xRTT,
        TelephonyManager.NETWORK_TYPE_CDMA,
        TelephonyManager.NETWORK_TYPE_EDGE,
        TelephonyManager.NETWORK_TYPE_GPRS -> {
            "2G"
        }

        TelephonyManager.NETWORK_TYPE_EHRPD,
        TelephonyManager.NETWORK_TYPE_HSPA,
        TelephonyManager.NETWORK_TYPE_HSDPA,
        TelephonyManager.NETWORK_TYPE_UMTS,
        TelephonyManager.NETWORK_TYPE_HSUPA,
        TelephonyManager.NETWORK_TYPE_EVDO_A,
        TelephonyManager.NETWORK_TYPE_EVDO_B,
        TelephonyManager.NETWORK_TYPE_TD_SCDMA,
        TelephonyManager.NETWORK_TYPE_HSPAP -> {
            "3G"
        }

        TelephonyManager.NETWORK_TYPE_LTE,
        TelephonyManager.NETWORK_TYPE_IWLAN -> {
            "4G"
        }

        TelephonyManager.NETWORK_TYPE_NR -> {
            "5G"
        }

        else -> {
            ""
        }
    }

    fun registerSignalListener(context: Context, listener: CellSignalListener) {

    }

    interface CellSignalListener {
        /**
         * Callback with updated signal values.
         *
         * @param dBm signal strength in dBm
         * @param asu signal strength in ASU
         */
        fun onSignalChanged(dBm: Int, asu: Int)

        /**
         * Callback with updated signal strength.
         *
         * @param signalStrength contains signal strength
         */
        fun onSignalStrengthsChanged(signalStrength: SignalStrength)
    }
}
