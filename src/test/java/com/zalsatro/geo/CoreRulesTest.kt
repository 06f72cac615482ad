/*
 * Checks app rules that need no page: reporting of network failures, push storage by login and
 * message id, friend status icons and texts, the JSON column converter, date formatting and the
 * user's own location state. Each test calls the app's classes directly, with AppTestBase's
 * per-test reset behind it.
 */
package com.zalsatro.geo

import app.friend.FriendGeoHolder
import app.message.MessageDispatcher
import com.alibaba.fastjson.JSON
import com.zalsatro.geo.model.FriendGeoModel
import com.zalsatro.geo.service.db.AppDb
import com.zalsatro.geo.service.network.ApiResponse
import com.zalsatro.geo.service.network.ApiService
import com.zalsatro.geo.service.network.Response
import com.zalsatro.geo.service.store.GlobalState
import com.zalsatro.geo.utils.DateUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.ServerSocket

class CoreRulesTest : AppTestBase() {
    @Test
    fun unreachableBackendStillAnswersWithAnError() {
        // Binds a free port and closes it at once, so nothing is listening there.
        val port = ServerSocket(0).use { it.localPort }
        ApiService.baseUrl = "http://127.0.0.1:$port/"
        var answer: Response? = null
        ApiService.instance().sendRequest("Tool/getCommonUrl", hashMapOf("userid" to "1"), object : ApiResponse() {
            override fun onResponse(resp: Response) {
                answer = resp
            }
        })
        waitFor("failure callback") { answer != null }
        // A failed connection still reaches onResponse, with an errno other than "0" and a
        // non-empty error.
        assertNotEquals("0", answer!!.errno)
        assertTrue(answer!!.error!!.isNotEmpty())
    }

    @Test
    fun pushRulesByLoginAndId() {
        val dao = AppDb.instance.pushMessageDao()
        val base = """"msgtype":2,"userid":9,"recvuserid":-1,"shortcode":"CN","phone":"1","nickname":"n","photo":"",
            "uriaction":"","msgtime":"2026-12-01 10:00:00","msgtitle":"t","msgcontent":"c""""
        // A message without a msgid is dropped, so nothing is stored.
        MessageDispatcher.handleMessage(JSON.parseObject("{$base}"))
        assertTrue(dao.findForUser(-1).isEmpty())
        // With a msgid, the message is stored even while signed out, but it sets no home tip.
        MessageDispatcher.handleMessage(JSON.parseObject("""{"msgid":"q1",$base}"""))
        assertEquals("q1", dao.findByMsgId("q1")!!.msgId)
        assertNull(GlobalState.instance.homeTipsMessage)
        signIn(registerUser("13400000001"), "13400000001")
        // Once the user is signed in, the next message also becomes the home tip.
        MessageDispatcher.handleMessage(JSON.parseObject("""{"msgid":"q2",$base}"""))
        assertEquals("q2", GlobalState.instance.homeTipsMessage!!.msgId)
        // No unread messages are counted for userid -1.
        assertEquals(0, dao.countUnread(-1))
    }

    @Test
    fun friendStatusIconsAndTexts() {
        val holder = FriendGeoHolder()
        val friend = FriendGeoModel()
        friend.batlevel = 57
        friend.signalstrength = "-1"
        friend.nettype = 1
        friend.wifistrength = "-1"
        friend.remark = ""
        friend.nickname = "阿强"
        // The later checks change this same model without calling updateModel again, so the holder
        // must read it live.
        holder.updateModel(friend)
        // A battery of 57 maps to level 5, and a signal of -1 maps to level 0.
        assertEquals("icon_battery_normal_5", holder.getBatteryIcon())
        assertEquals("57%", holder.getBatteryText())
        assertEquals("icon_signal_normal_0", holder.getSignalIcon())
        assertFalse(holder.isWifiConnected())
        assertEquals("阿强", holder.getDisplayName())
        friend.batlevel = 0
        friend.wifistrength = "2"
        friend.remark = "表哥"
        // A battery of 0 gives the plain icon with no level suffix.
        assertEquals("icon_battery_normal", holder.getBatteryIcon())
        // A wifi strength of 2 counts as connected, where -1 did not.
        assertTrue(holder.isWifiConnected())
        // A non-empty remark takes precedence over the nickname.
        assertEquals("表哥", holder.getDisplayName())
        // Unknown battery level and location time.
        friend.batlevel = null
        friend.locutime = ""
        assertEquals("icon_battery_normal", holder.getBatteryIcon())
        // An empty location time gives -1 seconds rather than a failure.
        assertEquals(-1, holder.getSecondsSinceLocate())
    }

    /** A JSON column converter as a Room database declares one. */
    class ModelConverter : app.storage.JsonConverter<FriendGeoModel>()

    @Test
    fun jsonColumnReadsBackItsEntity() {
        val model = FriendGeoModel()
        model.nickname = "阿强"
        val converter = ModelConverter()
        /**
         * A round trip through toJson and then fromJson gives back the same nickname.
         */
        assertEquals("阿强", converter.fromJson(converter.toJson(model)).nickname)
    }

    @Test
    fun dateRules() {
        // Times are parsed at minute precision. The day count below spans one leap year, so it is
        // 366 days plus one.
        val minutes = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm")
        fun at(text: String) = minutes.parse(text)!!
        // From the last day of a year to a day more than a year later.
        assertEquals(367, DateUtils.daysBetween(at("2023-12-31 12:00"), at("2025-01-01 12:00")))
        // A range over two days of one month shows both days.
        assertEquals("12/01 10:00 ~ 12/02 11:00", DateUtils.formatTimeRange(at("2026-12-01 10:00").time, at("2026-12-02 11:00").time))
        // A countdown to a time two hours past.
        val past = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(java.util.Date(System.currentTimeMillis() - 2 * 3600_000L))
        // A time two hours in the past gives a countdown of 00:00 rather than a negative value.
        assertEquals("00:00", DateUtils.getCountdown(past))
    }

    @Test
    fun ownStateKeepsTheLastCompleteFix() {
        val state = GlobalState.instance
        val fix = FriendGeoModel()
        fix.lat = 1.0
        fix.lng = 2.0
        fix.poi = "A"
        // A model with lat, lng and poi is accepted as the fix.
        state.geoState = fix
        val partial = FriendGeoModel()
        partial.lat = 3.0
        // This model lacks lng and poi, so the setter keeps the earlier fix.
        state.geoState = partial
        assertEquals(1.0, state.geoState!!.lat!!, 0.0)
        // A fresh state with no update time is not auto-run-off.
        assertFalse(state.isAutoRunOff())
        state.lastLocUpdateTime = "2020-01-01 00:00:00"
        // A long-past last update time turns it on.
        assertTrue(state.isAutoRunOff())
    }
}
