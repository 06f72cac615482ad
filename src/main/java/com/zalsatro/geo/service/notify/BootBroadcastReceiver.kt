/*
 * Reacts to the boot-completed and media-mounted system broadcasts by starting the main activity
 * in a new task; any other action is only logged.
 */
package com.zalsatro.geo.service.notify

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zalsatro.geo.page.main.MainActivity
import com.zalsatro.geo.utils.LogUtils

class BootBroadcastReceiver : BroadcastReceiver() {
  override fun onReceive(
    context: Context,
    intent: Intent
  ) {
    LogUtils.debug("GeoService", intent.action.toString())
    // A null action matches neither constant, because String?.equals only returns true for null
    // against null.
    if (intent.action.equals(bootCompletedAction)
      || intent.action.equals(mediaMountedAction)
    ) {
      LogUtils.debug("GeoService", "BootBroadcastReceiver")
      val intent = Intent(context, MainActivity::class.java)
      // A receiver's context has no activity task of its own, so this flag is required to start an
      // activity from it.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      context.startActivity(intent)
    }
  }

  companion object BootReceiverCompanion {
    const val bootCompletedAction = "android.intent.action.BOOT_COMPLETED"
    const val mediaMountedAction = "android.intent.action.MEDIA_MOUNTED"
  }
}
