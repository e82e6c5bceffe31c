/*
 * Draws a pinned section title over the top of a live-event RecyclerView and records where it was
 * drawn. On each draw pass, it looks up the first visible item through the ItemLookup. If that
 * item is a LiveEventTitlePresenter, it inflates and binds a fresh title holder, measures it and
 * draws it at the top, pushed upward when the following row overlaps it. It then stores the
 * visible bounds and the title's index, which other code reads through getStickyBounds and
 * getStickyPosition. Until setProvider supplies a lookup, nothing is drawn and the sticky state is
 * reset.
 */
package com.telrelio.modules.match.business.basket.detail.liveevent.pinhead

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import r7.LiveEventTitlePresenter
import app.listing.ItemLookup
import app.listing.StickyDecorationProvider
import com.telrelio.modules.match.business.basket.detail.liveevent.textevent.ItemDetailLiveEventTitleVh

class TextEventItemDecoration : RecyclerView.ItemDecoration(), StickyDecorationProvider {

    private var provider: ItemLookup? = null
    private var stickyPosition = RecyclerView.NO_POSITION
    private var stickyBounds: Rect? = null


    override fun getStickyPosition(): Int {
        return stickyPosition
    }

    override fun getStickyBounds(): Rect? {
        return stickyBounds
    }

    fun setProvider(provider: ItemLookup?) {
        this.provider = provider
    }

    override fun onDrawOver(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.onDrawOver(canvas, parent, state)
        // With no children, it returns before touching stickyPosition or stickyBounds, so they
        // keep their values from the previous pass.
        if (parent.childCount <= 0) return

        val layoutManager = parent.layoutManager
        val linearLayoutManager = layoutManager as? LinearLayoutManager ?: return

        val firstVisible = linearLayoutManager.findFirstVisibleItemPosition()

        val top = provider?.getItem(firstVisible) as? LiveEventTitlePresenter
        // If the top item is not a title, the state is reset; set only clears bounds that already
        // exist, so bounds that were never drawn stay null.
        if (top == null) {
            stickyBounds?.set(0, 0, 0, 0)
            stickyPosition = RecyclerView.NO_POSITION
            return
        }

        var offsetY = 0
        // The push-up offset uses the next row's own height. For example, a next row with top 30
        // and height 80 gives an offsetY of -50, which moves the title up 50px.
        if (provider?.isAvailable(firstVisible) == true) {
            val child = linearLayoutManager.findViewByPosition(firstVisible + 1)
            if (child != null) {
                val top = child.top
                val height = child.measuredHeight
                if (top < height) {
                    offsetY = top - height
                }
            }
        }

        // A new holder is inflated and bound on every draw pass. It is never attached to the
        // RecyclerView, so it is only painted, not laid out by the list.
        val vh = ItemDetailLiveEventTitleVh(parent.context, parent)
        vh.onBind(top, RecyclerView.NO_POSITION)
        val headerView = vh.itemView

        measureAndLayout(headerView, parent)


        // 绘制
        val saveCount = canvas.save()
        canvas.translate(0f, offsetY.toFloat())
        // The clip uses translated coordinates, so only one header height is painted, starting at
        // offsetY.
        canvas.clipRect(0, 0, parent.width, headerView.measuredHeight)
        headerView.draw(canvas)
        canvas.restoreToCount(saveCount)

        // 更新锚点
        if (stickyBounds == null) {
            stickyBounds = Rect()
        }
        // The bottom edge includes the negative offset: a header of 80 with an offset of -50 gives
        // bounds ending at 30, which is the part still on screen.
        stickyBounds?.set(0, 0, parent.width, headerView.measuredHeight + offsetY)
        stickyPosition = provider?.indexOf(top) ?: RecyclerView.NO_POSITION
    }

    /**
     * If the view's layout params are not RecyclerView.LayoutParams, the view is left unmeasured,
     * so its measuredHeight stays 0 and the clip paints nothing.
     */
    private fun measureAndLayout(child: View, parent: RecyclerView) {
        // 只有在请求布局时才重测量
        if (child.isLayoutRequested) {
            val lp = child.layoutParams as? RecyclerView.LayoutParams ?: return
            // Width is the parent width minus the horizontal margins, for example 1080 - 16 - 16 =
            // 1048. Layout still places the view at 0,0.
            val wSpec = View.MeasureSpec.makeMeasureSpec(
                parent.measuredWidth - lp.leftMargin - lp.rightMargin,
                View.MeasureSpec.EXACTLY
            )
            // A positive fixed height is used exactly. Wrap or match heights are measured
            // UNSPECIFIED, so the view takes its natural content height.
            val hSpec = if (lp.height > 0) {
                View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
            } else {
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            }
            child.measure(wSpec, hSpec)
            child.layout(0, 0, child.measuredWidth, child.measuredHeight)
        }
    }
}
