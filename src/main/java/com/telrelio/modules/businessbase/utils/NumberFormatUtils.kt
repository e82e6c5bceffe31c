/*
 * Stateless helpers that turn raw numbers and numeric strings into display text and comparison
 * codes. The comparison functions share a convention: 0, 1 or 2, where 1 means the first side
 * ranks lower and null or unparseable input sinks below a real number. The string formatting
 * extensions are reused by the min/max helpers.
 */
package com.telrelio.modules.businessbase.utils

import app.util.DateUtils
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.JvmOverloads
import kotlin.math.abs

object NumberFormatUtils {

    /**
     * 整数比较函数
     * 比较两个整数的大小，考虑空值和相等情况
     *
     * @param num1 第一个整数
     * @param num2 第二个整数
     * @return 返回值的含义：
     *         0 - 两个数字相等或任一为空
     *         1 - num1 小于 num2
     *         2 - num1 大于 num2
     */
    fun compareIntegers(num1: Int?, num2: Int?): Int {
        return when {
            // Equality and null share code 0, so callers cannot tell "equal" from "unknown".
            num1 == null || num2 == null || num1 == num2 -> 0
            num1 < num2 -> 1
            else -> 2
        }
    }

    /**
     * 带符号浮点数比较函数
     * 异号时按正负比较，同号时比较绝对值
     *
     * @param num1 第一个浮点数字符串
     * @param num2 第二个浮点数字符串
     * @return 返回值的含义：
     *         0 - 两个数字都为空或绝对值相等
     *         1 - num1为空、num1为正且num2为负，或num1的绝对值较小
     *         2 - num2为空、num1为负且num2为正，或num1的绝对值较大
     */
    fun compareSignedFloat(num1: String?, num2: String?): Int {
        val value1 = num1?.toFloatOrNull()
        val value2 = num2?.toFloatOrNull()

        return when {
            // 1. 处理空值情况
            value1 == null && value2 == null -> 0
            value1 == null -> 1  // num1为空
            value2 == null -> 2  // num2为空

            // 2. 处理正负数符号不同的情况
            value1 * value2 < 0 -> when {
                value1 < 0 -> 2  // num1是负数，num2是正数
                value2 < 0 -> 1  // num2是负数，num1是正数
                else -> 0
            }

            // 3. 其余情况比较绝对值
            Math.abs(value1) < Math.abs(value2) -> 1  // num1绝对值更小
            Math.abs(value1) > Math.abs(value2) -> 2  // num1绝对值更大
            else -> 0  // 绝对值相等
        }
    }

    /**
     * 浮点数比较函数
     * 比较两个浮点数字符串的大小，考虑空值和相等情况
     *
     * @param num1 第一个浮点数字符串
     * @param num2 第二个浮点数字符串
     * @return 返回值的含义：
     *         0 - 两个数字相等或都为空
     *         1 - num1 为空或 num1 小于 num2
     *         2 - num2 为空或 num1 大于 num2
     */
    fun compareFloats(num1: String?, num2: String?): Int {
        val value1 = num1?.toFloatOrNull()
        val value2 = num2?.toFloatOrNull()

        return when {
            value1 == null && value2 == null -> 0
            value1 == null -> 1
            value2 == null -> 2
            value1 < value2 -> 1
            value1 > value2 -> 2
            else -> 0             // 相等
        }
    }

    /**
     * 取两个数的最大值
     */
    fun maxValue(valueA: String?, valueB: String?): String {
        // A trailing or embedded percent sign is dropped before parsing, so "12.5%" parses as
        // 12.5.
        val valueAFloat = valueA?.replace("%", "")?.toFloatOrNull()
        val valueBFloat = valueB?.replace("%", "")?.toFloatOrNull()
        return when {
            valueAFloat == null && valueBFloat == null -> "0"
            // When only one side parses, its Float text is returned unrounded, while the two-value
            // case is fixed to two decimals.
            valueAFloat == null -> valueBFloat.toString()
            valueBFloat == null -> valueAFloat.toString()
            else -> maxOf(valueBFloat, valueAFloat).toString().formatTwoDecimals()
        }
    }

    /**
     * 取两个数的最小值
     */
    fun minValue(valueA: String?, valueB: String?): String {
        val Afloat = valueA?.replace("%", "")?.toFloatOrNull()
        val Bfloat = valueB?.replace("%", "")?.toFloatOrNull()
        // Unlike maxValue, one missing side is enough to return "0".
        return if (Afloat == null || Bfloat == null) "0"
        else minOf(Bfloat, Afloat).toString().formatTwoDecimals()
    }

    /**
     * 让球转文本显示
     */
    fun handicapToText(handicap: Float): String {
        val absHandicap = abs(handicap)

        // Only exact quarter steps from 0 to 10 match a label; any other magnitude yields an empty
        // label.
        val result = when (absHandicap) {
            0f -> "平手"
            0.25f -> "平半"
            0.5f -> "半球"
            0.75f -> "半一"
            1f -> "一球"
            1.25f -> "一/球半"
            1.5f -> "球半"
            1.75f -> "球半/两"
            2f -> "两球"
            2.25f -> "两/两半"
            2.5f -> "两球半"
            2.75f -> "两半/三"
            3f -> "三球"
            3.25f -> "三/三半"
            3.5f -> "三球半"
            3.75f -> "三半/四"
            4f -> "四球"
            4.25f -> "四/四半"
            4.5f -> "四球半"
            4.75f -> "四半/五"
            5f -> "五球"
            5.25f -> "五/五半"
            5.5f -> "五球半"
            5.75f -> "五半/六"
            6f -> "六球"
            6.25f -> "六/六半"
            6.5f -> "六球半"
            6.75f -> "六半/七"
            7f -> "七球"
            7.25f -> "七/七半"
            7.5f -> "七球半"
            7.75f -> "七半/八"
            8f -> "八球"
            8.25f -> "八/八半"
            8.5f -> "八球半"
            8.75f -> "八半/九"
            9f -> "九球"
            9.25f -> "九/九半"
            9.5f -> "九球半"
            9.75f -> "九半/十"
            10f -> "十球"
            else -> ""
        }

        // 根据让球方向添加前缀
        return when {
            // The prefix is added even when the label is empty, and negative values carry no
            // prefix.
            handicap > 0 -> "受$result"
            else -> result
        }
    }

    /**
     * 将让球数值字符串转为文本显示
     */
    fun parseHandicapText(text: String?): String {
        if (text.isNullOrEmpty()) return ""

        // Non-numeric text makes toFloat throw rather than return an empty label.
        return handicapToText(text.toFloat())
    }

    @JvmName("trimTrailingZerosOf")
    fun trimTrailingZeros(value: String?): String? = value.trimTrailingZeros()

    fun String?.trimTrailingZeros(): String?{
        return this?.let { str ->
            // 1. 快速路径：无小数点直接返回
            val dotIndex = str.lastIndexOf('.')
            // Without a dot nothing is trimmed, so integer zeros such as "100" survive.
            if (dotIndex < 0) return@let str

            // 2. 从后向前扫描
            var end = str.length - 1
            while (end > dotIndex && str[end] == '0') {
                end--
            }

            // 3. 处理末尾的小数点
            if (end == dotIndex) end-- // 跳过小数点

            // 4. 截取有效部分
            str.substring(0, end + 1)
        }
    }

    fun Float.format(): String {
        // The pattern allows up to two decimals and omits trailing zeros, and US symbols force a
        // dot separator.
        return DecimalFormat("###.##", DecimalFormatSymbols(Locale.US)).format(this)
    }

    /**
     * Same as [format], for callers that pass the value.
     */
    fun formatFloat(value: Float): String = value.format()

    @JvmName("formatTwoDecimalsOf")
    fun formatTwoDecimals(value: String?): String = value.formatTwoDecimals()

    fun String?.formatTwoDecimals(): String {
        return if (this.isNullOrEmpty()) {
            // Null or empty input shows "-", while non-numeric text prints as "0.00".
            return "-"
        } else {
            "%.2f".format(Locale.CHINA, this.toDoubleOrNull() ?: 0f)
        }
    }

    /**
     * 格式化数字展示
     * @param num 数字
     * @return 格式化后的字符串
     * 0-999：显示为：{num}
     * 1000-9999：显示为：{num/1000 的数字，保留一位小数}k
     * 10000-100000：显示为：{num/10000 的数字，保留一位小数}w
     * 大于100000："10w+"
     */
    fun formatCount(num: Int?): String {
        if (num == null) {
            return ""
        }
        return when {
            // The check is strict, so exactly 100000 prints "10.0w", and 12345 prints "1.2w"; the
            // decimal separator follows the default locale.
            num > 100000 -> "10w+"
            num >= 10000 -> String.format("%.1f", num.toFloat() / 10000) + "w"
            num >= 1000 -> String.format("%.1f", num.toFloat() / 1000) + "k"
            num >= 0 -> num.toString()
            else -> ""
        }
    }

    fun calculateProgress(currentExp: Long?, requiredExp: Long?): Float {
        return if (currentExp == null || requiredExp == null || requiredExp == 0L) {
            0f
        } else {
            return if (currentExp >= 0) {
                // The ratio is capped at 1, so 30 of 120 gives 0.25 and 150 of 120 gives 1.
                Math.min(1f, currentExp.toFloat() / requiredExp)
            }else{
                0f
            }
        }
    }

    fun formatPercent(value: Float): String {
        // 确保值在0-1之间
        val clampedValue = when {
            value < 0f -> 0f
            value > 1f -> 1f
            else -> value
        }

        // 将0-1转换为0-100并取整
        val percent = (clampedValue * 100).toInt()

        // 返回格式化的百分比字符串
        return "$percent%"
    }

    /**
     * 获取实体数据的相对时间
     * @param timestamp 时间戳
     * @param timeFormat 超过7天时使用的日期格式
     * @return 相对时间字符串（如：3天前、5小时前等）
     */
    @JvmOverloads
    fun formatRelativeTime(
        timestamp: Long?,
        timeFormat: String = "yyyy-MM-dd"
    ): String? {
        timestamp ?: return null
        var res: String?
        res = timestamp.let {
            val elapsedDays = DateUtils.countDaysBetween(it, DateUtils.now())

            // A null day count is treated as zero days, falling through to the hour and minute
            // buckets.
            val days = elapsedDays ?: 0
            val distanceTime = DateUtils.now() - timestamp

            when {
                days > 7 -> null
                days >= 1 -> "${days}天前"
                distanceTime >= 3600000L -> "${distanceTime / 3600000L}小时前"
                distanceTime >= 60000L -> "${distanceTime / 60000L}分钟前"
                // A future timestamp gives a negative distance and also lands here.
                distanceTime < 60000L -> "刚刚"
                else -> null
            }
        }
        // More than seven days returns null above and falls back to the absolute date in the
        // default locale.
        return res ?: SimpleDateFormat(timeFormat).format(timestamp)
    }

}
