package com.zalsatro.geo

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.viewpager.widget.ViewPager
import app.broadcast.Constants
import app.ui.PrivacyDialog
import com.zalsatro.geo.page.help.HelpActivity
import com.zalsatro.geo.page.main.MainActivity
import com.zalsatro.geo.page.splash.SplashActivity
import com.zalsatro.geo.service.notify.BootBroadcastReceiver
import com.zalsatro.geo.service.store.AppHolder
import com.zalsatro.geo.service.store.GlobalState
import com.zalsatro.geo.wxapi.WXEntryActivity
import deviceid.DeviceIdStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class StartJobsTest : AppTestBase() {
    private fun startedClass(activity: android.app.Activity) =
        shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun consentThenGuideThenMain() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor("privacy dialog") { ShadowDialog.getLatestDialog() is PrivacyDialog }
        val dialog = ShadowDialog.getLatestDialog() as PrivacyDialog
        dialog.callback!!.onPrivacyClicked(dialog)
        assertEquals("pravicy", shadowOf(splash).nextStartedActivity.getStringExtra("type"))
        dialog.callback!!.onUserAgreementClicked(dialog)
        assertEquals("user", shadowOf(splash).nextStartedActivity.getStringExtra("type"))
        dialog.findViewById<android.view.View>(R.id.dialog_custom_yes).performClick()
        assertEquals(server.privacyVersion, GlobalState.getInstance().myState.pravicyversion)

        val pager = splash.findViewById<ViewPager>(R.id.viewpager)
        assertEquals(5, pager.adapter!!.count)
        pager.currentItem = 4
        assertTrue(!splash.dotViews[4].isEnabled && splash.dotViews[0].isEnabled)
        splash.guideViews[4].findViewById<android.view.View>(R.id.button_start).performClick()
        waitFor("main page") { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, startedClass(splash))
        assertEquals("1.3.1220250916004435", GlobalState.getInstance().myState.autoEnterMainPage)
    }

    @Test
    fun laterStartSkipsConsentAndGuide() {
        GlobalState.getInstance().myState.pravicyversion = server.privacyVersion
        GlobalState.getInstance().myState.autoEnterMainPage = "1.3.1220250916004435"
        GlobalState.getInstance().store()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor("main page") { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, startedClass(splash))
        assertNull(splash.findViewById(R.id.viewpager))
    }

    @Test
    fun disagreeOnHuaweiOnlyWarns() {
        org.robolectric.shadows.ShadowBuild.setBrand("HUAWEI")
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        waitFor("privacy dialog") { ShadowDialog.getLatestDialog() is PrivacyDialog }
        val dialog = ShadowDialog.getLatestDialog() as PrivacyDialog
        dialog.findViewById<android.view.View>(R.id.dialog_custom_no).performClick()
        assertTrue(dialog.isShowing)
    }

    @Test
    fun mainScreenTabsAndWebEvent() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.navView.selectedItemId = R.id.navigation_my
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.navigation_my, main.navController.currentDestination!!.id)
        main.binding.navView.selectedItemId = R.id.navigation_dashboard
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.navigation_dashboard, main.navController.currentDestination!!.id)

        AppHolder.sendCommand(Constants.FriendEvents.enterWebView, hashMapOf("type" to "custom", "title" to "T", "url" to "http://x/"))
        shadowOf(Looper.getMainLooper()).idle()
        val web = shadowOf(main).nextStartedActivity
        assertEquals(HelpActivity::class.java.name, web.component!!.className)
        assertEquals("http://x/", web.getStringExtra("url"))
    }

    @Test
    fun locationFixReachesStateBroadcastAndMap() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.sendCommandWithParams(Constants.FriendEvents.startLocation, null)
        shadowOf(Looper.getMainLooper()).idle()
        val fix = Location(LocationManager.GPS_PROVIDER)
        fix.latitude = 31.2304
        fix.longitude = 121.4737
        fix.time = System.currentTimeMillis()
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(fix)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(31.2304, GlobalState.getInstance().geoState!!.lat!!, 1e-9)
        assertNotNull(GlobalState.getInstance().lastLocUpdateTime)
        val markers = DeviceIdStore.getMapView().mapview!!.map.mapScreenMarkers
        assertTrue(markers.any { (it.`object` as com.zalsatro.geo.model.FriendGeoModel).lat == 31.2304 })
    }

    @Test
    fun bootOpensMainAndWeChatCallbackIsRegistered() {
        val app = RuntimeEnvironment.getApplication()
        BootBroadcastReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        val info = app.packageManager.getActivityInfo(ComponentName(app, WXEntryActivity::class.java), 0)
        assertTrue(info.exported)
    }
}
