/*
 * Shows a friend-watch web page for the current user and the "jid" passed in the intent. On
 * create, it asks the server for a title and URL and loads that URL into a JavaScript-enabled
 * WebView. Link taps go first to the app's own jump handling. The back button logs an analytics
 * event and closes the screen, and views looked up by id are kept in a map until clearViews
 * empties it.
 */
package com.zalsatro.geo.page.main

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.binding.FriendWatchBinding
import com.zalsatro.geo.page.base.BaseActivity
import com.zalsatro.geo.service.network.ApiResponse
import com.zalsatro.geo.service.network.ApiService
import com.zalsatro.geo.service.network.Response
import com.zalsatro.geo.service.store.GlobalState
import com.zalsatro.geo.service.system.SystemService
import com.zalsatro.geo.utils.SnackbarToast
import com.umeng.analytics.MobclickAgent

class FriendWatchActivity : BaseActivity("设置守护点") {

    lateinit var binding: FriendWatchBinding

    private fun onBackClicked(view: View) {
        MobclickAgent.onEvent(this, "设置守护点", mapOf("点击" to "返回"))
        this.finish()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FriendWatchBinding.inflate(layoutInflater)
        binding.friendWatchWebview.settings.javaScriptEnabled = true

        // A missing extra gives -1, which is still sent to the server as the jid.
        val jid = intent.getIntExtra("jid", -1)
        // The intent's title shows until a successful response replaces it with the server's
        // title.
        intent.getStringExtra("title")?.let {
            setTitleText(it)
        }

        val param = HashMap<String, String>()
        param["userid"] = GlobalState.instance.myState.userid.toString()
        param["jid"] = jid.toString()

        ApiService.instance().sendRequest(
            "Tool/getFriendWatchUrl", param, object : ApiResponse() {
                override fun onResponse(resp: Response) {
                    // Both the title and the WebView are updated inside runOnUiThread, so the
                    // response callback does not need to arrive on the main thread.
                    runOnUiThread {
                        // Any errno that begins with "0" counts as success, so both "0" and "00"
                        // pass.
                        if (resp.errno.startsWith("0")) {
                            // If a key is missing, getOrDefault returns an empty string, so the
                            // title is cleared and an empty URL is loaded.
                            val title = resp.result!!.getOrDefault("title", "") as String
                            val watchurl = resp.result!!.getOrDefault("watchurl", "") as String
                            setTitleText(title)
                            binding.friendWatchWebview.loadUrl(watchurl)
                        } else
                            SnackbarToast.showSnackbar(binding.root, resp.error!!, -1)
                    }
                }
            }
        )

        val webViewClient = object : WebViewClient() {
            // Links the app handles itself are consumed; all others load in this WebView.
            override fun shouldOverrideUrlLoading(
                view: WebView?, request: WebResourceRequest
            ): Boolean {
                val uri =
                    request.url
                if (SystemService.instance.handleJumpUri(this@FriendWatchActivity, uri)) {
                    return true
                }
                // Loading the URL here and then returning true keeps every navigation inside this
                // WebView.
                view?.loadUrl(request.url.toString())
                return true
            }
        }
        binding.friendWatchWebview.webViewClient = webViewClient

        setContentView(binding.root)
        setLightStatusBar(this, true)
        showActionBar()
        setBackClickListener(::onBackClicked)
    }

    val viewCache = mutableMapOf<Int, View>()
    override fun clearViews() {
        viewCache.clear()
    }

    override fun getCachedView(id: Int): View? {
        // Only found views are cached, so a lookup that returns null is retried on the next call
        // for the same id.
        if (!viewCache.containsKey(id)) {
            val findViewById = findViewById<View>(id)
            findViewById?.let {
                viewCache[id] = it
            }
            return findViewById
        } else
            return viewCache[id]
    }

}
