/*
 * Handles app-level system actions through one shared instance: checking the server for a newer
 * build and offering an upgrade dialog, fetching and caching common URLs per user, fetching share
 * and course pages, and routing comhowzhungeo deep links to settings screens, activities, the
 * browser or a WeChat share. Each server call sends a string params map through ApiService and
 * treats an errno starting with "0" as success. Results reach callers through ResultCallback or
 * DataCallback, some posted through the shared handler and some delivered straight from the
 * response. The activity field has to point at a live screen before the dialog, update-link and
 * help-page paths can show anything.
 */
package com.zalsatro.geo.service.system

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.widget.Toast
import com.zalsatro.geo.page.about.AboutActivity
import com.zalsatro.geo.page.addfriend.AddFriendActivity
import com.zalsatro.geo.page.base.BaseActivity
import com.zalsatro.geo.page.deleteuser.DeleteUserActivity
import com.zalsatro.geo.page.help.HelpActivity
import com.zalsatro.geo.page.login.LoginActivity
import com.zalsatro.geo.page.useredit.UserEditActivity
import com.zalsatro.geo.service.network.ApiResponse
import com.zalsatro.geo.service.network.ApiService
import com.zalsatro.geo.service.network.Response
import com.zalsatro.geo.service.store.AppHolder
import com.zalsatro.geo.service.store.GlobalState
import com.zalsatro.geo.utils.PermissionHelper
import com.tencent.vasdolly.helper.ChannelReaderUtil
import share.WechatShare
import java.net.URLDecoder

class SystemService {
    /**
     * Used by the version check. msg carries the server's error text on failure, or a fixed string
     * on success and on a rejected repeat request.
     */
    interface ResultCallback {
        fun onResult(success: Boolean, msg: String, resultData: Map<String, Any>?)
    }

    /**
     * Used by the URL fetchers. resultData is null on every failure path shown here.
     */
    interface DataCallback {
        fun onResult(success: Boolean, resultData: Map<String, Any>?)
    }

    /**
     * Built in init with the no-argument constructor, so it posts onto the looper of the thread
     * that first creates the singleton. It is used to hand results back asynchronously.
     */
    var handler: Handler
    /**
     * Lets only one version check be in flight at a time. It is set before sending and cleared
     * inside the posted response handler.
     */
    var requesting: Boolean = false
    /**
     * Last successful Tool/getCommonUrl result, written by both fetchCommonUrls and
     * loadCommonUrls.
     */
    var cachedData: Map<String, Any>? = null
    /**
     * User id the cache was loaded for. Only loadCommonUrls sets it, so a cache filled by
     * fetchCommonUrls keeps whatever id was stored before.
     */
    var userId: Int? = null
    /**
     * Seconds between automatic checks: 43200, which is 12 hours, until a common-URL response
     * supplies checkautotime.
     */
    var checkIntervalSeconds: Int = 43200
    /**
     * Screen used for dialogs, startActivity and runOnUiThread; callers assign it.
     */
    var activity: BaseActivity? = null


    init {
        this.handler = Handler()
    }

    /**
     * Opens the androidurl value with an ACTION_VIEW intent. A missing or empty URL, or a null
     * activity, leads to no action.
     */
    private fun openAndroidUrl(resultData: Map<String, Any?>, dialog: DialogInterface, wh: Int) {

        val updateUrl = resultData["androidurl"] as String?
        if (updateUrl != null && updateUrl != "") {
            val uri = Uri.parse(updateUrl)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            activity?.startActivity(intent)
        }
    }

    /**
     * resultData and activity are both force-unwrapped, so neither may be null. A missing
     * newversion key shows the text null as the version. The positive button opens the download
     * link, and the negative one lets the dialog close.
     */
    fun showUpdateDialog(resultData: Map<String, Any?>?) {
        val lastVersion = resultData!!["newversion"].toString()

        val dlgAlert = AlertDialog.Builder(activity!!)
        dlgAlert.setTitle("好准定位有新版本")
        dlgAlert.setMessage("版本号：$lastVersion")
        dlgAlert.setPositiveButton("立即升级") { dialog, wh ->
            openAndroidUrl(resultData, dialog, wh)
        }
        dlgAlert.setNegativeButton("取消") { dialog, wh ->
            this.ignoreDialogClick(dialog, wh)
        }
        dlgAlert.create().show()
    }

    private fun ignoreDialogClick(dialog: DialogInterface, wh: Int){

    }

    /**
     * Pairs a VersionCheckCallback with the request, so showResult decides whether an up-to-date
     * result is toasted.
     */
    fun checkVersion(showResult: Boolean) {
        val callBack: ResultCallback = VersionCheckCallback(showResult, this)
        this.requestVersionCheck(showResult, callBack)
    }

    fun requestVersionCheck(showRefuse: Boolean, onResp: ResultCallback) {

        // A second call while one is pending is rejected through the handler rather than
        // synchronously. Callers therefore get a deferred reply either way.
        if (requesting) {
            handler.post {
                rejectRepeatRequest(onResp)
            }
            return
        }

        requesting = true
        val params = HashMap<String, String>()
        params["deviceos"] = "2"
        params["version"] = "1.3.12"
        // Channel read from the installed package by VasDolly. The appchannel key is left out when
        // no channel is found.
        val channel = ChannelReaderUtil.getChannel(AppHolder.getApp())
        if (channel != null) {
            params["appchannel"] = channel
        }
        ApiService.instance().sendRequest("Tool/checkVersion", params, object : ApiResponse() {
            override fun onResponse(response: Response) {
                // Posting resets the flag and runs the callback on the handler's thread. An errno
                // such as "0" or "01" counts as success and "1" does not; on failure the server's
                // error text must be non-null.
                handler.post {
                    requesting = false
                    if (response.errno.startsWith("0")) {
                        onResp.onResult(true, "成功", response.result)

                    } else {
                        onResp.onResult(false, response.error!!, null)
                    }
                }
            }
        })
    }

    /**
     * Refreshes cachedData and checkIntervalSeconds but leaves userId unchanged. Unlike
     * requestVersionCheck, the callback runs directly in onResponse without going through the
     * handler.
     */
    fun fetchCommonUrls(onResp: DataCallback) {
        val params = HashMap<String, String>()
        params["userid"] = GlobalState.instance.myState.userid.toString()
        ApiService.instance().sendRequest("Tool/getCommonUrl", params, object : ApiResponse() {
            override fun onResponse(response: Response) {
                if (response.errno.startsWith("0")) {
                    cachedData = response.result
                    val checkAutoTimeobj = response.result?.get("checkautotime")
                    if (checkAutoTimeobj != null) {
                        // A value of 3600, whether number or string, becomes 3600 here. Text that
                        // is not an integer throws NumberFormatException.
                        checkIntervalSeconds = checkAutoTimeobj.toString().toInt()
                    }
                    onResp.onResult(true, cachedData)
                } else {
                    onResp.onResult(false, null)
                }
            }
        })
    }

    private fun notifyCachedResult(onResp: DataCallback) {
        onResp.onResult(true, cachedData)
    }

    /**
     * Serves the cache only when it exists and belongs to the current user. For example, after a
     * load for user 5, another call as user 5 is answered from memory through the handler, while a
     * call as user 7 sends a new request.
     */
    fun loadCommonUrls(onResp: DataCallback) {
        // 检查缓存是否有效（存在且 userId 匹配）
        if (cachedData != null
            && userId == GlobalState.instance.myState.userid) {
            handler.post {
                notifyCachedResult(onResp)
            }
            return
        }

        // 缓存无效，发起网络请求
        val params = HashMap<String, String>()
        val requestUserId = GlobalState.instance.myState.userid
        params["userid"] = requestUserId.toString()
        ApiService.instance().sendRequest("Tool/getCommonUrl", params, object : ApiResponse() {
            override fun onResponse(response: Response) {
                if (response.errno.startsWith("0")) {
                    cachedData = response.result
                    // 提取 checkautotime 更新检查间隔
                    val checkAutoTimeobj = response.result?.get("checkautotime")
                    if (checkAutoTimeobj != null) {
                        checkIntervalSeconds = checkAutoTimeobj.toString().toInt()
                    }
                    // 缓存获取时的 userId: the one the request was made for
                    userId = requestUserId
                    onResp.onResult(true, cachedData)
                } else {
                    onResp.onResult(false, null)
                }
            }
        })
    }

    /**
     * Reply for a version check that arrives while another one is still pending.
     */
    private fun rejectRepeatRequest(onResp: ResultCallback) {
        onResp.onResult(false, "重复请求", null)
    }

    /**
     * The result is passed straight on. When geoState is null, lat, lng and poi are sent as the
     * string null, because toString on a null receiver yields that text.
     */
    fun fetchShareUrl(onResp: DataCallback) {
        val params = HashMap<String, String>()
        params["userid"] = GlobalState.instance.myState.userid.toString()
        params["lat"] = GlobalState.instance.geoState?.lat.toString()
        params["lng"] = GlobalState.instance.geoState?.lng.toString()
        params["poi"] = GlobalState.instance.geoState?.poi.toString()
        ApiService.instance().sendRequest("Tool/getShareUrl", params, object : ApiResponse() {
            override fun onResponse(response: Response) {
                if (response.errno.startsWith("0")) {
                    // Handed on without caching: cachedData holds the common URLs.
                    onResp.onResult(true, response.result)
                } else {
                    onResp.onResult(false, null)
                }
            }
        })
    }



    /**
     * Requests a friend-course page and opens it in HelpActivity as a custom page. Nothing
     * happens, not even the failure toast, when activity is null, because runOnUiThread is called
     * through it. courseurl and title must both be strings, or the cast throws.
     */
    fun openFriendHelp(courseid :Int, alocation : Int) {
        val params = HashMap<String, String>()
        params["userid"] = GlobalState.instance.myState.userid.toString()
        params["jid"] = courseid.toString()
        params["alocation"] = alocation.toString()
        params["appversion"] = "1.3.12"
        ApiService.instance().sendRequest("Tool/getFriendCourseUrl", params, object : ApiResponse() {
            override fun onResponse(response: Response) {
                activity?.runOnUiThread {
                    if (response.errno.startsWith("0")) {
                        val courseUrl = response.result?.get("courseurl") as String
                        val title = response.result?.get("title") as String

                        val intent = Intent(AppHolder.getApp(), HelpActivity::class.java)
                        intent.putExtra("type", "custom")
                        intent.putExtra("title", title)
                        intent.putExtra("url", courseUrl)
                        activity?.startActivity(intent)
                    } else {
                        Toast.makeText(AppHolder.getApp(), "好友帮助页面请求失败！" + response.error, Toast.LENGTH_SHORT).show()
                    }
                }

            }
        })
    }


    /**
     * Follows the same flow as openFriendHelp, but against Tool/getCourseUrl. It adds the
     * lower-cased device brand and the caller's type and alocation to the request.
     */
    fun openCourse(courseid : Int, type : String, alocation: String) {
        val params = HashMap<String, String>()
        params["userid"] = courseid.toString()
        params["devicetype"] = Build.BRAND.lowercase()
        params["appversion"] = "1.3.12"
        params["deviceos"] = "2"
        params["type"] = type
        params["alocation"] = alocation
        ApiService.instance().sendRequest("Tool/getCourseUrl", params, object : ApiResponse() {
            override fun onResponse(response: Response) {
                activity?.runOnUiThread {
                    if (response.errno.startsWith("0")) {
                        val courseUrl = response.result?.get("courseurl") as String
                        val title = response.result?.get("title") as String

                        val intent = Intent(AppHolder.getApp(), HelpActivity::class.java)
                        intent.putExtra("type", "custom")
                        intent.putExtra("title", title)
                        intent.putExtra("url", courseUrl)
                        activity?.startActivity(intent)
                    } else {
                        Toast.makeText(AppHolder.getApp(), "帮助页面请求失败！" + response.error, Toast.LENGTH_SHORT).show()
                    }
                }

            }
        })
    }

    /**
     * Returns true for any comhowzhungeo URI, including paths it does not match, and false for
     * every other scheme so the caller can handle those. Paths that use PermissionHelper cast
     * context to Activity, so they need an Activity context or a ClassCastException is thrown.
     */
    fun handleJumpUri(context: Context, uri: Uri): Boolean {
        if (uri.scheme == "comhowzhungeo") {
            if (uri.path == "/jump/tosetting") {
                PermissionHelper().setActivity(context as Activity).openSettings()
            } else if (uri.path == "/jump/tosystemsetting") {
                PermissionHelper().setActivity(context as Activity).openLocationSettings()
            } else if (uri.path == "/jump/toapplicationsetting") {
                PermissionHelper().setActivity(context as Activity).openApplicationSettings()
            } else if (uri.path == "/jump/tomanageallapplicationsetting") {
                PermissionHelper().setActivity(context as Activity).openManageAllApplications()
            } else if (uri.path == "/jump/tomanageapplicationsetting") {
                PermissionHelper().setActivity(context as Activity).openManageApplications()
            } else if (uri.path == "/jump/openlocation") {
                PermissionHelper().setActivity(context as Activity).requestLocationPermission()
            } else if (uri.path == "/jump/batteryoptimization") {
                PermissionHelper().setActivity(context as Activity).requestIgnoreBatteryOptimization()
            } else if (uri.path == "/jump/selfautostart") {
                PermissionHelper().setActivity(context as Activity).openAutoStartSettings()
            } else if (uri.path == "/jump/about") {
                val intent = Intent(context, AboutActivity::class.java)
                context.startActivity(intent)
            } else if (uri.path == "/jump/deleteuser") {
                val intent = Intent(context, DeleteUserActivity::class.java)
                context.startActivity(intent)
            } else if (uri.path == "/jump/loginpage") {
                val intent = Intent(context, LoginActivity::class.java)
                context.startActivity(intent)
            } else if (uri.path == "/jump/addfriend") {
                val intent = Intent(context, AddFriendActivity::class.java)
                context.startActivity(intent)
            } else if (uri.path == "/jump/useredit") {
                val intent = Intent(context, UserEditActivity::class.java)
                context.startActivity(intent)
            } else if (uri.path == "/jump/notificationsetting") {
                PermissionHelper().setActivity(context as Activity).openNotificationSettings()
            } else if (uri.path == "/jump/extendweb") {
                val url = uri.getQueryParameter("url")

                val target = url?.let { Uri.parse(it) }
                val targetScheme = target?.scheme?.lowercase()
                if (target != null && (targetScheme == "http" || targetScheme == "https")) {
                    val intent = Intent(Intent.ACTION_VIEW, target)
                    context.startActivity(intent)
                }
            }else if (uri.path == "/jump/shareWechat") {
                // The title parameter feeds the logo argument. text and title must be present, or
                // the force-unwraps throw.
                val url = uri.getQueryParameter("url")
                val logo = uri.getQueryParameter("title")
                val text = uri.getQueryParameter("text")
                // url decode params
                val urldecode = URLDecoder.decode(url, "UTF-8")

                WechatShare.shareWithDefaultLogo(text!!, urldecode!!, logo!!, context as Activity, context)
            }
            return true
        }
        return false
    }

    companion object {
        /**
         * One process-wide instance that holds the handler, the request flag and the common-URL
         * cache.
         */
        val instance: SystemService = SystemService()
    }
}
