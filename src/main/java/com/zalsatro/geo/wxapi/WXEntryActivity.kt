/*
 * Extends the Umeng WeChat callback activity with a cache of views looked up by id.
 */
package com.zalsatro.geo.wxapi

import android.view.View
import com.umeng.socialize.weixin.view.WXCallbackActivity

class WXEntryActivity : WXCallbackActivity() {
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * 清空视图缓存。
     */
    fun clearViewCache() = viewCache.clear()

    fun findCachedView(id: Int): View? {
        // Only found views are cached, so a missing id is searched again on every call.
        var view = viewCache[id]
        if (view == null) {
            view = this.findViewById(id)
            view?.let {
                viewCache[id] = it
            }
        }
        return view
    }
}
