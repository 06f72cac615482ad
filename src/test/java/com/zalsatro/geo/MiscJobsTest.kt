/*
 * Covers the my tab, the about page, web pages and deep links, WeChat sharing, device and push
 * reports, and the dashboard buttons. Each test drives a real activity under Robolectric and
 * checks the started intents, toasts and backend records, while changes to the test server and
 * background reporters are undone in `finally` blocks. `startedClass` takes one intent from an
 * activity's start queue, so each call reads the next start in order.
 */
package com.zalsatro.geo

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.zalsatro.geo.model.FriendGeoModel
import com.zalsatro.geo.page.about.AboutActivity
import com.zalsatro.geo.page.addfriend.AddFriendActivity
import com.zalsatro.geo.page.deleteuser.DeleteUserActivity
import com.zalsatro.geo.page.help.HelpActivity
import com.zalsatro.geo.page.login.LoginActivity
import com.zalsatro.geo.page.main.MainActivity
import com.zalsatro.geo.page.useredit.UserEditActivity
import com.zalsatro.geo.service.network.ApiResponse
import com.zalsatro.geo.service.network.DeviceInfoReporter
import com.zalsatro.geo.service.network.PushInfoReporter
import com.zalsatro.geo.service.network.Response
import com.zalsatro.geo.service.store.GlobalState
import com.zalsatro.geo.service.system.SystemService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import platform.WebLocationBridge
import share.WechatShare

class MiscJobsTest : AppTestBase() {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Consumes one queued start and gives its class name, or null once the queue is empty.
     */
    private fun startedClass(activity: android.app.Activity) =
        shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun myTabShowsUserAndLogsOut() {
        val me = registerUser("13500000001", "阿明")
        signIn(me, "13500000001")
        // The nickname shown in the header comes from local state, so it is set before the page
        // opens.
        GlobalState.instance.myState.nickname = "阿明"
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.navView.selectedItemId = R.id.navigation_my
        idle()
        assertEquals("阿明", main.findViewById<TextView>(R.id.user_view_nickname_textview).text.toString())
        main.findViewById<View>(R.id.system_view_about).performClick()
        // Every queued start is drained, and the last one has to be the about page.
        assertEquals(AboutActivity::class.java.name, generateSequence { startedClass(main) }.last())

        // The tab is left before the server answers; the answer still signs out.
        synchronized(server) {
            // The logout runs inside `synchronized(server)` together with leaving the tab, so
            // server work that locks the same object waits until the tab has changed.
            main.findViewById<View>(R.id.system_view_logout).performClick()
            ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
            main.binding.navView.selectedItemId = R.id.navigation_home
            idle()
        }
        waitFor("logged out") { ShadowToast.getTextOfLatestToast() == "您已成功退出登录" }
        // The late answer still clears the login state.
        assertFalse(GlobalState.instance.isLogin())
    }

    @Test
    fun aboutVersionUpdateRateAndDeleteEntry() {
        signIn(registerUser("13500000002"), "13500000002")
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        // The version label has to start with that prefix followed by a dash.
        assertTrue(about.findViewById<TextView>(R.id.about_view_version_textview).text.startsWith("版本号：1.3.12-"))
        // Opening the page starts a silent version check, and the badge is read only once that
        // request is done.
        waitFor("silent check") { !SystemService.instance.requesting }
        idle()
        assertEquals(View.VISIBLE, about.findViewById<View>(R.id.about_view_update_new).visibility)
        about.findViewById<View>(R.id.about_view_update).performClick()
        waitFor("update dialog") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals("好准定位有新版本", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title.toString())

        // With the server's latest version equal to the app's, the check ends in an up-to-date
        // toast; `finally` restores the newer version.
        server.latestVersion = "1.3.12"
        try {
            about.findViewById<View>(R.id.about_view_update).performClick()
            waitFor("up to date") { ShadowToast.getTextOfLatestToast() == "已经是最新版本" }
        } finally {
            server.latestVersion = "1.3.13"
        }
        about.findViewById<View>(R.id.about_view_good).performClick()
        // Peeking waits for the start without taking it off the queue, so the next line can still
        // read it.
        waitFor("store page") { shadowOf(about).peekNextStartedActivity() != null }
        assertTrue(shadowOf(about).nextStartedActivity.dataString!!.endsWith("/page/appstore"))
        about.findViewById<View>(R.id.about_view_logout).performClick()
        // The account entry on the about page opens the account deletion page.
        assertEquals(DeleteUserActivity::class.java.name, startedClass(about))
    }

    @Test
    fun webPagesAndDeepLinks() {
        val help = Robolectric.buildActivity(HelpActivity::class.java, Intent().putExtra("type", "user")).setup().get()
        val web = help.findViewById<WebView>(R.id.help_webview)
        waitFor("page") { shadowOf(web).lastLoadedUrl?.endsWith("/page/user") == true }
        assertEquals("用户条款", help.supportActionBar!!.customView.findViewById<TextView>(R.id.title).text)
        // Links on the page's own host stay in the view with its bridge; others open outside.
        val own = shadowOf(web).lastLoadedUrl
        // Builds a main-frame GET request with a user gesture and hands it to the page's own
        // WebView client.
        fun follow(url: String) = shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        follow("https://example.invalid/elsewhere")
        // An outside link leaves the loaded page unchanged and opens as a separate view intent.
        assertEquals(own, shadowOf(web).lastLoadedUrl)
        assertEquals("https://example.invalid/elsewhere", shadowOf(help).nextStartedActivity.dataString)
        follow(own.replace("/page/user", "/page/help"))
        // A link on the same host loads inside the view.
        assertEquals(own.replace("/page/user", "/page/help"), shadowOf(web).lastLoadedUrl)

        val service = SystemService.instance
        // App-scheme jump URIs are handled and return true.
        assertTrue(service.handleJumpUri(help, Uri.parse("comhowzhungeo://app/jump/about")))
        assertEquals(AboutActivity::class.java.name, startedClass(help))
        service.handleJumpUri(help, Uri.parse("comhowzhungeo://app/jump/tosetting"))
        assertEquals(android.provider.Settings.ACTION_SETTINGS, shadowOf(help).nextStartedActivity.action)
        // The target URL arrives percent-encoded in the `url` query parameter and is opened after
        // decoding.
        service.handleJumpUri(help, Uri.parse("comhowzhungeo://app/jump/extendweb?url=http%3A%2F%2Fexample.invalid%2Fx"))
        assertEquals("http://example.invalid/x", shadowOf(help).nextStartedActivity.dataString)
        service.handleJumpUri(help, Uri.parse("comhowzhungeo://app/jump/extendweb?url=javascript%3Aalert(1)"))
        // A `javascript:` target starts nothing at all.
        assertEquals(null, shadowOf(help).nextStartedActivity)
        // Any other scheme is not handled and returns false.
        assertFalse(service.handleJumpUri(help, Uri.parse("https://example.invalid/")))

        val me = FriendGeoModel()
        me.lat = 30.5
        me.lng = 114.3
        me.poi = "江汉路"
        GlobalState.instance.geoState = me
        // The bridge hands the web page the current position as JSON, read here from
        // `GlobalState`.
        assertEquals("江汉路", JSON.parseObject(WebLocationBridge(help).getLocation()).getString("poi"))
    }

    @Test
    fun shareHandsTheWebPageToWeChat() {
        val help = Robolectric.buildActivity(HelpActivity::class.java, Intent().putExtra("type", "help")).setup().get()
        val link = Uri.parse("comhowzhungeo://app/jump/shareWechat?url=http%3A%2F%2Fexample.invalid%2Fs&title=T&text=X")
        SystemService.instance.handleJumpUri(help, link)
        // With no WeChat package installed, sharing stops at a toast.
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast())

        val app = RuntimeEnvironment.getApplication()
        val wechat = android.content.pm.PackageInfo()
        wechat.packageName = "com.tencent.mm"
        // Registering the package lets the second share go through to WeChat.
        shadowOf(app.packageManager).installPackage(wechat)
        SystemService.instance.handleJumpUri(help, link)
        val sent = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.packageName == "com.tencent.mm" }
        val extras = sent.extras!!
        // Extra keys are not assumed, so the shared URL and a non-empty byte array are looked for
        // among the values.
        val values = extras.keySet().map { extras.get(it) }
        assertTrue(values.contains("http://example.invalid/s"))
        assertTrue(values.any { it is ByteArray && it.isNotEmpty() })

        // A failed share-info answer, on the network thread it arrives on, only shows a toast.
        for (callback in listOf(WechatShare.ShareInfoCallback(help), WechatShare.FriendShareCallback(help))) {
            ShadowToast.reset()
            // The callback runs on a plain thread, as a network answer would, and has to return at
            // once rather than block.
            val network = Thread { callback.onResult(false, null) }
            network.start()
            network.join(5000)
            assertFalse("callback thread returns", network.isAlive)
            // The toast is posted to the main looper, so it appears only after `idle`.
            idle()
            assertEquals("分享内容获取失败", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun deviceAndPushReportsReachTheServer() {
        val me = registerUser("13500000003")
        val friend = registerUser("13500000004")
        api("Friend/requestFriend", "userid" to friend.toString(), "phone" to "13500000003")
        api("Friend/passFriend", "userid" to me.toString(), "jid" to friend.toString(), "status" to "1")
        signIn(me, "13500000003")
        var answers = 0
        // Counts only answers with `errno` "0", so both reports have to succeed for the wait to
        // end.
        val counter = object : ApiResponse() {
            override fun onResponse(resp: Response) {
                if (resp.errno == "0") answers++
            }
        }
        DeviceInfoReporter.uploadDeviceInfo(RuntimeEnvironment.getApplication(), counter)
        PushInfoReporter.uploadPushInfo("dev-1", "WebSite", 1, counter)
        waitFor("reports") { answers == 2 }
        val seen = api("Friend/getFriends", "userid" to friend.toString()).getJSONArray("result").getJSONObject(0)
        // The friend's view of me now shows this phone's brand as its device type.
        assertEquals(com.zalsatro.geo.utils.DeviceUtils.getBrandName(), seen.getString("devicetype"))

        val here = FriendGeoModel()
        here.lat = 30.2741
        here.lng = 120.1551
        here.poi = "西湖"
        // The fix time is now, so the footprints query for today includes it.
        here.locutime = com.zalsatro.geo.utils.CommonUtils.formatDate(java.util.Date())
        GlobalState.instance.geoState = here
        DeviceInfoReporter.start()
        try {
            // The friend now sees this phone's position and battery, and its footprints list it.
            fun mine() = api("Friend/getFriends", "userid" to friend.toString()).getJSONArray("result").getJSONObject(0)
            // The reporter's own schedule has to upload the position, and the wait ends once the
            // friend sees the new latitude.
            waitFor("scheduled collection uploaded") { mine().getDouble("lat") == 30.2741 }
            assertEquals(com.zalsatro.geo.utils.DeviceUtils.getBrandName(), GlobalState.instance.deviceInfo.devicetype)
            // The collected state is tagged with device OS 2.
            assertEquals(2, GlobalState.instance.geoState!!.deviceos)
            assertEquals("西湖", mine().getString("poi"))
            assertEquals(GlobalState.instance.geoState!!.batlevel, mine().getInteger("batlevel"))
            // The day is the first ten characters of the fix time, matching the date part the
            // coordinates query expects.
            val day = here.locutime!!.substring(0, 10)
            // The coordinates page is read straight from the test server as the friend sees it.
            val page = java.net.URL("http://127.0.0.1:${server.port()}/Location/getUserCoor?userid=$friend&jid=$me&day=$day").readText()
            assertTrue(page, page.contains("西湖") && page.contains("30.2741"))
        } finally {
            DeviceInfoReporter.stop()
        }
    }

    @Test
    fun dashboardButtonsAndText() {
        // The dashboard opens without anyone signed in.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.navView.selectedItemId = R.id.navigation_dashboard
        idle()
        assertEquals("常用功能", main.findViewById<TextView>(R.id.text_dashboard).text.toString())
        main.findViewById<Button>(R.id.login_fragment_login_btn).performClick()
        // Each dashboard button starts its own page, checked one start at a time.
        assertEquals(LoginActivity::class.java.name, startedClass(main))
        main.findViewById<Button>(R.id.login_fragment_user_edit_btn).performClick()
        assertEquals(UserEditActivity::class.java.name, startedClass(main))
        main.findViewById<Button>(R.id.login_fragment_add_friend_btn).performClick()
        assertEquals(AddFriendActivity::class.java.name, startedClass(main))
    }
}
