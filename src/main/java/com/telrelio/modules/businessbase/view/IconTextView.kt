/*
 * Text view that replaces its typeface with FontManager's lazily held typeface when it is
 * constructed.
 */
package com.telrelio.modules.businessbase.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.telrelio.modules.businesscommon.font.FontManager

class IconTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Set in init after the superclass reads attrs, so any XML typeface is overwritten.
     */
    init {
        typeface = FontManager.lazyInstance.fontTypeface
    }

}
