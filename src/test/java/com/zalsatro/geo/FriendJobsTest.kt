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
import com.zalsatro.geo.page.main.FriendWatchActivity
import com.zalsatro.geo.page.main.MainActivity
import com.zalsatro.geo.page.main.ui.footprints.FootprintsActivity
import com.zalsatro.geo.page.main.ui.home.HomeFragment
import com.zalsatro.geo.service.db.AppDb
import com.zalsatro.geo.service.friend.FriendService
import com.zalsatro.geo.service.store.GlobalState
import deviceid.DeviceIdStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

class FriendJobsTest : AppTestBase() {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun currentFragment(main: MainActivity): Fragment =
        (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    private fun friendsOf(userid: Int) = api("Friend/getFriends", "userid" to userid.toString()).getJSONArray("result")

    /**
     * Signs in as a new user who has one friend, b, who has shared where it is, and opens the home
     * tab once the friend list has loaded. Returns me, b, the activity and the home fragment.
     */
    private fun homeWithOneFriend(myPhone: String, bPhone: String, bName: String): Triple<Int, Int, Pair<MainActivity, HomeFragment>> {
        val a = registerUser(myPhone)
        signIn(a, myPhone)
        val b = registerUser(bPhone, bName)
        api("Friend/requestFriend", "userid" to b.toString(), "phone" to myPhone, "verifyinfo" to "hi")
        api("Friend/passFriend", "userid" to a.toString(), "jid" to b.toString(), "status" to "1")
        api("Tool/getShareUrl", "userid" to b.toString(), "lat" to "31.23", "lng" to "121.47", "poi" to "外滩")
        val own = FriendGeoModel()
        own.lat = 31.2
        own.lng = 121.4
        own.poi = "人民广场"
        GlobalState.getInstance().geoState = own
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        FriendService.getInstance().loadFriendList(0)
        waitFor("friends") { GlobalState.getInstance().friendInfoList?.size == 1 }
        idle()
        return Triple(a, b, main to currentFragment(main) as HomeFragment)
    }

    @Test
    fun searchAddAndInvite() {
        val me = registerUser("13700000001")
        val other = registerUser("13700000002", "小李")
        signIn(me, "13700000001")
        val activity = Robolectric.buildActivity(AddFriendActivity::class.java).setup().get()
        val edit = activity.findViewById<EditText>(R.id.add_friend_search_edit_text)
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())
        val list = activity.findViewById<ListView>(R.id.add_friend_search_result_list)

        edit.setText("13700000002")
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor("result") { list.adapter?.count == 1 }
        val row = list.adapter.getView(0, null, list)
        val add = row.findViewById<Button>(R.id.add_friend_btn)
        assertEquals("添加", add.text.toString())
        add.performClick()
        waitFor("request sent") { ShadowToast.getTextOfLatestToast() == "添加好友申请成功" }
        assertEquals(0, friendsOf(other).getJSONObject(0).getIntValue("status"))
        waitFor("state refreshed") {
            list.adapter.getView(0, null, list).findViewById<android.widget.TextView>(R.id.add_friend_status).text.toString() == "已请求"
        }

        edit.setText("13700000009")
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor("unregistered result") {
            list.adapter?.count == 1 && list.adapter.getView(0, null, list).findViewById<Button>(R.id.add_friend_btn).text.toString() == "微信邀请"
        }
        list.adapter.getView(0, null, list).findViewById<Button>(R.id.add_friend_btn).performClick()
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun acceptRequestFromNotifications() {
        val me = registerUser("13700000011")
        val other = registerUser("13700000012", "小B")
        signIn(me, "13700000011")
        api("Friend/requestFriend", "userid" to other.toString(), "phone" to "13700000011", "verifyinfo" to "hi")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        FriendService.getInstance().loadFriendList(0)
        waitFor("request loaded") { GlobalState.getInstance().getReqFriendInfoList().size == 1 }
        main.binding.navView.selectedItemId = R.id.navigation_notifications
        idle()
        val list = currentFragment(main).requireView().findViewById<ListView>(R.id.notification_addFriendListView)
        assertEquals(1, list.adapter.count)
        list.adapter.getView(0, null, list).findViewById<Button>(R.id.accept_friend_btn).performClick()
        waitFor("accepted") { ShadowToast.getTextOfLatestToast() == "小B成为您的好友" }
        assertEquals(1, friendsOf(me).getJSONObject(0).getIntValue("status"))
        assertTrue(AppDb.getDatabase().pushMessageDao().findForUser(me).any { it.msgType == 5 && it.userId == other })
        waitFor("friend list reloaded") { GlobalState.getInstance().friendInfoList?.any { it.jid == other } == true }
    }

    @Test
    fun friendListAndMap() {
        val (_, other, screen) = homeWithOneFriend("13700000021", "13700000022", "小C")
        val (main, home) = screen
        val list = home.requireView().findViewById<ListView>(R.id.home_page_friend_list)
        assertEquals(3, list.adapter.count)
        list.performItemClick(list.adapter.getView(1, null, list), 1, 1)
        idle()
        assertEquals(other, FriendGeoHolder.getInstance().model.jid)
        val map = DeviceIdStore.getMapView().mapview!!.map
        waitFor("friend marker") { map.mapScreenMarkers.any { (it.`object` as FriendGeoModel).jid == other } }

        home.requireView().findViewById<Button>(R.id.mapview_ctl_mode).performClick()
        assertEquals(AMap.MAP_TYPE_SATELLITE, map.mapType)
        home.requireView().findViewById<View>(R.id.home_page_bottom_panel_close_button).performClick()
        val density = main.resources.displayMetrics.density
        assertEquals((60 * density).toInt(), home.requireView().findViewById<View>(R.id.home_page_bottom_panel).layoutParams.height)
    }

    @Test
    fun friendDetailActions() {
        val (me, other, screen) = homeWithOneFriend("13700000031", "13700000032", "小D")
        val (main, home) = screen
        FriendGeoHolder.getInstance().updateModel(GlobalState.getInstance().friendInfoList!![0])
        home.showFriendDetail()
        val detail = home.requireView().findViewById<View>(R.id.friend_detail_panel)

        detail.findViewById<Button>(R.id.friend_detail_info_chuoyixia_btn).performClick()
        waitFor("poke") { ShadowToast.getTextOfLatestToast() == "你成功戳了一下你的朋友！" }

        val menu = detail.findViewById<ListView>(R.id.friend_detail_info_list)
        menu.performItemClick(menu.adapter.getView(2, null, menu), 2, 2)
        val remarkDialog = ShadowAlertDialog.getLatestAlertDialog()
        (shadowOf(remarkDialog).view as EditText).setText("同事")
        remarkDialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("remark") { ShadowToast.getTextOfLatestToast() == "备注更新成功!" }
        assertEquals("同事", friendsOf(me).getJSONObject(0).getString("remark"))

        detail.findViewById<Button>(R.id.friend_detail_info_call_btn).performClick()
        assertEquals("tel:13700000032", shadowOf(main).nextStartedActivity.dataString)
        detail.findViewById<Button>(R.id.friend_detail_info_watch_btn).performClick()
        val watch = shadowOf(main).nextStartedActivity
        assertEquals(FriendWatchActivity::class.java.name, watch.component!!.className)
        assertEquals(other, watch.getIntExtra("jid", -1))
        val watchPage = Robolectric.buildActivity(FriendWatchActivity::class.java, watch).setup().get()
        waitFor("watch page") {
            shadowOf(watchPage.findViewById<android.webkit.WebView>(R.id.friend_watch_webview)).lastLoadedUrl?.contains("/page/watch") == true
        }
        val footprints = Robolectric.buildActivity(FootprintsActivity::class.java).setup().get()
        val coor = shadowOf(footprints.findViewById<android.webkit.WebView>(R.id.footprints_webview)).lastLoadedUrl!!
        assertTrue(coor, coor.contains("/Location/getUserCoor?") && coor.contains("jid=$other"))
        assertTrue(java.net.URL(coor).readText().contains("外滩"))
        detail.findViewById<Button>(R.id.friend_detail_info_navigate_btn).performClick()
        assertTrue(ShadowToast.getTextOfLatestToast().isNotEmpty())

        val delete = detail.findViewById<ListView>(R.id.friend_detail_info_delete_list)
        val deleteRow = delete.adapter.getView(0, null, delete)
        assertEquals("删除好友", deleteRow.findViewById<android.widget.TextView>(R.id.label_title).text.toString())
        delete.performItemClick(deleteRow, 0, 0)
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("deleted") { ShadowToast.getTextOfLatestToast() == "删除成功" }
        assertEquals(0, friendsOf(me).size)
    }
}
