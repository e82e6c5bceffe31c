/*
 * Keeps the left and right columns of parsed running-index results and a current index for one
 * row. updateCurrentIndex, setItems and setState each assign their fields and then call
 * refreshSelf. Assigning leftItems or rightItems directly does not refresh.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.soccer.detail.model.RunningParseResult

@RenderedViewHolder(RunningIndexItemVh::class)
class RunningIndexItemPresenter : BaseSelfRefreshPresenter<Any>(null) {

    var leftItems: List<RunningParseResult>? = null
    var rightItems: List<RunningParseResult>? = null

    var currentIndex: Int = 0
        private set

    fun updateCurrentIndex(currentIndex: Int) {
        this.currentIndex = currentIndex
        refreshSelf()
    }

    /**
     * The property already creates a JVM getter named getLeftItems, so this function needs another
     * JVM name to avoid a clash.
     */
    @JvmName("getLeftItemsFn")
    fun getLeftItems() = leftItems
    @JvmName("getRightItemsFn")
    fun getRightItems() = rightItems

    fun setItems(left: List<RunningParseResult>?, right: List<RunningParseResult>?) {
        this.leftItems = left
        this.rightItems = right
        refreshSelf()
    }

    /**
     * Setting all three fields in one call gives one refresh, where calling updateCurrentIndex and
     * then setItems would give two.
     */
    fun setState(currentIndex: Int, left: List<RunningParseResult>?, right: List<RunningParseResult>?) {
        this.currentIndex = currentIndex
        this.leftItems = left
        this.rightItems = right
        refreshSelf()
    }
}
