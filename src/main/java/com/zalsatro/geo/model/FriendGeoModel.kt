/*
 * Holds one friend's profile, position and device readings, and derives display values by
 * comparing them with the shared GlobalState. The distance property measures against the current
 * user's geoState position. isOffline and isAutoRunOff read alocation, and both are false for the
 * current user. getAstatus infers an activity code from speed using counters kept between calls,
 * so each result depends on earlier readings for the same instance. getAstatusString maps that
 * code to a label.
 */
package com.zalsatro.geo.model

import com.zalsatro.geo.service.store.GlobalState
import com.zalsatro.geo.utils.GeoDistance
import java.io.Serializable
import java.util.Date

class FriendGeoModel : Serializable {
    var jid = -1
    var nickname: String? = null
    var phone: String? = null
    var remark: String? = null
    var chatuid: String? = null
    var photo: String? = null
    var shortcode: String? = null
    var verifyinfo: String? = null
    var lat: Double? = null
    var lng: Double? = null
    var olat: Double? = null
    var olng: Double? = null
    var batlevel: Int? = 0
    var speed: Int? = -1
    var astatus: Int? = 0
    var altitude: Int? = 0
    var haccuracy: Int? = -1
    var vaccuracy: Int? = -1
    var course: Float? = -1f
    var aconfidence: Int? = 0
    var status: Int? = -1
    var nettype: Int? = 0
    var devicetype: String? = null
    var deviceos: Int? = 0
    var deviceoperator: String? = null
    var bssid: String? = null
    var ssid: String? = null
    var signalstrength: String? = null
    var mobilenettype: String? = null
    var wifistrength: String? = null

    var utime:String? = null
    var locutime:String? = null
    var subscribe:Int? = 0
    var top:Int? = 0
    var staytime:Int? = -1
    var reqtime:String? = ""
    var reqtitle:String? = ""
    var reqcontent:String? = ""
    var poi:String? = null
    var fpoi:String? =""
    var spoi:String? = null
    /**
     * Run counters for the walking and running bands; only getAstatus changes them, and they
     * persist across its calls.
     */
    var status1Cnt = 0
    var status2Cnt = 0
    var location = 3
    /**
     * Read by isOffline (value 2) and isAutoRunOff (value 3).
     */
    var alocation = -1
    val distance: String
        get() {
            // The current user gets no distance; jid must be positive for this check to apply.
            if (jid > 0 && jid == GlobalState.instance.myState.userid) return ""
            val state = GlobalState.instance
            val myLatitude = state.geoState?.lat
            val myLongitude = state.geoState?.lng
            val theirLatitude = lat
            val theirLongitude = lng
            // A missing coordinate, or a position of exactly 0,0 on either side, means unknown and
            // yields an empty string.
            if (theirLatitude == null || theirLongitude == null || theirLatitude == 0.0 && theirLongitude == 0.0
                || myLatitude == null || myLongitude == null || myLatitude == 0.0 && myLongitude == 0.0) return ""
            val distance = GeoDistance.distance(theirLatitude, theirLongitude, myLatitude, myLongitude)
            if (distance < 0) return ""
            // Both branches truncate: 2500.7 becomes "2 km" and 999.9 becomes "999 m".
            return if (distance > 1000) (distance / 1000).toInt().toString() + " km" else distance.toInt().toString() + " m"
        }

    val isAutoRunOff: Boolean
        get() {
            if (jid != -1 && jid == GlobalState.instance.myState.userid)
                return false
            return alocation == 3
        }
    val isOffline: Boolean
        get() {
            print("isOffline time = ${Date().time}")
            if (jid != -1 && jid == GlobalState.instance.myState.userid)
                return false
            return alocation == 2
        }

    // Derives the activity status (1 walking, 2 running, 3 driving, 4 still) from the speed;
    // walking and running need several consecutive readings before they are reported.
    fun getAstatus(speed: Float, confidence: Int): Int {
        var newaStatus = 4

        if (speed > 0.5 && speed < 2) {
            // The counter is tested before it is incremented, so the fourth consecutive
            // walking-band reading (count 3) is the first to return 1; earlier ones return 4.
            if (status1Cnt++ > 2) {
                status2Cnt = 0
                newaStatus = 1
            }
        } else if (speed >= 2 && speed <= 5) {
            // Confidence 3 reports driving at once and leaves both counters unchanged.
            if (confidence == 3) {
                newaStatus = 3
            } else {
                if (status2Cnt++ > 2) {
                    status1Cnt = 0
                    newaStatus = 2
                }
            }
        } else if (speed > 5) {
            status1Cnt = 0
            status2Cnt = 0
            newaStatus = 3
        } else {
            status1Cnt = 0
            status2Cnt = 0
            newaStatus = 4
        }
        // The result is also stored on the model, so callers can read astatus later.
        astatus = newaStatus
        return newaStatus
    }

    /**
     * Codes 1 to 3 get their own labels; any other value shares the label for 4.
     */
    fun getAstatusString(status: Int): String {
        return when (status) {
            1 -> "步行中"
            2 -> "跑步中"
            3 -> "驾车中"
            else -> "静止中"
        }
    }
}
