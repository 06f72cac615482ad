/*
 * Receives OkHttp's outcome: either an IO failure, or any HTTP response whatever its status.
 */
package com.zalsatro.geo.service.network

import okhttp3.Call
import java.io.IOException

interface HttpCallback {
    fun failed(call: Call, e: IOException)
    fun succeed(call: Call, response: okhttp3.Response)
}
