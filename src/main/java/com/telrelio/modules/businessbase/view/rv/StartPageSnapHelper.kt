/*
 * Changes how far PagerSnapHelper scrolls once it has chosen a target view. The target's start
 * edge is aligned with the container's start after padding, instead of its centre with the centre.
 * Horizontal and vertical OrientationHelpers are created lazily and kept between calls. Each one
 * is rebuilt when a different layout manager is passed in.
 */
package com.telrelio.modules.businessbase.view.rv

import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 *  顾名思义，支持左对齐的SnapHelper
 */
class StartPageSnapHelper : PagerSnapHelper() {
    private var mVerticalHelper: OrientationHelper? = null
    private var mHorizontalHelper: OrientationHelper? = null

    /**
     * Subtracts the start padding from the target's decorated start. A child at 120 px with 16 px
     * padding needs 104 px of scroll, and a negative result scrolls backwards.
     */
    private fun distanceToStart(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View,
        helper: OrientationHelper
    ): Int {
        val childStart = helper.getDecoratedStart(targetView)
        val containerStart = helper.startAfterPadding
        return childStart - containerStart
    }

    private fun getHorizontalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        if (mHorizontalHelper == null) {
            mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        } else if (mHorizontalHelper!!.layoutManager !== layoutManager) {
            mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        }
        return mHorizontalHelper!!
    }


    private fun getVerticalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        if (mVerticalHelper == null) {
            mVerticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
        } else if (mVerticalHelper!!.layoutManager !== layoutManager) {
            mVerticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
        }
        return mVerticalHelper!!
    }

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
    }

    override fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager, targetView: View
    ): IntArray? {
        // Index 0 is the x distance and index 1 is the y distance. An axis that cannot scroll gets
        // 0, so the snap only moves along the list's own orientation.
        val out = IntArray(2)
        out[0] = if (layoutManager.canScrollHorizontally()) {
            distanceToStart(layoutManager, targetView, getHorizontalHelper(layoutManager))
        } else {
            0
        }
        out[1] = if (layoutManager.canScrollVertically()) {
            distanceToStart(layoutManager, targetView, getVerticalHelper(layoutManager))
        } else {
            0
        }
        return out
    }
}
