package com.zalsatro.geo

import android.content.Intent
import androidx.viewpager.widget.ViewPager
import app.ui.PrivacyDialog
import com.zalsatro.geo.page.help.HelpActivity
import com.zalsatro.geo.page.main.MainActivity
import com.zalsatro.geo.page.splash.SplashActivity
import com.zalsatro.geo.service.store.GlobalState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class StartJobsTest : AppTestBase() {
    @Test
    fun consentThenGuideThenMain() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor("privacy dialog") { ShadowDialog.getLatestDialog() is PrivacyDialog }
        val dialog = ShadowDialog.getLatestDialog() as PrivacyDialog
        dialog.findViewById<android.view.View>(R.id.dialog_custom_yes).performClick()
        assertEquals(server.privacyVersion, GlobalState.getInstance().myState.pravicyversion)

        val pager = splash.findViewById<ViewPager>(R.id.viewpager)
        assertEquals(5, pager.adapter!!.count)
        pager.currentItem = 4
        splash.guideViews[4].findViewById<android.view.View>(R.id.button_start).performClick()
        waitFor("main page") { shadowOf(splash).nextStartedActivity?.component?.className == MainActivity::class.java.name }
        assertEquals("1.3.1220250916004435", GlobalState.getInstance().myState.autoEnterMainPage)
    }
}
