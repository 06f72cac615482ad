/*
 * Sets up what every app test needs: one local backend per test class, a per-test reset of the
 * app's singletons and the local push table, and helpers for login. Tests call api() to act as
 * another phone. registerUser and signIn give them a user quickly. launch opens activities that
 * are torn down afterwards, and waitFor pumps the main looper until asynchronous answers arrive.
 */
package com.zalsatro.geo

import app.friend.FriendGeoHolder
import backend.BackendServer
import com.zalsatro.geo.service.db.AppDb
import com.zalsatro.geo.service.store.GlobalState
import com.zalsatro.geo.service.system.SystemService
import com.zalsatro.geo.service.network.ApiService
import deviceid.DeviceIdStore
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Each test class talks to its own backend stand-in on a free local port. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {
    companion object {
        lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Port 0 lets the system pick a free port, which is read back later through
            // server.port().
            server = BackendServer("127.0.0.1", 0).start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    private val launched = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    /**
     * Shows an activity that is destroyed after the test: its send-code countdown ticks on a timer
     * thread and would otherwise lay out its old views during a later test.
     */
    fun <T : android.app.Activity> launch(type: Class<T>): T =
        org.robolectric.Robolectric.buildActivity(type).setup().also { launched.add(it) }.get()

    /**
     * runCatching lets every controller be torn down, so one failing teardown does not skip the
     * rest.
     */
    @org.junit.After
    fun destroyLaunched() = launched.forEach { runCatching { it.pause().stop().destroy() } }

    @Before
    fun pointAtServer() {
        // The base URL is set for every test because some tests point baseUrl elsewhere.
        ApiService.baseUrl = "http://127.0.0.1:${server.port()}/"
        DeviceIdStore.setReady(false)
        DeviceIdStore.setFirstRun(true)
        // The app's singletons outlive a test in Robolectric's sandbox: start each test afresh.
        val field = GlobalState::class.java.getDeclaredField("_instance")
        field.isAccessible = true
        field.set(null, GlobalState())
        GlobalState.instance.restore()
        FriendGeoHolder.instance = FriendGeoHolder()
        SystemService.instance.cachedData = null
        SystemService.instance.requesting = false
        // Plain SQL clears the push table so that message lookups and counts start from nothing.
        AppDb.instance.openHelper.writableDatabase.execSQL("DELETE FROM hzdw_push_message")
    }

    /** Calls the backend directly, as another phone would; returns the answer's envelope. */
    fun api(path: String, vararg params: Pair<String, String>): com.alibaba.fastjson.JSONObject {
        val conn = java.net.URL("http://127.0.0.1:${server.port()}/$path").openConnection() as java.net.HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        // Values are URL-encoded but keys are not: "a" to "1 2" is sent as a=1+2.
        conn.outputStream.use { out ->
            out.write(params.joinToString("&") { it.first + "=" + java.net.URLEncoder.encode(it.second, "UTF-8") }.toByteArray())
        }
        // Reads the whole body as UTF-8 and parses it as one JSON object.
        return com.alibaba.fastjson.JSON.parseObject(conn.inputStream.readBytes().toString(Charsets.UTF_8))
    }

    /** Registers a user on the backend and returns its id. */
    fun registerUser(phone: String, nickname: String = ""): Int {
        // Asks for a type 1 code so that codeFor can hand it to register.
        api("Tool/sendSmsCode", "phone" to phone, "type" to "1")
        val user = api("User/register", "phone" to phone, "verifycode" to server.codeFor(phone, "1"), "nickname" to nickname)
        return user.getJSONObject("result").getIntValue("userid")
    }

    /** Signs this app in as a registered user, as a login leaves the state. */
    fun signIn(userid: Int, phone: String) {
        GlobalState.instance.myState.userid = userid
        GlobalState.instance.myState.phone = phone
        // store() persists the state that restore() in pointAtServer reads back.
        GlobalState.instance.store()
    }

    /**
     * On the login page: types the phone, sends for a code and waits until the server has made a
     * new one (a code from registration stays valid until then), then types code() and logs in.
     */
    fun typeAndLogin(activity: android.app.Activity, phone: String, code: () -> String) {
        val send = activity.findViewById<android.widget.Button>(R.id.button_send_code)
        val login = activity.findViewById<android.widget.Button>(R.id.button_login)
        // The send button stays disabled until a phone number is typed.
        org.junit.Assert.assertFalse(send.isEnabled)
        activity.findViewById<android.widget.EditText>(R.id.editText_phone).setText(phone)
        // The current code is remembered so the wait below ignores a code left over from
        // registration.
        val before = server.codeFor(phone, "1")
        send.performClick()
        // The click starts the 60-second countdown on the button at once.
        org.junit.Assert.assertEquals("验证码(60)", send.text.toString())
        // !== compares identity, so any newly issued code string passes, even one with the same
        // text.
        waitFor("code sent") { server.codeFor(phone, "1").let { it != null && it !== before } }
        // The login button stays disabled until a code is typed.
        org.junit.Assert.assertFalse(login.isEnabled)
        activity.findViewById<android.widget.EditText>(R.id.editText_code).setText(code())
        login.performClick()
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    fun waitFor(what: String = "condition", seconds: Int = 10, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            // The looper is idled before each check, so posted callbacks have run before the
            // condition is read.
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(20)
        }
        // One last check after the deadline, failing with the given name.
        assertTrue("timed out waiting for $what", condition())
    }
}
