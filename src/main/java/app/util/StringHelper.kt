/*
 * Collects string helpers: a request signature built from the time, random text and a caller
 * string, filename extension lookup, page-label-to-code mapping, an http prefix test, and number
 * parsing that returns null or a default instead of throwing. Most parsers come both as
 * nullable-receiver extensions and as plain functions.
 */
package app.util

import android.text.TextUtils
import java.security.SecureRandom

object StringHelper {

    /**
     * 生成签名  时间戳+随机数+mixStr
     */
    @JvmStatic
    @JvmOverloads
    fun generateSignature(mixStr: String): String {
        // Builds 62 characters, each drawn by SecureRandom from the 62 letters and digits, so the
        // hashed input differs on every call even within the same second.
        val random = SecureRandom()
        val sRand = StringBuffer()
        for (i in 0..61) {
            val rand =
                random.nextInt(62) //(0 <= rand <= 61)
            val code: Char = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"[rand]
            sRand.append(code)
        }
        // The hash input is the seconds value, then the random text, then mixStr, passed through
        // SignUtils.md5Lower32.
        return SignUtils.md5Lower32(DateUtils.currentTimeSeconds().toString() + sRand + mixStr)
    }

    /**
     *
     * @param default if [filename] has no extension, return this
     * @return the extension part of [filename], if no extension, return [default]
     */
    @JvmStatic
    fun extensionOrDefault(filename: String? = null, default: String = ""): String {
        var ext = default
        filename ?: return default
        // Searches backward from the end for the last dot, and -1 means there is no dot. For
        // "clip.final.mp4" the dot is at 10, giving ".mp4" with the dot kept, while "README" gives
        // the default.
        val pointIndex = filename.lastIndexOf('.', filename.length, true)
        // A trailing dot, as in "photo.", yields just ".".
        if (pointIndex in 0 until filename.length) {
            try {
                ext = filename.subSequence(pointIndex, filename.length).toString()
            } catch (e: Exception) {
            }
        }
        return ext
    }

    /**
     * Maps eleven fixed Chinese page labels to codes, e.g. "首页-关注" → "home_follow". Any other
     * label is returned unchanged, and null becomes an empty string.
     */
    fun toPageCode(s: String?) = when (s) {
        "比赛详情页联赛大牛" -> "tournament_genius"
        "首页-关注" -> "home_follow"
        "首页-推荐" -> "home_rec"
        "push推送" -> "push"
        "文章详情页" -> "article_detail"
        "大V号主页" -> "dv_home"
        "首页-海外专家" -> "home_oversea"
        "比赛详情-分析" -> "match_detail_article"
        "个人主页" -> "person_home"
        "大V号-关注" -> "dv_follow"
        "已购方案页" -> "purchase"
        else -> s ?: ""
    }

    /** Some callers reach the helper as StringHelper.instance. */
    val instance: StringHelper
        get() = this

    /**
     * The extension also compiles to a method taking one String, so JvmName keeps the two JVM
     * signatures apart. The same holds for each "Of" name below.
     */
    @JvmName("isHttpUrlOf")
    fun isHttpUrl(s: String?): Boolean = s.isHttpUrl()

    fun String?.isHttpUrl(): Boolean {
        if (this == null) return false
        // Only the prefix is checked, so any text beginning with http, https included, passes.
        return startsWith("http") || startsWith("https")
    }

    fun String?.parseFloatOr(default: Float) = parseFloat() ?: default

    fun String?.parseFloat(): Float? {
        this ?: return null
        return try {
            // toFloat accepts signs and decimals such as "-1.5"; a thrown parse error is caught
            // and becomes null.
            toFloat()
        } catch (e: Exception) {
            null
        }
    }

    fun String?.parseIntOr(default: Int): Int {
        return parseInt() ?: default
    }

    fun String?.parseInt(): Int? {
        this ?: return null
        // isDigitsOnly rejects signs, so "-5" gives null. "" passes that check but toIntOrNull
        // returns null, and "99999999999" overflows Int and also gives null, though isIntergerOnly
        // is true for it.
        return if (TextUtils.isDigitsOnly(this)) toIntOrNull() else null
    }

    /** The same parses for callers that pass the text as an argument. */
    @JvmName("parseIntOf")
    fun parseInt(s: String?): Int? = s.parseInt()

    @JvmName("parseIntOrOf")
    fun parseIntOr(s: String?, default: Int): Int = s.parseIntOr(default)

    fun String?.parseLong(): Long? {
        this ?: return null
        // Same digit rule as parseInt, with Long range deciding overflow.
        return if (TextUtils.isDigitsOnly(this)) toLongOrNull() else null
    }

    @JvmName("parseLongOf")
    fun parseLong(s: String?): Long? = s.parseLong()

    @JvmName("parseFloatOf")
    fun parseFloat(s: String?): Float? = s.parseFloat()

    @JvmName("parseFloatOrOf")
    fun parseFloatOr(s: String?, default: Float): Float = s.parseFloatOr(default)

    /**
     * True only for a non-empty string made of digits alone.
     */
    fun isIntergerOnly(s: String?): Boolean = !s.isNullOrEmpty() && TextUtils.isDigitsOnly(s)
}
