/*
 * Shows a soccer match's line-up as a list page, with an optional banner ad above it, and opens
 * player ratings, line-up analysis and sharing from presenter callbacks. The host must call bind
 * first, because initAfterCreate reads the tab and match id it stores when it builds the ad and
 * starts the first load. SoccerLineUpPresenter does the loading and calls back through the
 * SoccerLineUpView methods, which fill the list adapter and report success to the parent
 * StateCallback. The presenter reference lives from view creation until view destruction. Every
 * late call to it goes through a null-safe call, so it does nothing once the view is gone.
 */
package com.telrelio.modules.match.business.soccer.detail.page

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.event.BaseEventChildPageFragment
import com.telrelio.modules.businessbase.view.rv.ArenaListView
import com.telrelio.modules.businessbase.view.rv.ArenaRecyclerView
import com.telrelio.modules.businesscommon.article.action.ArticleShareController
import com.telrelio.modules.businesscommon.ads.ScreenWidthAdPresenter
import com.telrelio.modules.businesscommon.event.AdClickTracker
import com.telrelio.modules.main.business.start.model.AppConfigManager
import com.telrelio.modules.main.service.model.CommonTabModel
import com.telrelio.modules.match.business.matchcommon.detail.model.MatchBaseInfo
import com.telrelio.modules.match.business.matchcommon.detail.page.data.adapter.PageDataAdapter
import com.telrelio.modules.match.business.matchcommon.view.CustomLinearLayoutManager
import com.telrelio.modules.match.business.soccer.detail.contract.SoccerLineUpPresenter
import com.telrelio.modules.match.business.soccer.detail.model.SpecialEventModel
import com.telrelio.modules.match.business.soccer.detail.model.LineUpNewResponse
import com.telrelio.modules.match.business.soccer.detail.model.SoccerPlayerRatingInfoResp
import com.telrelio.modules.match.business.soccer.view.PlayerClickListener
import com.telrelio.modules.match.business.soccer.view.PlayerRatingDialog
import app.callback2.ResultCallback
import app.callback2.StateCallback
import analytics.AnalyticsTracker
import util.rx.DisposableUtil
import io.reactivex.disposables.Disposable
import java.util.Collections

class SoccerDetailPageLineUpFragment :
    BaseEventChildPageFragment(),
    SoccerLineUpView,
    ResultCallback {
    /**
     * Set only by bind, as are matchId and parent. It supplies the banner and the analytics event
     * id and name.
     */
    private var tabModel: CommonTabModel? = null
    private var parent: StateCallback? = null
    private var matchId: String? = null
    private var lineUpPresenter: SoccerLineUpPresenter? = null
    /**
     * Kept from the last showLineUp so that showEmpty can pass its analysis and team data on.
     * Before the first result, every value passed is null.
     */
    private var lineUpResponse: LineUpNewResponse? = null
    private var shareHelper: ArticleShareController? = null
    private var specialEvents: List<SpecialEventModel>? = null
    private var subscription: Disposable? = null
    /**
     * Holds the line-up rows. adsAdapter holds at most one banner item.
     */
    private var pageAdapter = PageDataAdapter<BaseVh<Any>>()
    private var adsAdapter = CommonSelfRefreshAdapter()

    override fun getLayoutId(): Int {
        return R.layout.match_detail_common_page_layout
    }

    /**
     * A result callback reloads the line-up for the same match. After onDestroyView the presenter
     * is null, so nothing happens.
     */
    override fun onComplete() {
        lineUpPresenter?.loadLineUp(matchId)
    }

    override fun initAfterCreate(
        contentView: View,
        savedInstanceState: Bundle?,
    ) {
        view!!.findViewById<ArenaListView>(R.id.lineupListView).getRecyclerView().apply {
            layoutManager = CustomLinearLayoutManager(contentView.context)
            clearAnimation()
            adapter = pageAdapter
        }
        view!!.findViewById<ArenaRecyclerView>(R.id.matchCommonAdRecycler).apply {
            layoutManager = LinearLayoutManager(this@SoccerDetailPageLineUpFragment.context)
            clearAnimation()
            adapter = adsAdapter
        }
        // The banner is added only when the config check returns false and the tab's banner has an
        // image URL. Otherwise the ad list stays empty.
        if (!AppConfigManager.getInstanceLazy().isAboutAd()) {
            tabModel
                ?.banner
                ?.apply {
                    if (imgUrl != null) {
                        adsAdapter.setDataList(
                            Collections.singletonList(
                                ScreenWidthAdPresenter(this) {
                                    // A click reports the banner's url, content and id under a
                                    // fixed placement label.
                                    AdClickTracker.trackAdClick(
                                        "比赛详情-直播页广告位",
                                        url,
                                        content,
                                        id,
                                    )
                                },
                            ),
                        )
                    }
                }
        }
        // The presenter gets the special events and this view before loadLineUp, so its results
        // have somewhere to go.
        lineUpPresenter =
            SoccerLineUpPresenter().apply {
                specialEvents = this@SoccerDetailPageLineUpFragment.specialEvents
                attachView(this@SoccerDetailPageLineUpFragment)
                loadLineUp(matchId)
            }
        view!!.findViewById<ArenaListView>(R.id.lineupListView).showLoading()
        lineUpPresenter?.setPlayerClickListener(
            object: PlayerClickListener {
                // The float dialog opened here is closed in showPlayerRating, which also handles a
                // null response.
                override fun onPlayerClick(playerId: String?) {
                    showLoadingFloatDialog()
                    lineUpPresenter?.loadPlayerRating(matchId, playerId)
                }
            },
        )
    }

    override fun showLineUp(
        success: Boolean,
        dataList: List<Any>?,
        lineUpInfo: LineUpNewResponse?,
    ) {
        // Skips the update when the fragment is in an unsafe state, so that view!! is not reached
        // without a view.
        if (isUnSafeState) {
            return
        }
        view!!.findViewById<ArenaListView>(R.id.lineupListView).showContent(true)
        lineUpResponse = lineUpInfo
        pageAdapter.setDataList(dataList)
        // The parent learns whether the load succeeded, even when dataList is empty.
        parent?.onStateChanged(success)
    }

    override fun showEmpty() {
        // 跳转到数据分析界面
        LineupAnalysisDialogActivity.start(
            requireActivity(),
            lineUpResponse?.lineupAnalysis,
            lineUpResponse?.homeTeamInfo,
            lineUpResponse?.awayTeamInfo,
            lineUpResponse?.tournamentInfo,
        )
    }

    override fun showPlayerRating(resp: SoccerPlayerRatingInfoResp?) {
        if (isUnSafeState) {
            return
        }
        // The dialog is dismissed before the null check, so a null rating still closes the loading
        // dialog.
        dismissLoadingFloatDialog()
        resp ?: return
        PlayerRatingDialog(requireContext(), resp).show()
    }

    /**
     * For example, tab "3" gives "page_match_detail_3". With no tabModel, the template prints
     * "null".
     */
    override fun getEventId(): String = "page_match_detail_${tabModel?.tab}"

    override fun getEventName(): String = "比赛详情页_${tabModel?.tabName}"

    override fun showError() {
        // The share controller is created once and then reused on later calls. It is released in
        // onDestroy.
        shareHelper =
            (
                shareHelper
                    ?: ArticleShareController(
                        false,
                        true,
                        true,
                    )
            ).apply {
                setActivity(this@SoccerDetailPageLineUpFragment.activity)
                // In the share params and the analytics event, a null match id becomes an empty
                // string, but the raw matchId is passed as the last share argument.
                val matchIdLocal = matchId ?: ""
                share(
                    "lineup",
                    mutableMapOf(
                        "match_id" to
                            matchIdLocal,
                        "sport_id" to "1",
                    ),
                    "",
                    matchId,
                )

                AnalyticsTracker.trackEvent(
                    "vzhan_match_soccer_lineup_share",
                    mapOf("match_id" to matchIdLocal),
                )
            }
    }

    /**
     * Share resources are freed with the fragment, not the view, because shareHelper can outlive a
     * view recreation.
     */
    override fun onDestroy() {
        super.onDestroy()
        shareHelper?.release()
        DisposableUtil.dispose(subscription)
    }

    fun bind(
        tab: CommonTabModel,
        matchId: String?,
        sportId: String,
        parent: StateCallback,
        info: MatchBaseInfo?,
    ) {
        this.tabModel = tab
        this.matchId = matchId
        this.parent = parent
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the field after onDestroy turns later presenter calls from onComplete or player
        // clicks into no-ops.
        lineUpPresenter?.onDestroy()
        lineUpPresenter = null
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // Parameters are set each time the page becomes visible. Sport id 1 matches the id
            // used in the share params.
            putParam("match_id", matchId ?: "")
            putParam("sport_id", "1")
        }
    }
}
