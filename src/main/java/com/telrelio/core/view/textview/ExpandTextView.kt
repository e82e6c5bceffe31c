package com.telrelio.core.view.textview

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text that shows at most COLLAPSED_LINES lines (ending in "…") until tapped; a tap on a
 * shortened text shows it whole and tells the listener.
 */
class ExpandTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var mCallback: ExpandTextViewChangeListener? = null
    private var expanded = false

    init {
        setOnClickListener {
            if (!expanded && isShortened()) {
                applyExpanded(true)
                mCallback?.onExpand()
            }
        }
    }

    fun setMCallback(callback: ExpandTextViewChangeListener?) {
        mCallback = callback
    }

    /**
     * Shows content whole when expanded, else collapsed.
     */
    fun setContent(content: CharSequence?, expanded: Boolean) {
        text = content
        applyExpanded(expanded)
    }

    private fun applyExpanded(expand: Boolean) {
        expanded = expand
        if (expand) {
            maxLines = Int.MAX_VALUE
            ellipsize = null
        } else {
            maxLines = COLLAPSED_LINES
            ellipsize = TextUtils.TruncateAt.END
        }
    }

    private fun isShortened(): Boolean {
        val layout = layout ?: return false
        val lines = layout.lineCount
        return lines > 0 && layout.getEllipsisCount(lines - 1) > 0
    }

    private companion object {
        const val COLLAPSED_LINES = 5
    }
}
