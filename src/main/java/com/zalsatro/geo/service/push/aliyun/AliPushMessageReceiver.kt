/*
 * Receives Alibaba Cloud push SDK callbacks, logs each one, and turns the payloads of three of
 * them into JSON objects for MessageDispatcher.handleMessage. Data messages supply their content
 * string, arrived notifications their extra map, and opened notifications their extra string,
 * passed with a second argument of true. The remaining callbacks only log. Parse or dispatch
 * exceptions are caught and printed rather than thrown back into the SDK callback.
 */
package com.zalsatro.geo.service.push.aliyun

import android.content.Context
import android.content.Intent
import app.message.MessageDispatcher
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.sdk.android.push.MessageReceiver
import com.alibaba.sdk.android.push.notification.CPushMessage
import com.zalsatro.geo.utils.LogUtils

class AliPushMessageReceiver : MessageReceiver() {

  companion object AliPushMessageCompanion {
    /**
     * Shared by every log line in this receiver, and exposed through getTag.
     */
    private val tag = "AliPushMessageReceiver"

    fun getTag() = tag
  }

  override fun onMessage(
    context: Context?,
    message: CPushMessage?
  ) {
    LogUtils.debug(
      tag, "onMessage ${message?.content}"
    )
    // A null message stops here after logging, so the log line above prints "null" as the content.
    message ?: return
    try {
      // Content that is not a JSON object makes parseObject throw, and the catch below only prints
      // it.
      val param: JSONObject = JSON.parseObject(message.content)
      MessageDispatcher.handleMessage(param)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  override fun onNotification(
    context: Context?,
    title: String?,
    summary: String?,
    extraMap: MutableMap<String, String>?
  ) {
    LogUtils.debug(
      tag, "onNotification $title $summary $extraMap"
    )
    if (extraMap == null) return
    try {
      // The map is serialized and parsed back to get a JSONObject with the same keys; for example,
      // {type=1} becomes {"type":"1"}, so every value stays a string.
      val param: JSONObject = JSON.parseObject(JSON.toJSONString(extraMap))
      MessageDispatcher.handleMessage(param)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  override fun onNotificationOpened(
    context: Context?,
    title: String?,
    summary: String?,
    extra: String?
  ) {
    LogUtils.debug(
      tag, "onNotificationOpened $title $summary $extra"
    )
  }

  override fun onNotificationClickedWithNoAction(
    context: Context?,
    title: String?,
    summary: String?,
    extra: String?
  ) {
    LogUtils.debug(
      tag, "onNotificationClickedWithNoAction $title $summary $extra"
    )
  }

  override fun onNotificationOpened(
    context: Context?,
    title: String?,
    summary: String?,
    extra: String?,
    openType: Int
  ) {
    // The superclass implementation runs first, before this override logs and dispatches.
    super.onNotificationOpened(
      context, title, summary, extra, openType
    )
    LogUtils.debug(
      tag, "onNotificationOpened $title $summary $extra $openType"
    )
    if (extra == null) return
    try {
      val param: JSONObject = JSON.parseObject(extra)
      // This tap path is the only one that passes true as the second argument; the other two
      // dispatch calls use the one-argument form.
      MessageDispatcher.handleMessage(param,true)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  override fun onNotificationRemoved(
    context: Context?,
    messageId: String?
  ) {
    LogUtils.debug(
      tag, "onNotificationRemoved $messageId"
    )
  }

  override fun onNotificationRemoved(
    context: Context?,
    title: String?,
    summary: String?,
    extra: String?,
    openType: Int,
    openActivity: String?
  ) {
    super.onNotificationRemoved(
      context, title, summary, extra, openType, openActivity
    )
    LogUtils.debug(
      tag, "onNotificationRemoved $title $summary $extra $openType $openActivity"
    )
  }

  override fun onNotificationReceivedInApp(
    context: Context?,
    title: String?,
    summary: String?,
    extraMap: MutableMap<String, String>?,
    openType: Int,
    openActivity: String?,
    openUrl: String?
  ) {
    LogUtils.debug(
      tag,
      "onNotificationReceivedInApp $title $summary $extraMap $openType $openActivity $openUrl"
    )
  }

  override fun onReceive(
    context: Context?,
    intent: Intent?
  ) {
    LogUtils.debug(tag, "onReceive")
    // The super call hands the intent to MessageReceiver's own handling; this override only adds
    // the log line in front of it.
    super.onReceive(context, intent)
  }
}
