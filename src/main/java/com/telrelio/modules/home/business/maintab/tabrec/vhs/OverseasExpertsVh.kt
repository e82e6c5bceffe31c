/*
 * Splits a recommended list into pages of three entries and shows them in a nested list. The
 * nested list uses InfiniteLayoutManager and a paging snap helper, with an indicator and a next
 * button. onBind rebuilds mList, hands it to the shared adapter, resets currentPostion and wires a
 * scroll listener. When scrolling settles, the listener moves currentPostion to the page it
 * snapped to. The next button reads currentPostion to scroll one page ahead, wrapping to the first
 * page.
 */
package com.telrelio.modules.home.business.maintab.tabrec.vhs

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import com.telrelio.modules.home.business.maintab.model.HomeRecommendListModel
import com.telrelio.modules.home.business.maintab.tabrec.layoutmanager.InfiniteLayoutManager
import com.telrelio.modules.home.business.maintab.tabrec.layoutmanager.InfinitePageSNapHelper
import kotlinx.android.synthetic.main.rec_overseas_experts_vh_layout.*

class OverseasExpertsVh(context: Context, parent: ViewGroup) : BaseVh<OverseasExpertsData?>(
    context,
    parent, R.layout.rec_overseas_experts_vh_layout
) {
    var context: Context

    init {
        this.context = context
    }

    // One adapter per holder; every bind replaces its data with mList.
    private var mAdapter: CommonSelfRefreshAdapter = CommonSelfRefreshAdapter()

    // Index of the page the list last settled on; written by the scroll listener, read by the next
    // button.
    private var currentPostion = 0

    // Pages built from the current item; cleared at the start of every bind.
    private var mList: ArrayList<Any> = ArrayList()

    // Copies the list because the caller clears tempList right after; without the copy every page
    // would end up empty.
    private fun createItem(data: List<HomeRecommendListModel>): OverseasExpertsPageData {
        return OverseasExpertsPageData(ArrayList(data))
    }


    // With no pages, neither the indicator nor the scroll listener is touched.
    private fun initIndicatorView(
        pagerSnapHelper: PagerSnapHelper, layoutManager: RecyclerView.LayoutManager
    ) {
        if (mList.isNotEmpty()) {
            indicatorView.setCount(mList.size)
            indicatorView.setCurrentIndex(currentPostion)

            // setOnScrollListener holds a single listener, so each bind replaces the previous one
            // instead of stacking.
            rec_overseas_experts_recycle.setOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // The index is read only after scrolling settles, from the view the snap
                    // helper centred; it is updated only when it changed.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        pagerSnapHelper.findSnapView(layoutManager)?.let { view ->
                            val layoutPosition = layoutManager.getPosition(view)
                            if (currentPostion != layoutPosition) {
                                currentPostion = layoutPosition
                                indicatorView.setCurrentIndex(currentPostion)
                            }
                        }
                    }
                }
            })
        }

    }

    override fun onBind(`object`: OverseasExpertsData?, position: Int) {
        mList.clear()
        rec_overseas_experts_recycle.adapter = mAdapter



        // A new layout manager and snap helper are made on every bind; the next button's lambda
        // captures this layoutManager.
        val layoutManager = InfiniteLayoutManager()
        rec_overseas_experts_recycle.layoutManager = layoutManager

        val pagerSnapHelper = InfinitePageSNapHelper()
        // SnapHelper.attachToRecyclerView throws if a fling listener is already set, and an
        // earlier bind's helper left one.
        rec_overseas_experts_recycle.onFlingListener = null
        pagerSnapHelper.attachToRecyclerView(rec_overseas_experts_recycle as RecyclerView)
        `object`?.let { data ->
            data.itemData?.let { itemData ->
                itemData as List<HomeRecommendListModel>
                if (itemData != null) {
                    val tempList = ArrayList<HomeRecommendListModel>()
                    // Group the entries into pages of three
                    for (index in itemData.indices) {
                        tempList!!.add(itemData[index])
                        if (tempList!!.size % 3 == 0) {
                            val item = createItem(tempList)
                            mList.add(item)
                            tempList!!.clear()
                        }
                    }

                    if (tempList!!.isNotEmpty()) {
                        val item = createItem(tempList)
                        mList.add(item)
                        tempList!!.clear()
                    }

                    mAdapter.setDataList(mList)
                    // A fresh bind always starts the indicator at the first page.
                    currentPostion = 0
                    initIndicatorView(pagerSnapHelper, layoutManager)
                }
            }
        }

        next_page_lin.setIntervalClickListener {
            // With one page there is nothing to advance to, so the button does nothing.
            if (mList.size > 1) {
                val smoothScroller = LinearSmoothScroller(context)
                // Wraps around: with 3 pages and currentPostion 2, the target is (2 + 1) % 3 = 0.
                smoothScroller.targetPosition = (currentPostion + 1) % mList.size
                layoutManager.startSmoothScroll(smoothScroller)
            }
        }
    }


}
