/*
 * Reports Integer.MAX_VALUE items when it holds more than one item, and wraps each position with a
 * modulo so the data repeats endlessly.
 */
package com.telrelio.modules.businessbase.view.rv

import com.telrelio.core.view.rv.render.CommonRenderAdapter

class InfiniteRenderAdapter : CommonRenderAdapter() {

    private val dataSize: Int
        get() = mDataList.size

    override fun getItem(position: Int): Any? {
        val size = dataSize
        // With 3 items, position 7 maps to 7 % 3 = 1.
        val realPosition = if (position < size) position else position % size
        return super.getItem(realPosition)
    }

    override fun getItemCount(): Int {
        return if (dataSize > 1) {
            Integer.MAX_VALUE

        } else {
            dataSize
        }
    }
}
