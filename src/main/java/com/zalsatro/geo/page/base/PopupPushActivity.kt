/*
 * Handles a tapped system notification from the push SDK by converting its extra map into a JSON
 * object and passing it to MessageDispatcher, then opening the splash screen and closing itself
 * without an animation.
 */
package com.zalsatro.geo.page.base

import android.content.Intent
import android.os.Bundle

import com.alibaba.fastjson.JSON
import com.alibaba.sdk.android.push.AndroidPopupActivity
import com.zalsatro.geo.page.splash.SplashActivity
import com.zalsatro.geo.service.store.AppHolder
import com.zalsatro.geo.utils.LogUtils

import app.message.MessageDispatcher

class PopupPushActivity : AndroidPopupActivity()
{
    val tag = "PopupPushActivity"

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
    }

    override fun onSysNoticeOpened(title: String?, summary: String?, extMap: MutableMap<String, String>?)
    {
        LogUtils.debug(tag, "OnMiPushSysNoticeOpened, title = $title, summary = $summary, extMap: $extMap")
        // Any parsing or dispatch exception is printed and swallowed, so the splash screen still
        // opens.
        try {
            if (extMap != null) {
                // Serialising and reparsing the map yields the JSON object type that handleMessage
                // takes.
                val dd = JSON.parseObject(JSON.toJSONString(extMap))
                MessageDispatcher.handleMessage(dd, true)
            }
        }catch (e:Exception)
        {
            e.printStackTrace()
        }
        val i = Intent(this, SplashActivity::class.java)
        // The start goes through the application, not this activity, which finishes right after.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppHolder.requireApp().startActivity(i)
        finish()
        // Called right after finish with zero animations, so the activity closes without a visible
        // transition.
        overridePendingTransition(0, 0)

    }

}
