@file:JvmName("TextViewExt")

package com.telrelio.core.view.textview

import android.view.View
import android.widget.TextView

/**
 * Shows text, or hides the view (GONE) when text is null or empty.
 */
fun TextView.setTextOrHide(text: CharSequence?) {
    if (text.isNullOrEmpty()) {
        visibility = View.GONE
    } else {
        visibility = View.VISIBLE
        this.text = text
    }
}
