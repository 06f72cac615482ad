/*
 * Keeps one friend's FriendGeoModel and turns its raw fields into display text and drawable
 * resource names such as "icon_wifi_normal_3". updateModel swaps the whole model, and each getter
 * then reads the current fields without caching anything. The companion holds a shared holder that
 * callers may replace. getMotionStatus relies on getSecondsSinceLocate, so motion text shows only
 * for a recent location time.
 */
package app.friend

import com.zalsatro.geo.R
import com.zalsatro.geo.model.FriendGeoModel
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date

class FriendGeoHolder {

    companion object {
        /**
         * A new holder starts with an empty FriendGeoModel.
         */
        var instance =  FriendGeoHolder()
    }

    var expanded = false
    var model: FriendGeoModel = FriendGeoModel()


    fun updateModel(data: FriendGeoModel) {
        model = data
    }

    // Motion status text, only while the last location is less than a minute old
    fun getMotionStatus() :String{
        var ret = ""
        if (model!==null && model.astatus !== null) {

            val interval = getSecondsSinceLocate()
            // A non-numeric astatus throws NumberFormatException here, and any code other than 1
            // to 4 gives the empty string.
            val status = "${model.astatus}".toInt()
            // A future time (negative) also passes this check; an unknown time (-1) does not.
            if (interval != -1 && interval < 60) {
                when (status) {
                    1 -> {
                        ret = "步行"
                    }
                    2 -> {
                        ret = "跑步"
                    }
                    3 -> {
                        ret = "驾车"
                    }
                    4 -> {
                        ret = "静止"
                    }
                }
            }
        }
        return ret
    }

    fun getBatteryText() :String{
        var ret = ""
        if (model!==null && model.batlevel !== null) {
            var level = "${model.batlevel}".toInt()
            if(level>0){
                ret = "${level}%"
            }
        }
        return ret
    }

    fun getBatteryIcon() :String{
        val icon = "icon_battery_normal"
        // An unknown level counts as zero.
        var level = model.batlevel ?: 0
        var value = ""
        if( level>0 ) {
            // Integer division gives a tens step: 57 gives "icon_battery_normal_5" and 100 gives
            // "_10"; at zero or below the empty value leaves a trailing underscore that trimEnd
            // removes, giving "icon_battery_normal".
            value = "${level / 10}"
        }
        return "${icon}_${value}".trimEnd('_')
    }

    fun getOsIconRes() :Int{
        // Only 2 picks the Android icon, and every other value picks the iOS one; a null deviceos
        // fails the cast.
        return when( model.deviceos as Int){
            2 -> R.mipmap.icon_android_normal
            else -> R.mipmap.icon_ios_normal
        }
    }

    fun getDisplayName():String{
        if(model == null){
            return "佚名"
        }else {
            // A remark wins over the nickname, and empty strings fall through to the placeholder
            // name.
            if (model?.remark != null && model!!.remark!!.length > 0) {
                return model!!.remark!!
            } else if (model?.nickname != null && model!!.nickname!!.length > 0) {
                return model!!.nickname!!
            } else {
                return "佚名"
            }
        }
    }

    fun getRemark():String{
        return model?.remark ?: ""
    }

    fun getOperatorText(): String {
        var text = "未知"
        if(model!==null && model.deviceoperator!==null
            && model.deviceoperator != ""){

            text = model.deviceoperator ?: ""
            if(model!==null && model.mobilenettype!==null){
                // The network type is appended with no separator, so operator "X" with type "4G"
                // gives "X4G".
                text += "${model.mobilenettype ?: ""}"
            }
        }
        return text
    }

    fun getSignalIcon(): String {
        var ret = "icon_signal_normal_0"

        if(model?.signalstrength!=null && "${model?.signalstrength}" != ""){
            var level = "${model?.signalstrength}".toInt()
            // A level of -1 maps to 0, so 3 gives "icon_signal_normal_3"; text that is not a
            // number throws.
            ret = "icon_signal_normal_${(if(level!==-1) level else 0)}"
        }
        return ret
    }

    // Seconds elapsed since the last location time, or -1 when unknown
    fun getSecondsSinceLocate() :Int{
        var ret = 0
        var date = model?.locutime?.let {
            // Parsed in the device's default time zone; text in another layout, or empty, counts
            // as unknown.
            var dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            dateFormat.parse(it, ParsePosition(0))
        }
        var now = Date()
        if(date==null) ret = -1
        else {
            // The millisecond difference is cut toward zero, so 90,500 ms gives 90.
            ret = ((now.time - date.time) / 1000).toInt()
        }
        return ret
    }

    fun getWifiName() : String{
        // Only a null ssid gives the default, so an empty ssid comes back as-is.
        return model?.ssid ?: "未知"
    }

    fun getWifiIcon() :String{
        var ret = "icon_wifi_normal_0"
        if(model?.wifistrength!=null && "${model?.wifistrength}" != ""){
            var level = "${model?.wifistrength}".toInt()
            ret = "icon_wifi_normal_${(if(level!==-1) level else 0)}"
        }
        return ret;
    }

    fun isWifiConnected():Boolean{
        // Needs nettype 1 and a strength that is neither empty nor "-1".
        if(model.nettype==1 && model?.wifistrength!=null && "${model?.wifistrength}"!=""
            && "${model?.wifistrength}"!="-1"){
            return true
        }else{
            return false
        }
    }

}
