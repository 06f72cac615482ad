/*
 * Reads the current battery level from the system BatteryManager, as a percentage from 0 to 100.
 */
package com.zalsatro.geo.utils

import android.content.Context
import android.os.BatteryManager

object BatteryUtils {
    /** The battery charge in percent. */
    fun getBatteryLevel(context: Context): Int {
        val manager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        return manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
    }
}
