/*
 * Runs the friend features end to end against the test backend, from the add-friend search, the
 * requests list and the home list and map to the friend detail panel, polling after login and
 * state reports. Each test registers fresh phone numbers through the base class, shapes the
 * backend with `api` calls such as `befriend`, and then drives real activities and fragments under
 * Robolectric. Background work is awaited with `waitFor` polling, and queued main-thread work is
 * flushed with `idle`. Both the app and the tests read and write the `GlobalState` and
 * `FriendGeoHolder` singletons, so the order of those writes matters in each test.
 */
package com.zalsatro.geo

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.friend.FriendGeoHolder
import com.amap.api.maps.AMap
import com.zalsatro.geo.model.FriendGeoModel
import com.zalsatro.geo.page.addfriend.AddFriendActivity
import com.zalsatro.geo.page.login.LoginActivity
import com.zalsatro.geo.page.main.FriendWatchActivity
import com.zalsatro.geo.page.main.MainActivity
import com.zalsatro.geo.page.main.ui.footprints.FootprintsActivity
import com.zalsatro.geo.page.main.ui.home.HomeFragment
import com.zalsatro.geo.service.db.AppDb
import com.zalsatro.geo.service.friend.FriendService
import com.zalsatro.geo.service.network.DeviceInfoReporter
import com.zalsatro.geo.service.store.GlobalState
import com.zalsatro.geo.service.system.SystemService
import deviceid.DeviceIdStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

class FriendJobsTest : AppTestBase() {
    /**
     * Robolectric holds main-looper tasks until asked, so every post, broadcast and fragment
     * transaction queued so far only runs when this is called.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The nav host's primary navigation fragment is the tab shown now; the `!!` throws if no tab
     * has been selected yet.
     */
    private fun currentFragment(main: MainActivity): Fragment =
        (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /**
     * The `result` array lists the friends of `userid` as the backend stores them, including
     * pending ones, which is how the tests read a friendship's status, remark, battery and
     * permission fields.
     */
    private fun friendsOf(userid: Int) = api("Friend/getFriends", "userid" to userid.toString()).getJSONArray("result")

    /** Makes a and b friends on the backend; b has shared where it is. */
    private fun befriend(a: Int, aPhone: String, b: Int) {
        // b asks to befriend a by a's phone, so a pending request has to exist before a can answer
        // it below.
        api("Friend/requestFriend", "userid" to b.toString(), "phone" to aPhone, "verifyinfo" to "hi")
        // a accepts b's request, and status 1 makes the friendship active.
        api("Friend/passFriend", "userid" to a.toString(), "jid" to b.toString(), "status" to "1")
        // Asking for a share URL as b stores b's position and place name, which later show as b's
        // address, marker and footprints.
        api("Tool/getShareUrl", "userid" to b.toString(), "lat" to "31.23", "lng" to "121.47", "poi" to "外滩")
    }

    /** Whether the view and every parent up to the row are visible. */
    private fun shownIn(row: View, view: View): Boolean =
        view.visibility == View.VISIBLE && (view === row || shownIn(row, view.parent as View))

    /**
     * Collects the text of every TextView under the view, depth first, so button labels are
     * included because Button is a TextView.
     */
    private fun texts(view: View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Signs in as a new user who has one friend, b, who has shared where it is, and opens the home
     * tab once the friend list has loaded. Returns me, b, the activity and the home fragment.
     */
    private fun homeWithOneFriend(myPhone: String, bPhone: String, bName: String): Triple<Int, Int, Pair<MainActivity, HomeFragment>> {
        val a = registerUser(myPhone)
        signIn(a, myPhone)
        val b = registerUser(bPhone, bName)
        befriend(a, myPhone, b)
        // My own position goes into `GlobalState` before the main page opens, so the home tab has
        // an own row and an own marker to draw.
        val own = FriendGeoModel()
        own.jid = a
        own.lat = 31.2
        own.lng = 121.4
        own.poi = "人民广场"
        own.locutime = "2026-12-01 10:00:00"
        GlobalState.instance.geoState = own
        return Triple(a, b, openHome())
    }

    /** Opens the main page and returns it with its home tab once the one friend has loaded. */
    private fun openHome(): Pair<MainActivity, HomeFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The list load is started explicitly rather than waiting for the page's own schedule, and
        // the wait ends once exactly one friend is stored.
        FriendService.instance.loadFriendList(0)
        waitFor("friends") { GlobalState.instance.friendInfoList?.size == 1 }
        // Storing the list and redrawing the tab happen in separate steps, so the queued UI work
        // is flushed before the fragment is handed back.
        idle()
        return main to currentFragment(main) as HomeFragment
    }

    @Test
    fun searchAddAndInvite() {
        val me = registerUser("13700000001")
        val other = registerUser("13700000002", "小李")
        signIn(me, "13700000001")
        val activity = Robolectric.buildActivity(AddFriendActivity::class.java).setup().get()
        val edit = activity.findViewById<EditText>(R.id.add_friend_search_edit_text)
        // Searching with an empty field has to stop at a prompt toast before any request is sent.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())
        val list = activity.findViewById<ListView>(R.id.add_friend_search_result_list)

        edit.setText("13700000002")
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The search answers off the main thread, so the test polls until the adapter holds the
        // single match.
        waitFor("result") { list.adapter?.count == 1 }
        val row = list.adapter.getView(0, null, list)
        val add = row.findViewById<Button>(R.id.add_friend_btn)
        assertEquals("添加", add.text.toString())
        add.performClick()
        waitFor("request sent") { ShadowToast.getTextOfLatestToast() == "添加好友申请成功" }
        // The other user now lists me with status 0, which is a pending request and not yet a
        // friendship.
        assertEquals(0, friendsOf(other).getJSONObject(0).getIntValue("status"))
        // Fresh row views are inflated on each poll because a row built before the refresh keeps
        // its old label.
        waitFor("state refreshed") {
            list.adapter.getView(0, null, list).findViewById<android.widget.TextView>(R.id.add_friend_status).text.toString() == "已请求"
        }
        assertTrue("loading dialog dismissed", activity.loadingDialog?.isShowing != true)

        // A number with no account still gives one row, but its button turns into an invite.
        edit.setText("13700000009")
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor("unregistered result") {
            list.adapter?.count == 1 && list.adapter.getView(0, null, list).findViewById<Button>(R.id.add_friend_btn).text.toString() == "微信邀请"
        }
        list.adapter.getView(0, null, list).findViewById<Button>(R.id.add_friend_btn).performClick()
        // With no WeChat package installed, the invite stops at a toast.
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast())

        // An invite leaves the common URLs cached.
        SystemService.instance.fetchCommonUrls(object : SystemService.DataCallback {
            override fun onResult(success: Boolean, result: Map<String, Any>?) {}
        })
        waitFor("common urls") { SystemService.instance.cachedData != null }
        val wechat = android.content.pm.PackageInfo()
        wechat.packageName = "com.tencent.mm"
        // Registering a package with that name is enough for the app's installed check to pass
        // under Robolectric.
        shadowOf(activity.packageManager).installPackage(wechat)
        val here = FriendGeoModel()
        here.lat = 31.2
        here.lng = 121.4
        here.poi = "人民广场"
        // The invite carries the current position, so one is set before the click.
        GlobalState.instance.geoState = here
        list.adapter.getView(0, null, list).findViewById<Button>(R.id.add_friend_btn).performClick()
        waitFor("sent to WeChat") {
            // `nextStartedActivity` takes one intent from the queue per call and
            // `generateSequence` stops at the first null, so every start so far is searched.
            generateSequence { shadowOf(activity.application).nextStartedActivity }.any { it.component?.packageName == "com.tencent.mm" }
        }
        assertTrue(SystemService.instance.cachedData!!["kefuurl"].toString().endsWith("/page/kefu"))

        // A request the server refuses shows its error and frees the screen.
        edit.setText("13700000001")
        // Searching for my own number finds my own account as an ordinary result, and the wait
        // keys on the subtitle because the row count stays at one.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor("own phone found") {
            list.adapter.getView(0, null, list).findViewById<android.widget.TextView>(R.id.add_friend_subtitle).text.toString() == "13700000001"
        }
        list.adapter.getView(0, null, list).findViewById<Button>(R.id.add_friend_btn).performClick()
        // The server turns the request down, and the test checks that its message reaches a toast
        // and that the loading dialog does not stay up.
        waitFor("refused") { ShadowToast.getTextOfLatestToast() == "不能添加自己为好友" }
        assertTrue("loading dialog dismissed", activity.loadingDialog?.isShowing != true)
    }

    @Test
    fun acceptRequestFromNotifications() {
        val me = registerUser("13700000011")
        val other = registerUser("13700000012", "小B")
        val gone = registerUser("13700000013", "小G")
        signIn(me, "13700000011")
        // Both users send me a request by my phone, so the requests tab has two rows.
        api("Friend/requestFriend", "userid" to other.toString(), "phone" to "13700000011", "verifyinfo" to "hi")
        api("Friend/requestFriend", "userid" to gone.toString(), "phone" to "13700000011", "verifyinfo" to "hi")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        FriendService.instance.loadFriendList(0)
        // The friend-list load also fills the pending requests, and the wait ends once both are
        // stored.
        waitFor("requests loaded") { GlobalState.instance.reqFriendInfoList.size == 2 }
        main.binding.navView.selectedItemId = R.id.navigation_notifications
        idle()
        val list = currentFragment(main).requireView().findViewById<ListView>(R.id.notification_addFriendListView)
        assertEquals(2, list.adapter.count)
        val density = main.resources.displayMetrics.density
        for (i in 0 until 2) {
            val row = list.adapter.getView(i, null, list)
            // Each row is measured at an exact 1080 px width with free height; with a density of
            // 2, for example, the limit is 200 px.
            row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
            assertTrue("request row fits its 100dp: ${row.measuredHeight / density}", row.measuredHeight <= 100 * density)
        }
        // Adapter positions are looked up by `jid` because the test does not rely on the order the
        // server returns.
        fun rowOf(jid: Int) = (0 until 2).first { (list.adapter.getItem(it) as FriendGeoModel).jid == jid }

        // A request from an account deleted since is refused by the server.
        api("Tool/sendSmsCode", "phone" to "13700000013", "type" to "4")
        api("User/deleteUser", "userid" to gone.toString(), "phone" to "13700000013", "verifycode" to server.codeFor("13700000013", "4"))
        list.adapter.getView(rowOf(gone), null, list).findViewById<Button>(R.id.accept_friend_btn).performClick()
        waitFor("refused") { ShadowToast.getTextOfLatestToast() == "没有该好友申请" }
        // When the server refuses, no message of type 5 is stored for me.
        assertTrue(AppDb.instance.pushMessageDao().findForUser(me).none { it.msgType == 5 })

        // From a user without a photo, answered after the tab is left.
        (list.adapter.getItem(rowOf(other)) as FriendGeoModel).photo = null
        // The click and the tab switch run inside `synchronized(server)`, so any server work that
        // locks the same object waits until the requests tab is gone.
        synchronized(server) {
            list.adapter.getView(rowOf(other), null, list).findViewById<Button>(R.id.accept_friend_btn).performClick()
            main.binding.navView.selectedItemId = R.id.navigation_home
            idle()
        }
        waitFor("accepted") { ShadowToast.getTextOfLatestToast() == "小B成为您的好友" }
        // My only friend record is now active, status 1.
        assertEquals(1, friendsOf(me).getJSONObject(0).getIntValue("status"))
        // Accepting stores a local message of type 5 that points at the new friend.
        assertTrue(AppDb.instance.pushMessageDao().findForUser(me).any { it.msgType == 5 && it.userId == other })
        // The accept also triggers a reload of the friend list, which is awaited here.
        waitFor("friend list reloaded") { GlobalState.instance.friendInfoList?.any { it.jid == other } == true }
    }

    @Test
    fun friendListAndMap() {
        val (_, other, screen) = homeWithOneFriend("13700000021", "13700000022", "小C")
        val (main, home) = screen
        val list = home.requireView().findViewById<ListView>(R.id.home_page_friend_list)
        // The home list has three rows: mine, the one friend, and a trailing add-friend row.
        assertEquals(3, list.adapter.count)
        // The map view is reached through `DeviceIdStore.getMapView()`, and the same instance is
        // used for markers and the info window below.
        val map = DeviceIdStore.getMapView().mapview!!.map
        // The list is stored before its update broadcast reaches the home tab, which redraws the map.
        waitFor("own and friend markers before any tap") { map.mapScreenMarkers.size == 2 }
        val row = list.adapter.getView(1, null, list)
        val address = row.findViewById<android.widget.TextView>(R.id.friend_list_address)
        // The friend's row shows the place name that `befriend` shared.
        assertEquals("外滩", address.text.toString())
        assertTrue(shownIn(row, address) && shownIn(row, row.findViewById(R.id.friend_list_distance)))
        assertTrue(texts(list.adapter.getView(2, null, list)).contains("添加好友"))
        // The time shows at any battery level; a low level shows beside it.
        for (level in listOf(64, 10)) {
            // The stored model is changed directly; each `getView` reads it again, so no reload is
            // needed.
            GlobalState.instance.friendInfoList!![0].batlevel = level
            val shown = list.adapter.getView(1, null, list)
            assertTrue(shownIn(shown, shown.findViewById(R.id.friend_list_time)))
            // The battery label shows only below 20: level 64 hides it and level 10 shows it.
            assertEquals(level < 20, shownIn(shown, shown.findViewById(R.id.friend_list_battry_level)))
        }

        // Tapping row 1 selects the friend, and `FriendGeoHolder` has to point at that friend
        // afterwards.
        list.performItemClick(row, 1, 1)
        idle()
        assertEquals(other, FriendGeoHolder.instance.model.jid)
        // Each marker's `object` is the `FriendGeoModel` it stands for, which is how the friend's
        // marker is found.
        waitFor("friend marker") { map.mapScreenMarkers.any { (it.`object` as FriendGeoModel).jid == other } }
        // The info window is the map view's first child.
        val window = DeviceIdStore.getMapView().mapview!!.getChildAt(0)
        assertTrue(texts(window).contains("小C"))
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        // Measured with at most 1920 px of height, the window has to stay under 960 px so that
        // half the map stays visible.
        assertTrue("info window leaves the map visible", window.measuredHeight < 1920 / 2)

        // One press of the mode button switches the map to satellite.
        home.requireView().findViewById<Button>(R.id.mapview_ctl_mode).performClick()
        assertEquals(AMap.MAP_TYPE_SATELLITE, map.mapType)
        // Closing the bottom panel sets its height to 60 dp: with a density of 3, for example,
        // that is 180 px.
        home.requireView().findViewById<View>(R.id.home_page_bottom_panel_close_button).performClick()
        val density = main.resources.displayMetrics.density
        assertEquals((60 * density).toInt(), home.requireView().findViewById<View>(R.id.home_page_bottom_panel).layoutParams.height)

        // Rows hold their friend: none for me and for the add-friend row.
        assertEquals(other, (list.adapter.getItem(1) as FriendGeoModel).jid)
        assertEquals(null, list.adapter.getItem(0))
        assertEquals(null, list.adapter.getItem(2))
        // Redrawn again while the friend's avatar still loads (and fails): still one marker each.
        val friend = GlobalState.instance.friendInfoList!![0]
        // Binding port 0 gets a free local port and `use` closes it right away, so loading the
        // avatar from it is refused and fails quickly.
        friend.photo = "http://127.0.0.1:${java.net.ServerSocket(0).use { it.localPort }}/none.jpg"
        // Two redraws back to back, while the avatar load is still failing, must not leave
        // duplicate markers behind.
        DeviceIdStore.getMapView().redrawMarkers(false)
        DeviceIdStore.getMapView().redrawMarkers(false)
        waitFor("avatar answered") { map.mapScreenMarkers.size >= 2 }
        // The pause lets any late avatar callbacks land, and `idle` runs what they posted before
        // the count is checked.
        Thread.sleep(300)
        idle()
        assertEquals(2, map.mapScreenMarkers.size)
        // A friend at 0,0 has no known place: no distance.
        friend.lat = 0.0
        friend.lng = 0.0
        friend.poi = null
        val unknown = list.adapter.getView(1, null, list)
        assertTrue(!shownIn(unknown, unknown.findViewById(R.id.friend_list_distance)))
    }

    @Test
    fun friendDetailActions() {
        val (me, other, screen) = homeWithOneFriend("13700000031", "13700000032", "小D")
        val (main, home) = screen
        // The detail panel shows the holder's model, so the friend is put there before the panel
        // opens.
        FriendGeoHolder.instance.updateModel(GlobalState.instance.friendInfoList!![0])
        home.showFriendDetail()
        val detail = home.requireView().findViewById<View>(R.id.friend_detail_panel)

        detail.findViewById<Button>(R.id.friend_detail_info_chuoyixia_btn).performClick()
        // The poke goes to the server, and its success toast is awaited.
        waitFor("poke") { ShadowToast.getTextOfLatestToast() == "你成功戳了一下你的朋友！" }

        val menu = detail.findViewById<ListView>(R.id.friend_detail_info_list)
        // Menu item 2 opens the remark dialog, whose content view is the EditText filled in next.
        menu.performItemClick(menu.adapter.getView(2, null, menu), 2, 2)
        val remarkDialog = ShadowAlertDialog.getLatestAlertDialog()
        (shadowOf(remarkDialog).view as EditText).setText("同事")
        remarkDialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("remark") { ShadowToast.getTextOfLatestToast() == "备注更新成功!" }
        // The remark is checked on the backend, not only on screen.
        assertEquals("同事", friendsOf(me).getJSONObject(0).getString("remark"))

        detail.findViewById<Button>(R.id.friend_detail_info_call_btn).performClick()
        // Calling dials b's registered number through a `tel:` URI.
        assertEquals("tel:13700000032", shadowOf(main).nextStartedActivity.dataString)
        detail.findViewById<Button>(R.id.friend_detail_info_watch_btn).performClick()
        val watch = shadowOf(main).nextStartedActivity
        assertEquals(FriendWatchActivity::class.java.name, watch.component!!.className)
        assertEquals(other, watch.getIntExtra("jid", -1))
        // The watch page is built from the exact intent that was started, so it gets the `jid`
        // extra.
        val watchPage = Robolectric.buildActivity(FriendWatchActivity::class.java, watch).setup().get()
        waitFor("watch page") {
            shadowOf(watchPage.findViewById<android.webkit.WebView>(R.id.friend_watch_webview)).lastLoadedUrl?.contains("/page/watch") == true
        }
        val footprints = Robolectric.buildActivity(FootprintsActivity::class.java).setup().get()
        val coor = shadowOf(footprints.findViewById<android.webkit.WebView>(R.id.footprints_webview)).lastLoadedUrl!!
        // The footprints page loads the backend's coordinates URL for the friend held in
        // `FriendGeoHolder`.
        assertTrue(coor, coor.contains("/Location/getUserCoor?") && coor.contains("jid=$other"))
        // Fetching that URL over HTTP returns b's track, which contains the place `befriend`
        // shared.
        assertTrue(java.net.URL(coor).readText().contains("外滩"))
        // A friend without a nickname.
        FriendGeoHolder.instance.model.nickname = null
        val untitled = Robolectric.buildActivity(FootprintsActivity::class.java).setup().get()
        assertEquals("的足迹", untitled.supportActionBar!!.customView.findViewById<android.widget.TextView>(R.id.title).text.toString())
        detail.findViewById<Button>(R.id.friend_detail_info_navigate_btn).performClick()
        // Only a non-empty toast is checked, since what it says depends on the map apps on the
        // device.
        assertTrue(ShadowToast.getTextOfLatestToast().isNotEmpty())

        val delete = detail.findViewById<ListView>(R.id.friend_detail_info_delete_list)
        val deleteRow = delete.adapter.getView(0, null, delete)
        assertEquals("删除好友", deleteRow.findViewById<android.widget.TextView>(R.id.label_title).text.toString())
        // The delete row needs a confirm dialog; pressing its positive button sends the delete.
        delete.performItemClick(deleteRow, 0, 0)
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("deleted") { ShadowToast.getTextOfLatestToast() == "删除成功" }
        assertEquals(0, friendsOf(me).size)
    }

    @Test
    fun loginInsideTheAppLoadsFriendsByPolling() {
        val me = registerUser("13700000041")
        val other = registerUser("13700000042", "小E")
        befriend(me, "13700000041", other)
        // The main page is started and then sent to the background, so the login below happens
        // while it still exists.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.pause().stop()
        val login = launch(LoginActivity::class.java)
        // The lambda supplies the SMS code of type 1 from the test server once the login form asks
        // for it.
        typeAndLogin(login, "13700000041") { server.codeFor("13700000041", "1") }
        try {
            // The friend list comes only from the polling that starts after login, so this wait is
            // given the longer limit 45.
            waitFor("friends polled after login", 45) { GlobalState.instance.friendInfoList?.any { it.jid == other } == true }
        } finally {
            // Polling is stopped even when the wait fails, so it does not run on into later tests.
            FriendService.instance.stopPolling()
        }
    }

    @Test
    fun stateWithoutFixKeepsFriendsListLoading() {
        val me = registerUser("13700000061")
        val other = registerUser("13700000062")
        befriend(me, "13700000061", other)
        signIn(me, "13700000061")
        val battery = RuntimeEnvironment.getApplication().getSystemService(android.os.BatteryManager::class.java)
        // The shadow battery reports a capacity of 64, which the reporter sends as this phone's
        // level.
        shadowOf(battery).setIntProperty(android.os.BatteryManager.BATTERY_PROPERTY_CAPACITY, 64)
        DeviceInfoReporter.start()
        try {
            // The other user's friend record for me shows 64 once an upload has landed; the `?.`
            // calls keep the wait polling while the list is still empty.
            waitFor("state uploaded") { friendsOf(other)?.getJSONObject(0)?.getIntValue("batlevel") == 64 }
        } finally {
            // The reporter is stopped in `finally` so it does not keep uploading into the next
            // steps or tests.
            DeviceInfoReporter.stop()
        }
        // With no fix here, the friend's phone still loads its list, with this phone's battery.
        signIn(other, "13700000062")
        FriendService.instance.loadFriendList(0)
        waitFor("friend list") { GlobalState.instance.friendInfoList?.size == 1 }
        assertEquals(64, GlobalState.instance.friendInfoList!![0].batlevel)
    }

    @Test
    fun friendWithLocationOffGetsReminder() {
        val me = registerUser("13700000051")
        val other = registerUser("13700000052", "小F")
        befriend(me, "13700000051", other)
        // The friend's phone opens the app without the location permission and reports it.
        signIn(other, "13700000052")
        // The friend's main page runs with the location permission missing, and that is uploaded
        // as `alocation` 2.
        val friendPhone = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor("permission reported") { friendsOf(me).getJSONObject(0).getIntValue("alocation") == 2 }
        friendPhone.pause().stop().destroy()

        signIn(me, "13700000051")
        val (main, home) = openHome()
        val list = home.requireView().findViewById<ListView>(R.id.home_page_friend_list)
        list.performItemClick(list.adapter.getView(1, null, list), 1, 1)
        idle()
        // The remind button sits in the map's info window, the first child of the map view.
        val remind = DeviceIdStore.getMapView().mapview!!.getChildAt(0).findViewById<Button>(R.id.friend_detail_info_openLocation)
        assertEquals("提醒他", remind.text.toString())
        remind.performClick()
        var help: Intent? = null
        waitFor("friend help page") {
            // Each call takes an intent off the queue, so the last one seen is kept until the help
            // page appears.
            help = shadowOf(main).nextStartedActivity ?: help
            help?.component?.className == com.zalsatro.geo.page.help.HelpActivity::class.java.name
        }
        assertTrue(help!!.getStringExtra("url")!!.contains("/page/course"))
    }
}
