/*
 * A text view that sets FontManager's shared cached font at construction, so all its instances
 * reuse one typeface.
 */
package com.telrelio.modules.businesscommon.font

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class FontTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        typeface = FontManager.getInstance().getFontTypeface()
    }
}
