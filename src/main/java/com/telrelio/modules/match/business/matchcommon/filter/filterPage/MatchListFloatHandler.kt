/*
 * Decides, on each scroll event of a list with a LinearLayoutManager, whether a floating filter
 * bar is shown over it. It uses the adapter's item and view at the first visible position. While
 * isFloatVisible is true, the bar shows only when that first item is not an AdItem and its view
 * has reached or passed the list's top edge. Its close and back buttons clear isFloatVisible,
 * dismiss filterItem and hide the bar, and back also calls filterCallback.onBack(). After that,
 * every later scroll keeps the bar GONE.
 */
package com.telrelio.modules.match.business.matchcommon.filter.filterPage

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseRvAdapter
import com.telrelio.modules.businesscommon.ads.AdItem
import com.telrelio.modules.match.business.matchcommon.setting.MatchSettingManager
import com.telrelio.modules.match.business.soccer.list.vhs.MatchFilterToastPresenter

class MatchListFloatHandler : RecyclerView.OnScrollListener() {
    /**
     * 列表适配器
     */
    private var backCallback: BaseRvAdapter<*>? = null

    /**
     * 筛选回调
     */
    private var filterCallback: FilterBackListener? = null

    /**
     * 标记是足球筛选还是篮球筛选
     */
    private var isSoccerFilter = false

    private var floatView: View? = null
    private var closeView: ImageView? = null
    private var titleView: TextView? = null
    private var backView: TextView? = null
    private var isFloatVisible: Boolean = false

    private var filterItem: MatchFilterToastPresenter? = null

    /**
     * Runs on every scroll, so the title text, click listeners and close-button visibility are all
     * reapplied each time; each setIntervalClickListener call installs the listener again on the
     * same view.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val layoutManager = recyclerView.layoutManager
        if (layoutManager !is LinearLayoutManager) return
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        // Leaves the bar in its current state if there is no adapter or no item at the first
        // visible position, including when the list is empty.
        val firstVisibleItem = backCallback?.getItem(firstVisiblePosition) ?: return
        val firstVisibleView = layoutManager.findViewByPosition(firstVisiblePosition)
            ?: return


        if (isFloatVisible) {
            // Clears any vertical offset on the bar before its visibility is decided.
            floatView?.translationY = 0f

            // 首项不是广告且已滑到顶部时显示悬浮条
            var isMoveAway = false
            if (firstVisibleItem !is AdItem) {
                // The view's y is its top relative to the list, so 0 means flush with the top and
                // a negative value means partly scrolled off.
                if (firstVisibleView.y <= 0) {
                    isMoveAway = true
                }
            }
            titleView?.text = filterItem?.getText()
            closeView?.setIntervalClickListener {
                isFloatVisible = false
                filterItem?.dismiss()
                floatView?.visibility = View.GONE
            }
            backView?.setIntervalClickListener {
                isFloatVisible = false
                filterCallback?.onBack()
                filterItem?.dismiss()
                floatView?.visibility = View.GONE
            }
            if (isSoccerFilter) {
                // Hides the close button only when displayFilterType is exactly 1; a missing
                // soccer setting makes the comparison false, so the button shows.
                closeView?.visibility =
                    if (MatchSettingManager.lazyInstance.soccerSetting?.displayFilterType == 1) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
            } else {
                // In the basketball case, a sportId of exactly 1 hides the close button, and a
                // null setting leaves it visible.
                closeView?.visibility =
                    if (MatchSettingManager.lazyInstance.basketSetting?.sportId == 1) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
            }
            if (isMoveAway) {
                floatView?.visibility = View.VISIBLE
            } else {
                floatView?.visibility = View.GONE
            }
        } else {
            floatView?.visibility = View.GONE
        }
    }
}
