package app.broadcast

class Constants {

    /**
     * Broadcast status action; senders and receivers must use this exact string.
     */
    class BroadcastStatus {
        companion object {
            @JvmField var status = "com.haozhun.broadcast.status"
            val STATUS get() = status
            fun getStatus() = status
        }
    }

    /**
     * Key names for a command and its tag; changing them breaks readers of the old keys.
     */
    class BroadcastCommands {
        companion object {
            val CMD get() = CommandKeys.command
        }
    }

    class CommandKeys {
        companion object {
            @JvmField var command = "cmd"
            @JvmField var tag = "tag"
            fun getCommand() = command
        }
    }

    /**
     * Event names are plain strings: the string value, not the property name, must match between
     * the side that sends an event and the side that handles it.
     */
    class FriendEvents {
        companion object {
            @JvmField val friendUpdate = "FRIEND_UPDATE"          //  好友信息更新
            @JvmField val userLogin = "USER_LOGIN"                   // 用户登录
            @JvmField val userLogout = "USER_LOGOUT"                 // 用户登出
            val newMessage = "NEW_MESSAGE"
            val updateMessage = "UPDATE_MESSAGE"
            /**
             * Declared var, unlike most neighbours, so it can be reassigned at runtime.
             */
            @JvmField var locationChange = "LOCATION_CHANGE"             //  自身位置更新了
            var navUserDetailPage = "NAV_USER_DETAIL_PAGE"
            @JvmField val selectedFriendUpdate = "SELECTED_FRIEND_UPDATE"            // 选中的好友更新了
            @JvmField val mapViewSelectedFriend = "MAPVIEW_SELECTED_FRIEND"           // 定位地图中的某个好友
            @JvmField val friendListUpdate = "FRIENDLIST_UPDATE"                 // 好友列表更新
            @JvmField val friendListReqUpdate = "FRIENDLIST_REQ_UPDATE"                 // 请求更新好友列表
            @JvmField val friendDelete = "FRIEND_DELETE" // 删除好友成功的通知
            @JvmField val reqAddFriend = "REQ_ADD_FRIEND" // 请求添加好友
            @JvmField val socialUpdate = "SOCIAL_UPDATE"
            @JvmField val reqDoReqFriend = "REQ_DO_REQ_FRIEND"
            @JvmField val startLocation = "START_LOCATION"
            @JvmField val enterFootPrints = "ENTER_FOOT_PRINTS"
            val enterWebView = "ENTER_WEB_VIEW"
            @JvmField val enterOpenLocation = "ENTER_OPEN_LOCATION"
            @JvmField val showPrivacyListView = "SHOW_PRAVICY_LIST_VIEW"
            fun getEnterFootPrints() = enterFootPrints
            fun getEnterOpenLocation() = enterOpenLocation
            fun getFriendDelete() = friendDelete
            fun getFriendListUpdate() = friendListUpdate
            fun getFriendUpdate() = friendUpdate
            fun getLocationChange() = locationChange
            fun getMapViewSelectedFriend() = mapViewSelectedFriend
            fun getReqAddFriend() = reqAddFriend
            fun getReqDoReqFriend() = reqDoReqFriend
            fun getSelectedFriendUpdate() = selectedFriendUpdate
            fun getShowPrivacyListView() = showPrivacyListView
            fun getSocialUpdate() = socialUpdate
            fun getStartLocation() = startLocation
            fun getUserLogin() = userLogin
            fun getUserLogout() = userLogout
            val STARTLOCATION get() = startLocation
            val ENTERWEBVIEW get() = enterWebView
        }
    }
}

typealias FriendEvents = Constants.FriendEvents
