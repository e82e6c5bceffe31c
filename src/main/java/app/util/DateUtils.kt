/*
 * Converts between second and millisecond timestamps, "yyyy-MM-dd HH:mm:ss" strings and Calendar
 * values, formatting with Locale.CHINA patterns in the device's default time zone. The relative
 * formatters turn today, yesterday and tomorrow into yyyyMMdd integers with toDateNumber and
 * compare them with the target date to choose a 今天/昨天/明天 label. The string parsers fall back to
 * the current time when input does not parse. Each method builds its own Calendar and formatter,
 * except toDateNumber, which reuses one shared Calendar under a lock.
 */
package app.util

import android.os.Build
import androidx.annotation.RequiresApi
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs

object DateUtils {
    // 供 toDateNumber 复用的日历实例
    private val dateNumberCalendar: Calendar = Calendar.getInstance()

    /**
     * The return inside run leaves the whole function, so null gives ""; seconds are scaled
     * because DateFormat.format treats a Number as epoch milliseconds.
     */
    fun formatMonthDayTime(seconds: Long?): String = run {
        if (seconds == null) return ""
        SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(seconds * 1000)
    }

    fun formatHourMinute(seconds: Long?): String = run {
        if (seconds == null) return ""
        SimpleDateFormat("HH:mm", Locale.CHINA).format(seconds * 1000)
    }

    /**
     * Only reached on API 26+, which daysBetween checks; the date is taken in the default zone, so
     * it follows the device's time zone.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun fromMillis(millis: Long): LocalDate? {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault())
            .toLocalDate()
    }

    /**
     * Counts calendar-day boundaries, not 24-hour periods: on API 26+ it subtracts epoch days,
     * otherwise it strips the time of day and steps forward a day at a time. Example: 23:00 on Jan
     * 30 to 01:00 on Feb 1 gives 2.
     */
    private fun daysBetween(startMillis: Long, endMillis: Long): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val start = fromMillis(startMillis)
            val end = fromMillis(endMillis)
            if (start != null && end != null) {
                return abs(start.toEpochDay() - end.toEpochDay()).toInt()
            }
            return 0
        } else {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            // Formatting to yyyy-MM-dd and parsing back drops the time of day, leaving local
            // midnight of each date so the loop counts whole days.
            var d1 = sdf.parse(sdf.format(startMillis))
            val d2 = sdf.parse(sdf.format(endMillis))
            var days = 0
            if (d1 != null) {
                // Calendar.add advances d1 one day per pass, handling month and year rollover.
                while (d1!!.before(d2)) {
                    val calendar = Calendar.getInstance()
                    calendar.time = d1!!
                    calendar.add(Calendar.DAY_OF_MONTH, 1)
                    d1 = calendar.time
                    days++
                }
            }
            return days
        }
    }

    // 参数为秒级时间戳
    fun daysBetweenSeconds(startSeconds: Long, endSeconds: Long): Int {
        return daysBetween(startSeconds * 1000, endSeconds * 1000)
    }

    /**
     * 计算两个时间戳之间相隔的天数
     * @param startDate 开始时间戳（毫秒）
     * @param endDate 结束时间戳（毫秒）
     * @return 相隔的天数（自动判断大小顺序）
     */
    fun countDaysBetween(startDate: Long?, endDate: Long?): Int? {
        // Missing input gives null, which stays distinct from the 0 returned for the same day.
        if (startDate == null || endDate == null) return null

        // 自动判断起始和结束时间的大小顺序
        val earliestDate = if (startDate <= endDate) startDate else endDate
        val latestDate = if (startDate <= endDate) endDate else startDate

        // 如果结束时间和开始时间相隔不到24小时，返回0天
        if (latestDate - earliestDate < 24 * 60 * 60 * 1000) {
            return 0
        }

        // 获取起始和结束时间的年份和天数
        val startCalendar = Calendar.getInstance().apply {
            timeInMillis = earliestDate
        }
        val endCalendar = Calendar.getInstance().apply {
            timeInMillis = latestDate
        }

        val startYear = startCalendar.get(Calendar.YEAR)
        val startDayOfYear = startCalendar.get(Calendar.DAY_OF_YEAR)

        val endYear = endCalendar.get(Calendar.YEAR)
        val endDayOfYear = endCalendar.get(Calendar.DAY_OF_YEAR)

        // 判断是否在同一年
        return if (startYear == endYear) {
            // 同一年，直接计算天数差
            abs(endDayOfYear - startDayOfYear)
        } else {
            // 不同年份，需要分别计算
            var days = 0

            // 累加起始年份到结束年份前一年的整年天数
            for (year in startYear until endYear) {
                // Gregorian leap rule: 2024 and 2000 count 366 days, 1900 counts 365.
                days += if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
                    366 // 闰年
                } else {
                    365 // 平年
                }
            }

            // 加上最后一年的天数
            days + (endDayOfYear - startDayOfYear)
        }
    }

    /**
     * 将时间戳（秒）转换为格式化时间字符串
     * @param timestamp 时间戳（秒）
     * @param pattern 时间格式
     * @return 按 pattern 格式化后的时间字符串
     */
    fun formatTimestampSeconds(timestamp: Long, pattern: String?): String {
        val calendar = Calendar.getInstance().apply {
            timeInMillis = timestamp * 1000
        }
        return formatCalendar(calendar, pattern)
    }

    /**
     * Month is Calendar's zero-based month, so toMillis(2023, 9, 1) means 1 October; clear()
     * zeroes the time fields, giving local midnight of that date.
     */
    fun toMillis(year: Int, month: Int, day: Int): Long {
        val calendar: Calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(year, month, day)
        return calendar.timeInMillis
    }

    /**
     * 获取当前时间戳（秒）
     * @return 当前时间的秒级时间戳
     */
    fun currentTimeSeconds(): Long = System.currentTimeMillis() / 1000

    /**
     * One hour in milliseconds, 3,600,000, computed by the getter on each access.
     */
    val HOUR: Long
        get() = 60 * 60 * 1000L

    fun formatMillis(millis: Long, pattern: String? = "yyyy-MM-dd"): String {
        val calendar: Calendar = Calendar.getInstance()
        calendar.timeInMillis = millis
        return formatCalendar(calendar, pattern)
    }

    /**
     * A null calendar gives an empty string; a new SimpleDateFormat per call means callers never
     * share a formatter.
     */
    fun formatCalendar(calendar: Calendar?, pattern: String? = "yyyy-MM-dd"): String {
        if (calendar == null) return ""
        val sdf = SimpleDateFormat(pattern, Locale.CHINA)
        return sdf.format(calendar.timeInMillis)
    }

    fun formatHourMinute(calendar: Calendar?): String {
        if (calendar == null) return ""
        val sdf = SimpleDateFormat("HH:mm", Locale.CHINA)
        return sdf.format(calendar.timeInMillis)
    }

    /**
     * Input must match "yyyy-MM-dd HH:mm:ss", otherwise the current time is shown. Example:
     * "2023-10-01 08:05:00" becomes "10月01日 08:05".
     */
    fun formatMonthDayTime(time: String): String {
        val millis = parseDateTimeMillis(time)
        val sdf = SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA) // 注意：使用"月"字
        return sdf.format(millis)
    }

    fun formatMonthDay(calendar: Calendar?): String {
        if (calendar == null) return ""
        val sdf = SimpleDateFormat("MM-dd", Locale.CHINA)
        return sdf.format(calendar.timeInMillis)
    }

    /**
     * Gives the single Chinese numeral appended after 星期 in formatWithWeekday; Sunday maps to 日.
     */
    fun getWeekdayName(calendar: Calendar): String {
        return when (calendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.SUNDAY -> "日"
            Calendar.MONDAY -> "一"
            Calendar.TUESDAY -> "二"
            Calendar.WEDNESDAY -> "三"
            Calendar.THURSDAY -> "四"
            Calendar.FRIDAY -> "五"
            Calendar.SATURDAY -> "六"
            else -> ""
        }
    }
    fun getDayOfMonth(calendar: Any?): String {
        if (calendar == null) return ""
        return (calendar as Calendar).get(Calendar.DAY_OF_MONTH).toString()
    }

    /**
     * Null or empty input gives "" instead of the current-time fallback; parsed millis are divided
     * by 1000 for formatShortDate.
     */
    fun formatShortDateFromString(time: String?): String = run {
        if (time.isNullOrEmpty()) return ""
        val millis = parseDateTimeMillis(time)
        formatShortDate(millis / 1000)
    }

    /**
     * Builds yy-MM-dd from the last two digits of a four-digit year, e.g. a 2023-10-01 timestamp
     * gives "23-10-01"; a year of another length is kept whole.
     */
    fun formatShortDate(seconds: Long?): String = run {
        if (seconds == null) return ""
        val sdfDay = SimpleDateFormat("MM-dd", Locale.CHINA)
        val sdfYear = SimpleDateFormat("yyyy", Locale.CHINA)
        val dayStr = sdfDay.format(seconds * 1000)
        val yearStr = sdfYear.format(seconds * 1000)
        if (yearStr.length == 4) {
            val shortYear = yearStr.substring(2, 4) // 取年份后两位
            "$shortYear-$dayStr"
        } else {
            "$yearStr-$dayStr"
        }
    }

    /**
     * Parses with the default pattern, then compares yyyyMMdd numbers; yesterday and tomorrow are
     * now shifted by exactly 24 hours.
     */
    fun formatSmartTime(time: String): String {
        val millis = parseTimeMillis(time)
        val calendar = Calendar.getInstance().apply { timeInMillis = millis }

        // 判断是否为今天、昨天或明天
        val today = toDateNumber(currentTimeSeconds() * 1000)
        val yesterday = toDateNumber(currentTimeSeconds() * 1000 - 24 * 60 * 60 * 1000)
        val tomorrow = toDateNumber(currentTimeSeconds() * 1000 + 24 * 60 * 60 * 1000)

        return buildString {
            val dateNumber = toDateNumber(millis)
            if (dateNumber == today) append("今天")
            else if (dateNumber == yesterday) append("昨天")
            else if (dateNumber == tomorrow) append("明天")

            // A non-empty builder means a label matched, so only HH:mm follows, e.g. "昨天 21:30";
            // otherwise "MM-dd HH:mm" is written.
            if (this.isNotEmpty()) {
                append(" ")
                append(formatHourMinute(calendar))
            } else {
                append(formatMonthDayTime(millis / 1000))
            }
        }
    }

    /**
     * Takes milliseconds; writes the matched relative label, then MM-dd and 星期 with the weekday
     * numeral.
     */
    fun formatWithWeekday(time: Long): String {
        val calendar = Calendar.getInstance().apply { timeInMillis = time }

        // 判断是否为今天、昨天或明天
        val today = toDateNumber(currentTimeSeconds() * 1000)
        val yesterday = toDateNumber(currentTimeSeconds() * 1000 - 24 * 60 * 60 * 1000)
        val tomorrow = toDateNumber(currentTimeSeconds() * 1000 + 24 * 60 * 60 * 1000)

        return buildString {
            val dateNumber = toDateNumber(time)
            if (dateNumber == today) append("今天 ")
            else if (dateNumber == yesterday) append("昨天 ")
            else if (dateNumber == tomorrow) append("明天 ")

            append(" ")
            append(formatMonthDay(calendar))

            append(" 星期${getWeekdayName(calendar)}")
        }
    }

    /**
     * Takes milliseconds; a matched label is followed by a space and HH:mm, e.g. "明天 09:00".
     */
    fun formatDayWithTime(time: Long): String {
        val calendar = Calendar.getInstance().apply { timeInMillis = time }

        // 判断是否为今天、昨天或明天
        val today = toDateNumber(currentTimeSeconds() * 1000)
        val yesterday = toDateNumber(currentTimeSeconds() * 1000 - 24 * 60 * 60 * 1000)
        val tomorrow = toDateNumber(currentTimeSeconds() * 1000 + 24 * 60 * 60 * 1000)

        return buildString {
            val dateNumber = toDateNumber(time)
            if (dateNumber == today) append("今天")
            else if (dateNumber == yesterday) append("昨天")
            else if (dateNumber == tomorrow) append("明天")

            append(" ")
            append(formatHourMinute(calendar))
        }
    }

    // 将年月日转换为日期数字（例如，2023-10-01 转换为 20231001）
    fun toDateNumber(millis: Long): Int {
        synchronized(dateNumberCalendar) {
            val calendar = dateNumberCalendar
            calendar.timeInMillis = millis
            return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(
                Calendar.DAY_OF_MONTH
            )
        }
    }

    fun toDateNumber(calendar: Calendar): Int {
        return toDateNumber(calendar.timeInMillis)
    }

    /**
     * parse throws on text that does not match, and the catch leaves the calendar at the current
     * time, so a bad string returns now.
     */
    fun parseDateTimeMillis(time: String): Long {
        val calendar = Calendar.getInstance()
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        try {
            val date = sdf.parse(time)
            if (date != null) {
                calendar.time = date
            }
        } catch (e: Exception) {
            // 输入格式不正确，直接使用当前日期
        }
        return calendar.timeInMillis
    }

    /**
     * Same fallback: unparsable input is formatted as the current time, e.g. "2023-10-01 08:05:00"
     * with "HH:mm" gives "08:05".
     */
    fun reformatDateTime(time: String, pattern: String?): String {
        val calendar = Calendar.getInstance()
        val sdfInput = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        try {
            val date = sdfInput.parse(time)
            if (date != null) {
                calendar.time = date
            }
        } catch (e: Exception) {
            // 输入格式不正确，直接使用当前日期
        }
        val sdfOutput = SimpleDateFormat(pattern, Locale.CHINA)
        return sdfOutput.format(calendar.timeInMillis)
    }

    /**
     * Null or empty input returns the current time before any parsing; other patterns can be
     * passed in place of the default.
     */
    fun parseTimeMillis(time: String?, pattern: String? = "yyyy-MM-dd HH:mm:ss"): Long {
        val calendar = Calendar.getInstance()
        val sdf = SimpleDateFormat(pattern, Locale.CHINA)
        if (time.isNullOrEmpty()) {
            return calendar.timeInMillis
        }
        try {
            val date = sdf.parse(time)
            if (date != null) {
                calendar.time = date
            }
        } catch (e: Exception) {
            // 输入格式不正确，直接使用当前日期
        }
        return calendar.timeInMillis
    }

    fun isToday(timestamp: Long): Boolean {
        return isSameDay(now(), timestamp)
    }


    fun isToday(calendar: Calendar?): Boolean {
        if (calendar == null) return false
        return isToday(calendar.timeInMillis)
    }


    /**
     * Same day means equal year and day-of-year in the default zone, so 23:59 and 00:01 the next
     * day differ.
     */
    fun isSameDay(date1: Long, date2: Long): Boolean {
        val cal1 = Calendar.getInstance()
        cal1.timeInMillis = date1
        val year1 = cal1.get(Calendar.YEAR)
        val day1 = cal1.get(Calendar.DAY_OF_YEAR)

        val cal2 = Calendar.getInstance()
        cal2.timeInMillis = date2
        val year2 = cal2.get(Calendar.YEAR)
        val day2 = cal2.get(Calendar.DAY_OF_YEAR)

        return year1 == year2 && day1 == day2
    }

    fun isSameDay(calendar1: Calendar?, calendar2: Calendar?): Boolean {
        if (calendar1 == null || calendar2 == null) return false
        return isSameDay(calendar1.timeInMillis, calendar2.timeInMillis)
    }

    fun now(): Long {
        return System.currentTimeMillis()
    }
}
