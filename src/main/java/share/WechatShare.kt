/*
 * Shares web pages or text to WeChat through the Umeng share SDK, and shows toasts when WeChat is
 * missing, a content lookup fails or a share ends. The two invite entry points first check that
 * WeChat is installed, and the location one also needs lat, lng and poi in GlobalState's geoState.
 * Both then ask SystemService for share content. Its callback reads url, title and text from the
 * returned map and passes them to shareWebPage, with the app logo as thumbnail.
 * shareWithDefaultLogo skips the server step and shares caller-supplied text directly. Every share
 * reports to a listener that logs each event and, except on start, shows a toast.
 */
package share

import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.zalsatro.geo.R
import com.zalsatro.geo.service.store.GlobalState
import com.zalsatro.geo.service.system.SystemService
import com.zalsatro.geo.utils.LogUtils
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

object WechatShare {

    /**
     * 分享纯文本
     */
    fun shareText(activity: Activity, text: String, umShareListener: UMShareListener) {
        // Opens the share panel limited to WeChat rather than sharing directly, and the listener
        // receives the outcome.
        val shareAction = ShareAction(activity)
        shareAction.withText(text)
            .setDisplayList(SHARE_MEDIA.WEIXIN)
            .setCallback(umShareListener)
            .open()
    }

    //释放
    fun release(activity: Activity) {
        UMShareAPI.get(activity).release()
    }

    /**
     * 分享网页
     */
    fun shareWebPage(
        activity: Activity,
        url: String,
        title: String,
        thumb: UMImage,
        description: String,
        umShareListener: UMShareListener
    ) {
        // Unlike shareText, this shares straight to WeChat through share() without showing the
        // platform panel.
        val web = UMWeb(url)
        web.title = title//标题
        web.setThumb(thumb)  //缩略图
        web.description = description//描述
        (ShareAction(activity))
            .setPlatform(SHARE_MEDIA.WEIXIN)
            .setCallback(umShareListener)
            .withMedia(web)
            .share()
    }

    /**
     * Checks WeChat first, then location, and only then asks the server for share content; a
     * failed check shows a toast and stops.
     */
    fun inviteFriendWithLocation(activity: Activity, context: Context) {
        val umShareAPI = UMShareAPI.get(activity)
        if (!umShareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            Toast.makeText(activity, "未安装微信", Toast.LENGTH_LONG).show()
        } else {
            val lat = GlobalState.instance.geoState?.lat
            val lng = GlobalState.instance.geoState?.lng
            val poi = GlobalState.instance.geoState?.poi
            // lat?.toInt() is null only when lat is null, so this goes on only when geoState
            // exists and lat, lng and poi are all set.
            if (lat?.toInt() == null || lng?.toInt() == null || poi == null) {
                Toast.makeText(
                    activity,
                    "定位未开启，无法邀请！（请在设置中开启定位）",
                    Toast.LENGTH_LONG
                ).show()
                return
            }
            // The answer arrives later in ShareInfoCallback, which performs the actual share.
            SystemService.instance.fetchShareUrl(ShareInfoCallback(activity))
        }
    }

    /**
     * Like inviteFriendWithLocation but with no location requirement, and the content comes from
     * fetchCommonUrls under different keys.
     */
    fun inviteViaServer(activity: Activity, context: Context) {
        val umShareAPI = UMShareAPI.get(activity)
        if (!umShareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            Toast.makeText(activity, "未安装微信", Toast.LENGTH_LONG).show()
            return
        }

        SystemService.instance.fetchCommonUrls(FriendShareCallback(activity))


    }


    /**
     * Shares caller-supplied text, url and title with the app logo as thumbnail, skipping the
     * server lookup.
     */
    fun shareWithDefaultLogo(
        shareText: String,
        shareUrl: String,
        shareTitle: String,
        activity: Activity,
        context: Context
    ) {
        val umShareAPI = UMShareAPI.get(activity)
        if (!umShareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            Toast.makeText(activity, "未安装微信", Toast.LENGTH_LONG).show()
        } else {
            shareWebPage(
                activity,
                shareUrl,
                shareTitle,
                UMImage(activity.applicationContext, R.mipmap.logo),
                shareText,
                ShareLogListener(activity)
            )
        }
    }

    /**
     * Turns the server answer into a WeChat web share, and keeps the activity for the toasts and
     * the share call.
     */
    class ShareInfoCallback(private val activity: Activity) :
        SystemService.DataCallback {
        override fun onResult(success: Boolean, data: Map<String, Any>?) {
            if (success) {
                // On success the map must hold shareurl, sharetitle and sharetext as strings; a
                // null map or a missing or non-string value throws here.
                val shareUrl = data!!["shareurl"] as String
                val shareTitle = data["sharetitle"] as String
                val shareText = data["sharetext"] as String
                shareWebPage(
                    activity,
                    shareUrl,
                    shareTitle,
                    UMImage(activity.applicationContext, R.mipmap.logo),
                    shareText,
                    ShareInfoResultListener(activity)
                )
            } else {
                // The answer arrives on a network thread; the toast is shown on the UI thread.
                activity.runOnUiThread {
                    Toast.makeText(activity, "分享内容获取失败", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }

        /**
         * Logs each share event, and on result, cancel and error also shows a toast, with the
         * error message appended on failure.
         */
        class ShareInfoResultListener(private val activity: Activity) : UMShareListener {
            override fun onStart(media: SHARE_MEDIA?) {
                LogUtils.debug("umeng share onStart", "$media")
            }

            override fun onResult(media: SHARE_MEDIA?) {
                LogUtils.debug("umeng share onResult", "$media")
                Toast.makeText(activity, "成功了", Toast.LENGTH_LONG).show()
            }

            override fun onCancel(media: SHARE_MEDIA?) {
                LogUtils.debug("umeng share onCancel", "$media")
                Toast.makeText(activity, "取消了", Toast.LENGTH_LONG).show()
            }

            override fun onError(media: SHARE_MEDIA?, throwable: Throwable?) {
                LogUtils.debug("umeng share onError", "$media-${throwable?.message}")
                Toast.makeText(activity, "失败" + throwable?.message, Toast.LENGTH_LONG).show()
            }
        }
    }


    /**
     * Same flow as ShareInfoCallback, but it returns early on failure and reads the
     * wechatsayfriend keys.
     */
    class FriendShareCallback(private val activity: Activity) :
        SystemService.DataCallback {
        override fun onResult(success: Boolean, data: Map<String, Any>?) {
            if (!success) {
                // As in ShareInfoCallback, the toast is shown on the UI thread.
                activity.runOnUiThread {
                    Toast.makeText(activity.baseContext, "分享内容获取失败", Toast.LENGTH_SHORT).show()
                }
                return
            }
            // As in ShareInfoCallback, a null map or a missing or non-string value throws here.
            val shareUrl = data!!["wechatsayfriendurl"] as String
            val shareTitle = data["wechatsayfriendtitle"] as String
            val shareText = data["wechatsayfriendtext"] as String
            shareWebPage(
                activity,
                shareUrl,
                shareTitle,
                UMImage(activity.applicationContext, R.mipmap.logo),
                shareText,
                FriendShareResultListener(activity)
            )
        }

        /**
         * Behaves like ShareInfoResultListener: it logs every event and shows a toast for all but
         * onStart.
         */
        class FriendShareResultListener(private val activity: Activity) : UMShareListener {
            override fun onStart(media: SHARE_MEDIA?) {
                LogUtils.debug("umeng share onStart", "$media")
            }

            override fun onResult(media: SHARE_MEDIA?) {
                LogUtils.debug("umeng share onResult", "$media")
                Toast.makeText(activity, "成功了", Toast.LENGTH_LONG).show()
            }

            override fun onCancel(media: SHARE_MEDIA?) {
                LogUtils.debug("umeng share onCancel", "$media")
                Toast.makeText(activity, "取消了", Toast.LENGTH_LONG).show()
            }

            override fun onError(media: SHARE_MEDIA?, throwable: Throwable?) {
                LogUtils.debug("umeng share onError", "$media-${throwable?.message}")
                Toast.makeText(activity, "失败" + throwable?.message, Toast.LENGTH_LONG).show()
            }
        }
    }


    /**
     * Listener for shareWithDefaultLogo, with the same logging and toasts as the two nested result
     * listeners.
     */
    class ShareLogListener(private val activity: Activity) : UMShareListener {
        override fun onStart(media: SHARE_MEDIA?) {
            LogUtils.debug("umeng share onStart", "$media")
        }

        override fun onResult(media: SHARE_MEDIA?) {
            LogUtils.debug("umeng share onResult", "$media")
            Toast.makeText(activity, "成功了", Toast.LENGTH_LONG).show()
        }

        override fun onCancel(media: SHARE_MEDIA?) {
            LogUtils.debug("umeng share onCancel", "$media")
            Toast.makeText(activity, "取消了", Toast.LENGTH_LONG).show()
        }

        override fun onError(media: SHARE_MEDIA?, throwable: Throwable?) {
            LogUtils.debug("umeng share onError", "$media-${throwable?.message}")
            // throwable may be null, and then the toast shows the failure text followed by the
            // word null.
            Toast.makeText(activity, "失败" + throwable?.message, Toast.LENGTH_LONG).show()
        }
    }
}
