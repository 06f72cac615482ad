/*
 * Defines the Room database for push messages and seeds fixed system messages into it. The nested
 * holder builds the database on first access, using the application context from AppHolder, and
 * the companion's instance holds that same object for all callers. Each insert method writes two
 * rows, then sends the newMessage command once for the whole batch.
 */
package com.zalsatro.geo.service.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.broadcast.Constants
import com.zalsatro.geo.service.db.dao.PushMessageDao
import com.zalsatro.geo.service.store.AppHolder
import com.zalsatro.geo.service.store.GlobalState
import java.util.Date

/**
 * Only PushMessage is mapped here. Because the builder uses fallbackToDestructiveMigration,
 * raising the version without a migration makes Room drop and recreate the table, and stored
 * messages are lost.
 */
@Database(entities = [PushMessage::class], version = 3)
abstract class AppDb : RoomDatabase() {
    abstract fun pushMessageDao(): PushMessageDao

    companion object{
        /**
         * This is assigned once, when the companion initializes, so later reassignments of
         * DatabaseHolder.database are not seen through instance.
         */
        val instance: AppDb = DatabaseHolder.database
    }

    object DatabaseHolder {
        /**
         * allowMainThreadQueries lets the inserts below run synchronously on whatever thread calls
         * them.
         */
        var database: AppDb = Room.databaseBuilder(
            AppHolder.requireApp(),
            AppDb::class.java,
            "HZMessage.db"
        ).addCallback(object : RoomDatabase.Callback() {
            override fun onCreate(db: SupportSQLiteDatabase) {
                // 数据库创建时会执行的代码段
            }

        }).fallbackToDestructiveMigration()
        .allowMainThreadQueries()
        .build()
    }

    /**
     * Rows go to the current GlobalState user id with sender -1 and fixed keys "-4" and "-3", so
     * repeating the call reuses those primary keys.
     */
    fun insertRegistrationMessages(){
        val userid = GlobalState.instance.myState.userid
        val msg1 = PushMessage(
            msgId = "-4",
            msgType = -4,
            userId = -1,
            recvUserId = userid,
            shortCode = "",
            phone = "",
            nickname = "",
            photo = "",
            uriAction = "",
            msgTime = com.zalsatro.geo.utils.CommonUtils.formatDate(Date()),
            msgTitle = "叮！注册成功",
            msgContent = "恭喜您注册成功，快去添加好友吧～",
            more = "",
            read = 0
        )
        instance.pushMessageDao().insert(msg1)

        val msg2 = PushMessage(
            msgId = "-3",
            msgType = -3,
            userId = -1,
            recvUserId = userid,
            shortCode = "",
            phone = "",
            nickname = "",
            photo = "",
            uriAction = "",
            msgTime = com.zalsatro.geo.utils.CommonUtils.formatDate(Date()),
            msgTitle = "完善个人信息",
            msgContent = "注个人信息未完善，快去填写吧～",
            more = "",
            read = 0
        )
        instance.pushMessageDao().insert(msg2)

        // 发出事件通知
        AppHolder.sendCommand(Constants.FriendEvents.newMessage, null)
    }

    /**
     * These rows use receiver -1, so they are tied to no user, and their keys are "-6" and "0".
     */
    fun insertWelcomeMessages(){
        val msg1 = PushMessage(
            msgId = "-6",
            msgType = -6,
            userId = -1,
            recvUserId = -1,
            shortCode = "",
            phone = "",
            nickname = "",
            photo = "",
            uriAction = "",
            msgTime = com.zalsatro.geo.utils.CommonUtils.formatDate(Date()),
            msgTitle = "注册一下吧～",
            msgContent = "注册后即可添加好友哦",
            more = "",
            read = 0
        )
        instance.pushMessageDao().insert(msg1)

        val msg2 = PushMessage(
            msgId = "0",
            msgType = -7,
            userId = -1,
            recvUserId = -1,
            shortCode = "",
            phone = "",
            nickname = "",
            photo = "",
            uriAction = "",
            msgTime = com.zalsatro.geo.utils.CommonUtils.formatDate(Date()),
            msgTitle = "欢迎使用星图导航!",
            msgContent = "首次使用星图导航",
            more = "",
            read = 0
        )
        instance.pushMessageDao().insert(msg2)

        // 发出事件通知
        AppHolder.sendCommand(Constants.FriendEvents.newMessage, null)
    }
}
