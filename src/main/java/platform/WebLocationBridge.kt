/*
 * Exposes one JavaScript-callable method to a WebView, which answers with the user's last own fix
 * as read from GlobalState.
 */
package platform

import android.app.Activity
import android.webkit.JavascriptInterface
import com.alibaba.fastjson.JSON
import com.zalsatro.geo.service.store.GlobalState

/**
 * The web pages' bridge to the app (HZDWNativeBridge): it tells them where the user is.
 */
class WebLocationBridge(private val activity: Activity) {
    /** The user's last own location as JSON {lat, lng, poi}; the values are null before a fix. */
    @JavascriptInterface
    fun getLocation(): String {
        // The state is read on every call, so each call sees the newest fix. Before any fix
        // geoState is null, and the ?. reads then give null.
        val geo = GlobalState.instance.geoState
        return JSON.toJSONString(mapOf("lat" to geo?.lat, "lng" to geo?.lng, "poi" to geo?.poi))
    }
}
