package com.telrelio.core.style

import android.graphics.Typeface
import android.widget.TextView

object FontUtil {

    fun bold(textView: TextView?) {
        textView?.typeface = Typeface.DEFAULT_BOLD
    }

    fun normal(textView: TextView?) {
        textView?.typeface = Typeface.DEFAULT
    }
}
