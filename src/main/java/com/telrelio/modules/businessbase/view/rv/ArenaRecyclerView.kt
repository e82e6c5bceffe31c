/*
 * Turns off over-scroll effects when it is created, and exposes mutable startX and startY fields
 * that both start at zero.
 */
package com.telrelio.modules.businessbase.view.rv

import android.content.Context
import android.util.AttributeSet
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView

class ArenaRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RecyclerView(context, attrs, defStyleAttr) {
    var startX = 0
    var startY = 0

    init {
        // Set in init, which runs after the superclass constructor, so it overrides any
        // overScrollMode given in XML.
        overScrollMode = OVER_SCROLL_NEVER
        val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    }

    
}
