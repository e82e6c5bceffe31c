/*
 * Shows the tournaments of one category in a scrolling list. When created, it sets up the close
 * button, the title and the recycler view, shows a loading state and asks the presenter to filter
 * by the category id taken from the intent params. The presenter answers through
 * showTournamentList, which ends the loading state and fills the adapter. Row clicks come back
 * through onUrlClick and are routed as URLs. The presenter is attached before the request and
 * released in onDestroy.
 */
package com.telrelio.modules.data.business.pages

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.telrelio.core.component.intentparam.BindIntentParam
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.core.view.rv.itemdecoration.RvMiddleItemGap
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.event.BaseEventFragment
import com.telrelio.modules.businessbase.view.rv.ArenaRecyclerView
import com.telrelio.modules.data.business.mvp.MaterialListView
import com.telrelio.modules.data.business.mvp.TournamentListPresenter
import com.telrelio.modules.data.business.vhs.TournamentUrlListener
import com.telrelio.modules.match.business.matchcommon.detail.page.data.adapter.PageDataAdapter
import app.link.UrlRouter

/**
 * 联赛列表
 */
class DataTournamentListFragment : BaseEventFragment(),
    MaterialListView,
    TournamentUrlListener {

    /**
     * Stays null when the intent has no such key, and is then passed on unchanged to
     * filterTournaments.
     */
    @BindIntentParam(key = "tournament_category_id")
    private var tournamentCategoryId: String? = null

    @BindIntentParam(key = "tournament_category_name")
    private var tournamentCategoryName: String? = null


    private var pageDataAdapter = PageDataAdapter<BaseVh<Any>>()


    private var presenter = TournamentListPresenter(this)

    /**
     * 显示联赛到列表
     */
    override fun showTournamentList(list: ArrayList<Any>?) {
        // Ends the loading state started in initAfterCreate, even when the list is null.
        dismissLoading()
        pageDataAdapter.setDataList(list)
    }

    /**
     * 获取布局ID
     */
    override fun getLayoutId(): Int {
        return R.layout.common_simple_recycle_view
    }


    /**
     * 初始化视图
     */
    override fun initAfterCreate(contentView: View, bundle: Bundle?) {
        val commonTopClose = requireView().findViewById<View>(R.id.commonTopClose)
        commonTopClose.setIntervalClickListener {
            activity?.finish()
        }
        val commonTopCount = requireView().findViewById<TextView>(R.id.commonTopCount)
        // A missing category name leaves the title empty.
        commonTopCount.text = tournamentCategoryName ?: ""
        // The loading state stays up until the presenter calls showTournamentList.
        showLoading()
        requireView().findViewById<ArenaRecyclerView>(R.id.CommonRecycleView).layoutManager =
            LinearLayoutManager(context)
        // Draws a half-dp divider in colour c_E8E8E8 between rows.
        requireView().findViewById<ArenaRecyclerView>(R.id.CommonRecycleView).addItemDecoration(
            RvMiddleItemGap(
                DpiUtil.dp2px(.5F),
                false,
                ContextCompat.getColor(context!!, R.color.c_E8E8E8),
                0,
                0,
                true
            )
        )
        requireView().findViewById<ArenaRecyclerView>(R.id.CommonRecycleView).adapter =
            pageDataAdapter
        // The view must be attached before filterTournaments, so that its result can reach this
        // fragment.
        presenter.attachView(this)
        presenter.filterTournaments(tournamentCategoryId)
    }


    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    /**
     * 点击了联赛
     */
    override fun onUrlClick(jumpUrl: String) {
        // activity!! throws if the fragment is detached when a row is clicked.
        UrlRouter.route(activity!!, jumpUrl)
    }
}
