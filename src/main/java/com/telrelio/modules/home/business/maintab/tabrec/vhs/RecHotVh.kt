/*
 * Binds the hot-match block. It shows the total count text, fills a horizontal match list through
 * one adapter that the holder keeps, and routes to the report URL when the whole item is tapped.
 * Each bind rebuilds the list's decoration, layout manager and items from the presenter's data, so
 * nothing from an earlier bind carries over except the adapter instance.
 */
package com.telrelio.modules.home.business.maintab.tabrec.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.link.UrlRouter
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.core.view.rv.clearAllDecoration
import com.telrelio.core.view.rv.itemdecoration.RvHorizontalPadding
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import com.telrelio.modules.home.business.maintab.vhs.HomeHotMatchItemPresenter

/**
 * 新推荐流里的热门比赛块（报告站），与首页推荐的热门比赛同一布局：总数 + 横向比赛列表，点击整块进入报告页
 */
class RecHotVh(val context: Context, parent: ViewGroup) :
    BaseVh<HotMatchPresenter>(context, parent, R.layout.home_hot_match_vh) {

    /**
     * One adapter per holder, reused across binds. setDataList replaces its content each time.
     */
    private val mAdapter = CommonSelfRefreshAdapter()

    override fun onBind(data: HotMatchPresenter?, position: Int) {
        val vo = data?.itemData
        containerView.findViewById<TextView>(R.id.hotMatchReportTotalView).text = vo?.reportTotalCount
        val rv = containerView.findViewById<RecyclerView>(R.id.hotMatchRecycle)
        // Decorations are cleared before padding is added, or each rebind would stack another
        // spacing decoration.
        rv.clearAllDecoration()
        rv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rv.addItemDecoration(RvHorizontalPadding(DpiUtil.dp2px(8f)))
        rv.adapter = mAdapter
        val items = ArrayList<HomeHotMatchItemPresenter>()
        // A null list leaves items empty, so the strip shows no matches.
        vo?.list?.forEach { items.add(HomeHotMatchItemPresenter(it)) }
        mAdapter.setDataList(items)
        itemView.setIntervalClickListener {
            val url = vo?.report_jump_url
            // A null or empty URL makes the tap do nothing.
            if (!url.isNullOrEmpty()) {
                UrlRouter.instance.route(context, url)
            }
        }
    }
}
