package com.telrelio.core.view.pop

/**
 * Told when an item of a BottomSelectPopwindow is tapped; the callback closes the sheet itself.
 */
interface BottomSelectPopwindowItemCallback {
    fun onItemClick(item: BottomSelectPopwindowItem)
}
