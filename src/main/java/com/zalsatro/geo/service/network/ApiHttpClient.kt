/*
 * Holds one process-wide OkHttp client with ten-second connect, read and write timeouts and
 * optional application and network interceptors. The instance is created lazily through a holder
 * object whose initializer calls buildClient once, so getInstance returns an instance whose client
 * is already built. The interceptor lists are read only inside buildClient, so replacing them
 * through the update methods changes the client only after buildClient runs again and reassigns
 * client.
 */
package com.zalsatro.geo.service.network

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class ApiHttpClient private constructor() {

    /**
     * Initialized on the first call to getInstance, and JVM class initialization makes that
     * creation and the first build happen once.
     */
    private object SharedHolder {
        val client = ApiHttpClient()

        init {
            client.buildClient()
        }
    }
    companion object {
        fun getInstance(): ApiHttpClient {
            return SharedHolder.client
        }
    }

    val timeUnit = TimeUnit.SECONDS
    val connectTimeout: Long=  10
    val readTimeout: Long=  10
    val writeTimeout: Long= 10
    var interceptors: ArrayList<Interceptor> = ArrayList()
    var networkInterceptors: ArrayList<Interceptor> = ArrayList()
    var client: OkHttpClient? = null

    /**
     * Only swaps the list reference; the already built client keeps the interceptors it was built
     * with.
     */
    fun updateInterceptors(interceptors: ArrayList<Interceptor>) {
        this.interceptors = interceptors
    }

    fun updateNetworkInterceptors(interceptors: ArrayList<Interceptor>) {
        this.networkInterceptors = interceptors
    }

    fun buildClient(): OkHttpClient? { //创建client实例
        // Application interceptors are added before network interceptors, and both helpers return
        // the same builder they were given, so the chain ends in build.
        client = addInterceptors(
            OkHttpClient.Builder()
                .connectTimeout(connectTimeout, timeUnit)
                .readTimeout(readTimeout, timeUnit)
                .writeTimeout(writeTimeout, timeUnit),
            interceptors)?.let {
            addNetworkInterceptors(
                it,
                networkInterceptors
            )
        }
            ?.build()
        return client
    }

    fun addInterceptors(builder: OkHttpClient.Builder?, list: ArrayList<Interceptor>?): OkHttpClient.Builder? {
        list?.forEach {
            if (it != null) {
                builder?.addInterceptor(it)
            }
        }
        return builder
    }

    fun addNetworkInterceptors(builder: OkHttpClient.Builder?, list: ArrayList<Interceptor>?): OkHttpClient.Builder? {
        list?.forEach {
            if (it != null) {
                builder?.addNetworkInterceptor(it)
            }
        }
        return builder
    }
}
