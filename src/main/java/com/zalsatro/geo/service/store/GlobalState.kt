/*
 * Keeps the app's in-memory session state in one shared instance: the user's own state, their last
 * geo fix, device info, friend and friend-request lists, and home-screen messages. store and
 * restore persist the user state and device info as JSON in the "user_data" shared preferences,
 * and both need AppHolder to hold an app first. The geo model mirrors the user's id, phone and
 * photo. syncStateToGeo copies them whenever the geo state is set, on store and on logout.
 */
package com.zalsatro.geo.service.store

import android.content.Context
import com.alibaba.fastjson.JSON
import com.zalsatro.geo.model.FriendGeoModel
import com.zalsatro.geo.service.db.PushMessage
import com.zalsatro.geo.service.store.data.DeviceInfo
import com.zalsatro.geo.service.store.data.StateInfo
import com.zalsatro.geo.service.system.SystemService
import com.zalsatro.geo.utils.CommonUtils
import java.util.Date

open class GlobalState {
  private var _myState: StateInfo
  private var _geoState: FriendGeoModel
  private var _deviceInfo: DeviceInfo
  var friendInfoList: ArrayList<FriendGeoModel>? = ArrayList()
  var lastLocUpdateTime: String? = null
  var isLoginNow = false
  private var enterMainActivity = false
  private var _reqFriendInfoList = ArrayList<FriendGeoModel>()
  var homeBlueBarMessage: PushMessage? = null
  var homeTipsMessage: PushMessage? = null

  init {
    _myState = StateInfo()
    _geoState = FriendGeoModel()
    _deviceInfo = DeviceInfo()
  }

  companion object {
    /**
     * Created eagerly with default values; restore must be called separately to load the persisted
     * data.
     */
    private var _instance = GlobalState()

    val instance: GlobalState
      get() = _instance
  }

  fun isLogin(): Boolean {
    // Logout sets userid to -1, so only an id above zero counts as logged in.
    return myState.userid > 0
  }

  fun getFriendInfoById(id: Int): FriendGeoModel? {
    val list = this.friendInfoList ?: return null
    return list.find {
      it.jid == id
    }
  }

  //上次定位更新距今超过检测间隔
  fun isAutoRunOff(): Boolean {
    val time = this.lastLocUpdateTime ?: return false
    // For example, with a 300-second check interval, a fix stamped more than 300000 ms before now
    // makes this true; a null timestamp returns false.
    return CommonUtils.parseDate(time).time <
        Date().time - SystemService.instance.checkIntervalSeconds * 1000
  }

  fun loadLastLocUpdateTime() {
    this.lastLocUpdateTime = myState.lastLocUpdateTime
  }

  fun resetLastLocUpdateTime() {
    this.lastLocUpdateTime = null
  }

  fun setEnterMainPage() {
    this.enterMainActivity = true
  }

  fun isEnterMainPage(): Boolean {
    return this.enterMainActivity
  }

  fun removeAllFriendInfo() {
    this.friendInfoList?.clear()
  }

  fun removeFriendInfoByJid(jid: Int) {
    val list = this.friendInfoList ?: return
    val item = list.find {
      it.jid == jid
    } ?: return
    // If several entries share a jid, only the first match is removed.
    list.remove(item)
  }

  fun removeReqFriendInfoByJid(jid: Int) {
    // The backing list is non-null by type, so the !! here never throws.
    val list = this._reqFriendInfoList!!
    val item = list.find {
      it.jid == jid
    } ?: return
    list.remove(item)
  }

  open fun restore() {
    val ctx = AppHolder.requireApp()
    val shared = ctx.getSharedPreferences("user_data", Context.MODE_PRIVATE)
    val myState = shared.getString("mystate", null)
    // A missing key resets the field to a fresh default instead of keeping the current value.
    this._myState = if (myState != null)
      JSON.parseObject(myState, StateInfo::class.java) else StateInfo()
    val deviceInfo = shared.getString("mydevice", null)
    this._deviceInfo = if (deviceInfo != null)
      JSON.parseObject(deviceInfo, DeviceInfo::class.java) else DeviceInfo()
  }

  //保存用户自己状态
  open fun store() {
    // This refreshes the in-memory geo mirror; only myState and deviceInfo are written to
    // preferences.
    syncStateToGeo()
    val ctx = AppHolder.requireApp()
    ctx.getSharedPreferences("user_data", Context.MODE_PRIVATE).edit().run {
      putString("mystate", JSON.toJSONString(_myState))
      putString("mydevice", JSON.toJSONString(_deviceInfo))
      apply()
    }
  }

  fun logout() {
    // The friend list is replaced rather than cleared, so any reference taken earlier keeps the
    // old entries.
    this.friendInfoList = ArrayList()
    myState.userid = -1
    myState.nickname = ""
    myState.photo = ""
    syncStateToGeo()
    // Persists the cleared identity, so a later restore also reads the user as logged out.
    store()
  }

  val myState: StateInfo
    get() = this._myState

  //设置用户定位后自己的状态
  var geoState: FriendGeoModel?
    get() = this._geoState
    set(state) {
      // A fix missing latitude, longitude or POI is ignored, and the previous geo state is kept; a
      // null argument throws NullPointerException.
      if (state!!.lat == null || state.lng == null || state.poi == null) {
        return
      }
      this._geoState = state
      syncStateToGeo()
    }

  private fun syncStateToGeo() {
    this._geoState.jid = _myState.userid
    this._geoState.phone = _myState.phone
    this._geoState.photo = _myState.photo
  }

  var deviceInfo: DeviceInfo
    get() = _deviceInfo
    set(deviceInfo) {
      this._deviceInfo = deviceInfo
    }

  var reqFriendInfoList: ArrayList<FriendGeoModel>
    get() = _reqFriendInfoList
    set(reqFriendInfoList) {
      _reqFriendInfoList = reqFriendInfoList
    }
}
