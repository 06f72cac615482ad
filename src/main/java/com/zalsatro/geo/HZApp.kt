/*
 * Sets up the process-wide services when the application is created. AppHolder, logging and the
 * saved GlobalState come first, then the analytics pre-init and push registration. start() does
 * the work that must wait for the user's agreement: device reporting, friend polling and the
 * one-time welcome messages.
 */
package com.zalsatro.geo

import android.app.Application
import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.umeng.commonsdk.UMConfigure
import com.zalsatro.geo.service.db.AppDb
import com.zalsatro.geo.service.friend.FriendService
import com.zalsatro.geo.service.network.DeviceInfoReporter
import com.zalsatro.geo.service.store.AppHolder
import com.zalsatro.geo.service.store.GlobalState
import com.zalsatro.geo.utils.LogUtils
import deviceid.DeviceIdStore

/**
 * The application: holds itself in AppHolder and restores the saved state before any screen
 * reads them; start() runs once the user has agreed to the privacy terms.
 */
class HZApp : Application() {
    override fun onCreate() {
        super.onCreate()
        // This comes first because ApiService builds its URLs through AppHolder.requireApp().
        AppHolder.initApp(this)
        LogUtils.init(this, null)
        GlobalState.instance.restore()
        GlobalState.instance.loadLastLocUpdateTime()
        // Only the pre-init runs here; nothing in this method completes the analytics setup.
        UMConfigure.preInit(this, null, "WebSite")
        PushServiceFactory.init(this)
        PushServiceFactory.getCloudPushService().register(this, object : CommonCallback {
            override fun onSuccess(response: String?) {
                // The push device id is kept only after registration succeeds. On failure it stays
                // unset and the reason is only logged.
                DeviceIdStore.deviceIdAliyun = PushServiceFactory.getCloudPushService().deviceId
            }

            override fun onFailed(errorCode: String?, errorMessage: String?) {
                LogUtils.error("HZApp", "push register failed $errorCode $errorMessage")
            }
        })
    }

    fun start() {
        DeviceInfoReporter.start()
        FriendService.instance.startPolling()
        val state = GlobalState.instance
        // The flag is saved right after the insert, so later start() calls skip it and the welcome
        // messages are added only once per saved state.
        if (!state.myState.isDefaultMessageAdded) {
            AppDb.instance.insertWelcomeMessages()
            state.myState.isDefaultMessageAdded = true
            state.store()
        }
    }
}
