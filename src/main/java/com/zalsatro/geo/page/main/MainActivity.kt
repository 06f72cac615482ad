/*
 * Main activity. It wires the bottom bar to the navigation controller and keeps the unread badge
 * and the permission panel current. It also runs the device's own location updates. Broadcast
 * commands arrive through onReceive and pick the action. Each location fix is written to
 * GlobalState, saved, and broadcast to the rest of the app.
 */
package com.zalsatro.geo.page.main

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.binding.MainActivityBinding
import app.binding.MenuBadgeBinding
import app.broadcast.Constants
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.zalsatro.geo.R
import com.zalsatro.geo.model.FriendGeoModel
import com.zalsatro.geo.page.base.BaseActivity
import com.zalsatro.geo.page.help.BackgroundLocationHelpActivity
import com.zalsatro.geo.page.help.HelpActivity
import com.zalsatro.geo.page.main.ui.pravicy.PravicyListView
import com.zalsatro.geo.page.useredit.ui.useredit.UserAvatarEditService
import com.zalsatro.geo.service.db.AppDb
import com.zalsatro.geo.service.friend.FriendService
import com.zalsatro.geo.service.network.ApiResponse
import com.zalsatro.geo.service.network.DeviceInfoReporter
import com.zalsatro.geo.service.network.Response
import com.zalsatro.geo.service.store.GlobalState
import com.zalsatro.geo.service.system.SystemService
import com.zalsatro.geo.utils.CommonUtils
import com.zalsatro.geo.utils.PermissionHelper
import java.util.Date

/**
 * The main screen: the four tabs of the navigation graph, the messages badge, the Huawei/Honor
 * permission panel, and the own location that START_LOCATION turns on.
 */
class MainActivity : BaseActivity("首页"), LocationListener {
    lateinit var binding: MainActivityBinding
    lateinit var navController: NavController
    /**
     * This is held so that permission and activity results can be forwarded to the avatar editor
     * in onRequestPermissionsResult and onActivityResult.
     */
    private var avatarEditService: UserAvatarEditService? = null
    /**
     * Inflated once, on the first refreshBadge, and reused after that.
     */
    private var badge: MenuBadgeBinding? = null
    /**
     * Keeps startLocation from registering this listener twice.
     */
    private var locating = false

    fun getAvatarEditService(): UserAvatarEditService? = avatarEditService

    fun setAvatarEditService(service: UserAvatarEditService?) {
        avatarEditService = service
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Set here and in onResume, and cleared in onDestroy only if it still points to this
        // activity.
        SystemService.instance.activity = this
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment).navController
        // Each tab opens single-top after popping back to the start destination, so tapping tabs
        // never stacks copies on the back stack.
        binding.navView.setOnItemSelectedListener { item ->
            val options = NavOptions.Builder().setLaunchSingleTop(true)
                .setPopUpTo(navController.graph.startDestination, false).build()
            navController.navigate(item.itemId, null, options)
            true
        }
        // Keeps the bottom bar's checked item in step when navigation happens without a tab tap,
        // for example on back.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            binding.navView.menu.findItem(destination.id)?.isChecked = true
        }
        binding.pravicyListView.onClickListener = PravicyActions()
        refreshBadge()
    }

    override fun onResume() {
        super.onResume()
        SystemService.instance.activity = this
        refreshPravicyListView()
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        // Intents without a command extra are ignored, and unknown commands fall through the when.
        val cmd = intent?.getStringExtra(Constants.CommandKeys.command) ?: return
        when (cmd) {
            Constants.FriendEvents.startLocation -> startLocation()
            Constants.FriendEvents.showPrivacyListView -> {
                binding.pravicyListView.visibility = View.VISIBLE
                refreshPravicyListView()
            }
            Constants.FriendEvents.enterWebView -> {
                val web = Intent(this, HelpActivity::class.java)
                web.putExtra("title", intent.getStringExtra("title"))
                web.putExtra("type", intent.getStringExtra("type"))
                web.putExtra("url", intent.getStringExtra("url"))
                startActivity(web)
            }
            // Both message events recount the unread messages from the database.
            Constants.FriendEvents.updateMessage, Constants.FriendEvents.newMessage -> refreshBadge()
            Constants.FriendEvents.userLogin -> FriendService.instance.startPolling()
        }
    }

    /** The unread count on the messages tab; hidden at zero. */
    private fun refreshBadge() {
        if (badge == null) {
            // This relies on the bottom bar's first child being its menu view, so the badge can be
            // attached inside the notifications item.
            val menuView = binding.navView.getChildAt(0) as BottomNavigationMenuView
            val item = menuView.findViewById<android.view.ViewGroup>(R.id.navigation_notifications)
            badge = MenuBadgeBinding.inflate(LayoutInflater.from(this), item, true)
        }
        val count = AppDb.instance.pushMessageDao().countUnread(GlobalState.instance.myState.userid)
        // 150 unread shows "99+", 7 shows "7", and 0 hides the badge.
        badge!!.messageCount.text = if (count > 99) "99+" else count.toString()
        badge!!.root.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    private fun refreshPravicyListView() {
        val view = binding.pravicyListView
        val location = DeviceInfoReporter.hasFineLocationPermission()
        val notifications = DeviceInfoReporter.areNotificationsEnabled()
        // The status goes to the server on every refresh, which includes each onResume and each
        // permission result. The reply is ignored.
        DeviceInfoReporter.uploadPermissionStatus(if (notifications) 1 else 0, if (location) 1 else 0, object : ApiResponse() {
            override fun onResponse(resp: Response) {}
        })
        view.setNotificationCheckState(notifications)
        view.setLocationCheckState(location)
        view.setBackgroundRunCheckState(DeviceInfoReporter.hasBackgroundLocationPermission())
        // The agree button works only once fine location is granted.
        view.setButtonEnable(location)
    }

    inner class PravicyActions : PravicyListView.PravicyActionListener {
        override fun onAgreeClick() {
            binding.pravicyListView.visibility = View.GONE
            // Persisted at once so the panel's shown state survives a restart.
            GlobalState.instance.myState.isPrivacyViewShowed = true
            GlobalState.instance.store()
            startLocation()
        }

        override fun onNotificationClick() {
            PermissionHelper().setActivity(this@MainActivity).openNotificationSettings()
        }

        override fun onLocationClick() {
            PermissionHelper().setActivity(this@MainActivity).requestLocationPermission()
        }

        override fun onBackgroundRunClick() {
            startActivity(Intent(this@MainActivity, BackgroundLocationHelpActivity::class.java))
        }
    }

    /** Asks for the location permission first; updates then come from GPS and the network. */
    @SuppressLint("MissingPermission")
    private fun startLocation() {
        if (!DeviceInfoReporter.hasFineLocationPermission()) {
            // Returns after asking. onRequestPermissionsResult calls startLocation again if fine
            // location was granted.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                LOCATION_REQUEST
            )
            return
        }
        if (locating) return
        locating = true
        val manager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
            if (manager.allProviders.contains(provider)) {
                // Updates come at most every 10 s or 10 m. GPS and network both feed this
                // listener, so the latest fix from either provider wins.
                manager.requestLocationUpdates(provider, 10_000L, 10f, this)
            }
        }
    }

    /** A fix becomes the own geo state and is broadcast as LOCATION_CHANGE under "location". */
    override fun onLocationChanged(location: Location) {
        val state = GlobalState.instance
        // The existing geo state is updated in place when there is one; a new model is made only
        // when there is none.
        val model = state.geoState ?: FriendGeoModel()
        model.lat = location.latitude
        model.lng = location.longitude
        model.poi = addressOf(location)
        model.locutime = CommonUtils.formatDate(Date(location.time))
        model.utime = CommonUtils.formatDate(Date())
        state.geoState = model
        // The same time is kept in both GlobalState and myState before store() saves them.
        state.lastLocUpdateTime = model.utime
        state.myState.lastLocUpdateTime = model.utime
        state.store()
        val intent = Intent(Constants.BroadcastStatus.status)
        // The package limits the broadcast to this app's receivers.
        intent.setPackage(packageName)
        intent.putExtra(Constants.CommandKeys.command, Constants.FriendEvents.locationChange)
        intent.putExtra("location", model)
        sendBroadcast(intent)
    }

    private fun addressOf(location: Location): String {
        // Used when there is no geocoder result or the geocoder throws. For example, 39.9042,
        // 116.4074 gives "39.90420,116.40740".
        val fallback = String.format("%.5f,%.5f", location.latitude, location.longitude)
        return try {
            @Suppress("DEPRECATION")
            Geocoder(this).getFromLocation(location.latitude, location.longitude, 1)
                ?.firstOrNull()?.getAddressLine(0) ?: fallback
        } catch (e: Exception) {
            fallback
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results are passed to the avatar editor before this activity's own handling.
        avatarEditService?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        refreshPravicyListView()
        if (requestCode == LOCATION_REQUEST && DeviceInfoReporter.hasFineLocationPermission()) {
            startLocation()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        avatarEditService?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        (getSystemService(Context.LOCATION_SERVICE) as LocationManager).removeUpdates(this)
        if (SystemService.instance.activity == this) SystemService.instance.activity = null
        super.onDestroy()
    }

    companion object {
        /**
         * PermissionHelper.requestLocationPermission uses the same code, so its result also
         * restarts location here.
         */
        const val LOCATION_REQUEST = 200
    }
}
