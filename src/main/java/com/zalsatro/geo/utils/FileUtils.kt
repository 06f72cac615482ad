/*
 * Creates timestamped image, capture and video files in folders under storageDir, copies an
 * InputStream into a file, and maps a content Uri back to a File through its DATA column.
 * storageDir is recomputed on each read, so every file method follows the current Android
 * version's base directory. On Android R and later, createCaptureFile also inserts a MediaStore
 * row and leaves its Uri in the shared lastInsertedUri for callers to read afterwards. The create
 * methods catch every exception and return null instead of throwing.
 */
package com.zalsatro.geo.utils

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.zalsatro.geo.service.store.AppHolder
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date

/**
 * File Utility Class</br>
 */
object FileUtils {

    /**
     * Written only by createCaptureFile on Android R and later; each such call overwrites it with
     * the new row's Uri, or with null if the insert failed.
     */
    var lastInsertedUri: Uri? = null

    /**
     * 复制一个文件
     * @param fis 待复制的文件流
     * @param destFile 复制到的目标文件
     */
    @Throws(IOException::class)
    fun copyStream(fis: InputStream, destFile: File) {
        // Closes both the caller's stream and the target file when done, also after an I/O error,
        // so the caller must not reuse fis afterwards.
        val fos = FileOutputStream(destFile)
        try {
            val bis = BufferedInputStream(fis)
            val bos = BufferedOutputStream(fos)
            // Copies in 1024-byte chunks until read returns -1; only len bytes are written, so a
            // 2500-byte stream is written as 1024, 1024 and 452 bytes.
            val buffer = ByteArray(1024)
            var len = 0
            while (bis.read(buffer).also { len = it } != -1) {
                bos.write(buffer, 0, len)
            }
            // bos itself is never closed, so this flush is what moves its last buffered bytes into
            // fos before fos is closed.
            bos.flush()
        } finally {
            fis.close()
            fos.close()
        }
    }

    /**
     * 创建一个图片文件
     * @param folderName 保存该时间的文件夹
     * @return 图片文件
     */
    @SuppressLint("SimpleDateFormat")
    fun createImageFile(folderName: String = "camera1"): File? {
        try {
            // mkdirs also creates missing parent folders; its result is not checked, so a failure
            // shows up later as an exception and the method returns null.
            val file = File(storageDir + File.separator + folderName)
            //创建存储图片的文件夹
            if (!file.exists()) {
                file.mkdirs()
            }

            // The name has one-second resolution, so a second call within the same second returns
            // the existing file with its contents kept.
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
            val imageName = "IMG_$timeStamp.jpg"
            val image = File(file.absolutePath + File.separator + imageName)
            //创建存储图片的文件
            if (!image.exists()) {
                image.createNewFile()
            }
            return image
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    @SuppressLint("SimpleDateFormat")
    fun createCaptureFile(isCrop: Boolean = false): File? {
        try {
            val file = File(storageDir + File.separator + "capture")
            //创建存储图片的文件夹
            if (!file.exists()) {
                file.mkdirs()
            }
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
            // The _CROP suffix gives a cropped result taken in the same second a different name
            // from the plain capture.
            val imageName = if (isCrop) "IMG_${timeStamp}_CROP.jpg" else "IMG_$timeStamp.jpg"
            // From Android R on, a MediaStore row is also inserted and its Uri kept in
            // lastInsertedUri (null when the system refuses the row; the file is still made).
            // Below R the field keeps whatever an earlier call set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val values = ContentValues()
                // DATA holds the same absolute path as the File created below.
                values.put(MediaStore.Images.Media.DATA, file.absolutePath + File.separator + imageName)
                values.put(MediaStore.Images.Media.DISPLAY_NAME, imageName)
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                // runCatching turns any failure of requireApp or insert into null, so the file is
                // still created.
                lastInsertedUri = runCatching { AppHolder.requireApp().contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) }.getOrNull()
            }

            //创建存储图片的文件
            val image = File(file.absolutePath + File.separator + imageName)
            LogUtils.info("FileUtils", file.absolutePath + File.separator + imageName)
            if (!image.exists()) {
                image.createNewFile()
            }
            return image
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 创建一个视频文件
     * @return 视频文件
     */
    @SuppressLint("SimpleDateFormat")
    fun createVideoFile(): File? {
        try {
            val file =
                File(storageDir + File.separator + "video")
            //创建存储视频的文件夹
            if (!file.exists()) {
                file.mkdirs()
            }

            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
            val imageName = "VIDEO_$timeStamp.mp4"
            val image = File(file.absolutePath + File.separator + imageName)
            //创建存储视频的文件
            if (!image.exists()) {
                image.createNewFile()
            }
            return image
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Reads the DATA column of the first result row and returns it as a File, or returns null when
     * the query has no rows; a null uri or a null cursor throws NullPointerException.
     */
    fun getPathFromUri(context: Context, uri: Uri?): File? {
        val filePathColumn = arrayOf(MediaStore.MediaColumns.DATA)
        val cursor =
            context.contentResolver.query(uri!!, filePathColumn, null, null, null)
        if (cursor!!.moveToFirst()) {
            val imagePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))
            cursor.close()
            return File(imagePath)
        }
        cursor.close()
        return null
    }

    /**
     * 获取本地相册目录
     */
    val storageDir: String
        get() {
            // Below R the base directory is the app cache directory.
            var file =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath
                } else {
                    AppHolder.requireApp().cacheDir.absolutePath
                }
            // Gives paths such as <Pictures>/CameraDemo, to which the create methods append
            // camera1, capture or video.
            return file + File.separator + "CameraDemo"
        }


}
