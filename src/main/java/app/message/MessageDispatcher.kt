/*
 * Turns an incoming push payload into a stored PushMessage and tells the rest of the app about it
 * through AppHolder commands. The msgid is the key: a message is built, routed by type and
 * inserted only the first time its msgid is seen, while click handling and the final notice run
 * for repeats too. Type routing needs a logged-in GlobalState, but insertion does not. A click on
 * a type-0 message with a url ends in a web view instead of the new-message notice.
 */
package app.message

import app.broadcast.Constants
import com.alibaba.fastjson.JSONObject
import com.zalsatro.geo.service.db.AppDb
import com.zalsatro.geo.service.db.PushMessage
import com.zalsatro.geo.service.store.AppHolder
import com.zalsatro.geo.service.store.GlobalState

/**
 *  消息分发类
 */
object MessageDispatcher {
    /**
     * isClick marks a payload opened by the user rather than just received; it only changes the
     * flow after storage.
     */
    fun handleMessage(content: JSONObject, isClick: Boolean = false) {
        // Payloads without msgid are dropped with no insert and no command.
        if (!content.containsKey("msgid")) {
            return;
        }

        val msgid = content.getString("msgid");
        val dao = AppDb.instance.pushMessageDao();
        // A found row means a duplicate delivery, so it is neither routed again nor inserted
        // again.
        var msg = dao.findByMsgId(msgid);

        if (msg == null) {
            // Missing more or url keys become an empty string rather than null.
            val more = if (content.containsKey("more")) content.getString("more") else ""
            val url = if (content.containsKey("url")) content.getString("url") else ""
            msg = PushMessage(
                msgId = content.getString("msgid"),
                msgType = content.getInteger("msgtype"),
                userId = content.getInteger("userid"),
                recvUserId = content.getInteger("recvuserid"),
                shortCode = content.getString("shortcode"),
                phone = content.getString("phone"),
                nickname = content.getString("nickname"),
                photo = content.getString("photo"),
                uriAction = content.getString("uriaction"),
                msgTime = content.getString("msgtime"),
                msgTitle = content.getString("msgtitle"),
                msgContent = content.getString("msgcontent"),
                more = more,
                read = 0,
                url = url
            )

            //处理自己动作对象的消息
            if (GlobalState.instance.isLogin()) {
                // Types not listed here, and type 0 with a uriaction other than "1" or "3", change
                // no state and send no type command.
                when (msg.msgType) {
                    0 -> {
                        //0、手机推广
                        if (msg.uriAction.equals("1")) {
                            //0、手机推广
                            GlobalState.instance.homeTipsMessage = msg
                            AppHolder.sendCommand(Constants.FriendEvents.socialUpdate, null)
                        } else if (msg.uriAction.equals("3")) {//蓝色头部提示
                            // Value "3" fills the blue bar slot instead of the tips slot, yet both
                            // send socialUpdate.
                            GlobalState.instance.homeBlueBarMessage = msg
                            AppHolder.sendCommand(Constants.FriendEvents.socialUpdate, null)
                        }
                    }
                    4, 5 -> {
                        //04、05 好友变动
                        // （两消息处理一样，所以写在一起）
                        //绑定event，刷新数据
                        AppHolder.sendCommand(Constants.FriendEvents.friendUpdate, null)

                    }
                    // Types 2, 6 and 10 all replace homeTipsMessage, so the latest such message
                    // wins.
                    2 -> {
                        //02、添加好友请求
                        //bind-event，刷新消息提示
                        GlobalState.instance.homeTipsMessage = msg
                        AppHolder.sendCommand(Constants.FriendEvents.reqAddFriend, null)
                    }
                    10 -> {
                        //车友圈  10 车友圈评论
                        //刷新车友圈最新评论
                        GlobalState.instance.homeTipsMessage = msg
                        AppHolder.sendCommand(Constants.FriendEvents.socialUpdate, null)
                    }
                    6 -> {
                        //06、评论
                        //刷新消息提示
                        GlobalState.instance.homeTipsMessage = msg
                        AppHolder.sendCommand(Constants.FriendEvents.socialUpdate, null)
                    }

                }
            }

            //插入数据
            AppDb.instance.pushMessageDao()
                .insert(msg)
        }

        // These checks read the incoming payload, not the stored row, so for a duplicate the
        // payload's msgtype and url decide.
        if (isClick && content.getInteger("msgtype") == 0 && content.containsKey(
                "uriaction"
            ) && content.containsKey("url") && !content.getString(
                "url"
            ).equals("")
        ) {
            val url = content.getString("url")
            if (url != "") {
                // Read only goes from 0 to 1; the row is updated either way.
                if (msg.read == 0) {
                    msg.read = 1
                }

                //更新数据
                AppDb.instance.pushMessageDao().update(msg)

                //跳转到webview
                AppHolder.sendCommand(
                    Constants.FriendEvents.enterWebView, hashMapOf<String, String>(
                        "type" to "custom",
                        "title" to content.getString("msgtitle"),
                        "url" to url
                    )
                )
                // Returning here skips the newMessage command, so a click that opens a page sends
                // only enterWebView.
                return
            }
        }

        //bind-event.消息更新
        AppHolder.sendCommand(Constants.FriendEvents.newMessage, null)
    }

}
