/*
 * Reports device facts for display: storage capacity through StatFs, a localized brand name, a
 * "language-country" tag, and model and OS release from Build. These are stateless helpers that
 * read platform values on each call.
 */
package com.zalsatro.geo.utils

import android.content.Context
import android.os.Build
import android.os.StatFs
import android.text.format.Formatter
import java.util.Locale

object DeviceUtils {
    /**
     * APP缓存目录所在存储的总大小
     */
    fun getTotalCacheSize(context: Context): String {
        val cacheSize = context.cacheDir
        // This is the total capacity of the filesystem that holds the cache directory, not the
        // cache's own usage. It is computed as block count × block size and then formatted for
        // display.
        val statFs = StatFs(cacheSize.absolutePath)
        val blocks = statFs.blockCountLong
        val sizePerBlock = statFs.blockSizeLong
        return Formatter.formatFileSize(context, sizePerBlock * blocks)
    }

    /**
     * 获取品牌中文名
     *
     * @return 品牌中文名
     */
    fun getBrandName(): String {
        // Locale.ROOT keeps the lowercasing independent of the device language. A brand not in the
        // list is returned as Build.BRAND unchanged.
        return when (Build.BRAND.lowercase(Locale.ROOT)) {
            "xiaomi" -> "小米"
            "huawei" -> "华为"
            "xperia" -> "索尼"
            "samsung" -> "三星"
            "motorola" -> "摩托罗拉"
            "nokia" -> "诺基亚"
            "ericsson" -> "爱立信"
            "blackberry" -> "黑莓"
            "lenovo" -> "联想"
            "zte" -> "中兴"
            "meizu" -> "魅族"
            "honor" -> "荣耀"
            "oppo" -> "OPPO"
            "vivo" -> "vivo"
            "realme" -> "REALME"
            "iqoo" -> "iQoo"
            "oneplus" -> "一加"
            "smartisan" -> "坚果"
            "redmi" -> "红米"
            "tcl" -> "TCL"
            else -> Build.BRAND
        }
    }

    //语言-国家
    fun getLocaleString(context: Context): String {
        val localeString: String
        // From API 24, the first entry of the configured locale list is used. Older versions read
        // the single locale. A locale without a country gives a tag ending in "-", such as "en-".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val locale = context.resources.configuration.locales.get(0)
            localeString = locale.language + "-" + locale.country
        } else {
            val locale = context.resources.configuration.locale
            localeString = locale.language + "-" + locale.country
        }
        return localeString
    }

    //机型+系统版本
    val model: String
        get() = Build.MODEL
    val systemVersion: String
        get() = Build.VERSION.RELEASE
    val defaultLevel: Int
        get() = 2
}
