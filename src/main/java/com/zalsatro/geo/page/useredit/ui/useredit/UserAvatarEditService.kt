/*
 * Runs the avatar change flow for a user edit screen: a bottom popup offers camera or album, the
 * storage permission is checked, and the chosen picker is opened with startActivityForResult. The
 * host activity must forward onRequestPermissionsResult and onActivityResult to this class, which
 * then sends the image through the system crop activity when one exists, or uploads it directly.
 * Upload has three steps: request an upload signature, upload the file through FileUploadService,
 * then post the returned URL to User/updateInfo and update GlobalState. The state carried between
 * these asynchronous steps is currentAction, cameraFile, cropFile/cropUri and uploadTask.
 * initPopupWindow must run before showPopup, and cancelPendingWork runs at teardown.
 */
package com.zalsatro.geo.page.useredit.ui.useredit

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.zalsatro.geo.R
import com.zalsatro.geo.page.base.BaseActivity
import com.zalsatro.geo.service.file.FileUploadService
import com.zalsatro.geo.service.network.ApiResponse
import com.zalsatro.geo.service.network.ApiService
import com.zalsatro.geo.service.network.Response
import com.zalsatro.geo.service.store.AppHolder
import com.zalsatro.geo.service.store.GlobalState
import com.zalsatro.geo.utils.FileUtils
import com.zalsatro.geo.utils.LogUtils
import com.zalsatro.geo.utils.PermissionUtils
import com.tencent.vasdolly.helper.ChannelReaderUtil
import com.umeng.analytics.MobclickAgent
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.Field

/**
 * Keeps state between launching an external activity and receiving its result, so one instance
 * must live as long as its activity; the results arrive later through the forwarded callback
 * methods.
 */
class UserAvatarEditService {
    var activity: BaseActivity
    var rootView : View
    var popupWindow : PopupWindow? = null

    /**
     * Created by startCameraCapture before the camera opens and read back in the camera branch of
     * onActivityResult; if it is null there, the result is dropped.
     */
    var cameraFile: File? = null
    val cameraAction = "openCamera"
    val albumAction = "openAlbum"
    /**
     * Remembered so that launchCurrentAction can reopen the same picker after the permission
     * prompt returns.
     */
    var currentAction = cameraAction
    /**
     * Stays empty until initPopupWindow reads the channel; it only controls the banner in
     * showHuaweiAlert and hideHuaweiAlert.
     */
    var channel = ""
    /**
     * Held so that cancelPendingWork can stop an upload in flight; the upload callback clears it
     * on the UI thread.
     */
    var uploadTask: OSSAsyncTask<*>? = null

    private val permissions = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    var mode = 1
    /**
     * onActivityResult tells the three results apart by these codes, so they must differ from each
     * other; if two codes were equal, the first matching branch would take every such result.
     */
    private val cameraRequestCode = 1
    private val albumRequestCode = 2
    private val cropRequestCode = 3
    /**
     * FileProvider.getUriForFile throws unless the manifest declares a provider with exactly this
     * authority.
     */
    val authority = "com.zalsatro.geo.provider"

    /**
     * cropImage sets both fields. Below API 30 the crop result is written to cropFile; from API 30
     * on, cropUri is the fallback output.
     */
    var cropFile: File? = null
    var cropUri: Uri? = null

    companion object {
        val TAG = "UserAvatarEditService"
    }


    /**
     * Does nothing until initPopupWindow has created the window, and again after cancelPendingWork
     * has cleared it.
     */
    fun showPopup() {
        popupWindow?.showAtLocation(rootView, Gravity.BOTTOM, 0, 0)
    }


    /**
     * If the permission in the local array is missing, the banner is shown and the request goes
     * out with code 100. The flow then resumes in onRequestPermissionsResult, which reads
     * currentAction, so currentAction is set first.
     */
    fun takePhoto() {
        currentAction = cameraAction
        val permissions = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        if (!PermissionUtils.hasPermissions(activity, permissions)) {
            showHuaweiAlert()
            ActivityCompat.requestPermissions(activity, permissions, 100)
        } else {
            openCamera()
        }
    }

    /**
     * Works the same way as takePhoto, but records albumAction so that the album opens once
     * permission is granted.
     */
    fun chooseFromAlbum() {
        currentAction = albumAction
        val permissions = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        if (!PermissionUtils.hasPermissions(activity, permissions)) {
            showHuaweiAlert()
            ActivityCompat.requestPermissions(activity, permissions, 100)
        } else {
            openAlbum()
        }
    }


    /**
     * Only request code 100 is handled. A single DENIED entry shows the settings dialog. For
     * example, [GRANTED] launches the action and [GRANTED, DENIED] shows the dialog. An empty
     * grantResults array leaves allAllow true, so the action launches.
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (100 == requestCode) {
            hideHuaweiAlert()

            var allAllow = true
            for ( result in grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    allAllow = false
                    break
                }
            }
            if (allAllow) {
                launchCurrentAction()
            } else {
                showPermissionDialog()
            }
        }
    }


    /**
     * Any value other than albumAction falls through to the camera.
     */
    fun launchCurrentAction() {
        if (currentAction == albumAction) {
            openAlbum()
        } else {
            openCamera()
        }
    }

    /**
     * Built on first use and reused afterwards, so repeated denials show the same dialog instead
     * of creating new ones.
     */
    private var permissionDialog: AlertDialog? = null

    // 提示打开权限
    fun showPermissionDialog() {
        if (this.permissionDialog == null) {
            permissionDialog = AlertDialog.Builder(activity)
                    .setTitle("权限设置")
                    .setMessage("您刚才拒绝了" + "\"" + "存储空间" + "\"" + "的读取权限，请到\"应用权限\"页面更改应用的权限"
                    )
                    .setPositiveButton("确定") { dialog , which ->
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        // The package: Uri sends the settings screen to this app's details page.
                        // Code 101 matches no branch in onActivityResult, so returning from
                        // settings starts nothing here.
                        intent.data = Uri.fromParts("package", activity.packageName, null)
                        activity.startActivityForResult(intent, 101)
                        dialog.cancel()
                    }.setNegativeButton("取消") { dialog, which -> dialog.cancel() }
                    .create()
        }
        // The dialog is only shown when it is not already showing, which keeps a second denial
        // from showing it twice.
        if (permissionDialog != null && !(permissionDialog!!.isShowing)) {
            permissionDialog!!.show()
        }
    }

    private fun startCameraCapture() {
            cameraFile = FileUtils.createCaptureFile()
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            if (Build.VERSION.SDK_INT >= 24) {
                //通过FileProvider创建一个content类型的Uri，进行封装
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                val cameraFileUri = FileProvider.getUriForFile(
                    activity.baseContext,
                    authority,
                    cameraFile!!
                )
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraFileUri)
            } else {
                //7.0以下，还是使用原来的老方法
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile))
            }
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
            activity.startActivityForResult(intent, cameraRequestCode)
    }

    fun openCamera() {
        startCameraCapture()
    }

    /**
     * ACTION_PICK on external images returns a content Uri in the result's data, which the album
     * branch of onActivityResult reads.
     */
    fun openAlbum() {
        val albumIntent =
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        activity.startActivityForResult(albumIntent, albumRequestCode)
    }


    // 将图片重新保存为缓存目录下的临时文件
    fun copyToTemp(uri: Uri?): Uri? {
        var resultUri: Uri? = null
        try {
            val inputStream = activity.contentResolver.openInputStream(uri!!)!!
            val bitmap = BitmapFactory.decodeStream(inputStream)
            inputStream.close()
            resultUri = saveBitmapToCache(bitmap, "temp")
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return resultUri
    }


    fun saveBitmapToCache(bitmap: Bitmap?, dirPath: String): Uri? {
        var resultUri: Uri? = null
        val cacheDir = AppHolder.requireApp().applicationContext.externalCacheDir
        var imageFilePath = cacheDir!!.absolutePath + "/" + dirPath
        val imageFile: java.io.File = java.io.File(imageFilePath)
        if (!imageFile.exists()) {
            imageFile.mkdir()
        }
        imageFilePath = imageFile.absolutePath + "/avator.png"
        val mImageFile = File(imageFilePath)
        try {
            val fos = FileOutputStream(mImageFile)
            bitmap!!.compress(Bitmap.CompressFormat.PNG, 85, fos)
            fos.flush()
            fos.close()
            resultUri = Uri.fromFile(mImageFile)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return resultUri
    }

    fun saveBitmap(bitmap: Bitmap?, img: File): Uri? {
        var resultUri: Uri? = null
        try {
            val fos = FileOutputStream(img)
            bitmap!!.compress(Bitmap.CompressFormat.PNG, 85, fos)
            fos.flush()
            fos.close()
            resultUri = Uri.fromFile(img)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return resultUri
    }

    /**
     * onImageReady fires as soon as the upload starts, before the server confirms it, so the image
     * can be previewed. onAvatarUpdated fires only after User/updateInfo succeeds. onFailure comes
     * only from a failed updateInfo call.
     */
    interface AvatarCallback {
        fun onFailure(message: String)
        fun onImageReady(imageUri: Uri?)
        fun onAvatarUpdated(avatarUrl: String?)
    }

    var callback : AvatarCallback

    /**
     * Results that are not RESULT_OK are logged and dropped in every branch. Each successful
     * branch either hands a Uri to cropImage or uploads it and notifies onImageReady.
     */
    @SuppressLint("NewApi")
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == cameraRequestCode) {
            if (Activity.RESULT_OK != resultCode) {
                LogUtils.debug(TAG, "相机返回状态，不是成功（resultCode=$resultCode）")
                return
            }
            if (cameraFile != null) {
                // The captured file is exposed through FileProvider so that the crop activity can
                // read it; the direct upload path uses the same Uri.
                val avatarUri = FileProvider.getUriForFile(
                    activity.baseContext,
                    authority,
                    cameraFile!!
                )
                // As for the album: without a cropper the photo is uploaded uncropped.
                if (hasCropActivity()) {
                    cropImage(avatarUri)
                } else {
                    // uploadFile only starts the asynchronous chain, so the preview callback below
                    // runs before the server has answered.
                    uploadFile(avatarUri)
                    activity.runOnUiThread {
                        callback.onImageReady(avatarUri)
                    }
                }
            }
        }
        else if (requestCode == albumRequestCode) {
            if (Activity.RESULT_OK != resultCode) {
                LogUtils.debug(TAG, "相册获取图片状态，不是成功（resultCode=$resultCode）")
                return
            }

            if (data != null) {
                // The picker must return a data Uri; a null one throws here.
                var uri = data.data!!

                if (hasCropActivity()) {
                    // when we are cropping, we can not use uri received from album, we need
                    // to copy the image to a temporary place, where uri is pointed to a file:
                    val file = FileUtils.createCaptureFile()
                    // The source is copied into a new capture file, on the calling thread, so that
                    // the crop activity gets a FileProvider Uri from this app's own authority.
                    val inputStream = activity.contentResolver.openInputStream(uri)
                    FileUtils.copyStream(inputStream!!, file!!)
                    uri = FileProvider.getUriForFile(
                        activity.baseContext,
                        authority,
                        file
                    )
                    cropImage(uri)
                } else {
                    uploadFile(uri)
                    activity.runOnUiThread {
                        callback.onImageReady(uri)
                    }
                }
            }
        }
        else if (requestCode == cropRequestCode) {
            if (Activity.RESULT_OK != resultCode) {
                LogUtils.debug(TAG, "剪切图片状态，不是成功（resultCode=$resultCode）")
                return
            }
            // On API 30 and above, the cropped image is read from the returned Uri, or from the
            // requested output cropUri when the cropper returns none. Below that, it comes back as
            // a bitmap in the "data" extra and is written to cropFile as JPEG at quality 60.
            if (Build.VERSION.SDK_INT >= 30) {
                // The returned data Uri is used first, and cropUri only when the cropper returns
                // no data Uri.
                val uri = data?.data ?: cropUri
                uploadFile(uri)
                activity.runOnUiThread {
                    callback.onImageReady(uri)
                }
            } else {
                if (cropFile != null) {
                    // This path reads the bitmap from the "data" extra, which cropImage asks for
                    // with return-data. If that bitmap is null, nothing is compressed, but
                    // cropFile is still uploaded as it stands.
                    val extras = data!!.extras
                    val bitMap = extras!!.getParcelable<Bitmap>("data")
                    try {
                        // 将剪切结果写入剪切输出文件
                        val fos = FileOutputStream(cropFile)
                        bitMap?.compress(Bitmap.CompressFormat.JPEG, 60, fos)
                        fos.flush()
                        fos.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    val uri = Uri.fromFile(cropFile)
                    uploadFile(uri)
                    activity.runOnUiThread {
                        callback.onImageReady(uri)
                    }
                }
            }
        }
    }


    // 剪切
    private fun cropImage(uri: Uri) {
        // cropUri is read right after createCaptureFile(true), so it reflects whatever that call
        // left in FileUtils.lastInsertedUri.
        cropFile = FileUtils.createCaptureFile(true)
        cropUri = FileUtils.lastInsertedUri
        val outputFile = cropFile
        if (outputFile != null) {
            // Asks for a square crop (aspect 1:1) scaled to 150 by 150 pixels, with the bitmap
            // returned in the result as well as written to the output.
            val intent = Intent("com.android.camera.action.CROP")
            intent.putExtra("crop", "true")
            intent.putExtra("aspectX", 1)
            intent.putExtra("aspectY", 1)
            intent.putExtra("outputX", 150)
            intent.putExtra("outputY", 150)
            intent.putExtra("scale ", true)
            intent.putExtra("return-data", true)
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
            intent.setDataAndType(uri, "image/*")
            if (Build.VERSION.SDK_INT >= 24) {
                // Assigning flags replaces any existing ones; both grants are set so that the crop
                // app can read the input Uri and write the output.
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            }

            Log.d("tag", "输入 " + uri)
            if (Build.VERSION.SDK_INT >= 30) {
                intent.putExtra("output", cropUri)
            } else {
                val cropPath = Uri.fromFile(outputFile)
                intent.putExtra("output", cropPath)
                Log.d("tag", "输出 " + cropPath)
            }
            activity.startActivityForResult(intent, cropRequestCode)
        }
    }

    fun hasCropActivity() : Boolean {
        val intent = Intent("com.android.camera.action.CROP");
        intent.type = "image/*";
        val list = activity.packageManager.queryIntentActivities(intent, 0)
        return list.size > 0
    }

    /**
     * Each stage counts errno "0" as success. A failed signature request shows a toast and stops
     * the chain. The signature is always requested with "jpeg", whatever the source format. uri is
     * passed through unchanged, including null.
     */
    fun uploadFile(uri: Uri?) {
        var userid = GlobalState.instance.myState.userid
        val config = FileUploadService.instance.config

        FileUploadService.instance.requestUploadSign(userid, "jpeg", object : ApiResponse() {
            override fun onResponse(respFileSize: Response) {
                if (respFileSize.errno!! != "0") {
                    activity.runOnUiThread {
                        Toast.makeText(AppHolder.requireApp(), "获取服务器信息失败", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    uploadTask = FileUploadService.instance.uploadFile(
                        uri,
                        object : ApiResponse() {
                            override fun onResponse(respSend: Response) {
                                activity.runOnUiThread {
                                    // The field is cleared before the result is checked, so that
                                    // cancelPendingWork never tries to cancel a task that has
                                    // finished.
                                    uploadTask = null
                                    if (respSend.errno!! != "0") {
                                        Toast.makeText(
                                            AppHolder.requireApp(),
                                            respSend.error,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    } else {
                                        // A successful upload must include a String under "url",
                                        // or this cast throws on the UI thread.
                                        val imageUrl = respSend.result!!.get("url") as String

                                        val params: HashMap<String, String?> = HashMap()
                                        params["userid"] = "" + GlobalState.instance.myState.userid
                                        params["photo"] = imageUrl

                                        updateUserInfo(params)
                                    }
                                }
                            }
                        }
                    )
                }
            }
        })
    }

    /**
     * Takes a general parameter map. Only the nickname, sex and photo keys update GlobalState.
     * When several are present, the last check wins the message, in the order photo over sex over
     * nickname; for example, nickname plus photo shows the avatar message. The state is stored
     * before onAvatarUpdated fires.
     */
    fun updateUserInfo(params: HashMap<String, String?>) {
        ApiService.instance().sendRequest("User/updateInfo", params,
            object : ApiResponse() {
                override fun onResponse(response: Response) {
                    if (response.errno != "0") {
                        activity.runOnUiThread {
                           Toast.makeText(AppHolder.requireApp(), response.error, Toast.LENGTH_SHORT).show()
                            if (response.error != null) {
                                callback.onFailure(response.error as String)
                            } else {
                                callback.onFailure("更新失败")
                            }
                        }
                    } else {
                        activity.runOnUiThread {
                            var message = "用户信息更新成功"
                            if (params.containsKey("nickname")) {
                                GlobalState.instance.myState.nickname = params["nickname"]
                                message = "昵称更新成功"
                            }
                            if (params.containsKey("sex")) {
                                // sex must be an integer string; any other value throws
                                // NumberFormatException here.
                                GlobalState.instance.myState.sex = params["sex"]?.toInt()
                                message = "性别更新成功"
                            }
                            if (params.containsKey("photo")) {
                                GlobalState.instance.myState.photo = params["photo"]
                                message = "头像更新成功"
                            }

                            Toast.makeText(AppHolder.requireApp(), message, Toast.LENGTH_SHORT).show()
                            GlobalState.instance.store()


                            if (params.containsKey("photo")) {
                                callback.onAvatarUpdated(GlobalState.instance.myState.photo)
                            }
                        }
                    }
                }
            })
    }

    /**
     * Returns null for a null uri or a missing file; other decode failures also produce null from
     * BitmapFactory.
     */
    private fun decodeBitmap(uri: Uri?) : Bitmap? {
        if (uri == null) {
            return null
        }
        var image: Bitmap? = null
        try {
            val resolver = activity.contentResolver
            image = BitmapFactory.decodeStream(resolver.openInputStream(uri))
        } catch (ex: FileNotFoundException) {
            ex.printStackTrace()
        }
        return image
    }

    /**
     * The popup is not built here; initPopupWindow must be called before showPopup.
     */
    constructor(activity: BaseActivity, root: View, onComplete: AvatarCallback) {
        this.activity = activity
        this.rootView = root
        this.callback = onComplete
    }


    /**
     * Each picker button logs an analytics event, starts its action and then dismisses the popup.
     * Tapping cancel or the full-screen content container only dismisses it. The window fills the
     * parent, so the container acts as a tap-to-close backdrop.
     */
    fun initPopupWindow() {
        @SuppressLint("InflateParams") val contentView: View =
            LayoutInflater.from(activity)
                .inflate(R.layout.photo_popup_view, null, false)

        contentView.findViewById<TextView>(R.id.open_from_camera).setOnClickListener {
            LogUtils.debug(TAG, "打开相机")
            MobclickAgent.onEventObject(activity, "用户编辑页-获取图片", hashMapOf<String, Any>("点击" to "头像", "进入" to "拍照"))
            takePhoto()
            popupWindow?.dismiss()
        }
        contentView.findViewById<TextView>(R.id.open_album).setOnClickListener {
            LogUtils.debug(TAG, "打开相册")
            MobclickAgent.onEventObject(activity, "用户编辑页-获取图片", hashMapOf<String, Any>("点击" to "头像", "进入" to "从相册获取"))
            chooseFromAlbum()
            popupWindow?.dismiss()
        }
        contentView.findViewById<TextView>(R.id.cancel).setOnClickListener {
            LogUtils.debug(TAG, "取消")
            popupWindow?.dismiss()
        }
        contentView.findViewById<LinearLayout>(R.id.content).setOnClickListener {
            LogUtils.debug(TAG, "取消")
            popupWindow?.dismiss()
        }

        val window = PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        popupWindow = window
        // A background drawable is set so that outside touches are delivered and can dismiss the
        // window.
        window.setBackgroundDrawable(BitmapDrawable())//相当于设置背景透明度
        window.isOutsideTouchable = true  //设置点击popwindow外屏幕其他地方消失
        window.isTouchable = true
        window.animationStyle = R.style.Animation_Design_BottomSheetDialog
        setLayoutInScreen(popupWindow, true)
        // The channel is read once here; if it is missing, channel stays empty and the banner is
        // never toggled.
        ChannelReaderUtil.getChannel(AppHolder.requireApp())?.let { channel = it }
    }

    /**
     * Unlike cropImage, no output Uri is set, so the result depends on the returned bitmap. Any
     * failure to start the activity, such as having no crop app, is swallowed.
     */
    fun startCrop(uri: Uri?) {
        try {
            val intent = Intent("com.android.camera.action.CROP")
            intent.setDataAndType(uri, "image/*")
            intent.putExtra("crop", true)
            intent.putExtra("aspectX", 1)
            intent.putExtra("aspectY", 1)
            intent.putExtra("outputX", 150)
            intent.putExtra("outputY", 150)
            intent.putExtra("return-data", true)
            activity.startActivityForResult(intent, cropRequestCode)
        } catch (e: Exception) {
            // 启动剪切页面失败时忽略
        }
    }

    /**
     * Uses reflection to write the PopupWindow field named mLayoutInScreen. If the field is
     * missing or not accessible, the error is printed and the window keeps its default value.
     */
    fun setLayoutInScreen(popupWindow: PopupWindow?, clipToScreen: Boolean) {
        // 判断android版本是否大于5.0
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                val field: Field = PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
                field.isAccessible = true
                field.set(popupWindow, clipToScreen)
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The upload is cancelled, and the field cleared, only while the task is neither completed nor
     * cancelled. The popup is dismissed and dropped, so showing it again needs a new
     * initPopupWindow call.
     */
    fun cancelPendingWork() {
        if (uploadTask != null) {
            if( ! uploadTask!!.isCompleted && ! uploadTask!!.isCanceled){
                uploadTask!!.cancel()
                uploadTask = null
            }
        }
        if (popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
        }
        popupWindow = null
    }

    /**
     * Hides the banner once the permission result arrives. It acts only for this channel value,
     * and rootView must contain that id.
     */
    fun hideHuaweiAlert() {
        if (channel == "huawei") {
            rootView.findViewById<LinearLayout>(R.id.hz_user_editphoto_alert).visibility = View.GONE
        }
    }

    /**
     * Shows the banner while the permission request is pending, under the same channel and layout
     * conditions as hideHuaweiAlert.
     */
    fun showHuaweiAlert() {
        if (channel == "huawei") {
            rootView.findViewById<LinearLayout>(R.id.hz_user_editphoto_alert).visibility = View.VISIBLE
        }
    }
}
