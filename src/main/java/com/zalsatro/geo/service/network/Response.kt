/*
 * Parsed reply from ApiService.sendRequest; result holds the server's object result.
 */
package com.zalsatro.geo.service.network

/**
 * The server's envelope {errno, error, result}; errno "0" is success.
 */
open class Response {
    var errno: String = ""
    var error: String? = null
    var result: HashMap<String, Any>? = null
}
