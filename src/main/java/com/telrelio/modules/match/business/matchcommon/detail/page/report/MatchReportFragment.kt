package com.telrelio.modules.match.business.matchcommon.detail.page.report

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback2.StateCallback
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.event.BaseEventChildPageFragment
import com.telrelio.modules.businessbase.view.rv.ArenaListView
import com.telrelio.modules.businesscommon.input.ReportShareInputActivity
import com.telrelio.modules.main.service.model.CommonTabModel
import com.telrelio.modules.match.business.matchcommon.detail.model.MatchBaseInfo
import com.telrelio.modules.match.business.matchcommon.detail.page.report.bean.MatchReportItemModel
import com.telrelio.modules.match.business.matchcommon.view.ReportPreViewDialog

/**
 * 比赛详情「情报」tab：内参、情报报告与专家方案（MatchReportPresenter），点击分享打开预览，评论后刷新
 */
class MatchReportFragment : BaseEventChildPageFragment(), ReportListView {

    private var tab: CommonTabModel? = null
    private var matchId: String? = null
    private var sportId: String? = null
    private var parent: StateCallback? = null
    private var baseInfo: MatchBaseInfo? = null
    private var presenter: MatchReportPresenter? = null
    private val adapter = CommonSelfRefreshAdapter()

    fun init(tab: CommonTabModel, matchId: String?, sportId: String, parent: StateCallback, baseInfo: MatchBaseInfo?) {
        this.tab = tab
        this.matchId = matchId
        this.sportId = sportId
        this.parent = parent
        this.baseInfo = baseInfo
    }

    override fun getLayoutId(): Int = R.layout.match_detail_common_page_layout

    override fun getEventId(): String = "page_match_detail_${tab?.tab}"

    override fun getEventName(): String = "比赛详情页_${tab?.tabName}"

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        val listView = contentView.findViewById<ArenaListView>(R.id.lineupListView)
        listView.getRecyclerView().layoutManager = LinearLayoutManager(contentView.context)
        listView.getRecyclerView().adapter = adapter
        listView.showLoading()
        presenter = MatchReportPresenter(sportId, matchId, null, ::showPreview).also {
            it.attachView(this)
            it.loadData()
        }
    }

    override fun renderList(list: List<Any>) {
        if (isUnSafeState()) return
        view?.findViewById<ArenaListView>(R.id.lineupListView)?.showContent(list.isNotEmpty())
        adapter.setDataList(list)
        parent?.onStateChanged(true)
    }

    private fun showPreview(item: MatchReportItemModel) {
        ReportPreViewDialog(this, item, baseInfo, null, sportId, matchId) {
            ReportShareInputActivity.start(this, null, item, sportId, matchId, null)
        }.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2) {
            presenter?.loadData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter?.onDestroy()
    }
}
