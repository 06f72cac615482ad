/*
 * Groups the app's broadcast strings into nested holder classes, each read as Constants.X.field
 * through its companion object without creating an instance. BroadcastStatus holds one status
 * string, CommandKeys holds the keys "cmd" and "tag", and FriendEvents holds the event name
 * strings.
 */
package app.broadcast

class Constants {

    class BroadcastStatus {
        companion object {
            var status = "com.haozhun.broadcast.status"
        }
    }

    class CommandKeys {
        companion object {
            /**
             * Both keys are declared var, so every reader sees whatever value was last assigned
             * rather than a fixed constant.
             */
            var command = "cmd"
            var tag = "tag"
        }
    }

    /**
     * Most event names are val, but locationChange and navUserDetailPage are var and can be
     * reassigned at runtime.
     */
    class FriendEvents {
        companion object {
            val friendUpdate = "FRIEND_UPDATE"          //  好友信息更新
            val userLogin = "USER_LOGIN"                   // 用户登录
            val userLogout = "USER_LOGOUT"                 // 用户登出
            val newMessage = "NEW_MESSAGE"
            val updateMessage = "UPDATE_MESSAGE"
            var locationChange = "LOCATION_CHANGE"             //  自身位置更新了
            var navUserDetailPage = "NAV_USER_DETAIL_PAGE"
            val selectedFriendUpdate = "SELECTED_FRIEND_UPDATE"            // 选中的好友更新了
            val mapViewSelectedFriend = "MAPVIEW_SELECTED_FRIEND"           // 定位地图中的某个好友
            val friendListUpdate = "FRIENDLIST_UPDATE"                 // 好友列表更新
            val friendListReqUpdate = "FRIENDLIST_REQ_UPDATE"                 // 请求更新好友列表
            val friendDelete = "FRIEND_DELETE" // 删除好友成功的通知
            val reqAddFriend = "REQ_ADD_FRIEND" // 请求添加好友
            val socialUpdate = "SOCIAL_UPDATE"
            val reqDoReqFriend = "REQ_DO_REQ_FRIEND"
            val startLocation = "START_LOCATION"
            val enterFootPrints = "ENTER_FOOT_PRINTS"
            val enterWebView = "ENTER_WEB_VIEW"
            val enterOpenLocation = "ENTER_OPEN_LOCATION"
            val showPrivacyListView = "SHOW_PRAVICY_LIST_VIEW"
        }
    }
}
