/*
 * Plain mutable holder of device and network fields with no behaviour. Every property is a public
 * var with a default, so a new instance is never left unset.
 */
package com.zalsatro.geo.service.store.data

class DeviceInfo {
    var netType:Int =0
    var motionStatus:Int? =0
    var motionConfidence:Int? =0
    var mobileNetType:String? =""
    var signalStrength:String? =""
    var devicetoken:String? =""
    var uuid:String? =""
    var adid:String? =""
    /**
     * deviceos starts at 2 and pushtype at 1. Most other fields start at 0 or an empty string, so
     * readers of an untouched instance see these non-zero values.
     */
    var deviceos:Int? = 2
    var deviceostype:String? =""
    var devicetype:String? =""
    var devicestorage:String? =""
    var deviceoperator:String? =""
    var applanguage:String? =""
    var pushuserid:String? =""
    var pushchannelid:String? =""
    var pushtype:Int? =1
    var wifistrength:String? =""
    var bssid:String? =""
    var ssid:String? =""
}
