/*
 * Formats, parses, compares and shifts dates for display, using Calendar arithmetic and the
 * SimpleDateFormat patterns kept as constants. Most members build a new formatter for each call.
 * MY_FORMAT and HM_FORMAT are shared instances that formatTimeRange reconfigures before it uses
 * them. parseDate falls back to the current time when parsing fails, so getRelativeTime and
 * reformatDate treat unparseable text as now. getCountdown and daysUntil parse directly and can
 * throw. All calendars and formatters use the device's default time zone.
 */
package com.zalsatro.geo.utils

import android.annotation.SuppressLint
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import kotlin.math.floor

@SuppressLint("SimpleDateFormat")
object DateUtils {
    private const val MINUTE_MILLIS: Long = 60000

    // 一小时的毫秒数
    private const val HOUR_MILLIS = 60 * MINUTE_MILLIS

    // 一天的毫秒数
    private const val DAY_MILLIS = 24 * HOUR_MILLIS

    private const val FORMAT_YEAR = "yyyy"
    private const val FORMAT_YEAR_MONTH = "yyyy-MM"
    const val DATE_YMD = "yyyy-MM-dd"
    const val DATETIME_YMDHMS = "yyyy-MM-dd HH:mm:ss"
    const val DATETIME_YMDHM = "yyyy-MM-dd HH:mm"
    private const val DATETIME_YMDHM_SLASH = "yyyy/MM/dd HH:mm"
    private const val TIME_HMS = "HH:mm:ss"
    private const val TIME_HM = "HH:mm"
    private const val DATETIME_YMDHMS_COMPACT = "yyyyMMddHHmmss"
    private val YMD_FORMAT = SimpleDateFormat(DATE_YMD)
    private val MD_FORMAT = SimpleDateFormat("MM-dd")
    private val HM_FORMAT = SimpleDateFormat(TIME_HM)
    /**
     * Two-digit month then two-digit day. This formatter and HM_FORMAT are shared by every
     * formatTimeRange call.
     */
    private val MY_FORMAT = SimpleDateFormat("MM/dd")
    /**
     * Reads the calendar year of the date in the default zone. daysBetween pairs it with
     * getDayOfYear.
     */
    private fun getYear(date: Date): Int {
        val c = Calendar.getInstance()
        c.time = date
        return c[Calendar.YEAR]
    }

    private fun isLeapYear(y: Int): Boolean {
        return y % 4 == 0 && y % 100 != 0 || y % 400 == 0
    }

    private fun getDayOfYear(date: Date): Int {
        val c = Calendar.getInstance()
        c.time = date
        return c[Calendar.DAY_OF_YEAR]
    }

    // 求出两个日期之间的天数。preDate较小  afterDate较大
    fun daysBetween(preDate: Date, afterDate: Date): Int {
        val year1 = getYear(preDate)
        val year2 = getYear(afterDate)
        val day1 = getDayOfYear(preDate)
        val day2 = getDayOfYear(afterDate)
        var firstday = 0
        if (year2 - year1 == 0) {
            return day2 - day1
        }
        for (i in year1 until year2) {
            if (i == year1 && isLeapYear(i)) {
                // 第一次进来的时候需要减去day1的天数
                firstday = 366 - day1
            } else if (i == year1 && !isLeapYear(i)) {
                firstday = 365 - day1
            } else if (isLeapYear(i)) {
                firstday += 366
            } else {
                firstday += 365
            }
        }
        // 加上后面多余出来的天数
        firstday += day2
        return firstday
    }

    /**
     * 时间偏移
     *
     * @param field  1 day 2 month  3 year
     * @param offset 偏移量
     * @return 时间
     */
    fun getDateOffset(field: Int, offset: Int): String {
        val cal = Calendar.getInstance()
        // Any field value other than 1, 2 or 3 leaves the calendar unchanged, so today's date is
        // returned.
        when (field) {
            1 -> cal.add(Calendar.DAY_OF_YEAR, offset)
            2 -> cal.add(Calendar.MONTH, offset)
            3 -> cal.add(Calendar.YEAR, offset)
        }
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        return dateFormat.format(cal.time)
    }

    // 得到上一个月的今天的日期
    val lastMonthDate: String
        get() {
            val calendar = Calendar.getInstance()
            calendar.time = Date()
            // Calendar clamps the day when the earlier month is shorter. For example, March 31
            // becomes the last day of February.
            calendar.add(Calendar.MONTH, -1)
            val date = calendar.time
            return SimpleDateFormat(DATE_YMD).format(date)
        }

    // 得到前一年的今天的日期
    val lastYearDate: String
        get() {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.YEAR, -1)
            val date = calendar.time
            return SimpleDateFormat(DATE_YMD).format(date)
        }

    // 获取当前月最后一天
    val lastDayOfMonth: String
        get() {
            val c = Calendar.getInstance()
            // getActualMaximum follows the current month and year, so February gives 28 or 29.
            c[Calendar.DAY_OF_MONTH] = c.getActualMaximum(Calendar.DAY_OF_MONTH)
            return SimpleDateFormat(DATE_YMD).format(c.time)
        }

    /**
     * 寻找下一个时间槽
     *
     * @param startTime   开始时间
     * @param endTime     结束时间
     * @param minuteSlots 时间槽
     */
    @SuppressLint("SimpleDateFormat")
    fun findNextTimeSlot(
        startTime: Float,
        endTime: Float,
        minuteSlots: Int
    ): String {
        val calendar = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        val now = Calendar.getInstance()
        // startTime and endTime are hours of today with a fractional part for minutes. For
        // example, 8.5 becomes 08:30, and 17.75 becomes 17:45.
        val startHour = floor(startTime).toInt()
        val endHour = floor(endTime).toInt()
        // Only milliseconds are cleared. Both calendars keep the current seconds, so the slot
        // times stay comparable with each other and with now.
        calendar.clear(Calendar.MILLISECOND)
        calendar[Calendar.HOUR_OF_DAY] = startHour
        calendar[Calendar.MINUTE] = ((startTime - startHour) * 60).toInt()
        endDate.clear(Calendar.MILLISECOND)
        endDate[Calendar.HOUR_OF_DAY] = endHour
        endDate[Calendar.MINUTE] = ((endTime - endHour) * 60).toInt()
        // Steps from the start in minuteSlots increments and returns the first slot strictly after
        // now. For example, with start 8.5, end 18, 30-minute slots and now 09:10, it returns
        // today at 09:30. When no slot up to the end time is still ahead, it returns an empty
        // string.
        while (calendar.time <= endDate.time) {
            val nextTimeSlot: Date = calendar.time
            if (now.time < calendar.time) {
                return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(nextTimeSlot)
            }
            calendar.add(Calendar.MINUTE, minuteSlots)
        }
        return ""
    }

    fun extractTime(date: String): String {
        if (date.isEmpty()) {
            return ""
        }
        // Indices 11 to 19 of a "yyyy-MM-dd HH:mm:ss" string give "HH:mm:ss". Shorter input is
        // returned unchanged.
        return if (date.length < 19) {
            date
        } else date.substring(11, 19)
    }

    val chineseDateTime: String
        get() {
            val currentTime = Date()
            val datetimeString: String =
                SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss").format(currentTime)
            return datetimeString
        }

    fun parseDate(str: String, format: String): Date {
        // The date starts as the current time, so a parse failure returns now instead of throwing.
        var date = Date()
        try {
            date = SimpleDateFormat(format).parse(str)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return date
    }

    fun formatDurationHtml(milliseconds: Long): String {
        // Divides the argument by 60, then by 60 again. The remainder becomes the minute count.
        // For example, 7500 gives 125, which is 2 hours and 5 minutes. When the hour count is 0,
        // only the minute part is produced, even when it is 0.
        val minuteSecond = milliseconds / 60
        val hour = minuteSecond / 60
        val minute = minuteSecond - hour * 60
        val s: String
        if (hour > 0 && minute > 0) {
            s =
                "<font color=\"#030303\">" + hour + "</font><font color='#9A9A9A'><size value='13'>小时</size> </font>" + "<font color=\"#030303\">" + minute + "</font><font color='#9A9A9A'><size value='13'>分钟</size> </font>"
        } else if (hour > 0 && minute <= 0) {
            s =
                "<font color=\"#030303\">" + hour + "</font><font color='#9A9A9A'><size value='13'>小时</size> </font>"
        } else {
            s =
                "<font color=\"#030303\">" + minute + "</font><font color='#9A9A9A'><size value='13'>分钟</size> </font>"
        }
        return s
    }

    fun compareDate(s: String?, e: String?): Int {
        val formatter = SimpleDateFormat(DATE_YMD)
        val start = Calendar.getInstance()
        val end = Calendar.getInstance()
        // If a string fails to parse, its calendar keeps the current time, and that time takes
        // part in the comparison.
        try {
            start.time = formatter.parse(s)
            end.time = formatter.parse(e)
        } catch (exception: ParseException) {
            exception.printStackTrace()
        }
        return start.compareTo(end)
    }

    fun compareDateTime(s: String?, e: String?): Int {
        val formatter = SimpleDateFormat(DATETIME_YMDHM)
        val start = Calendar.getInstance()
        val end = Calendar.getInstance()
        try {
            start.time = formatter.parse(s)
            end.time = formatter.parse(e)
        } catch (exception: ParseException) {
            exception.printStackTrace()
        }
        return start.compareTo(end)
    }

    fun getMillisBetween(s: String?, e: String?): Long {
        val formatter = SimpleDateFormat(DATETIME_YMDHM)
        val start = Calendar.getInstance()
        val end = Calendar.getInstance()
        try {
            start.time = formatter.parse(s)
            end.time = formatter.parse(e)
        } catch (exception: ParseException) {
            exception.printStackTrace()
        }
        // The result is positive when e is later than s. It is measured in milliseconds between
        // minute-precision times.
        return end.timeInMillis - start.timeInMillis
    }

    val today: String
        get() {
            val today = Date()
            return SimpleDateFormat(DATE_YMD).format(today)
        }

    val nowCompact: String
        get() {
            val date = Date()
            return SimpleDateFormat(DATETIME_YMDHMS_COMPACT).format(date)
        }

    /**
     * With the default arguments, this returns the current moment in the compact yyyyMMddHHmmss
     * form. dayOffset shifts by whole days and keeps the time of day.
     */
    fun getFormattedDayOffset(
        dateTimeMode: String = DATETIME_YMDHMS_COMPACT, dayOffset: Int = 0
    ): String {
        val today = Calendar.getInstance()
        today.add(Calendar.DAY_OF_YEAR, dayOffset)
        val date = today.time
        return SimpleDateFormat(dateTimeMode).format(date)
    }

    val nowDateTime: String
        get() {
            val date = Date()
            return SimpleDateFormat(DATETIME_YMDHMS).format(date)
        }

    //获取几天后的时间戳
    fun getMillisAfterDays(days: Int = 0): Long {
        val today = Calendar.getInstance()
        today.add(Calendar.DAY_OF_YEAR, days)
        // Keeps the current time of day, so this is now plus the given number of days in epoch
        // milliseconds.
        return today.time.time
    }

    val nowTime: String
        get() {
            val date = Date()
            return SimpleDateFormat(TIME_HMS).format(date)
        }//funtion获取当前时间

    //得到年份
    val nowYear: String
        get() {
            val date = Date()
            return SimpleDateFormat(FORMAT_YEAR).format(date)
        }

    val currentSeconds: Long
        get() = System.currentTimeMillis() / 1000

    val currentSecondsString: String
        get() = (System.currentTimeMillis() / 1000).toString()

    /**
     * Days are numbered Monday = 1 through Sunday = 7. Values outside 1 to 7 are clamped.
     * DAY_OF_WEEK counts Sunday as 1, so Sunday is remapped from 0 to 7. For example, on a
     * Wednesday (3), asking for 1 moves back 2 days to this week's Monday. The current time of day
     * is kept.
     */
    fun getDateOfWeek(dateOfWeek: Int): Date? {
        var currentDateOfWeek = dateOfWeek
        if (currentDateOfWeek < 1) {
            currentDateOfWeek = 1
        } else if (currentDateOfWeek > 7) {
            currentDateOfWeek = 7
        }
        val calendar = GregorianCalendar.getInstance()
        var currentWeek = calendar[Calendar.DAY_OF_WEEK] - 1
        if (currentWeek == 0) {
            currentWeek = 7
        }
        calendar.add(Calendar.DAY_OF_MONTH, currentDateOfWeek - currentWeek)
        return calendar.time
    }

    fun formatMillis(time: Long, format: String?): String? {
        return SimpleDateFormat(format).format(time)
    }

    fun reformatDate(date: String, resultFormat: String?): String? {
        // The input must be in "yyyy-MM-dd HH:mm:ss" form. Any other text formats the current time
        // through parseDate's fallback.
        val parsed = parseDate(date, DATETIME_YMDHMS)
        return SimpleDateFormat(resultFormat).format(parsed)
    }

    fun formatDate(date: Date, format: String): String? {
        return SimpleDateFormat(format).format(date)
    }

    //function 返回一个日期字符串里面的时分
    fun getHourMinute(date: String): String {
        var hourMinute = ""
        if (date.isEmpty()) return hourMinute
        // Indices 11 to 16 of a "yyyy-MM-dd HH:mm..." string give "HH:mm".
        hourMinute = if (date.length < 16)
            date
        else date.substring(11, 16)
        return hourMinute
    }

    /**
     * Both arguments are used directly as epoch milliseconds.
     */
    fun formatTimeRange(startSecond: Long, endSecond: Long): String {
        val startDate = GregorianCalendar.getInstance()
        val endDate = GregorianCalendar.getInstance()
        startDate.timeInMillis = startSecond
        endDate.timeInMillis = endSecond
        // The zone is reset on every call because these formatters are shared. This keeps them in
        // step with the current default zone.
        MY_FORMAT.timeZone = TimeZone.getDefault()
        HM_FORMAT.timeZone = TimeZone.getDefault()
        // On the same day, the end shows only its time.
        return if (startDate[Calendar.YEAR] == endDate[Calendar.YEAR] && startDate[Calendar.DAY_OF_YEAR] == endDate[Calendar.DAY_OF_YEAR]) {
            MY_FORMAT.format(startDate.time) + " " + HM_FORMAT.format(startDate.time) + " ~ " + HM_FORMAT.format(
                endDate.time
            )
        } else {
            MY_FORMAT.format(startDate.time) + " " + HM_FORMAT.format(startDate.time) + " ~ " + MY_FORMAT.format(
                endDate.time
            ) + " " + HM_FORMAT.format(endDate.time)
        }
    }

    fun getRelativeTime(datetime: String): String {
        val d = parseDate(datetime, DATETIME_YMDHMS)
        val c = Calendar.getInstance()
        c.time = d
        val n = Calendar.getInstance()
        n.time = Date()
        // Compares calendar fields, not elapsed time. A date on December 31, viewed on January 1,
        // already gives "1年前". Past 30 days within the same year, the output is the difference of
        // month numbers.
        val yearDiff = n[Calendar.YEAR] - c[Calendar.YEAR]
        return if (yearDiff == 0) {
            val dayDiff = n[Calendar.DAY_OF_YEAR] - c[Calendar.DAY_OF_YEAR]
            if (dayDiff == 0) {
                "今天 " + formatDate(d, TIME_HMS)
            } else if (dayDiff == 1) {
                "昨天 " + formatDate(d, "HH:mm:ss")
            } else if (dayDiff <= 30) {
                dayDiff.toString() + "天前 "
            } else {
                val monthDiff = n[Calendar.MONTH] - c[Calendar.MONTH]
                monthDiff.toString() + "个月前"
            }
        } else {
            yearDiff.toString() + "年前"
        }
    }

    /**
     * 获取倒计时时间字符串
     *
     * @param targetDateTime 目标日期时间（格式：yyyy-MM-dd HH:mm:ss）
     * @return 倒计时字符串（格式：HH:mm）
     */
    @Throws(ParseException::class)
    fun getCountdown(targetDateTime: String): String {
        if (targetDateTime.isEmpty()) {
            return ""
        }
        val now = Calendar.getInstance()
        val target =
            SimpleDateFormat(DATETIME_YMDHMS, Locale.CHINA).parse(targetDateTime) ?: return ""
        val diffInMillis = target.time - now.time.time
        // Whole days are removed and not shown, so only the hours and minutes below a full day
        // appear. For example, 26 h 30 min ahead gives "02:30".
        val days = if (diffInMillis / DAY_MILLIS < 0) 0 else diffInMillis / DAY_MILLIS
        val leftoverMillis = diffInMillis - days * DAY_MILLIS
        var hours = leftoverMillis / HOUR_MILLIS
        var minutes = (leftoverMillis - hours * HOUR_MILLIS) / MINUTE_MILLIS
        // A time already past shows 00:00.
        if (hours < 0) {
            hours = 0
        }
        if (minutes < 0) {
            minutes = 0
        }
        return String.format("%02d%s%02d", hours, ":", minutes)
    }

    fun formatDateTime(date: Date): String {
        return SimpleDateFormat(DATETIME_YMDHMS).format(date)
    }

    /**
     * 计算当前时间与指定日期的天数差异（天数差）。
     *
     * @param dateStr 目标日期，格式为 "yyyy-MM-dd"（例如 "2023-10-01"）
     * @return 天数差异：
     *   - 正数：表示 dateStr 是未来日期（例如 +5 表示5天后）；
     *   - 0：表示 dateStr 是今天；
     *   - 负数：表示 dateStr 是过去日期（例如 -5 表示5天前）。
     */
    @Throws(ParseException::class)
    fun daysUntil(dateStr: String): Int {
        // 获取当前时间（年月日）的Calendar实例
        val nowCal = Calendar.getInstance()

        // 解析目标日期字符串为Date对象，并设置到Calendar中
        val futureCal = Calendar.getInstance()
        // 使用yyyy-MM-dd的日期格式且设置为中文环境
        futureCal.time = SimpleDateFormat(DATE_YMD, Locale.CHINA).parse(dateStr)!!

        // 将当前时间和目标日期的时间“截断”到当天的 00:00:00，避免因具体时间（时分秒）影响天数计算
        futureCal.set(Calendar.HOUR_OF_DAY, 0)
        futureCal.set(Calendar.MINUTE, 0)
        futureCal.set(Calendar.SECOND, 0)
        futureCal.set(Calendar.MILLISECOND, 0)
        nowCal.set(Calendar.HOUR_OF_DAY, 0)
        nowCal.set(Calendar.MINUTE, 0)
        nowCal.set(Calendar.SECOND, 0)
        nowCal.set(Calendar.MILLISECOND, 0)

        // 计算时间差（毫秒）
        val diffInMillis = futureCal.time.time - nowCal.time.time

        // 将毫秒差转换为天数（除以一天的毫秒数）; rounded, since a daylight-saving change makes a
        // day an hour shorter or longer.
        return Math.round(diffInMillis.toDouble() / DAY_MILLIS).toInt()
    }

}
