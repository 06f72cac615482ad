/*
 * Sends the push registration for the signed-in user: the given push id goes out as both
 * devicetoken and pushuserid, along with channel, type and the device OS level, and nothing is
 * sent, nor apiResponse called, when the user id is not positive.
 */
package com.zalsatro.geo.service.network

import com.zalsatro.geo.service.store.GlobalState
import com.zalsatro.geo.utils.DeviceUtils

object PushInfoReporter {
    fun uploadPushInfo(pushUserId: String, pushChannel: String, pushType: Int, apiResponse: ApiResponse) {
        var param = HashMap<String, String>()
        val userId = GlobalState.instance.myState.userid

        if (userId > 0) {
            param["userid"] = userId.toString()
            param["devicetoken"] = pushUserId.toString()
            param["pushuserid"] = pushUserId.toString()
            param["pushchannelid"] = pushChannel
            param["pushtype"] = pushType.toString()
            param["deviceos"] = DeviceUtils.defaultLevel.toString()
            ApiService.instance().sendRequest("User/updatePushInfo", param, apiResponse)
        }
    }
}
