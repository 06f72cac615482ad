/*
 * Stores, reads and removes push message rows in the hzdw_push_message SQLite table for a Room
 * database, mapping each row to a PushMessage object with sixteen columns. Writes go through three
 * entity adapters (insert-or-replace, delete by msgid, update by msgid) and one reusable delete
 * statement, each run inside a database transaction. Reads build a pooled query, bind parameters,
 * walk a cursor and rebuild PushMessage objects column by column. The per-user queries match rows
 * whose recvuserid equals the given id or equals -1. Read and unread filters split rows on msgtype
 * 2 and the read flag.
 */
package com.zalsatro.geo.service.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalsatro.geo.service.db.PushMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements PushMessageDao over a single RoomDatabase; all statement objects are built once in
 * the constructor and shared by every call on this instance.
 */
@SuppressWarnings("unchecked")
public final class PushMessageDaoImpl implements PushMessageDao {
  /**
   * Database every query and transaction runs against; the adapters and shared statement below are
   * bound to it as well.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole PushMessage rows with INSERT OR REPLACE; used by both insert and insertAll.
   */
  private final EntityInsertionAdapter<PushMessage> __insertionAdapterOfPushMessage;

  /**
   * Deletes one row, matched only on msgid; the other fields of the passed object are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<PushMessage> __deletionAdapterOfPushMessage;

  /**
   * Rewrites every column of the row whose msgid equals the object's msgid.
   */
  private final EntityDeletionOrUpdateAdapter<PushMessage> __updateAdapterOfPushMessage;

  /**
   * Precompiled delete for one receiver id; acquire() must be paired with release() so the
   * statement can be reused by the next call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteForUser;

  /**
   * Only stores the database and builds the adapters; no SQL runs until a DAO method is called.
   */
  public PushMessageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Binds all sixteen fields in column order; on a constraint conflict SQLite's REPLACE removes
    // the conflicting row and inserts this one instead of failing.
    this.__insertionAdapterOfPushMessage = new EntityInsertionAdapter<PushMessage>(__db) {
      @Override
      public String createQuery() {
        // The column list order fixes the placeholder indexes used in bind: msgid is 1, read is
        // 14, opstatus is 15, url is 16.
        return "INSERT OR REPLACE INTO `hzdw_push_message` (`msgid`,`msgtype`,`userid`,`recvuserid`,`shorcode`,`phone`,`nickname`,`photo`,`uriaction`,`msgtime`,`msgtitle`,`msgcontent`,`more`,`read`,`opstatus`,`url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PushMessage value) {
        if (value.getMsgId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMsgId());
        }
        // msgtype, userid and recvuserid come from primitive ints, so they can never be NULL in
        // the written row.
        stmt.bindLong(2, value.getMsgType());
        stmt.bindLong(3, value.getUserId());
        stmt.bindLong(4, value.getRecvUserId());
        if (value.getShortCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getShortCode());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPhone());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNickname());
        }
        if (value.getPhoto() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPhoto());
        }
        if (value.getUriAction() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUriAction());
        }
        if (value.getMsgTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMsgTime());
        }
        if (value.getMsgTitle() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMsgTitle());
        }
        if (value.getMsgContent() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMsgContent());
        }
        if (value.getMore() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMore());
        }
        // read and opstatus also come from ints and are widened to long for binding.
        stmt.bindLong(14, value.getRead());
        stmt.bindLong(15, value.getOpstatus());
        if (value.getUrl() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getUrl());
        }
      }
    };
    // Only one placeholder, so a PushMessage with a null msgid binds NULL and, because msgid =
    // NULL is never true in SQL, deletes nothing.
    this.__deletionAdapterOfPushMessage = new EntityDeletionOrUpdateAdapter<PushMessage>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `hzdw_push_message` WHERE `msgid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PushMessage value) {
        if (value.getMsgId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMsgId());
        }
      }
    };
    // UPDATE OR ABORT makes a constraint violation stop the statement with an exception instead of
    // replacing or skipping rows.
    this.__updateAdapterOfPushMessage = new EntityDeletionOrUpdateAdapter<PushMessage>(__db) {
      @Override
      public String createQuery() {
        // Seventeen placeholders: sixteen SET values plus the msgid in the WHERE clause.
        return "UPDATE OR ABORT `hzdw_push_message` SET `msgid` = ?,`msgtype` = ?,`userid` = ?,`recvuserid` = ?,`shorcode` = ?,`phone` = ?,`nickname` = ?,`photo` = ?,`uriaction` = ?,`msgtime` = ?,`msgtitle` = ?,`msgcontent` = ?,`more` = ?,`read` = ?,`opstatus` = ?,`url` = ? WHERE `msgid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PushMessage value) {
        // Placeholder 1 sets msgid to the same value used to find the row, so update cannot move a
        // row to a new msgid.
        if (value.getMsgId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMsgId());
        }
        stmt.bindLong(2, value.getMsgType());
        stmt.bindLong(3, value.getUserId());
        stmt.bindLong(4, value.getRecvUserId());
        if (value.getShortCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getShortCode());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPhone());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNickname());
        }
        if (value.getPhoto() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPhoto());
        }
        if (value.getUriAction() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUriAction());
        }
        if (value.getMsgTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMsgTime());
        }
        if (value.getMsgTitle() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMsgTitle());
        }
        if (value.getMsgContent() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMsgContent());
        }
        if (value.getMore() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMore());
        }
        stmt.bindLong(14, value.getRead());
        stmt.bindLong(15, value.getOpstatus());
        if (value.getUrl() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getUrl());
        }
        // Placeholder 17 is the WHERE key; it repeats the msgid from placeholder 1, and a null
        // msgid matches no row.
        if (value.getMsgId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getMsgId());
        }
      }
    };
    // Shared statement that removes every row for one receiver together with rows whose recvuserid
    // is -1.
    this.__preparedStmtOfDeleteForUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Example: with recvUserId 7, rows with recvuserid 7 or -1 are deleted and rows with
        // recvuserid 8 stay.
        final String _query = "Delete FROM hzdw_push_message  where  (recvuserid=? or recvuserid=-1) ";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed because every PushMessage column maps to a String or an int.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Writes the whole list in one transaction, so either every message is stored or, if any insert
   * throws, none are; an empty list commits nothing.
   */
  @Override
  public void insertAll(final List<PushMessage> messages) {
    // Throws if the calling thread is inside a suspending (coroutine) transaction, where this
    // blocking call is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPushMessage.insert(messages);
      // Marks the work to be committed; without this line endTransaction rolls everything back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs even on an exception, ending the transaction so the database is not left locked.
      __db.endTransaction();
    }
  }

  /**
   * Returns the first row whose msgid equals the argument, or null when there is none; a null
   * argument binds NULL and so always returns null.
   */
  @Override
  public PushMessage findByMsgId(final String msgId) {
    final String _sql = "SELECT * FROM hzdw_push_message WHERE msgid = ?";
    // Takes a query object from Room's pool sized for one argument; it is handed back with
    // release() in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (msgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msgId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query immediately; the cursor must be closed below whatever happens.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looks each column up by name once, before reading rows; a missing column throws instead of
      // reading the wrong index.
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgid");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgtype");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
      final int _cursorIndexOfRecvUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "recvuserid");
      final int _cursorIndexOfShortCode = CursorUtil.getColumnIndexOrThrow(_cursor, "shorcode");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      final int _cursorIndexOfUriAction = CursorUtil.getColumnIndexOrThrow(_cursor, "uriaction");
      final int _cursorIndexOfMsgTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msgtime");
      final int _cursorIndexOfMsgTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "msgtitle");
      final int _cursorIndexOfMsgContent = CursorUtil.getColumnIndexOrThrow(_cursor, "msgcontent");
      final int _cursorIndexOfMore = CursorUtil.getColumnIndexOrThrow(_cursor, "more");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfOpstatus = CursorUtil.getColumnIndexOrThrow(_cursor, "opstatus");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final PushMessage _result;
      // moveToFirst is false for an empty result, which leads to the null return below; any rows
      // after the first are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpMsgId;
        // Text columns are checked with isNull so a stored NULL stays a Java null instead of being
        // read as a string.
        if (_cursor.isNull(_cursorIndexOfMsgId)) {
          _tmpMsgId = null;
        } else {
          _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
        }
        final int _tmpMsgType;
        // Integer columns are read without a null check, because the PushMessage fields they fill
        // are primitive ints.
        _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final int _tmpRecvUserId;
        _tmpRecvUserId = _cursor.getInt(_cursorIndexOfRecvUserId);
        final String _tmpShortCode;
        if (_cursor.isNull(_cursorIndexOfShortCode)) {
          _tmpShortCode = null;
        } else {
          _tmpShortCode = _cursor.getString(_cursorIndexOfShortCode);
        }
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        final String _tmpNickname;
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _tmpNickname = null;
        } else {
          _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        }
        final String _tmpPhoto;
        if (_cursor.isNull(_cursorIndexOfPhoto)) {
          _tmpPhoto = null;
        } else {
          _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
        }
        final String _tmpUriAction;
        if (_cursor.isNull(_cursorIndexOfUriAction)) {
          _tmpUriAction = null;
        } else {
          _tmpUriAction = _cursor.getString(_cursorIndexOfUriAction);
        }
        final String _tmpMsgTime;
        if (_cursor.isNull(_cursorIndexOfMsgTime)) {
          _tmpMsgTime = null;
        } else {
          _tmpMsgTime = _cursor.getString(_cursorIndexOfMsgTime);
        }
        final String _tmpMsgTitle;
        if (_cursor.isNull(_cursorIndexOfMsgTitle)) {
          _tmpMsgTitle = null;
        } else {
          _tmpMsgTitle = _cursor.getString(_cursorIndexOfMsgTitle);
        }
        final String _tmpMsgContent;
        if (_cursor.isNull(_cursorIndexOfMsgContent)) {
          _tmpMsgContent = null;
        } else {
          _tmpMsgContent = _cursor.getString(_cursorIndexOfMsgContent);
        }
        final String _tmpMore;
        if (_cursor.isNull(_cursorIndexOfMore)) {
          _tmpMore = null;
        } else {
          _tmpMore = _cursor.getString(_cursorIndexOfMore);
        }
        final int _tmpRead;
        _tmpRead = _cursor.getInt(_cursorIndexOfRead);
        final int _tmpOpstatus;
        _tmpOpstatus = _cursor.getInt(_cursorIndexOfOpstatus);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        // Argument order must match the PushMessage constructor exactly; swapping two String
        // columns would compile but store values in the wrong fields.
        _result = new PushMessage(_tmpMsgId, _tmpMsgType, _tmpUserId, _tmpRecvUserId, _tmpShortCode, _tmpPhone, _tmpNickname, _tmpPhoto, _tmpUriAction, _tmpMsgTime, _tmpMsgTitle, _tmpMsgContent, _tmpMore, _tmpRead, _tmpOpstatus, _tmpUrl);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and returning the query to the pool happens on both normal return and
      // exception.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns up to count rows starting after skipping start rows; SQLite reads LIMIT a, b as offset
   * a and limit b.
   */
  @Override
  public List<PushMessage> findPage(final int start, final int count) {
    // Example: start 20, count 10 skips 20 rows and returns rows 21 to 30; the query sets no ORDER
    // BY, so rows come in SQLite's own scan order.
    final String _sql = "SELECT * FROM hzdw_push_message LIMIT ?, ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    // In SQLite a negative limit means no upper bound, so count -1 returns every row from start
    // onward.
    _statement.bindLong(_argIndex, count);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgid");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgtype");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
      final int _cursorIndexOfRecvUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "recvuserid");
      final int _cursorIndexOfShortCode = CursorUtil.getColumnIndexOrThrow(_cursor, "shorcode");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      final int _cursorIndexOfUriAction = CursorUtil.getColumnIndexOrThrow(_cursor, "uriaction");
      final int _cursorIndexOfMsgTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msgtime");
      final int _cursorIndexOfMsgTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "msgtitle");
      final int _cursorIndexOfMsgContent = CursorUtil.getColumnIndexOrThrow(_cursor, "msgcontent");
      final int _cursorIndexOfMore = CursorUtil.getColumnIndexOrThrow(_cursor, "more");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfOpstatus = CursorUtil.getColumnIndexOrThrow(_cursor, "opstatus");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      // getCount sizes the list to the result so it never has to grow while rows are added.
      final List<PushMessage> _result = new ArrayList<PushMessage>(_cursor.getCount());
      // moveToNext starts before the first row, so an empty result skips the loop and returns an
      // empty list rather than null.
      while(_cursor.moveToNext()) {
        final PushMessage _item;
        final String _tmpMsgId;
        if (_cursor.isNull(_cursorIndexOfMsgId)) {
          _tmpMsgId = null;
        } else {
          _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
        }
        final int _tmpMsgType;
        _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final int _tmpRecvUserId;
        _tmpRecvUserId = _cursor.getInt(_cursorIndexOfRecvUserId);
        final String _tmpShortCode;
        if (_cursor.isNull(_cursorIndexOfShortCode)) {
          _tmpShortCode = null;
        } else {
          _tmpShortCode = _cursor.getString(_cursorIndexOfShortCode);
        }
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        final String _tmpNickname;
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _tmpNickname = null;
        } else {
          _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        }
        final String _tmpPhoto;
        if (_cursor.isNull(_cursorIndexOfPhoto)) {
          _tmpPhoto = null;
        } else {
          _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
        }
        final String _tmpUriAction;
        if (_cursor.isNull(_cursorIndexOfUriAction)) {
          _tmpUriAction = null;
        } else {
          _tmpUriAction = _cursor.getString(_cursorIndexOfUriAction);
        }
        final String _tmpMsgTime;
        if (_cursor.isNull(_cursorIndexOfMsgTime)) {
          _tmpMsgTime = null;
        } else {
          _tmpMsgTime = _cursor.getString(_cursorIndexOfMsgTime);
        }
        final String _tmpMsgTitle;
        if (_cursor.isNull(_cursorIndexOfMsgTitle)) {
          _tmpMsgTitle = null;
        } else {
          _tmpMsgTitle = _cursor.getString(_cursorIndexOfMsgTitle);
        }
        final String _tmpMsgContent;
        if (_cursor.isNull(_cursorIndexOfMsgContent)) {
          _tmpMsgContent = null;
        } else {
          _tmpMsgContent = _cursor.getString(_cursorIndexOfMsgContent);
        }
        final String _tmpMore;
        if (_cursor.isNull(_cursorIndexOfMore)) {
          _tmpMore = null;
        } else {
          _tmpMore = _cursor.getString(_cursorIndexOfMore);
        }
        final int _tmpRead;
        _tmpRead = _cursor.getInt(_cursorIndexOfRead);
        final int _tmpOpstatus;
        _tmpOpstatus = _cursor.getInt(_cursorIndexOfOpstatus);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item = new PushMessage(_tmpMsgId, _tmpMsgType, _tmpUserId, _tmpRecvUserId, _tmpShortCode, _tmpPhone, _tmpNickname, _tmpPhoto, _tmpUriAction, _tmpMsgTime, _tmpMsgTitle, _tmpMsgContent, _tmpMore, _tmpRead, _tmpOpstatus, _tmpUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the receiver's message list, newest msgtime first, hiding only unread rows with
   * msgtype 2.
   */
  @Override
  public List<PushMessage> findForUser(final int recvUserId) {
    // The second condition keeps a row unless msgtype is 2 and read is 0. Example: msgtype 2, read
    // 0 is hidden; msgtype 2, read 1 is shown; msgtype 1, read 0 is shown.
    final String _sql = "SELECT * FROM hzdw_push_message  where  (recvuserid=? or recvuserid=-1) and (msgtype <>2 OR read<>0) order by msgtime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The same id feeds the recvuserid comparison; rows with recvuserid -1 match for every id
    // passed.
    _statement.bindLong(_argIndex, recvUserId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgid");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgtype");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
      final int _cursorIndexOfRecvUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "recvuserid");
      final int _cursorIndexOfShortCode = CursorUtil.getColumnIndexOrThrow(_cursor, "shorcode");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      final int _cursorIndexOfUriAction = CursorUtil.getColumnIndexOrThrow(_cursor, "uriaction");
      // msgtime is read and written as a String, so the descending order follows SQLite's
      // comparison of the stored values.
      final int _cursorIndexOfMsgTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msgtime");
      final int _cursorIndexOfMsgTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "msgtitle");
      final int _cursorIndexOfMsgContent = CursorUtil.getColumnIndexOrThrow(_cursor, "msgcontent");
      final int _cursorIndexOfMore = CursorUtil.getColumnIndexOrThrow(_cursor, "more");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfOpstatus = CursorUtil.getColumnIndexOrThrow(_cursor, "opstatus");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final List<PushMessage> _result = new ArrayList<PushMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PushMessage _item;
        final String _tmpMsgId;
        if (_cursor.isNull(_cursorIndexOfMsgId)) {
          _tmpMsgId = null;
        } else {
          _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
        }
        final int _tmpMsgType;
        _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final int _tmpRecvUserId;
        _tmpRecvUserId = _cursor.getInt(_cursorIndexOfRecvUserId);
        final String _tmpShortCode;
        if (_cursor.isNull(_cursorIndexOfShortCode)) {
          _tmpShortCode = null;
        } else {
          _tmpShortCode = _cursor.getString(_cursorIndexOfShortCode);
        }
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        final String _tmpNickname;
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _tmpNickname = null;
        } else {
          _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        }
        final String _tmpPhoto;
        if (_cursor.isNull(_cursorIndexOfPhoto)) {
          _tmpPhoto = null;
        } else {
          _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
        }
        final String _tmpUriAction;
        if (_cursor.isNull(_cursorIndexOfUriAction)) {
          _tmpUriAction = null;
        } else {
          _tmpUriAction = _cursor.getString(_cursorIndexOfUriAction);
        }
        final String _tmpMsgTime;
        if (_cursor.isNull(_cursorIndexOfMsgTime)) {
          _tmpMsgTime = null;
        } else {
          _tmpMsgTime = _cursor.getString(_cursorIndexOfMsgTime);
        }
        final String _tmpMsgTitle;
        if (_cursor.isNull(_cursorIndexOfMsgTitle)) {
          _tmpMsgTitle = null;
        } else {
          _tmpMsgTitle = _cursor.getString(_cursorIndexOfMsgTitle);
        }
        final String _tmpMsgContent;
        if (_cursor.isNull(_cursorIndexOfMsgContent)) {
          _tmpMsgContent = null;
        } else {
          _tmpMsgContent = _cursor.getString(_cursorIndexOfMsgContent);
        }
        final String _tmpMore;
        if (_cursor.isNull(_cursorIndexOfMore)) {
          _tmpMore = null;
        } else {
          _tmpMore = _cursor.getString(_cursorIndexOfMore);
        }
        final int _tmpRead;
        _tmpRead = _cursor.getInt(_cursorIndexOfRead);
        final int _tmpOpstatus;
        _tmpOpstatus = _cursor.getInt(_cursorIndexOfOpstatus);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item = new PushMessage(_tmpMsgId, _tmpMsgType, _tmpUserId, _tmpRecvUserId, _tmpShortCode, _tmpPhone, _tmpNickname, _tmpPhoto, _tmpUriAction, _tmpMsgTime, _tmpMsgTitle, _tmpMsgContent, _tmpMore, _tmpRead, _tmpOpstatus, _tmpUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes the receiver's rows plus all rows with recvuserid -1 and returns how many rows were
   * removed.
   */
  @Override
  public int deleteForUser(final int recvUserId) {
    __db.assertNotSuspendingTransaction();
    // Reuses the statement compiled once in the constructor instead of building the SQL on every
    // call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteForUser.acquire();
    int _argIndex = 1;
    // Binding happens before the transaction opens; the value is set again on every acquire, so an
    // old binding from a previous call is not reused.
    _stmt.bindLong(_argIndex, recvUserId);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows affected; 0 means nothing matched.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after the transaction ends so the next caller can acquire the same statement.
      __preparedStmtOfDeleteForUser.release(_stmt);
    }
  }

  /**
   * Counts unread rows for the receiver, leaving out msgtype 2 rows; those unread msgtype 2 rows
   * are the ones findUnreadNotices returns instead.
   */
  @Override
  public int countUnread(final int recvUserId) {
    // Example: for receiver 7 with rows (recvuserid 7, msgtype 1, read 0), (-1, msgtype 3, read 0)
    // and (7, msgtype 2, read 0), the count is 2. SQLite treats == the same as =.
    final String _sql = "SELECT count(*) FROM hzdw_push_message  where  (recvuserid=? or recvuserid=-1) and msgtype <>2 and read ==0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, recvUserId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) without GROUP BY yields exactly one row, so the else branch is only a fallback
      // returning 0.
      if(_cursor.moveToFirst()) {
        // Column 0 is the only column the count query returns.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the receiver's unread msgtype 2 rows, newest msgtime first; these are exactly the rows
   * findForUser leaves out for the same id.
   */
  @Override
  public List<PushMessage> findUnreadNotices(final int recvUserId) {
    // Same receiver rule as the other per-user queries: recvuserid equals the argument or is -1.
    final String _sql = "SELECT * FROM hzdw_push_message  where (recvuserid=? or recvuserid=-1) and msgtype =2 and read=0 order by msgtime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, recvUserId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgid");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgtype");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
      final int _cursorIndexOfRecvUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "recvuserid");
      final int _cursorIndexOfShortCode = CursorUtil.getColumnIndexOrThrow(_cursor, "shorcode");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      final int _cursorIndexOfUriAction = CursorUtil.getColumnIndexOrThrow(_cursor, "uriaction");
      final int _cursorIndexOfMsgTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msgtime");
      final int _cursorIndexOfMsgTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "msgtitle");
      final int _cursorIndexOfMsgContent = CursorUtil.getColumnIndexOrThrow(_cursor, "msgcontent");
      final int _cursorIndexOfMore = CursorUtil.getColumnIndexOrThrow(_cursor, "more");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfOpstatus = CursorUtil.getColumnIndexOrThrow(_cursor, "opstatus");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      // Presized to the row count; an empty result gives an empty list.
      final List<PushMessage> _result = new ArrayList<PushMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PushMessage _item;
        final String _tmpMsgId;
        if (_cursor.isNull(_cursorIndexOfMsgId)) {
          _tmpMsgId = null;
        } else {
          _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
        }
        final int _tmpMsgType;
        _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final int _tmpRecvUserId;
        _tmpRecvUserId = _cursor.getInt(_cursorIndexOfRecvUserId);
        final String _tmpShortCode;
        if (_cursor.isNull(_cursorIndexOfShortCode)) {
          _tmpShortCode = null;
        } else {
          _tmpShortCode = _cursor.getString(_cursorIndexOfShortCode);
        }
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        final String _tmpNickname;
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _tmpNickname = null;
        } else {
          _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        }
        final String _tmpPhoto;
        if (_cursor.isNull(_cursorIndexOfPhoto)) {
          _tmpPhoto = null;
        } else {
          _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
        }
        final String _tmpUriAction;
        if (_cursor.isNull(_cursorIndexOfUriAction)) {
          _tmpUriAction = null;
        } else {
          _tmpUriAction = _cursor.getString(_cursorIndexOfUriAction);
        }
        final String _tmpMsgTime;
        if (_cursor.isNull(_cursorIndexOfMsgTime)) {
          _tmpMsgTime = null;
        } else {
          _tmpMsgTime = _cursor.getString(_cursorIndexOfMsgTime);
        }
        final String _tmpMsgTitle;
        if (_cursor.isNull(_cursorIndexOfMsgTitle)) {
          _tmpMsgTitle = null;
        } else {
          _tmpMsgTitle = _cursor.getString(_cursorIndexOfMsgTitle);
        }
        final String _tmpMsgContent;
        if (_cursor.isNull(_cursorIndexOfMsgContent)) {
          _tmpMsgContent = null;
        } else {
          _tmpMsgContent = _cursor.getString(_cursorIndexOfMsgContent);
        }
        final String _tmpMore;
        if (_cursor.isNull(_cursorIndexOfMore)) {
          _tmpMore = null;
        } else {
          _tmpMore = _cursor.getString(_cursorIndexOfMore);
        }
        final int _tmpRead;
        _tmpRead = _cursor.getInt(_cursorIndexOfRead);
        final int _tmpOpstatus;
        _tmpOpstatus = _cursor.getInt(_cursorIndexOfOpstatus);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item = new PushMessage(_tmpMsgId, _tmpMsgType, _tmpUserId, _tmpRecvUserId, _tmpShortCode, _tmpPhone, _tmpNickname, _tmpPhoto, _tmpUriAction, _tmpMsgTime, _tmpMsgTitle, _tmpMsgContent, _tmpMore, _tmpRead, _tmpOpstatus, _tmpUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Removes the row with the same msgid as msg inside a transaction; if no row matches, nothing
   * changes and no error is raised.
   */
  @Override
  public void delete(final PushMessage msg) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the affected row count, which this method does not pass on.
      __deletionAdapterOfPushMessage.handle(msg);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Stores one message; a conflicting row is replaced rather than causing an exception, because
   * the adapter uses INSERT OR REPLACE.
   */
  @Override
  public void insert(final PushMessage msg) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPushMessage.insert(msg);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the stored row with the same msgid; if none exists, no row is written, unlike
   * insert.
   */
  @Override
  public void update(final PushMessage msg) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the UPDATE OR ABORT statement throws, setTransactionSuccessful is skipped and
      // endTransaction rolls the change back before the exception reaches the caller.
      __updateAdapterOfPushMessage.handle(msg);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
