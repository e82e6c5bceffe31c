/*
 * Mutable holder for a hint, its spanned text, a start and end index, and visibility.
 */
package app.span

import android.text.SpannableString

class SpannableState {
    var hint: String = ""
    var spannedText: SpannableString? = null
    var startIndex: Int = 0
    var endIndex: Int = 0
    var isVisible: Boolean = true
}
