/*
 * Describes one stored message as a Room entity mapped to the hzdw_push_message table, and is
 * Serializable so instances can go through Java serialization. The caller supplies msgId as the
 * string primary key, since autoGenerate is off. Sender, receiver, key and time columns are
 * indexed. opstatus and url have defaults, so constructors such as those in AppDb can omit them.
 */
package com.zalsatro.geo.service.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Room takes column names from ColumnInfo, not from the properties, so renaming a property keeps
 * the schema, but editing a name such as shorcode alters it.
 */
@Entity(tableName = "hzdw_push_message")
data class PushMessage(
    /**
     * 消息ID
     */
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "msgid", index = true)
    var msgId: String,
    /**
     * 消息类型：
     * -4、-3分别为注册成功、完善信息通知消息
     * -6为新用户未注册提醒消息
     * -7首次使用的欢迎消息
     */
    @ColumnInfo(name = "msgtype")
    var msgType: Int,

    /**
     * 消息产生的用户ID
     */
    @ColumnInfo(name = "userid", index = true)
    var userId: Int,

    /**
     * 消息接收方用户ID
     */
    @ColumnInfo(name = "recvuserid", index = true)
    var recvUserId: Int,

    /**
     * 短号
     */
    @ColumnInfo(name = "shorcode")
    var shortCode: String,

    /**
     * 电话号码
     */
    @ColumnInfo(name = "phone")
    var phone: String,

    /**
     * 昵称
     */
    @ColumnInfo(name = "nickname")
    var nickname: String,

    /**
     * 照片
     */
    @ColumnInfo(name = "photo")
    var photo: String,

    /**
     * URI动作
     */
    @ColumnInfo(name = "uriaction")
    var uriAction: String,

    /**
     * 消息产生的时间
     */
    @ColumnInfo(name = "msgtime", index = true)
    var msgTime: String,

    /**
     * 消息标题
     */
    @ColumnInfo(name = "msgtitle")
    var msgTitle: String,

    /**
     * 消息内容
     */
    @ColumnInfo(name = "msgcontent")
    var msgContent: String,

    /**
     * 其他扩展信息
     */
    @ColumnInfo(name = "more")
    var more: String,

    /**
     * 未读0
     */
    @ColumnInfo(name = "read")
    var read: Int,
    /**
     * 操作状态
     */
    @ColumnInfo(name = "opstatus")
    var opstatus: Int = 0,

    /**
     * 对应地址
     */
    @ColumnInfo(name = "url")
    var url: String = "",
) : Serializable
