/*
 * A serializable holder for the inputs to the note editor; it arrives under the "model" key and is
 * posted back after a save.
 */
package com.telrelio.modules.businesscommon.input

import java.io.Serializable

class NoteInputDialogModel : Serializable {
    var noteText: String? = null
    var matchId: String? = null
    var sport_id: String? = null
    var shortcut_words: List<String>? = null
    var needReverse: Boolean = false
    var startName: String? = null
    var endName: String? = null
}
