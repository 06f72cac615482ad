/*
 * Room queries over the hzdw_push_message table, where a recvuserid of -1 marks a message that
 * every user sees. Rows with msgtype 2 are handled apart from the rest. findUnreadNotices returns
 * them only while read is 0, findForUser includes them only once read is nonzero, and countUnread
 * leaves them out.
 */
package com.zalsatro.geo.service.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.zalsatro.geo.service.db.PushMessage
import app.storage.BaseDao

@Dao
interface PushMessageDao : BaseDao<PushMessage> {

    @Query("SELECT * FROM hzdw_push_message WHERE msgid = :msgId")
    fun findByMsgId(msgId : String) : PushMessage?

    @Query("SELECT * FROM hzdw_push_message LIMIT :offset, :pagesize")
    fun findPage(offset : Int, pagesize : Int) : List<PushMessage>

    @Query("SELECT * FROM hzdw_push_message  where  (recvuserid=:userId or recvuserid=-1) and (msgtype <>2 OR read<>0) order by msgtime desc")
    fun findForUser(userId : Int) : List<PushMessage>

    /**
     * This also removes the recvuserid -1 rows, so those messages go for every user; it returns
     * the number of rows deleted.
     */
    @Query("Delete FROM hzdw_push_message  where  (recvuserid=:userId or recvuserid=-1) ")
    fun deleteForUser(userId : Int) : Int

    @Query("SELECT count(*) FROM hzdw_push_message  where  (recvuserid=:userId or recvuserid=-1) and msgtype <>2 and read ==0")
    fun countUnread(userId : Int) : Int

    @Query("SELECT * FROM hzdw_push_message  where (recvuserid=:userId or recvuserid=-1) and msgtype =2 and read=0 order by msgtime desc")
    fun findUnreadNotices(userId: Int) : List<PushMessage>

}
