package com.telrelio.core.view.rv

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that can scroll to a row once pending layout is done.
 */
class PostScrollRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Smoothly brings the row at position to the top, after the list has laid out its current
     * data.
     */
    fun startSmoothScroll(position: Int) {
        post { moveToPosition(position) }
    }
}
