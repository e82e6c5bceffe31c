package com.telrelio.core.view.textview

/**
 * Told when the user expands a collapsed ExpandTextView.
 */
interface ExpandTextViewChangeListener {
    fun onExpand()
}
