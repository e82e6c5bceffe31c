/*
 * Keeps the fixed emoji table as a singleton and turns text with bracketed keys into spannables
 * with the matching images. emojiMap is built from emojis in init, and appendWithEmojis reads it
 * through instance on every call. It scans the input once, buffering text from a '[' onward, and
 * when a ']' closes a short enough token it looks that token up. A match is appended as its own
 * text with an ImageSpan over it; anything else is appended as plain text.
 */
package com.telrelio.modules.businesscommon.input

import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import com.telrelio.core.component.application.ApplicationUtil
import com.telrelio.core.device.DpiUtil
import com.telrelio.modules.R

class EmojiManager private constructor() {

    /**
     * Each entry holds an id, a key and a drawable resource; the lookups below use each entry's
     * bracketKey.
     */
    val emojis: List<EmojiModel> = arrayListOf(
        EmojiModel(1, "666", R.mipmap.emoji_icon_666),
        EmojiModel(2, "上车", R.mipmap.emoji_icon_car_no_say),
        EmojiModel(3, "反", R.mipmap.emoji_icon_down),
        EmojiModel(4, "顶", R.mipmap.emoji_icon_up),
        EmojiModel(5, "伤心", R.mipmap.emoji_icon_sad),
        EmojiModel(6, "疑问", R.mipmap.emoji_icon_que),
        EmojiModel(7, "赞", R.mipmap.emoji_icon_thumb),
    )


    /**
     * Maps bracketKey to its model. If two entries share a key, the later one wins.
     */
    val emojiMap: HashMap<String, EmojiModel> = HashMap()

    //最大长度，一般为中括号长度
    var maxEmojiLength: Int = Int.MAX_VALUE
        private set

    /**
     * Fills the lookup map and sets the token length limit to 5, which replaces the Int.MAX_VALUE
     * initial value.
     */
    init {
        for (data in emojis) {
            emojiMap[data.bracketKey] = data
        }
        maxEmojiLength = 5
    }

    companion object {

        /**
         * Created on first use under a lock, so the table and map are built once per process.
         */
        val instance: EmojiManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { EmojiManager() }


        /**
         * The emoji parsing under the names callers use; each is buildSpannable.
         */
        fun parseEmoji(str: String?): SpannableStringBuilder? = buildSpannable(str)

        fun parseEmojiText(str: String?): SpannableStringBuilder? = buildSpannable(str)

        /**
         * Returns null and not an empty builder for null or blank input, so callers must handle
         * null.
         */
        fun buildSpannable(str: String?): SpannableStringBuilder? {
            if (str.isNullOrBlank()) {
                return null
            }
            return SpannableStringBuilder().apply {
                appendWithEmojis(this, str)
            }
        }

        /**
         * 解析含有表情的字符串
         */
        fun appendWithEmojis(commentBuilder: SpannableStringBuilder, str: String?) {
            // Blank input appends nothing, so whitespace-only text is dropped, not copied.
            if (str.isNullOrBlank()) {
                return
            }
            val manager = instance
            val emojiMap = manager.emojiMap
            val maxEmojiLength = manager.maxEmojiLength
            val globalContext = ApplicationUtil.getGlobalContext()

            //括号内容的缓存
            val builder = StringBuilder()
            val leftBracketChar = '['
            val rightBracketChar = ']'

            val length = str.length
            // The guard protects str[0]; the loop stops by the index check at its end, not by its
            // condition.
            if(length > 0){
                var i = 0
                while (true) {
                    val char = str[i]
                    if (char == leftBracketChar) {
                        //遇到左中括号
                        if (builder.isNotEmpty()) {
                            //缓存里面已经有数据了，说明前面缓存里面是非中括号内容，需要写入文字
                            commentBuilder.append(builder)
                            // A new '[' flushes anything buffered as plain text, so in "[a[b]" the
                            // "[a" is written as text and only "[b]" is looked up.
                            builder.clear()
                        }
                        //将中括号放入构建
                        builder.append(char)
                    } else if (char == rightBracketChar) {
                        builder.append(char)
                        // The limit counts both brackets: "[abc]" is 5 characters and is looked
                        // up, while "[abcdef]" is 8 and goes out as plain text.
                        if (builder.length <= maxEmojiLength) {
                            //当前满足一个中括号的长度要求，查询表
                            val emojiStr = builder.toString()
                            // The buffer includes both brackets, so a token matches only if
                            // bracketKey is written the same way.
                            val emojiModel = emojiMap[emojiStr]
                            if (emojiModel != null && globalContext != null) {
                                //包含有这个表情
                                val drawable: Drawable =
                                    globalContext.resources.getDrawable(emojiModel.position)
                                //设置图片的大小
                                drawable.setBounds(0, 0, DpiUtil.dp2px(30f), DpiUtil.dp2px(26f))
                                //创建精灵
                                val imageSpan = ImageSpan(drawable)
                                //写入表情文字
                                commentBuilder.append(emojiStr)
                                //设置精灵
                                commentBuilder.setSpan(
                                    imageSpan,
                                    commentBuilder.length - emojiStr.length,
                                    commentBuilder.length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            } else {
                                //不包含这个表情
                                commentBuilder.append(builder)
                            }
                        } else {
                            //不满足表情长度要求，直接加入文字
                            commentBuilder.append(builder)
                        }
                        //缓存置空
                        builder.clear()
                    } else {
                        //非左右中括号
                        if (builder.isNotEmpty()) {
                            // While a '[' is pending, characters are buffered until a ']' ends the
                            // token or the input ends.
                            builder.append(char)
                        } else {
                            // Outside a bracket, characters go straight to the output one by one.
                            commentBuilder.append(char)
                        }
                    }
                    if(i+1>=length){
                        break
                    }
                    i++
                }
            }

            // An unclosed token such as a trailing "[ab" is written out as plain text.
            if (builder.isNotEmpty()) {
                commentBuilder.append(builder)
            }
        }
    }
}
