/*
 * Gson model holding the list of shortcut phrases read from the shortcut_words field.
 */
package com.telrelio.modules.businesscommon.input.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 比赛备注的快捷短语
 */
@Keep
class NoteQuickEntity {
    @SerializedName("shortcut_words")
    var shortcut_words: List<String>? = null
}
