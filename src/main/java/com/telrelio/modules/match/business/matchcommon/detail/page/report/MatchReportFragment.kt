/*
 * Shows the match detail intelligence list through MatchReportPresenter and handles sharing one
 * report. init has to run before the view is created, because initAfterCreate builds the presenter
 * from the stored sportId and matchId. The presenter returns rows through renderList, which fills
 * the adapter. It hands report items to showPreview, which fetches comment info and opens a
 * ReportPreViewDialog. That dialog is kept in previewDialog so that onActivityResult can push a
 * returned comment into it, and onDestroyView releases the presenter.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.report

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.article.request.CommentInfoRequest
import app.callback.HttpCallback
import app.callback2.ResultCallback
import app.callback2.StateCallback
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.event.BaseEventChildPageFragment
import com.telrelio.modules.businessbase.view.rv.ArenaListView
import com.telrelio.modules.main.service.model.CommonTabModel
import com.telrelio.modules.match.business.matchcommon.detail.model.MatchBaseInfo
import com.telrelio.modules.match.business.matchcommon.detail.page.report.bean.MatchReportItemModel
import com.telrelio.modules.match.business.matchcommon.detail.page.report.bean.ReportShareUserResp
import com.telrelio.modules.match.business.matchcommon.detail.page.report.view.ReportSharePanelDialog
import com.telrelio.modules.match.business.matchcommon.view.ReportPreViewDialog
import com.telrelio.modules.platform.share.funcs.ShareDismissCallback
import com.telrelio.network.response.BusinessRequestException
import network.RequestManager

/**
 * 比赛详情「情报」tab：内参、情报报告与专家方案（MatchReportPresenter）。
 * 报告的分享先取评论信息（/new-article/report/comment/info）再打开预览，预览里的分享按钮打开分享面板；
 * 在 ReportShareInputActivity 发表看法后（请求码 2）预览里的看法随之更新。
 */
class MatchReportFragment : BaseEventChildPageFragment(), ReportListView, ResultCallback {

    /**
     * These fields are set only through init and stay null until it is called.
     */
    private var tab: CommonTabModel? = null
    private var matchId: String? = null
    private var sportId: String? = null
    /**
     * Told true on every renderList, even when this page's view is already gone.
     */
    private var parentCallback: StateCallback? = null
    private var baseInfo: MatchBaseInfo? = null
    private var presenter: MatchReportPresenter? = null
    /**
     * The most recently opened preview, replaced on each openPreview, kept so onActivityResult can
     * update it.
     */
    private var previewDialog: ReportPreViewDialog? = null
    /**
     * Created with the fragment rather than the view, so it outlives onDestroyView and is set on
     * the new RecyclerView when the view is rebuilt.
     */
    private val adapter = CommonSelfRefreshAdapter()

    /**
     * Call before the view is created: initAfterCreate builds the presenter from these values, and
     * without this call they are null.
     */
    fun init(tab: CommonTabModel, matchId: String?, sportId: String, parent: StateCallback, baseInfo: MatchBaseInfo?) {
        this.tab = tab
        this.matchId = matchId
        this.sportId = sportId
        this.parentCallback = parent
        this.baseInfo = baseInfo
    }

    override fun getLayoutId(): Int = R.layout.match_detail_common_page_layout

    /**
     * Id and display name this page reports to the event base class.
     */
    override fun getEventId(): String = "page_match_detail_report"

    override fun getEventName(): String = "比赛详情页-情报"

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        val listView = contentView.findViewById<ArenaListView>(R.id.lineupListView)
        listView.getRecyclerView().layoutManager = LinearLayoutManager(contentView.context)
        listView.getRecyclerView().adapter = adapter
        // Loading stays visible until renderList calls showContent.
        listView.showLoading()
        // The trailing lambda is how the presenter hands a report item back to start the share
        // preview.
        presenter = MatchReportPresenter(sportId, matchId, null) { showPreview(it) }
        // attachView comes before loadData so the results have a view to render into.
        presenter?.attachView(this)
        presenter?.loadData()
    }

    /**
     * 下拉刷新：重新加载三个数据源
     */
    override fun onComplete() {
        // Reuses the same presenter, and the results arrive again in renderList; after
        // onDestroyView the presenter is null and this does nothing.
        presenter?.loadData()
    }

    override fun renderList(list: List<Any>) {
        // The parent is notified before the state check, so it hears of each finished load even
        // when this page can no longer draw.
        parentCallback?.onStateChanged(true)
        // In an unusable fragment state the adapter keeps its old rows; an empty list passes false
        // to showContent.
        if (isUnSafeState()) return
        view?.findViewById<ArenaListView>(R.id.lineupListView)?.showContent(list.isNotEmpty())
        adapter.setDataList(list)
    }

    /**
     * 评论信息请求失败时也打开预览，只是不带用户信息
     */
    private fun showPreview(item: MatchReportItemModel) {
        // Asks for the comment info of this report by matchId, sportId and item id; both outcomes
        // open the preview, so user info is optional to it.
        RequestManager.getInstance().requestAsync(
            CommentInfoRequest(matchId, sportId, item.id),
            object : HttpCallback<ReportShareUserResp>() {
                override fun onSuccess(result: ReportShareUserResp?) {
                    // result can itself be null, and openPreview accepts that.
                    openPreview(item, result)
                }

                override fun onError(e: Exception?, businessError: BusinessRequestException?) {
                    openPreview(item, null)
                }
            })
    }

    private fun openPreview(item: MatchReportItemModel, userResp: ReportShareUserResp?) {
        // The request is asynchronous, so the fragment can be gone when it answers; in that case
        // no dialog is shown.
        if (isUnSafeState()) return
        // Declared before construction so that the share lambda can reach its own dialog; the
        // lambda runs only after the assignment, and the elvis return covers null.
        var dialog: ReportPreViewDialog? = null
        dialog = ReportPreViewDialog(this, item, baseInfo, userResp, sportId, matchId) {
            val preview = dialog ?: return@ReportPreViewDialog
            // 分享截图不带按钮；分享面板关闭后预览一并关闭
            preview.hideActionButtons()
            // The panel gets the preview's content view with its action buttons already hidden,
            // and is shown on childFragmentManager under the tag report_share.
            ReportSharePanelDialog(requireActivity(), preview.previewContentView, object : ShareDismissCallback {
                override fun onDismiss() {
                    preview.dismiss()
                }
            }).show(childFragmentManager, "report_share")
        }
        previewDialog = dialog
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result updates the preview; a missing "comment" extra passes null, and
        // nothing happens if no preview has been opened yet.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            previewDialog?.refreshUserInfo(data?.getStringExtra("comment"))
        }
    }

    override fun onDestroyView() {
        // The presenter is tied to the view: it is released here and rebuilt by the next
        // initAfterCreate.
        super.onDestroyView()
        presenter?.onDestroy()
        presenter = null
    }
}
