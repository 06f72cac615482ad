/*
 * Opens Android settings screens and requests location permission for one activity. setActivity
 * stores the activity and returns this, so calls chain as
 * PermissionHelper().setActivity(a).openX(). Every method starts its intent from that activity.
 */
package com.zalsatro.geo.utils

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import com.zalsatro.geo.page.main.MainActivity

/**
 * Opens the system settings pages and permission requests that the help pages link to.
 */
class PermissionHelper {
    /**
     * setActivity must be called first; any open or request before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: Activity

    fun setActivity(activity: Activity): PermissionHelper {
        this.activity = activity
        return this
    }

    private fun open(action: String, withPackage: Boolean = false) {
        val intent = Intent(action)
        if (withPackage) {
            // These pages need a "package:" URI naming this app, for example the app details and
            // the battery-optimisation request.
            intent.data = Uri.parse("package:" + activity.packageName)
        }
        activity.startActivity(intent)
    }

    fun openSettings() = open(Settings.ACTION_SETTINGS)

    fun openLocationSettings() = open(Settings.ACTION_LOCATION_SOURCE_SETTINGS)

    fun openApplicationSettings() = open(Settings.ACTION_APPLICATION_SETTINGS)

    fun openManageAllApplications() = open(Settings.ACTION_MANAGE_ALL_APPLICATIONS_SETTINGS)

    fun openManageApplications() = open(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS)

    fun openAppDetailsSettings() = open(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, true)

    /** Phones have no common auto-start page; the app's own details page holds its switches. */
    fun openAutoStartSettings() = openAppDetailsSettings()

    fun openNotificationSettings() {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        // The notification settings page takes the package as an extra, not as a data URI.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        activity.startActivity(intent)
    }

    /**
     * Uses MainActivity's request code, so when the activity is MainActivity its result handler
     * restarts location after a grant.
     */
    fun requestLocationPermission() = ActivityCompat.requestPermissions(
        activity,
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
        MainActivity.LOCATION_REQUEST
    )

    fun requestIgnoreBatteryOptimization() = open(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, true)
}
