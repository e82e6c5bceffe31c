package com.telrelio.core.view.pop

/**
 * One row of a BottomSelectPopwindow.
 */
class BottomSelectPopwindowItem(
    val title: String,
    val callback: BottomSelectPopwindowItemCallback?,
)
