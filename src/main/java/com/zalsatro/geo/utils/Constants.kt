/*
 * Holds two compile-time constants: a device-id key string and its type number.
 */
package com.zalsatro.geo.utils

object Constants {
    const val DEVICE_ID_KEY = "DEVICEID_ALIYUN"
    const val DEVICE_ID_TYPE = 1
}
