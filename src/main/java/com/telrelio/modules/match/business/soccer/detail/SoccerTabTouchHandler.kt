/*
 * Builds an OnTouchListener that calls the optional callback on ACTION_DOWN only and returns
 * false, so the view's own click and scroll handling still gets the whole gesture.
 */
package com.telrelio.modules.match.business.soccer.detail

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.telrelio.modules.main.service.model.CommonTabModel

/**
 * 处理比赛详情页 Tab 的 touch 事件。
 *
 * 触摸时回调 clickCallback，并返回 false，不消费该事件。
 */
class SoccerTabTouchHandler(
    val tabModel: CommonTabModel,
    val clickCallback: (() -> Unit)? = null,
) {
    /**
     * 对外提供的 touch 监听器。
     */
    @SuppressLint("ClickableViewAccessibility")
    val touchListener: View.OnTouchListener = View.OnTouchListener { _, event ->
        if (event.actionMasked == MotionEvent.ACTION_DOWN) handleTouchEvent() else false
    }

    /**
     * touch 事件处理。
     */
    private fun handleTouchEvent(): Boolean {
        clickCallback?.invoke()
        return false
    }

}
