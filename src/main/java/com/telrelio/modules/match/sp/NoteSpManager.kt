/*
 * Stores one note string per sport and match id in its own preferences file, through a single
 * lazily created instance.
 */
package com.telrelio.modules.match.sp

import com.telrelio.core.sp.PreferencesUtil

/**
 * 比赛笔记的本地存储，按球类与比赛 id 保存
 */
class NoteSpManager private constructor() {

    private val prefs: PreferencesUtil = PreferencesUtil.newInstance("match_note_cache")

    companion object {
        val instance: NoteSpManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { NoteSpManager() }

        @JvmName("instanceOf")
        fun getInstance(): NoteSpManager = instance
    }

    /**
     * A null id becomes the text "null"; for example, sport 1 and match 42 give "match_note_1_42".
     */
    private fun key(sportId: String?, matchId: String?): String = "match_note_${sportId}_$matchId"

    fun getNote(sportId: String?, matchId: String?): String? {
        val note = prefs.getNormalType(key(sportId, matchId), String::class.java, "")
        // An empty stored note and a missing one both read back as null.
        return if (note.isNullOrEmpty()) null else note
    }

    fun suspendNewNote(sportId: String?, matchId: String?, text: String) {
        prefs.saveParam(key(sportId, matchId), text)
    }
}
