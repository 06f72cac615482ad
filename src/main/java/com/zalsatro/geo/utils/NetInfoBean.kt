/*
 * Holds whether a network is active and its numeric type code.
 */
package com.zalsatro.geo.utils

data class NetInfoBean(
    //网络状态
    val hasNet: Boolean,
    //网络类型
    val netType: Int
)
