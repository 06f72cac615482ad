/*
 * Shows a user's footprints for the current day in a WebView, for either the signed-in user or the
 * friend held by FriendGeoHolder. onCreate compares the held model's jid with the signed-in user
 * id from GlobalState to pick whose track to request and which nickname goes into the title.
 * loadUserCoordinates then asks ApiService for a request URL and loads it. The binding must be
 * inflated in onCreate before that load.
 */
package com.zalsatro.geo.page.main.ui.footprints

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import app.binding.FootprintsBinding
import app.friend.FriendGeoHolder
import com.zalsatro.geo.page.base.BaseActivity
import com.zalsatro.geo.service.network.ApiService
import com.zalsatro.geo.service.store.GlobalState
import com.zalsatro.geo.utils.DateUtils
import com.umeng.analytics.MobclickAgent
import kotlin.collections.mapOf

class FootprintsActivity : BaseActivity("足迹") {
    lateinit var binding: FootprintsBinding
    private var actionBarHolder: androidx.appcompat.app.ActionBar? = null
    private var pendingUserId = 0
    private var pendingJid = 0
    private val dayList = mutableListOf<String>()

    private fun onBackClick(v:View){
        MobclickAgent.onEvent(this, "足迹", mapOf("点击" to "返回"))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FootprintsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setLightStatusBar(this, true)
        showActionBar()
        // Offset 0 gives today's date as a yyyy-MM-dd string.
        val today = DateUtils.getFormattedDayOffset("yyyy-MM-dd", 0)
        var userId = 0
        var jid = 0
        var nickname = ""
        var isSelf = false
        if (FriendGeoHolder.instance.model!=null) {
            // Both ids are compared as strings; for example, jid 42 and userid 42 both give "42",
            // so the screen is for the user themself.
            isSelf = (FriendGeoHolder.instance.model!!.jid.toString() == "${GlobalState.instance.myState.userid}")
        }
        // FriendGeoHolder must hold a model before this screen opens; with none, isSelf stays
        // false and the else branch's !! throws.
        if (isSelf) {
            userId = GlobalState.instance.myState.userid
            nickname = if (GlobalState.instance.myState.nickname!=null) GlobalState.instance.myState.nickname!! else ""
            jid = userId
        }else{
            // userId is always the signed-in user, while jid selects whose footprints are fetched.
            userId = GlobalState.instance.myState.userid
            jid = FriendGeoHolder.instance.model!!.jid
            // A friend without a nickname is titled just "的足迹", as above.
            nickname = FriendGeoHolder.instance.model!!.nickname ?: ""
        }
        setTitleText("$nickname" + "的足迹")
        binding.webView.settings.javaScriptEnabled  = true
        setBackClickListener { onBackClick(it) }
        loadUserCoordinates(today, userId, jid)
    }

    /**
     * Sends the requesting user, the target jid, the day and a nonce of the current seconds, so
     * repeated loads in different seconds get different URLs.
     */
    fun loadUserCoordinates(day:String, userId:Int, jid:Int){
        val map = HashMap<String, String>()
        map["userid"] = "$userId"
        map["jid"] = "$jid"
        map["day"] = day
        map["nonce"] = DateUtils.currentSecondsString
        val url = ApiService.instance().getRequest("Location/getUserCoor", map)
        val webView: WebView = binding.webView
        // Uses the binding set in onCreate, so calling this earlier throws.
        webView.loadUrl(url)
    }

}
