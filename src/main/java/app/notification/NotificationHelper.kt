/*
 * Builds the app's status notification and posts notifications through a NotificationManager
 * cached in this object. buildForegroundNotification must run before notify, because only it
 * fetches and stores the manager; until then notify quietly does nothing. The notification channel
 * is keyed by the package name and is created once per process, tracked by a flag. Tapping the
 * notification opens the splash screen until GlobalState reports that the main page was entered,
 * and the main activity after that.
 */
package app.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import androidx.annotation.RequiresApi
import com.zalsatro.geo.R
import com.zalsatro.geo.page.main.MainActivity
import com.zalsatro.geo.page.splash.SplashActivity
import com.zalsatro.geo.service.store.GlobalState

object NotificationHelper {
    const val NOTIFICATION_ID = 12123
    private const val CHANNEL_NAME = "AMapBackgroundLocation"
    /**
     * Stays null until the first successful buildForegroundNotification call.
     */
    private var manager: NotificationManager? = null
    /**
     * Set only in this process's memory, so each new process creates the channel once more.
     */
    private var channelCreated = false

    @RequiresApi(Build.VERSION_CODES.O)
    fun buildForegroundNotification(context: Context): Notification? {
        // Any exception while building is printed and becomes a null result, so callers must
        // handle null.
        return try {
            val appContext = context.applicationContext
            var targetIntent: Intent = Intent(appContext, SplashActivity::class.java)
            if (GlobalState.instance.isEnterMainPage()) {
                targetIntent = Intent(appContext, MainActivity::class.java)
            }
            // Not one-shot: every tap on the ongoing notification opens the app.
            val pendingIntent = PendingIntent.getActivity(appContext, 0, targetIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
            var builder: Notification.Builder? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (manager == null) {
                    manager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                }
                // The same id is passed to the builder below, so the notification always lands in
                // this channel.
                val channelId = appContext.packageName
                if (!channelCreated) {
                    val channel = NotificationChannel(channelId, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT)
                    // A null sound keeps the channel silent even though its importance is default.
                    channel.setSound(null, null)
                    channel.enableLights(true)
                    channel.lightColor = Color.BLUE
                    channel.setShowBadge(true)
                    manager!!.createNotificationChannel(channel)
                    channelCreated = true
                }
                builder = Notification.Builder(appContext, channelId)
            } else {
                builder = Notification.Builder(appContext, appContext.packageName)
            }
            builder.apply {
                setSmallIcon(R.mipmap.ic_zalsatro_launcher)
                setContentTitle("示例应用正在保护你的安全")
                setContentText("关闭示例应用会导致位置消失，请谨慎操作")
                setContentIntent(pendingIntent)
                // The timestamp is taken at build time, so each rebuild refreshes the time shown.
                setWhen(System.currentTimeMillis())
            }
            builder.build()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Reads the label resource id from the package's application info and resolves it. If the
     * label is a literal instead of a resource (labelRes 0), getString throws and an empty string
     * is returned.
     */
    fun getAppName(context: Context): String {
        var appName = ""
        try {
            val packageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            val labelRes = packageInfo.applicationInfo.labelRes
            appName = context.resources.getString(labelRes)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        return appName
    }

    fun notify(id: Int, notification: Notification?) {
        // A local copy lets the null check smart-cast the mutable field.
        val manager: NotificationManager? = manager
        if (manager == null) {
            return
        }
        manager.notify(id, notification)
    }
}
