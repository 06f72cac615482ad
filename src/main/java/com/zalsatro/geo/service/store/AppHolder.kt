/*
 * Holds the application object in a static field and sends broadcasts through it. Sends are
 * silently skipped while no app is set, whereas requireApp throws.
 */
package com.zalsatro.geo.service.store

import android.content.Intent
import app.broadcast.Constants
import com.zalsatro.geo.HZApp
import java.util.HashMap

class AppHolder {
  companion object AppHolderCompanion {
    private var currentApp: HZApp? = null

    fun getApp(): HZApp? {
      return currentApp
    }

    fun setApp(app: HZApp?) {
      currentApp = app
    }

    fun requireApp(): HZApp {
      // Throws NullPointerException if called before initApp or setApp.
      return currentApp!!
    }

    fun initApp(context: HZApp) {
      setApp(context)
    }

    fun sendIntent(intent: Intent) {
      getApp()?.sendBroadcast(intent)
    }

    fun sendCommand(cmd: String, params: HashMap<String, String>?) {
      val intent = Intent()
      intent.setAction(Constants.BroadcastStatus.status)
      // The command travels as the "cmd" extra under the shared status action; a params entry
      // keyed "cmd" would overwrite it, because later putExtra calls win.
      intent.putExtra("cmd", cmd)
      params?.forEach {
        intent.putExtra(it.key, it.value)
      }
      getApp()?.sendBroadcast(intent)
    }
  }
}
