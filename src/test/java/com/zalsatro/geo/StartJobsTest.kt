/*
 * Robolectric tests that drive the app's real activities through first start, later starts, the
 * main screen's tabs and events, location fixes, boot and a permission grant. The first and third
 * tests run from SplashActivity into the privacy dialog; the first then goes through the guide
 * pager to MainActivity. The other tests build MainActivity directly or call a receiver. Consent
 * and guide progress live in GlobalState.instance.myState, and store() persists it for the next
 * SplashActivity. Work the app posts to the main thread runs only when the test idles the main
 * looper, so each UI action or command is followed by an idle before its asserts. simulateFix is
 * the one way a GPS position enters the app here.
 */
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
    /**
     * nextStartedActivity removes the intent it returns, so each call sees the next start; this
     * gives null when nothing else was started.
     */
    private fun startedClass(activity: android.app.Activity) =
        shadowOf(activity).nextStartedActivity?.component?.className

    /** The device's GPS reports a fix now. */
    private fun simulateFix(latitude: Double, longitude: Double) {
        val fix = Location(LocationManager.GPS_PROVIDER)
        fix.latitude = latitude
        fix.longitude = longitude
        fix.time = System.currentTimeMillis()
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The shadow LocationManager hands the fix to the listeners the app registered, and the
        // idle then runs whatever they posted before the caller asserts.
        shadowOf(manager).simulateLocation(fix)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun consentThenGuideThenMain() {
        val start = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val splash = start.get()
        // The dialog is not up when setup() returns, so the test polls for it instead of checking
        // once.
        waitFor("privacy dialog") { ShadowDialog.getLatestDialog() is PrivacyDialog }
        val dialog = ShadowDialog.getLatestDialog() as PrivacyDialog
        // Each link starts a page whose "type" extra picks the text; "pravicy" is asserted exactly
        // as the app spells it.
        dialog.callback!!.onPrivacyClicked(dialog)
        assertEquals("pravicy", shadowOf(splash).nextStartedActivity.getStringExtra("type"))
        // The privacy intent was popped by the last assert, so this one reads the user-agreement
        // start.
        dialog.callback!!.onUserAgreementClicked(dialog)
        assertEquals("user", shadowOf(splash).nextStartedActivity.getStringExtra("type"))
        // Back from the linked page: the check runs again and the open dialog stays the only one.
        start.pause().resume()
        Thread.sleep(1000)
        shadowOf(Looper.getMainLooper()).idle()
        // A second PrivacyDialog here would mean the resume check stacked one on top of the open
        // dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is PrivacyDialog })
        // Agreeing must record the server's privacy version, the value the later-start test
        // presets to skip the dialog.
        dialog.findViewById<android.view.View>(R.id.dialog_custom_yes).performClick()
        assertEquals(server.privacyVersion, GlobalState.instance.myState.pravicyversion)

        // After consent the splash shows a five-page guide.
        val pager = splash.findViewById<ViewPager>(R.id.viewpager)
        assertEquals(5, pager.adapter!!.count)
        // On page 4, the last one, its dot is disabled and dot 0 is enabled: the current page's
        // dot is the disabled one.
        pager.currentItem = 4
        assertTrue(!splash.dotViews[4].isEnabled && splash.dotViews[0].isEnabled)
        // The start button exists only on the last guide page.
        splash.guideViews[4].findViewById<android.view.View>(R.id.button_start).performClick()
        // peekNextStartedActivity leaves the intent in place for startedClass to read and remove.
        waitFor("main page") { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, startedClass(splash))
        // This is the same value laterStartSkipsConsentAndGuide stores to skip the guide.
        assertEquals("1.3.1220250916004435", GlobalState.instance.myState.autoEnterMainPage)

        // The first start adds the two welcome messages; the sign-up one opens login.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The notifications tab is selected through the bottom bar, and the idle lets its list
        // fill.
        main.binding.navView.selectedItemId = R.id.navigation_notifications
        shadowOf(Looper.getMainLooper()).idle()
        val list = main.findViewById<android.widget.ListView>(R.id.notification_normalMessagelistView)
        val ids = (0 until list.adapter.count).map { (list.adapter.getItem(it) as com.zalsatro.geo.service.db.PushMessage).msgId }
        // The ids are compared as a set, so the two welcome messages may come in either order.
        assertEquals(setOf("-6", "0"), ids.toSet())
        val signUp = ids.indexOf("-6")
        // getView builds the row so performItemClick passes the list a real view, as a tap would.
        list.performItemClick(list.adapter.getView(signUp, null, list), signUp, signUp.toLong())
        assertEquals(com.zalsatro.geo.page.login.LoginActivity::class.java.name, startedClass(main))
    }

    @Test
    fun laterStartSkipsConsentAndGuide() {
        // Both values are stored before SplashActivity is built, so it starts with consent and
        // guide already done.
        GlobalState.instance.myState.pravicyversion = server.privacyVersion
        GlobalState.instance.myState.autoEnterMainPage = "1.3.1220250916004435"
        GlobalState.instance.store()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor("main page") { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, startedClass(splash))
        // The guide layout is never inflated, so the pager cannot be found.
        assertNull(splash.findViewById(R.id.viewpager))
    }

    @Test
    fun disagreeOnHuaweiOnlyWarns() {
        // The brand is set before the activity is built, because the HUAWEI case is decided when
        // the dialog's "no" is handled.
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

        // A command with type "custom" must open HelpActivity with the url passed through
        // unchanged.
        AppHolder.sendCommand(Constants.FriendEvents.enterWebView, hashMapOf("type" to "custom", "title" to "T", "url" to "http://x/"))
        shadowOf(Looper.getMainLooper()).idle()
        val web = shadowOf(main).nextStartedActivity
        assertEquals(HelpActivity::class.java.name, web.component!!.className)
        assertEquals("http://x/", web.getStringExtra("url"))
    }

    @Test
    fun locationFixReachesStateBroadcastAndMap() {
        val app = RuntimeEnvironment.getApplication()
        // Location permissions are granted before the activity starts, so the startLocation
        // command needs no permission dialog here.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.sendCommandWithParams(Constants.FriendEvents.startLocation, null)
        shadowOf(Looper.getMainLooper()).idle()
        simulateFix(31.2304, 121.4737)
        // The latitude of the fix must reach the shared geo state, compared within 1e-9.
        assertEquals(31.2304, GlobalState.instance.geoState!!.lat!!, 1e-9)
        assertNotNull(GlobalState.instance.lastLocUpdateTime)
        // The fix must also reach the map: a marker whose FriendGeoModel has the same latitude.
        val markers = DeviceIdStore.getMapView().mapview!!.map.mapScreenMarkers
        assertTrue(markers.any { (it.`object` as com.zalsatro.geo.model.FriendGeoModel).lat == 31.2304 })
    }

    @Test
    fun bootOpensMainAndWeChatCallbackIsRegistered() {
        val app = RuntimeEnvironment.getApplication()
        // The receiver is called directly with the boot action and must start MainActivity from
        // the application context.
        BootBroadcastReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // The test reads the manifest's entry for WXEntryActivity and requires it to be exported.
        val info = app.packageManager.getActivityInfo(ComponentName(app, WXEntryActivity::class.java), 0)
        assertTrue(info.exported)
    }

    @Test
    fun panelLocationGrantStartsUpdatesWithoutCamera() {
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.navView.selectedItemId = R.id.navigation_my
        shadowOf(Looper.getMainLooper()).idle()
        main.sendCommandWithParams(Constants.FriendEvents.showPrivacyListView, null)
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<android.view.View>(R.id.location_item).performClick()
        // The permissions the panel asked for are granted on the application and then reported as
        // granted, as if the user allowed them.
        val asked = shadowOf(main).lastRequestedPermission
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { android.content.pm.PackageManager.PERMISSION_GRANTED })
        // generateSequence removes every started-for-result intent until none is left; none of
        // them may be a camera capture.
        assertTrue("no camera", generateSequence { shadowOf(main).nextStartedActivityForResult }
            .none { it.intent.action == android.provider.MediaStore.ACTION_IMAGE_CAPTURE })
        // The fix reaching GlobalState shows that the grant started location updates.
        simulateFix(30.2741, 120.1551)
        assertEquals(30.2741, GlobalState.instance.geoState!!.lat!!, 1e-9)
    }
}
