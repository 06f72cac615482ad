/*
 * Callback for ApiService.sendRequestModel, called with the parsed friend list.
 */
package com.zalsatro.geo.service.network

abstract class ApiResponseFriendList {
    abstract fun onResponse(resp: ResponseFriendList)
}
