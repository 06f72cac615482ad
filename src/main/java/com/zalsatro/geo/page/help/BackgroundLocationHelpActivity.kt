/*
 * Shows a web page with device-specific steps for letting the app run in the background. The page
 * is picked by passing the lowercased device brand as a query parameter. onCreate enables
 * JavaScript, starts the load, and installs a client that first offers every navigation to
 * SystemService.handleJumpUri. The back button logs an analytics event before finishing the
 * screen.
 */
package com.zalsatro.geo.page.help

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.binding.BackgroundHelpBinding
import com.zalsatro.geo.page.base.BaseActivity
import com.zalsatro.geo.service.system.SystemService
import com.umeng.analytics.MobclickAgent

class BackgroundLocationHelpActivity: BaseActivity("后台运行权限设置") {

    lateinit var binding: BackgroundHelpBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleText("后台运行权限设置")
        binding = BackgroundHelpBinding.inflate(layoutInflater)
        binding.helpWebView.settings.javaScriptEnabled = true
        // The brand is lowercased so that the same device maker always sends the same devicetype
        // value, e.g. "ABC" and "abc" both become "abc".
        val brand = Build.BRAND.lowercase()
        val url =
            "https://help.example/url/backgroundlocation.html?devicetype=$brand"
        binding.helpWebView.loadUrl(url)

        val client = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest
            ): Boolean {
                var uri: Uri = request.url
                // A true result means the app has already acted on the link itself, so returning
                // true keeps the WebView from loading it as well.
                val handle = SystemService.instance.handleJumpUri(this@BackgroundLocationHelpActivity, uri)
                if (handle) {
                    return true
                }
                uri = request.url
                // If the app did not handle the link, the base client's string overload decides,
                // and by default it lets the WebView load the URL in place.
                return shouldOverrideUrlLoading(view, uri.toString())
            }
        }

        binding.helpWebView.webViewClient = client
        setContentView(binding.root)
        setLightStatusBar(this,true)
        showActionBar()
        setBackClickListener { v: View ->
            MobclickAgent.onEvent(
                this@BackgroundLocationHelpActivity,
                "后台运行权限设置",
                mapOf("点击" to "返回")
            )
            this.finish() }
    }


}
