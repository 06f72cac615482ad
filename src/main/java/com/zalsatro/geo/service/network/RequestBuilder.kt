/*
 * Wraps an OkHttp Request.Builder in a fluent helper: get or post sets URL, headers and
 * parameters, then enqueue builds the request and runs it asynchronously, passing OkHttp's
 * callbacks on to an HttpCallback. Without an explicit client, the shared ApiHttpClient client is
 * used. get or post must come before enqueue, because a blank URL leaves the builder without a URL
 * and building then throws.
 */
package com.zalsatro.geo.service.network

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.IOException

class RequestBuilder {
    var requestBuilder: Request.Builder? = Request.Builder()
    var client: OkHttpClient? = null

    constructor() {
        client = ApiHttpClient.getInstance().client
    }

    constructor(client: OkHttpClient?) {
        if (client == null) {
            this.client = ApiHttpClient.getInstance().client
        } else {
            this.client = client
        }
    }

    class ResponseCallbackAdapter(val abstractCallback: HttpCallback) :
        Callback {

        override fun onFailure(call: Call, e: IOException) {
            abstractCallback.failed(call, e)
        }

        override fun onResponse(call: Call, response: Response) {
            abstractCallback.succeed(call, response)
        }
    }

    /**
     * addHeader keeps earlier values, so a name already present gets a second value instead of
     * being replaced.
     */
    fun addHeaders(headers: HashMap<String, String>) {
        var index = 0;
        headers.forEach() {
            val key = headers.keys.elementAt(index)
            requestBuilder?.addHeader(key, headers.get(key)!!)
            index++
        }
    }

    /**
     * The builder is reused, so headers from earlier calls on the same instance stay in the
     * request.
     */
    fun get(url: String, headers: HashMap<String, String>? = null, params: HashMap<String, String>? = null): RequestBuilder {
        if (url.isBlank()) return this
        headers?.let {
            addHeaders(headers)
        }
        requestBuilder!!.url(if (params == null) url else buildUrl(url, params)).get()
        return this
    }

    fun post(url: String, headers: HashMap<String, String>? = null, params: HashMap<String, String>? = null): RequestBuilder {
        if (url.isBlank()) return this
        headers?.let {
            addHeaders(headers)
        }
        // buildFormBody always returns a body, so a null params map posts an empty form.
        requestBuilder!!.url(url).post(buildFormBody(params)!!)
        return this
    }

    /**
     * The callback runs on an OkHttp dispatcher thread, not on the caller's thread.
     */
    fun enqueue(abstractCallback: HttpCallback) {
        val request: Request =
            requestBuilder!!.build()
        val call: Call? = client!!.newCall(request)
        call?.enqueue(ResponseCallbackAdapter(abstractCallback))
    }

    /**
     * Appends key=value& for each entry and trims the last ampersand, with values appended as
     * given; url "a" with x=1 and y=2 gives "a?x=1&y=2" in HashMap order, and an empty map returns
     * url unchanged.
     */
    fun buildUrl(url: String, params: HashMap<String, String>): String {
        var builder: StringBuilder = StringBuilder(url)
        if(params.isNotEmpty()) builder.append("?")
        var index = 0;
        params.forEach() {
            val key = params.keys.elementAt(index)
            builder.append(key + "=" + params.get(key)!! + "&")
            index++
        }
        return if (builder.toString().endsWith("&"))
            builder.subSequence(0,  builder.lastIndex).toString()
        else
            builder.toString()
    }

    /**
     * FormBody.Builder encodes names and values itself, and a null or empty map yields an empty
     * form.
     */
    fun buildFormBody(map: HashMap<String, String>?): RequestBody? {
        val formBuilder = FormBody.Builder()
        if (map != null) {
            var index = 0;
            map!!.forEach {
                val key = map.keys.elementAt(index)
                formBuilder.add(key, map.get(key)!!)
                index++
            }
        }
        return formBuilder.build()
    }
}
