/*
 * Hosts a general-purpose WebView screen whose page is chosen by the "type" intent extra. The URL
 * usually comes from the map that SystemService.loadCommonUrls delivers asynchronously, and the
 * load is posted back to the UI thread. Navigations go to SystemService.handleJumpUri first, and
 * links that leave the current host are handed to an outside app. Page scripts can reach
 * WebLocationBridge through a JavaScript interface. File inputs open an image picker, and
 * onActivityResult sends the chosen URIs to whichever WebView callback is waiting.
 */
package com.zalsatro.geo.page.help

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import app.binding.HelpActivityBinding
import com.zalsatro.geo.page.base.BaseActivity
import com.zalsatro.geo.service.store.GlobalState
import com.zalsatro.geo.service.system.SystemService
import com.zalsatro.geo.utils.LogUtils
import com.umeng.analytics.MobclickAgent
import java.net.URLEncoder
import platform.WebLocationBridge

class HelpActivity : BaseActivity("使用说明") {

    lateinit var binding: HelpActivityBinding
    /**
     * Holds the single-URI callback from the openFileChooser path until a picker result arrives.
     * It is cleared once the callback has been answered.
     */
    var uploadMessage: ValueCallback<Uri>? = null
    /**
     * Request code for the picker; onActivityResult ignores results that carry any other code.
     */
    val requestCode = 1
    /**
     * Holds the multi-URI callback from onShowFileChooser. When it is set, it takes precedence
     * over uploadMessage in onActivityResult.
     */
    var uploadMessageArray: ValueCallback<Array<Uri>>? = null

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun handleFileChooserResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?
    ) {
        if (requestCode != this.requestCode) return
        if (this.uploadMessageArray == null) return
        // An empty array is still sent when the user cancels, so the WebView always gets an answer
        // for the pending chooser.
        var results: Array<Uri> = emptyArray()
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                val dataString = intent.dataString
                val clipData = intent.clipData
                if (dataString != null) {
                    // A single pick arrives as dataString and wins over clipData; only when it is
                    // absent are clip items used. For example, three images picked with no
                    // dataString give a 3-element array.
                    results = arrayOf(Uri.parse(dataString))
                } else if (clipData != null) {
                    results = Array(clipData.itemCount) { i ->
                        clipData.getItemAt(i).uri
                    }
                }
            }
        }
        uploadMessageArray!!.onReceiveValue(results)
        // The callback is cleared after one answer so that a later result cannot reach a request
        // that has already been answered.
        uploadMessageArray = null
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HelpActivityBinding.inflate(layoutInflater)
        binding.helpWebview.settings.javaScriptEnabled = true
        binding.helpWebview.settings.domStorageEnabled = true
        val type = intent.getStringExtra("type")
        val title = intent.getStringExtra("title")
        if (title != null) {
            setTitleText(title)
        }
        SystemService.instance.loadCommonUrls(object: SystemService.DataCallback {
            override fun onResult(suc: Boolean, data: Map<String, Any>?) {
                // loadCommonUrls may call back on another thread, and WebView and title calls must
                // run on the UI thread.
                runOnUiThread {
                    if (suc) {
                        var url: String? = null
                        // type is nullable, and Kotlin's String?.equals returns false for a null
                        // receiver here, so a missing type loads nothing.
                        if (type.equals("help")) {
                            // When suc is true, data is assumed to be non-null; the !! throws
                            // otherwise.
                            url = data!!["useurl"] as String?
                            setTitleText("使用说明")
                        } else if (type.equals("feedback")) {
                            url = data!!["kefuurl"] as String?
                            setTitleText("意见反馈")
                        } else if (type.equals("location_help")) {
                            // Nickname and photo are URL-encoded, and a null value becomes an
                            // empty parameter. The userid is inserted without encoding.
                            val nickName = GlobalState.instance.myState.nickname
                            val encodedNickName: String = if (nickName != null) {
                                URLEncoder.encode(nickName, "utf-8")
                            } else {
                                ""
                            }
                            val photo: String = if (GlobalState.instance.myState.photo != null) {
                                URLEncoder.encode(GlobalState.instance.myState.photo!!, "utf-8")
                            } else {
                                ""
                            }
                            url = "https://support.qq.com/product/YOUR_PRODUCT_ID/faqs/114785?nickname=$encodedNickName&avatar=$photo&openid=${
                                GlobalState.instance.myState.userid
                            }#label=show"
                            setTitleText("如何开启后台定位？")
                        } else if (type.equals("user")) {
                            url = data!!["userurl"] as String?
                            setTitleText("用户条款")
                        } else if (type.equals("pravicy")) {
                            url = data!!["pravicyurl"] as String?
                            setTitleText("隐私协议")
                        }  else if (type.equals("custom")) {
                            // For "custom", the URL comes straight from the intent rather than
                            // from the loaded map, and the title stays as passed in.
                            url = intent.getStringExtra("url")
                            LogUtils.debug("HelpActivity","$title，$url")
                        }
                        // An unknown type, or a key missing from the map, leaves url null, and the
                        // WebView stays blank.
                        if (url != null) {
                            binding.helpWebview.loadUrl(url)
                        }
                    }else {
                        Toast.makeText(baseContext, "内容加载失败", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
        val client = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest
            ): Boolean {
                var uri: Uri = request.url
                // The app's own handling runs before the host check, so links it recognises never
                // reach the external-viewer path.
                val handle = SystemService.instance.handleJumpUri(this@HelpActivity, uri)
                if (handle) {
                    return true
                }
                // Only the host of the page this screen opened keeps the native bridge; a link or
                // redirect to any other host opens outside the app.
                if (uri.host != Uri.parse(view?.url ?: "").host) {
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                    return true
                }
                // Same-host links are reloaded in this WebView, which keeps the bridge and this
                // client for them.
                view?.loadUrl(request.url.toString())
                return true
            }
        }
        // Any page loaded in this WebView can call the bridge under this JavaScript name.
        binding.helpWebview.addJavascriptInterface(WebLocationBridge(this),"HZDWNativeBridge")
        binding.helpWebview.webViewClient = client
        binding.helpWebview.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
            }
            override fun openFileChooser(valueCallback: ValueCallback<Uri>, acceptType: String?, capture: String?) {
                this@HelpActivity.uploadMessage = valueCallback
                this@HelpActivity.openFileChooser()
            }

            fun openFileChooser(valueCallback: ValueCallback<Uri>) {
                this@HelpActivity.uploadMessage = valueCallback
                this@HelpActivity.openFileChooser()
            }

            override fun onShowFileChooser(
                webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams
            ): Boolean {
                // Returning true promises the WebView an answer through filePathCallback, which
                // handleFileChooserResult always gives.
                this@HelpActivity.uploadMessageArray = filePathCallback
                this@HelpActivity.openFileChooser()
                return true
            }
        }
        setContentView(binding.root)
        setLightStatusBar(this,true)
        showActionBar()
        // The analytics key depends on the same type extra; unknown types fall back to "Help".
        setBackClickListener { v: View ->
            val key: String = when (type) {
                "help" -> "使用说明-点击"
                "feedback" -> "意见反馈-点击"
                "location_help" -> "开启后台定位-点击"
                "user" -> "用户条款-点击"
                "pravicy" -> "隐私协议-点击"
                "custom" -> "设置帮助-点击"
                else -> {
                    "Help"// 可选：处理未知类型
                }
            }
            MobclickAgent.onEvent(this@HelpActivity,key, mapOf("点击" to "返回"))
            this.finish()}
    }

    private fun openFileChooser() {
        val takePictureIntent = Intent(Intent.ACTION_GET_CONTENT)
        takePictureIntent.addCategory(Intent.CATEGORY_OPENABLE) //筛选，只显示可以打开的结果，如文件、照片、视频等
        // Restricts the picker to openable image content only.
        takePictureIntent.type = "image/*" //查找类型 表示只显示图片
        val chooserIntent = Intent.createChooser(takePictureIntent, "Image Chooser")
        startActivityForResult(chooserIntent, requestCode)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == this.requestCode) {
            // Results that arrive when neither callback is pending are dropped.
            if (this.uploadMessage == null && this.uploadMessageArray == null) return
            // A cancel or empty result gives null, which the single-URI callback receives as "no
            // file".
            val result = if (intent == null || resultCode != RESULT_OK) null else intent.data
            if (this.uploadMessageArray != null) {
                // The array path reads the intent itself and ignores result, because multiple
                // picks arrive in clipData, not in data.
                handleFileChooserResult(requestCode, resultCode, intent)
            } else if (this.uploadMessage != null) {
                this.uploadMessage!!.onReceiveValue(result)
                this.uploadMessage = null
            }
        }
    }



}
