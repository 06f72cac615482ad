package com.zalsatro.geo.utils

/**
 * Data class that holds network and signal information
 *
 * @property nettype Network type
 * @property mobilenettype Mobile network type
 * @property signalstrength Mobile signal strength
 * @property wifistrength WiFi signal strength
 * @property ssid WiFi network name
 * @property bssid WiFi network MAC address
 */
data class NetDataInfo(
    var nettype: Int = 0,
    var mobilenettype: String = "",
    var signalstrength: String = "-1",
    var wifistrength: String = "-1",
    var ssid: String = "",
    var bssid: String = "",
)
