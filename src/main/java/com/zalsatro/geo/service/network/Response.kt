package com.zalsatro.geo.service.network

/**
 * The server's envelope {errno, error, result}; errno "0" is success.
 */
open class Response {
    var errno: String = ""
    var error: String? = null
    var result: HashMap<String, Any>? = null
}

class ResponseFriendList {
    var errno: String = ""
    var error: String? = null
    var result: ArrayList<com.zalsatro.geo.model.FriendGeoModel>? = null
}

abstract class ApiResponse {
    abstract fun onResponse(resp: Response)
}

abstract class ApiResponseFriendList {
    abstract fun onResponse(resp: ResponseFriendList)
}

interface HttpCallback {
    fun failed(call: okhttp3.Call, e: java.io.IOException)
    fun succeed(call: okhttp3.Call, response: okhttp3.Response)
}
