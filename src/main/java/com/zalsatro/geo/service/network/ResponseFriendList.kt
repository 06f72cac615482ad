/*
 * Reply from ApiService.sendRequestModel; result is null unless the server sent an array.
 */
package com.zalsatro.geo.service.network

import com.zalsatro.geo.model.FriendGeoModel

/**
 * The envelope of Friend/getFriends, whose result is the list of friends and requests.
 */
class ResponseFriendList {
    var errno: String = ""
    var error: String? = null
    var result: ArrayList<FriendGeoModel>? = null
}
