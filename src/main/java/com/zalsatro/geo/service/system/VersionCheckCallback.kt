/*
 * Turns a version-check result into UI: an update dialog when needupdate is 1, otherwise an
 * up-to-date toast if showRefuse is set.
 */
package com.zalsatro.geo.service.system

import android.widget.Toast
import com.zalsatro.geo.service.store.AppHolder

class VersionCheckCallback(private val showRefuse: Boolean, private val systemService: SystemService
) : SystemService.ResultCallback {
    override fun onResult(success: Boolean, msg: String, resultData: Map<String, Any>?) {

        if (success) {
            // toString().toInt() accepts needupdate sent as a number or a string. A failed check
            // shows nothing.
            val needUpdate = resultData!!["needupdate"].toString().toInt()
            if (needUpdate == 1) {
                systemService.showUpdateDialog(resultData)
            } else {
                if (showRefuse)
                    Toast.makeText(AppHolder.getApp(), "已经是最新版本", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
