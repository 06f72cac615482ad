/*
 * Static helpers with no shared state. They cover fixed version values, installed-package lookup,
 * MD5 hex digests, ids with a timestamp and random suffix, and a thin veneer over the pattern
 * yyyy-MM-dd HH:mm:ss. They also turn times and durations into Chinese relative labels and check
 * mainland-style mobile numbers. Each date helper builds its own SimpleDateFormat, so no formatter
 * is shared between threads.
 */
package com.zalsatro.geo.utils

import android.content.Context
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.regex.Pattern

class CommonUtils {

    companion object {
        @Synchronized
        fun getMinVersion(context: Context): Int{
            // Returns a constant whatever the context is; the context is not read.
            return 32
        }
        @Synchronized
        fun getVersionName(context: Context): String? {
            return "1.3.12"
        }
        fun isAppInstalled(context: Context, packageName: String): Boolean {
            return isPackageInstalled(context, packageName)
        }

        private fun isPackageInstalled(context: Context, packageName: String): Boolean {
            // Every installed package name is logged while the list is scanned, and the comparison
            // ignores case.
            val packages = context.packageManager.getInstalledPackages(0)
            for (i in packages.indices) {
                LogUtils.error("utils", packages[i].packageName)
                if (packages[i].packageName.equals(packageName, true)) {
                    return true
                }
            }
            return false
        }

        fun md5(text: String): String {
            var hash: ByteArray
            try {
                // The text is encoded as UTF-8 before hashing; on failure an empty string is
                // returned.
                hash = MessageDigest.getInstance("MD5").digest(text.toByteArray())
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
                return ""
            }
            val hex = StringBuilder(hash.size * 2)
            for (b in hash) {
                // Masking with 255 stops negative bytes from sign-extending. For example, -1
                // becomes 255, giving "ff", while 10 gives "a" and is padded to "0a", so the
                // result is always 32 hex chars.
                var str = Integer.toHexString(b.toInt() and 255)
                if (str.length < 2) {
                    str = "0$str"
                }
                val s = StringBuffer()
                s.append(str)
                hex.append(s)
            }
            return hex.toString()
        }

        // appid + 秒级时间戳 + 37 个随机字符
        fun appendRandomSuffix(appid: String): String {
            val time = System.currentTimeMillis() / 1000
            var result = appid+time.toString()
            val data = "abcdefghijklmnopqrstuvwxyz0123456789"
            // 0..36 is inclusive, giving the 37 characters the comment promises.
            for (i in 0..36){
                // The index runs from 1 to 36 and the character at index-1 is taken, so any of the
                // 36 characters can be picked.
                val index = (1..36).random()
                result += data.substring(index-1, index)
            }
            return result

        }

        fun parseDate(time: String): Date {
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            // parse throws ParseException when the text does not match the pattern.
            return format.parse(time)
        }

        fun formatTimeAgo(time: String): String {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val date = dateFormat.parse(time)
            val now = Date()
            if (date == null) return ""
            val milliseconds = now.time - date.time
            val seconds = milliseconds / 1000

            // Seconds are bucketed and truncated. For example, 59 gives "刚刚", 150 gives "2分钟前",
            // 7300 gives "2小时前" and 200000 gives "2天前". A future time gives a negative value and
            // also falls into "刚刚".
            if (seconds <= 60) {
                return "刚刚"
            } else if (seconds <= 3600) {
                return (seconds / 60).toInt().toString() + "分钟前"
            } else if (seconds <= 86400) {
                return (seconds / 3600).toInt().toString() + "小时前"
            } else {
                return (seconds / 86400).toInt().toString() + "天前"
            }
        }

        fun formatDuration(duration: Int): String {
            // The same thresholds as formatTimeAgo apply, with truncation. For example, 90 gives
            // "1分钟" and 7200 gives "2小时".
            if (duration <= 60) {
                return "${duration}秒"
            } else if (duration <= 3600) {
                return "${duration / 60}分钟"
            } else if (duration <= 86400) {
                return "${duration / 3600}小时"
            } else {
                return "${duration / 86400}天"
            }
        }


        fun formatDate(date: Date) : String {
            return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date)
        }
        fun isPhoneNumber(phoneNo: String): Boolean{
            // Matches exactly 11 digits that start with 1 followed by a digit from 3 to 9.
            val pattern = Pattern.compile("^1[3-9]\\d{9}\$")
            val matcher = pattern.matcher(phoneNo)
            return matcher.matches()
        }
    }


}
