/*
 * Emoji entry whose bracketKey wraps key in square brackets.
 */
package com.telrelio.modules.businesscommon.input

class EmojiModel(val emojiId : Int, private val key:String, val position: Int) {
    val bracketKey = "[${key}]"
    }
