/*
 * Forwards each broadcast it receives to one replaceable listener, so callers can handle
 * broadcasts without subclassing; with no listener set, broadcasts are dropped.
 */
package com.zalsatro.geo.service.notify

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

open class SystemReceiver : BroadcastReceiver() {
  private var listener: OnReceiveListener? = null

  /**
   * A new listener replaces the previous one, and null detaches it.
   */
  fun setListener(listener: OnReceiveListener?) {
    this.listener = listener
  }

  override fun onReceive(
    context: Context?,
    intent: Intent?
  ) {
    this.listener?.onReceive(context, intent)
  }

  interface OnReceiveListener {
    fun onReceive(
      context: Context?,
      intent: Intent?
    )
  }
}
