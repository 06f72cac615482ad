package com.zalsatro.geo.utils

import android.content.Context
import android.os.Environment
import android.util.Log
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Every level method funnels into writeLog, which honours the two enable switches.
 */
open class LogUtils {
    companion object {
        /**
         * 是否启用日志输出
         */
        private var enabled = true

        /**
         * 是否启用文件日志输出
         */
        private var fileLogEnabled = true

        /**
         * 写入文件日志使用
         */
        private lateinit var mContext: Context
        private var logFile: File? = null

        /**
         * 日志文件名
         */
        var logFileName = "hz_logs.txt"


        /**
         * log main func
         * @param type logLevelINFO
         * @param tag TAG
         * @param msg message
         * @param tr Throwable
         */
        private fun writeLog(
            type: String,
            tag: String,
            msg: String?,
            tr: Throwable?
        ) {
            // One switch gates both logcat and file output; when it is off nothing is written
            // anywhere.
            if (!isEnabledFlag()) return
            // An unrecognized type skips logcat but still reaches the file below, tagged with that
            // type text.
            when (type) {
                "VER" -> Log.v(tag, msg, tr)
                "DEBUG" -> Log.d(tag, msg, tr)
                "INFO" -> Log.i(tag, msg, tr)
                "WARN" -> Log.w(tag, msg, tr)
                "ERROR" -> Log.e(tag, msg, tr)
                else -> {}
            }
            // 如果启动文件日志功能，将日志输出追加到文件内
            if (isFileLogEnabledFlag()) {
                var throwable = ""
                if (tr != null) throwable = "\n" + Log.getStackTraceString(tr)
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
                val time: String = sdf.format(Date())
                // logFile stays null until init, so earlier calls log only to logcat. appendText
                // opens and closes the file for every line.
                logFile?.appendText(time + " " + type + " " + tag + " " + msg + throwable + "\n")
            }
        }


        /**
         * create file
         */
        private fun createLogFile(): File {
            // Only called from init, after mContext is set; calling it earlier throws, since
            // mContext is lateinit.
            val state = Environment.getExternalStorageState()
            //判断外部存储空间是否可用
            return if (state == Environment.MEDIA_MOUNTED) {
                File(
                    "${mContext.getExternalFilesDir("Haozhun")?.path}/"
                ) //外部存储可用
            } else {
                File("${mContext.filesDir.path}/Haozhun/") //外部存储不可用

            }.run {
                if (!exists()) {
                    // mkdir creates only the last path level.
                    mkdir()
                }
                File("$path/$logFileName").apply {
                    if (!exists()) {
                        // A failed create is only logged, and the File is still returned.
                        try {
                            createNewFile()
                        } catch (e: Exception) {
                            Log.e(LogUtils.toString(), "Create log file failure !!! $e")
                        }
                    }
                }
            }
        }

        /**
         * Level DEBUG<BR></BR>
         * Need print a level DEBUG log use LogUtils,please use this method.
         */
        fun debug(tag: String, msg: String?) {
            debugThrowable(tag, msg, null)
        }

        /**
         * Level DEBUG<BR></BR>
         * Need print a level DEBUG log use LogUtils,please use this method.
         */
        fun debugThrowable(tag: String, msg: String?, tr: Throwable?) {
            writeLog("DEBUG", tag, msg, tr)
        }

        /**
         * 停用日志功能，并停止使用日志文件写入
         */
        fun disableLogging() {
            // Turns off both logcat and file output; enableLogging or init turns both back on.
            setEnabledFlag(false)
            setFileLogEnabledFlag(false)
        }

        /**
         * Level ERROR<BR></BR>
         * Need print a level ERROR log use LogUtils,please use this method.
         */
        fun error(tag: String, msg: String?) {
            errorThrowable(tag, msg, null)
        }

        /**
         * Level ERROR<BR></BR>
         * Need print a level ERROR log use LogUtils,please use this method.
         */
        fun errorThrowable(tag: String, msg: String?, tr: Throwable?) {
            writeLog("ERROR", tag, msg, tr)
        }

        /**
         * 启用日志功能，并启用日志文件写入
         */
        fun enableLogging() {
            setEnabledFlag(true)
            setFileLogEnabledFlag(true)
        }

        /**
         * 获取日志文件写入功能的启用状态
         * @return true if file logger enabled; false otherwise
         */
        fun isFileLogEnabledFlag(): Boolean {
            return fileLogEnabled
        }

        /**
         * 获取logger的启用状态
         * @return true if logger enabled; false otherwise
         */
        fun isEnabledFlag(): Boolean {
            return enabled
        }

        /**
         * Level INFO<BR></BR>
         * Need print a level INFO log use LogUtils,please use this method.
         */
        fun info(tag: String, msg: String?) {
            infoThrowable(tag, msg, null)
        }

        /**
         * Level INFO<BR></BR>
         * Need print a level INFO log use LogUtils,please use this method.
         */
        fun infoThrowable(tag: String, msg: String?, tr: Throwable?) {
            writeLog("INFO", tag, msg, tr)
        }

        /**
         * log init func
         * @param context context
         * @param logFileNameStr LogFileName if use log file,can init this
         */
        fun init(context: Context, logFileNameStr: String?) {
            // A null name keeps the current logFileName. The name must be set before
            // createLogFile, because the file path is built from it.
            if (logFileNameStr != null) {
                logFileName = logFileNameStr
            }
            // mContext must be assigned before createLogFile reads it.
            mContext = context
            logFile = createLogFile()
            // init always re-enables both outputs, undoing any earlier disableLogging.
            enableLogging()
        }

        /**
         * 设置日志文件写出功能的启用状态
         * @param enable 启用状态
         */
        fun setFileLogEnabledFlag(enable: Boolean) {
            fileLogEnabled = enable
        }

        /**
         * 设置Logger的启用状态
         * @param enable 启用状态
         */
        fun setEnabledFlag(enable: Boolean) {
            enabled = enable
        }

        /**
         * Level VER<BR></BR>
         * Need print a level VER log use LogUtils,please use this method.
         */
        fun verbose(tag: String, msg: String?) {
            verboseThrowable(tag, msg, null)
        }

        /**
         * Level VER<BR></BR>
         * Need print a level VER log use LogUtils,please use this method.
         */
        fun verboseThrowable(tag: String, msg: String?, tr: Throwable?) {
            writeLog("VER", tag, msg, tr)
        }

        /**
         * Level WARN<BR></BR>
         * Need print a level WARN log use LogUtils,please use this method.
         */
        fun warn(tag: String, msg: String?) {
            warnThrowable(tag, msg, null)
        }

        /**
         * Level WARN<BR></BR>
         * Need print a level WARN log use LogUtils,please use this method.
         */
        fun warnThrowable(tag: String, msg: String?, tr: Throwable?) {
            writeLog("WARN", tag, msg, tr)
        }
    }
}
