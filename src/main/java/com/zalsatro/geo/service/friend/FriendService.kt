/*
 * Fetches the signed-in user's friends from Friend/getFriends and splits them by status into
 * pending requests (0) and accepted friends (1). Each list is written into GlobalState, with an
 * AppHolder event sent only when the new list differs from the stored one. startPolling repeats
 * the type-0 fetch every 30 seconds on a Timer, and stopPolling cancels it. With a userid of 0 or
 * below, neither the fetch nor the polling starts.
 */
package com.zalsatro.geo.service.friend

import app.broadcast.Constants
import com.zalsatro.geo.model.FriendGeoModel
import com.zalsatro.geo.service.network.ApiResponseFriendList
import com.zalsatro.geo.service.network.ApiService
import com.zalsatro.geo.service.network.ResponseFriendList
import com.zalsatro.geo.service.store.AppHolder
import com.zalsatro.geo.service.store.GlobalState
import com.zalsatro.geo.utils.LogUtils
import app.friend.FriendGeoHolder
import java.util.Timer
import java.util.TimerTask

class FriendService {

    companion object {
        var instance = FriendService()
    }

    fun loadFriendList(type : Int) {

        if (GlobalState.instance.myState.userid <= 0) {
            return
        }

        var params = hashMapOf<String, String>()

        params.put("type", "" + type)
        params.put("userid", "" + GlobalState.instance.myState.userid)

        ApiService.instance().sendRequestModel("Friend/getFriends", params, object : ApiResponseFriendList() {
            override fun onResponse(resp: ResponseFriendList) {
                // The result may be null; then both lists come out empty, and any stored lists
                // that were non-empty get cleared.
                var flist = resp.result

                LogUtils.info("apiserver", "friend size = ${flist?.size}")

                var refreshSelectedFriend = false

                if (resp.errno == "0") {
                    // 首先过滤下好友分类
                    val reqFriendList = ArrayList<FriendGeoModel>()
                    val friendList = ArrayList<FriendGeoModel>()
                    if (flist != null) {
                        for (f in flist) {
                            // Rows whose status is null or any value other than 0 or 1 land in
                            // neither list.
                            if (f.status != null && f.status == 0) { // 好友申请列表
                                reqFriendList.add(f)
                            }
                            if (f.status != null && f.status == 1) { // 好友列表
                                friendList.add(f)

                                // 更新当前选中的好友信息
                                if (FriendGeoHolder.instance.model != null
                                    && f.jid == FriendGeoHolder.instance.model!!.jid
                                    && FriendGeoHolder.instance.model != f) {
                                    FriendGeoHolder.instance.updateModel(f)
                                    refreshSelectedFriend = true
                                }
                            }
                        }
                    }
                    // refresh data
                    if (friendList != GlobalState.instance.friendInfoList) {
                        GlobalState.instance.friendInfoList = friendList
                        // fire friend list update event notify
                        AppHolder.sendCommand(Constants.FriendEvents.friendListUpdate, null)
                    }
                    if (reqFriendList != GlobalState.instance.reqFriendInfoList) {
                        GlobalState.instance.reqFriendInfoList = reqFriendList
                        // request friend list
                        AppHolder.sendCommand(Constants.FriendEvents.friendListReqUpdate, null)
                    }

                    if (refreshSelectedFriend) {
                        AppHolder.sendCommand(Constants.FriendEvents.selectedFriendUpdate, null)
                    }

                }
            }

        })

    }

    private var timer : Timer? = null
    fun startPolling() {
        // A new start replaces the running timer, so a later login never leaves two of them.
        stopPolling()
        if (GlobalState.instance.myState.userid <= 0) {
            return
        }
        timer = Timer()
        // loadFriendList is started on the Timer's background thread.
        var task = object : TimerTask() {
            override fun run() {
                loadFriendList(0)
            }
        }

        // The first fetch comes after 30 s, not at once, so a caller that wants data right away
        // calls loadFriendList itself.
        timer?.schedule(task, 30 * 1000, 30 * 1000) // 每隔30秒拉取一次数据
    }

    fun stopPolling() {
        // Cancelling stops future runs; a run already in progress still finishes.
        timer?.cancel()
    }
}
