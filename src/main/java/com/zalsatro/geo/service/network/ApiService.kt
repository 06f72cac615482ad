/*
 * Singleton that posts form data to the backend and turns the JSON reply into a response object.
 * Both send methods share post(), which drops null parameters and enqueues the request through
 * RequestBuilder. post() then passes the parsed JSON, or null, plus a reason string to its
 * converter. sendRequest keeps an object result as a map, and sendRequestModel maps an array
 * result to FriendGeoModel items. Callbacks always run on the HTTP thread.
 */
package com.zalsatro.geo.service.network

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.zalsatro.geo.R
import com.zalsatro.geo.model.FriendGeoModel
import com.zalsatro.geo.service.store.AppHolder
import okhttp3.Call
import java.io.IOException

/**
 * Posts forms to "<baseUrl><Controller/action>" and hands the parsed envelope to the callback on
 * OkHttp's thread. A network or parse failure calls back with errno "-1" and the reason.
 */
class ApiService {
    companion object {
        /**
         * The one shared instance that instance() returns.
         */
        private val service = ApiService()

        /** The backend address: the api_base_url resource unless set, e.g. by the start or a test. */
        var baseUrl: String? = null

        fun instance(): ApiService = service
    }

    /**
     * Trailing slashes are trimmed before joining, so "base/" + "User/updateInfo" gives
     * "base/User/updateInfo". When baseUrl is unset, AppHolder must already hold the app.
     */
    private fun url(path: String): String =
        (baseUrl ?: AppHolder.requireApp().getString(R.string.api_base_url)).trimEnd('/') + "/" + path

    /**
     * Only builds the URL with its query parameters; no request is sent.
     */
    fun getRequest(path: String, params: HashMap<String, String>): String =
        RequestBuilder().buildUrl(url(path), params)

    fun sendRequest(path: String, params: Map<String, String?>?, callback: ApiResponse) {
        post(path, params) { json, error ->
            val resp = Response()
            // The errno becomes "-1" when there is no parsed JSON or when the JSON has no errno.
            // The server's error text wins over the local reason.
            resp.errno = json?.getString("errno") ?: "-1"
            resp.error = json?.getString("error") ?: error
            @Suppress("UNCHECKED_CAST")
            (json?.get("result") as? Map<String, Any>)?.let { resp.result = HashMap(it) }
            callback.onResponse(resp)
        }
    }

    fun sendRequestModel(path: String, params: HashMap<String, String>?, callback: ApiResponseFriendList) {
        post(path, params) { json, error ->
            val resp = ResponseFriendList()
            resp.errno = json?.getString("errno") ?: "-1"
            resp.error = json?.getString("error") ?: error
            (json?.get("result") as? JSONArray)?.let {
                resp.result = ArrayList(it.toJavaList(FriendGeoModel::class.java))
            }
            callback.onResponse(resp)
        }
    }

    private fun post(path: String, params: Map<String, String?>?, onDone: (JSONObject?, String) -> Unit) {
        val form = HashMap<String, String>()
        // Null values are left out of the form instead of being sent as text.
        params?.forEach { (key, value) -> if (value != null) form[key] = value }
        RequestBuilder().post(url(path), null, form).enqueue(object : HttpCallback {
            override fun failed(call: Call, e: IOException) = onDone(null, e.toString())

            override fun succeed(call: Call, response: okhttp3.Response) {
                val json = try {
                    // A body that is not JSON becomes null. A 500 HTML page, for example, ends as
                    // errno "-1" with error "HTTP 500".
                    JSON.parseObject(response.body!!.string())
                } catch (e: Exception) {
                    null
                }
                onDone(json, "HTTP " + response.code)
            }
        })
    }
}
