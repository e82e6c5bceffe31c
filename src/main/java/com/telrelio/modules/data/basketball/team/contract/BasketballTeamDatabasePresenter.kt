/*
 * Presenter that loads a basketball team's league rank, season trait and odds data in one
 * background job and turns them into a flat list of row models for BasketballTeamScheduleListView.
 * loadData runs three synchronous requests on the io scheduler, stores the results on the main
 * thread, collects the rank titles and selects the title at selectedIndex. setSelectedTitle then
 * rebuilds the list through buildItems and pushes it to the view. Callers attach the view and set
 * the ids before loading, and onDestroy disposes the job and detaches the view. buildItems also
 * rewrites rankMap and selectedItem as side effects.
 */
package com.telrelio.modules.data.basketball.team.contract

import app.basketball.TeamOddsSeasonRequest
import app.basketball.TeamRankRequest
import app.basketball.TraitSeasonScoreRequest
import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.data.basketball.team.fragment.BasketballTeamScheduleListView
import com.telrelio.modules.data.basketball.team.model.BasketballTeamOddsModel
import com.telrelio.modules.data.basketball.team.model.BasketballTeamRankModel
import com.telrelio.modules.data.basketball.team.model.BasketballTraitSeasonModel
import com.telrelio.modules.data.basketball.team.viewholder.OddItemData
import com.telrelio.modules.data.basketball.team.viewholder.OddTitlePresenter
import com.telrelio.modules.data.basketball.team.viewholder.TeamRankPresenter
import com.telrelio.modules.data.basketball.team.viewholder.TotalScorePresenter
import com.telrelio.modules.main.business.start.model.AppConfigManager
import com.telrelio.modules.main.business.start.model.ConfigDecryptor
import com.telrelio.modules.match.business.basket.detail.vhs.DiffScorePresenter
import com.telrelio.modules.match.business.basket.detail.vhs.GotLossPresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.newdata.LeagueSwitchTitlePresenter
import com.telrelio.modules.match.business.soccer.detail.vhs.newdata.NewDataCommonTitlePresenter
import io.reactivex.disposables.Disposable
import util.rx.DisposableUtil
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import network.RequestManager

class BasketballTeamDatabasePresenter(
    private val sportId: String?,
    private val onSelect: () -> Unit
) : BaseMvpContract.IMvpPresenter {

    /**
     * Null before attachView and after onDestroy. Results that arrive while it is null are
     * dropped.
     */
    private var view: BasketballTeamScheduleListView? = null
    /**
     * Holds the single running load, so a new loadData call disposes the previous one before
     * starting.
     */
    private var disposable: Disposable? = null

    /**
     * The ids are only stored here and are read when the request chain in loadData runs, so they
     * must be set before loadData is called.
     */
    private var teamId: String? = null
    private var seasonId: String? = null
    private var leagueName: String? = null
    /**
     * These hold the latest loaded results. Each is null when its request failed or returned
     * nothing.
     */
    private var rankList: List<BasketballTeamRankModel>? = null
    private var traitSeason: BasketballTraitSeasonModel? = null
    private var oddsModel: BasketballTeamOddsModel? = null

    /**
     * Nothing in this class changes this index, so every load selects the first collected rank
     * title.
     */
    private var selectedIndex: Int = 0
    private var selectedTitle: String? = null
    /**
     * Built by buildItems and keyed by rank title, so a rank whose title is null sits under the
     * null key.
     */
    private var rankMap: Map<String?, BasketballTeamRankModel>? = null
    /**
     * The league switch header row, recreated on every list build.
     */
    private var selectedItem: LeagueSwitchTitlePresenter? = null

    /**
     * With no view attached, the safe call skips buildItems entirely, so rankMap and selectedItem
     * are not refreshed either.
     */
    fun setSelectedTitle(value: String?) {
        selectedTitle = value
        view?.showItems(buildItems(selectedTitle, rankList, traitSeason, oddsModel))
    }

    /**
     * Only stores the ids and starts no request, so loadData has to follow.
     */
    fun setIds(teamId: String?, seasonId: String?, leagueName: String?) {
        this.teamId = teamId
        this.seasonId = seasonId
        this.leagueName = leagueName
    }

    fun setOddsModel(value: BasketballTeamOddsModel?) {
        oddsModel = value
    }

    fun setRankList(value: List<BasketballTeamRankModel>?) {
        rankList = value
    }

    fun setRankMap(value: Map<String?, BasketballTeamRankModel>?) {
        rankMap = value
    }

    fun setSelectedItem(value: LeagueSwitchTitlePresenter?) {
        selectedItem = value
    }

    fun setTraitSeason(value: BasketballTraitSeasonModel?) {
        traitSeason = value
    }

    /**
     * The just("") value only triggers the chain. The map step runs the rank, trait and odds
     * requests one after another on an io thread.
     */
    fun loadData() {
        DisposableUtil.dispose(disposable)
        disposable = Observable.just("")
            .map {
                val rankReq = RequestManager.getInstance().requestSync<List<BasketballTeamRankModel?>>(
                    TeamRankRequest(sportId, teamId, seasonId),
                    TeamRankRequest.listType
                )
                // A response that is not successful becomes null instead of failing the chain, so
                // the trait and odds requests still run. Only an exception thrown inside map
                // reaches the error branch.
                val rankList = rankReq?.takeIf { it.isSucceed() }?.get()
                val traitReq =
                    RequestManager.getInstance().requestSync(TraitSeasonScoreRequest(sportId, seasonId), BasketballTraitSeasonModel::class.java)
                val traitSeason = traitReq?.takeIf { it.isSucceed() }?.get()
                val oddsReq =
                    RequestManager.getInstance().requestSync(
                        TeamOddsSeasonRequest(sportId, teamId, seasonId),
                        BasketballTeamOddsModel::class.java
                    )
                val oddsModel = oddsReq?.takeIf { it.isSucceed() }?.get()
                // Field order is relied on below: first is rank, second is trait and third is
                // odds.
                Triple(
                    rankList,
                    traitSeason,
                    oddsModel
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                if (view == null) {
                    // After detaching, the results are discarded without being stored.
                    return@subscribe
                }
                val titles = ArrayList<String>()
                // Null entries from the response are removed before the list is stored.
                setRankList(data.first?.filterNotNull())
                setTraitSeason(data.second)
                setOddsModel(data.third)

                // Ranks without a title are skipped. For example, ranks titled "A", null and "B"
                // give titles [A, B], and index 0 selects "A".
                rankList?.forEach {
                    val title = it.title
                    if (title != null) {
                        titles.add(title)
                    }
                }
                // An empty titles list yields a null title, whose lookup in buildItems matches a
                // rank whose title is null, if one exists. The list is shown before the league
                // names are handed to the view.
                setSelectedTitle(titles.getOrNull(selectedIndex))
                view?.setLeagueNames(titles)
            }, {
                // On failure the list is cleared, but the results stored by an earlier load
                // remain.
                view?.showItems(emptyList())
            })
    }

    override fun onDestroy() {
        DisposableUtil.dispose(disposable)
        view = null
    }

    fun attachView(view: BasketballTeamScheduleListView) {
        this.view = view
    }

    fun getSelectedTitle() = selectedTitle

    fun getLeagueName() = leagueName

    fun getRankList(): List<BasketballTeamRankModel>? {
        return rankList
    }

    fun getSportId() = sportId

    fun getRankMap() = rankMap

    fun getSelectedItem() = selectedItem

    /**
     * Sections are added in a fixed order: the rank header and table, then the odds groups, then
     * the season trait blocks. Every missing input simply leaves its sections out.
     */
    private fun buildItems(
        selectedTitle: String?,
        rankList: List<BasketballTeamRankModel>?,
        traitSeason: BasketballTraitSeasonModel?,
        oddsModel: BasketballTeamOddsModel?
    ): List<Any> {
        val items = ArrayList<Any>()
        var hasRank = false
        if (rankList != null) {
            // A LinkedHashMap keeps the rank order. When two ranks share a title, the later one
            // replaces the earlier, so a lookup finds the last one.
            val map = LinkedHashMap<String?, BasketballTeamRankModel>()
            rankList.forEach { model ->
                map[model.title] = model
            }
            setRankMap(map)
            // Reads back the map that was set just above.
            val selectedModel = getRankMap()?.get(selectedTitle)
            if (selectedModel != null) {
                setSelectedItem(
                    LeagueSwitchTitlePresenter(
                        "基本数据",
                        getSelectedTitle()
                    ) {
                        // The callback reads the header at click time, so it updates whichever
                        // header is current when clicked, then notifies the owner through
                        // onSelect.
                        getSelectedItem()?.subtitle = getSelectedTitle()
                        onSelect.invoke()
                    }
                )
                // Not null here because it was set on the line above.
                items.add(getSelectedItem()!!)
                items.add(
                    TeamRankPresenter(
                        selectedModel.rankDataMap(),
                        getSelectedTitle(),
                        getLeagueName()
                    )
                )
                // Passed to the first odds header so that it knows whether a rank block sits above
                // it.
                hasRank = true
            }
        }
        // Odds sections by type: 1 let score, 2 total score, 3 odd/even
        if (oddsModel != null) {
            // When this config flag is set, the let score group (its header, title row and five
            // data rows) is left out, while the total score and odd/even groups are still added.
            if (!AppConfigManager.getInstanceLazy().isAboutOdds) {
                items.add(
                    NewDataCommonTitlePresenter(
                        ConfigDecryptor.getSecretKey()?.index_let_score ?: "",
                        hasRank
                    )
                )
                // The OddTitlePresenter argument and the second OddItemData argument give the
                // group type. The first OddItemData argument is the row position within the group,
                // here 0 to 4.
                items.add(OddTitlePresenter(1))
                items.add(
                    OddItemData(
                        0,
                        1,
                        "主",
                        oddsModel.home_matches,
                        oddsModel.home_let_win,
                        oddsModel.home_let_lose,
                        oddsModel.let_home_win_rate,
                        oddsModel.let_home_lose_rate,
                        oddsModel.home_let_records
                    )
                )
                items.add(
                    OddItemData(
                        1,
                        1,
                        "客",
                        oddsModel.away_matches,
                        oddsModel.away_let_win,
                        oddsModel.away_let_lose,
                        oddsModel.let_away_win_rate,
                        oddsModel.let_away_lose_rate,
                        oddsModel.away_let_records
                    )
                )
                items.add(
                    OddItemData(
                        2,
                        1,
                        "上",
                        oddsModel.let_give,
                        oddsModel.let_up_win,
                        oddsModel.let_up_lose,
                        oddsModel.let_up_win_rate,
                        oddsModel.let_up_lose_rate,
                        oddsModel.let_u_records
                    )
                )
                items.add(
                    OddItemData(
                        3,
                        1,
                        "下",
                        oddsModel.let_receive,
                        oddsModel.let_down_win,
                        oddsModel.let_down_lose,
                        oddsModel.let_down_win_rate,
                        oddsModel.let_down_lose_rate,
                        oddsModel.let_d_records
                    )
                )
                items.add(
                    OddItemData(
                        4,
                        1,
                        "总",
                        oddsModel.sum_matches,
                        oddsModel.let_sum_win,
                        oddsModel.let_sum_lose,
                        oddsModel.let_sum_win_rate,
                        oddsModel.let_sum_lose_rate,
                        oddsModel.let_sum_records
                    )
                )
            }
            // The total score group is added for any non-null odds model. Its header is built
            // without the hasRank flag.
            items.add(
                NewDataCommonTitlePresenter(
                    ConfigDecryptor.getSecretKey()?.index_total_score ?: ""
                )
            )
            items.add(OddTitlePresenter(2))
            // Rows 0 to 2 cover home, away and the sum, each with a match count, two outcome
            // counts, two rates and a record list.
            items.add(
                OddItemData(
                    0,
                    2,
                    "主",
                    oddsModel.home_matches,
                    oddsModel.home_tl_big,
                    oddsModel.home_tl_small,
                    oddsModel.tl_home_big_rate,
                    oddsModel.tl_home_small_rate,
                    oddsModel.home_tl_records
                )
            )
            items.add(
                OddItemData(
                    1,
                    2,
                    "客",
                    oddsModel.away_matches,
                    oddsModel.away_tl_big,
                    oddsModel.away_tl_small,
                    oddsModel.tl_away_big_rate,
                    oddsModel.tl_away_small_rate,
                    oddsModel.away_tl_records
                )
            )
            items.add(
                OddItemData(
                    2,
                    2,
                    "总",
                    oddsModel.sum_matches,
                    oddsModel.tl_sum_big,
                    oddsModel.tl_sum_small,
                    oddsModel.tl_sum_big_rate,
                    oddsModel.tl_sum_small_rate,
                    oddsModel.tl_sum_records
                )
            )
            items.add(
                NewDataCommonTitlePresenter(
                    ConfigDecryptor.getSecretKey()?.index_double_single ?: ""
                )
            )
            items.add(OddTitlePresenter(3))
            // Same three-row layout as above for group type 3, using the odd and even counts and
            // rates.
            items.add(
                OddItemData(
                    0,
                    3,
                    "主",
                    oddsModel.home_matches,
                    oddsModel.home_odd_number,
                    oddsModel.home_even_number,
                    oddsModel.odd_home_rate,
                    oddsModel.even_home_rate,
                    oddsModel.home_odd_even_records
                )
            )
            items.add(
                OddItemData(
                    1,
                    3,
                    "客",
                    oddsModel.away_matches,
                    oddsModel.away_odd_number,
                    oddsModel.away_even_number,
                    oddsModel.odd_away_rate,
                    oddsModel.even_away_rate,
                    oddsModel.away_odd_even_records
                )
            )
            items.add(
                OddItemData(
                    2,
                    3,
                    "总",
                    oddsModel.sum_matches,
                    oddsModel.odd_sum,
                    oddsModel.even_sum,
                    oddsModel.odd_sum_rate,
                    oddsModel.even_sum_rate,
                    oddsModel.oe_sum_records
                )
            )
        }
        if (traitSeason != null) {
            // Each trait block is checked on its own, so any subset of the three can appear.
            if (traitSeason.team_got_lose != null) {
                items.add(NewDataCommonTitlePresenter("场均得分/失分"))
                items.add(
                    GotLossPresenter(
                        traitSeason.team_got_lose,
                        true
                    )
                )
            }
            val scoreGap = traitSeason.team_win_score_gap
            val scoreGapHome = scoreGap?.home
            val scoreGapAway = scoreGap?.away
            // Both sides must be non-empty. For example, an empty away value drops the whole win
            // score gap block, header included.
            if (scoreGap != null && !scoreGapHome.isNullOrEmpty() && !scoreGapAway.isNullOrEmpty()) {
                items.add(NewDataCommonTitlePresenter("胜分差"))
                items.add(DiffScorePresenter(traitSeason.team_win_score_gap, true))
            }
            val totalScore = traitSeason.team_sum_score
            val totalHome = totalScore?.home
            val totalAway = totalScore?.away
            // The same rule as the score gap applies. The header text comes from the decrypted
            // config key, or is empty when that key is unavailable.
            if (totalScore != null && !totalHome.isNullOrEmpty() && !totalAway.isNullOrEmpty()) {
                items.add(
                    NewDataCommonTitlePresenter(
                        ConfigDecryptor.getSecretKey()?.total_score ?: ""
                    )
                )
                items.add(TotalScorePresenter(traitSeason.team_sum_score))
            }
        }
        // Empty when all three inputs are null or none of their checks pass.
        return items
    }
}
