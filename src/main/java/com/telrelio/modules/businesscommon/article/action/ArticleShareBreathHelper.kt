/*
 * Tracks which article row sits at the vertical middle of the screen and marks it as highlighted,
 * with a shared breathing flag pushed to the rows. When the inner scroll listener sees scrolling
 * stop, findItemAtCenter picks the row under the screen's midline and highlightItem moves the
 * highlight from the previous row to it. A handler message sets the breathing flag, applies it to
 * every article row and then repeats the centre search. activeItem is the state that links these
 * steps, so that only one row is highlighted at a time.
 */
package com.telrelio.modules.businesscommon.article.action

import android.os.Handler
import android.os.Message
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrelio.core.global.BuildInfoState
import com.telrelio.core.global.DeviceInfoState
import com.telrelio.core.view.rv.base.BaseDataAdapter
import com.telrelio.modules.businesscommon.article.vhs.CommonArticleItem

/**
 * Provides simple "breathing highlight" logic for articles as they gain focus.
 */
class ArticleShareBreathHelper : RecyclerView.OnScrollListener() {

    private val behavior = BuildInfoState.isRelease()
    private var active = false
    private var recyclerView: RecyclerView? = null
    private var activeItem: CommonArticleItem<*>? = null
    /**
     * Reused buffer for getLocationOnScreen, so the centre search allocates no array per child.
     */
    private val location = IntArray(2)

    /**
     * When message 10 arrives, the breathing flag is switched on; nothing in this class sets it
     * back to false.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == messageWhat) {
                active = true
                applyItemStates()
            }
        }
    }

    /**
     * Read only inside handleMessage, so declaring it after the handler is harmless.
     */
    private val messageWhat = 10

    /**
     * Only the idle state triggers a search, so the highlight changes once when scrolling stops,
     * not on every scroll frame.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                findItemAtCenter(recyclerView)
            }
        }
    }

    /**
     * Every article item gets the current flag and a state reset, not only the highlighted one.
     * The delayed search afterwards changes the highlight only if the centre row differs from
     * activeItem.
     */
    private fun applyItemStates() {
        val rv = recyclerView ?: return
        val adapter = rv.adapter as? com.telrelio.core.view.rv.base.BaseDataAdapter<*, *> ?: return
        val total = adapter.itemCount
        if (total > 0) {
            for (index in 0 until total) {
                val item = adapter.getItem(index)
                if (item is CommonArticleItem<*>) {
                    item.setBreathing(active)
                    item.resetState()
                }
            }
        }
        rv.postDelayed({ findItemAtCenter(rv) }, 100L)
    }

    private fun selectItemAt(view: RecyclerView, position: Int) {
        val adapter = view.adapter as? com.telrelio.core.view.rv.base.BaseDataAdapter<*, *> ?: return
        val item = adapter.getItem(position)
        if (item !is CommonArticleItem<*>) return
        highlightItem(item)
    }

    private fun findItemAtCenter(view: RecyclerView?) {
        if (view == null) return
        val layout = view.layoutManager as? LinearLayoutManager ?: return
        // The midline is in screen coordinates, matching getLocationOnScreen. For example, a
        // height of 2000 gives a guide of 1000.
        val guide = DeviceInfoState.DEVICE_HEIGHT / 2
        val first = layout.findFirstVisibleItemPosition()
        val last = layout.findLastVisibleItemPosition()
        for (position in first..last) {
            val child = layout.findViewByPosition(position) ?: continue
            child.getLocationOnScreen(location)
            val top = location[1]
            val bottom = top + child.measuredHeight
            // Bounds are inclusive. With guide 1000, a child at top 900 with height 300 spans
            // 900..1200 and is selected. Where two children meet exactly at the guide, the earlier
            // position wins.
            if (top <= guide && guide <= bottom) {
                selectItemAt(view, position)
                return
            }
            if (position == last) {
                break
            }
        }
    }

    private fun highlightItem(entity: CommonArticleItem<*>?) {
        if (entity == null) {
            clearHighlight()
            return
        }
        // Selecting the row that is already active does nothing, so repeated idle events send no
        // repeat notification.
        if (entity != activeItem) {
            clearHighlight()
            entity.setBreathing(active)
            entity.setHighlighted(true)
            // Passes code 103 unchanged to the item.
            entity.notifyStateChange(103)
            activeItem = entity
        }
    }

    /**
     * Works with no active item; it only clears activeItem.
     */
    private fun clearHighlight() {
        activeItem?.apply {
            setHighlighted(false)
            resetState()
        }
        activeItem = null
    }
}
