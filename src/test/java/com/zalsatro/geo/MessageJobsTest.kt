/*
 * Covers the message side of the app: the message list, push payloads, popup launches, home
 * banners and request tips. Messages are written straight into the local database through `dao`,
 * or arrive as push broadcasts built by `push`, and the tests then check that each is stored,
 * marked read or routed to the right activity. Activity starts are read from Robolectric's
 * started-activity queue, which hands out each intent once, so `started` drains that queue until a
 * match appears.
 */
package com.zalsatro.geo

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ListView
import androidx.navigation.fragment.NavHostFragment
import app.friend.FriendGeoHolder
import app.broadcast.Constants
import com.alibaba.sdk.android.push.MessageReceiver
import com.zalsatro.geo.model.FriendGeoModel
import com.zalsatro.geo.page.base.PopupPushActivity
import com.zalsatro.geo.page.help.HelpActivity
import com.zalsatro.geo.page.main.MainActivity
import com.zalsatro.geo.page.splash.SplashActivity
import com.zalsatro.geo.service.db.AppDb
import com.zalsatro.geo.service.db.PushMessage
import com.zalsatro.geo.service.store.AppHolder
import com.zalsatro.geo.service.store.GlobalState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class MessageJobsTest : AppTestBase() {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * A getter and not a stored value, so each use reads `AppDb.instance` as it is at that moment.
     */
    private val dao get() = AppDb.instance.pushMessageDao()

    /**
     * Builds a stored message for user `to` with a fixed time and body; only the id, type, title
     * and URL vary.
     */
    private fun message(id: String, type: Int, to: Int, title: String, url: String = "") =
        PushMessage(id, type, -1, to, "CN", "", "", "", "", "2026-12-01 10:00:00", title, "内容", "", 0, 0, url)

    /**
     * `extra` goes into the JSON as raw text, so it has to start with a comma, as the `url` field
     * in the second test does.
     */
    private fun push(id: String, type: Int, to: Int, extra: String = "") =
        """{"msgid":"$id","msgtype":$type,"userid":77,"recvuserid":$to,"shortcode":"CN","phone":"13800000077",
           "nickname":"推送人","photo":"","uriaction":"1","msgtime":"2026-12-01 10:00:00","msgtitle":"标题$id",
           "msgcontent":"内容"$extra}"""

    @Test
    fun messageListReadRoutingAndClear() {
        val me = registerUser("13600000001")
        signIn(me, "13600000001")
        dao.insert(message("m1", -7, me, "欢迎"))
        // Only the second message has a URL, so tapping it should open a web page.
        dao.insert(message("m2", 0, me, "活动", "http://example.invalid/a"))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.navView.selectedItemId = R.id.navigation_notifications
        idle()
        val list = main.findViewById<ListView>(R.id.notification_normalMessagelistView)
        assertEquals(2, list.adapter.count)
        // The row is found by message id because the list order is not assumed.
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as PushMessage).msgId == "m2" }
        list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
        // Tapping marks the message read in the database before it opens its page.
        assertEquals(1, dao.findByMsgId("m2")!!.read)
        val web = shadowOf(main).nextStartedActivity
        assertEquals(HelpActivity::class.java.name, web.component!!.className)
        assertEquals("http://example.invalid/a", web.getStringExtra("url"))

        // The action bar's right button empties the list, and the database is checked for this
        // user.
        main.supportActionBar!!.customView.findViewById<Button>(R.id.right_btn).performClick()
        assertEquals("您已成功清空消息列表！", ShadowToast.getTextOfLatestToast())
        assertTrue(dao.findForUser(me).isEmpty())
    }

    @Test
    fun pushIsStoredShownAndOpened() {
        val me = registerUser("13600000002")
        signIn(me, "13600000002")
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Limiting the intent to the app's package delivers it to the app's own push receiver.
        app.sendBroadcast(Intent(MessageReceiver.ACTION_MESSAGE).setPackage(app.packageName).putExtra("content", push("p1", 2, me)))
        idle()
        assertEquals("p1", dao.findByMsgId("p1")!!.msgId)
        // A type 2 push becomes the home tip as well as being stored, which makes the tip view
        // visible.
        assertEquals("p1", GlobalState.instance.homeTipsMessage!!.msgId)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.req_friend_tips_view).visibility)

        val opened = Intent().putExtra("extMap", push("p2", 0, me, ""","url":"http://example.invalid/p2""""))
        // Opening a push from its notification goes through `PopupPushActivity` with the payload
        // in `extMap`.
        Robolectric.buildActivity(PopupPushActivity::class.java, opened).setup()
        idle()
        assertEquals(1, dao.findByMsgId("p2")!!.read)
        val started = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
        // The popup starts both the splash screen and the help page that shows the push's URL.
        assertTrue(started.toString(), started.contains(SplashActivity::class.java.name))
        assertTrue(started.toString(), started.contains(HelpActivity::class.java.name))
    }

    /** Waits for an activity start that matches, passing over earlier ones. */
    private fun started(activity: android.app.Activity, match: (Intent) -> Boolean): Intent {
        var found: Intent? = null
        waitFor("activity start") {
            // Intents that do not match are thrown away, and an empty queue ends this pass so that
            // `waitFor` can poll again.
            while (found == null) {
                val next = shadowOf(activity).nextStartedActivity ?: break
                if (match(next)) found = next
            }
            found != null
        }
        return found!!
    }

    @Test
    fun homeBannersOpenTheirPages() {
        val me = registerUser("13600000003")
        signIn(me, "13600000003")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val banner = main.findViewById<View>(R.id.privacy_warning_location)
        // The first tap only records that the privacy banner was seen; the second opens the guide
        // page.
        banner.performClick()
        assertTrue(GlobalState.instance.myState.isBackgroundPrivacyShowed)
        banner.performClick()
        val course = started(main) { it.getStringExtra("type") == "custom" }
        assertTrue(course.getStringExtra("url")!!.contains("/page/course"))

        main.findViewById<View>(R.id.mapviewKefuLayout).performClick()
        // The support banner opens a page whose URI ends in the support path.
        started(main) { it.dataString?.endsWith("/page/kefu") == true }

        val friend = FriendGeoModel()
        friend.jid = 5
        friend.alocation = 2
        FriendGeoHolder.instance.updateModel(friend)
        // The command reads the friend from `FriendGeoHolder`, so a friend with `alocation` 2 is
        // stored there first.
        AppHolder.sendCommand(Constants.FriendEvents.enterOpenLocation, null)
        idle()
        started(main) { it.getStringExtra("title") == "如何帮好友开启定位" }
    }

    @Test
    fun requestTipOpensTheRequestsTab() {
        val me = registerUser("13600000004")
        signIn(me, "13600000004")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val app = RuntimeEnvironment.getApplication()
        app.sendBroadcast(Intent(MessageReceiver.ACTION_MESSAGE).setPackage(app.packageName).putExtra("content", push("p3", 2, me)))
        idle()
        // After the request tip appears, its button should land on the notifications tab.
        main.findViewById<View>(R.id.to_add_friend_button).performClick()
        idle()
        assertEquals(R.id.navigation_notifications, main.navController.currentDestination!!.id)
    }

    @Test
    fun friendMessageOpensTheFriendOnHome() {
        val me = registerUser("13600000011")
        val friend = registerUser("13600000012", "小友")
        api("Friend/requestFriend", "userid" to friend.toString(), "phone" to "13600000011")
        api("Friend/passFriend", "userid" to me.toString(), "jid" to friend.toString(), "status" to "1")
        signIn(me, "13600000011")
        // A type 4 message sent by the friend.
        dao.insert(PushMessage("f1", 4, friend, me, "CN", "", "小友", "", "", "2026-12-01 10:00:00", "小友的消息", "内容", "", 0, 0, ""))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The friend list has to be loaded before the tap so that the message's sender can be
        // found among my friends.
        com.zalsatro.geo.service.friend.FriendService.instance.loadFriendList(0)
        waitFor("friends") { GlobalState.instance.friendInfoList?.size == 1 }
        main.binding.navView.selectedItemId = R.id.navigation_notifications
        idle()
        val list = main.findViewById<ListView>(R.id.notification_normalMessagelistView)
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        idle()
        assertEquals(friend, FriendGeoHolder.instance.model.jid)
        // The tap switches to home with that friend selected and the detail panel open.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.friend_detail_panel).visibility)
    }
}
