/*
 * Shows a grid of recent-match entries on a match detail page, plus a link to more. Each bind sets
 * up the recentHitRecycler with the holder's one adapter, a two-column grid and spacing
 * decoration. It then wraps each detail_info.match_info entry in a ScoreRecentHitItemPresenter,
 * hands that list to the adapter, and sends taps on recentHitMore to the item's jumpUrl.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.NestedRecyclerView
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.core.view.rv.clearAllDecoration
import com.telrelio.core.view.rv.itemdecoration.RvGridDecoration
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import app.link.UrlRouter

/**
 * 赛事详情-指数页-本场近况VH
 */
class ScoreRecentHitVh(val context: Context, parent: ViewGroup) :
    BaseVh<ScoreRecentHitPresenter>(context, parent, R.layout.score_recent_hit_layout) {


    /**
     * One adapter per holder, kept across binds; each bind replaces its list instead of building a
     * new adapter.
     */
    private var mAdapter = CommonSelfRefreshAdapter()

    override fun onBind(target: ScoreRecentHitPresenter?, position: Int) {
        target?.itemData?.let {
            containerView!!.findViewById<NestedRecyclerView>(R.id.recentHitRecycler).adapter =
                mAdapter
            // clearAllDecoration runs before addItemDecoration because the same RecyclerView is
            // rebound many times and each bind adds a fresh RvGridDecoration.
            containerView!!.findViewById<NestedRecyclerView>(R.id.recentHitRecycler)
                .clearAllDecoration()
            containerView!!.findViewById<NestedRecyclerView>(R.id.recentHitRecycler).layoutManager =
                GridLayoutManager(context, 2)
            containerView!!.findViewById<NestedRecyclerView>(R.id.recentHitRecycler)
                .addItemDecoration(
                    RvGridDecoration(
                        DpiUtil.dp2px(15f),
                        DpiUtil.dp2px(15f),
                        DpiUtil.dp2px(10f),
                        DpiUtil.dp2px(10f)
                    )
                )

            val dataList = arrayListOf<ScoreRecentHitItemPresenter>()
            // A null match_info leaves dataList empty, so the adapter gets an empty list rather
            // than keeping the previous bind's entries.
            it.detail_info?.match_info?.forEach { matchInfo ->
                dataList.add(ScoreRecentHitItemPresenter(matchInfo))
            }
            mAdapter.setDataList(dataList)
            // The listener is set again on each bind, so it routes to this bind's jumpUrl rather
            // than that of an item shown earlier in the same holder.
            containerView!!.findViewById<View>(R.id.recentHitMore).setIntervalClickListener { _ ->
                UrlRouter.route(context, it.jumpUrl)
            }
        }
    }
}
