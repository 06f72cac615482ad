/*
 * Holds one user's location snapshot as an immutable record: update times, place text, distance,
 * battery, network, Wi-Fi and device details, plus remark, subscribe and top flags.
 */
package com.zalsatro.geo.model

/**
 * As a data class, changing a field such as isSel means calling copy(), and equality compares
 * every constructor field.
 */
data class UserGeoModel(
    val id: Int,
    val name: String,
    val no: Int = -1,
    val isSel: Boolean = false,
    val utime: String,
    val locutime: String,
    val POI: String = " ",
    val distance: String,
    val imageName: String,
    val batlevel: Int?,
    val astatus: Int? = 4, //用户状态
    val nettype: Int? = 0,   //网络类型
    val mobilenettype: String?,
    val signalstrength: String?,
    val deviceos: Int?,
    val devicetype: String?,
    val deviceoperator: String?,
    val phone: String?,
    val remark: String?,   //备注
    val subscribe: Int?,   //是否订阅
    val top: Int?,   //是否置顶
    val wifistrength: String?, //wifi信号强度
    val bssid: String?, //wifi接入绑定标识
    val ssid: String?, //wifi接入绑定标识
    val spoi: String?,
    val staytime: Int? = -1, //停留时长
    val location: Int? = 3            //定位源
)
