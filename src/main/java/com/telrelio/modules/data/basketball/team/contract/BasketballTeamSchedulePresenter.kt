/*
 * Fetches one team's basketball schedule in the background, caches it, and turns it into list rows
 * plus a rate summary for the attached view. A caller first attaches a view with attachView.
 * loadSchedules then runs the request on the IO scheduler, and on the main thread it stores the
 * result through setSchedules and calls refreshView with the filter flags saved from the previous
 * refresh. refreshView can also be called directly to re-filter the cached schedules without a new
 * request. onDestroy detaches the view and cancels any pending request.
 */
package com.telrelio.modules.data.basketball.team.contract

import app.basketball.ScheduleInfoRequest
import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.core.device.DpiUtil
import com.telrelio.modules.data.basketball.team.fragment.BasketballTeamRateView
import com.telrelio.modules.data.basketball.team.model.BasketballTeamScheduleModel
import com.telrelio.modules.data.basketball.team.model.BbkTeamRateInfo
import com.telrelio.modules.data.basketball.team.viewholder.ScheduleListTitlePresenter
import com.telrelio.modules.data.basketball.team.viewholder.TeamScheduleItemPresenter
import com.telrelio.modules.home.business.maintab.fourteen.vhs.EmptyPresenter
import com.telrelio.modules.main.business.start.model.ConfigDecryptor
import common.Tuple1
import io.reactivex.schedulers.Schedulers
import network.RequestManager
import io.reactivex.disposables.Disposable
import util.rx.DisposableUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 篮球数据：球队赛程
 */
class BasketballTeamSchedulePresenter(val teamId: String?) : BaseMvpContract.IMvpPresenter {

    /**
     * Set to null by onDestroy, so results that arrive later reach no view.
     */
    private var view: BasketballTeamRateView? = null
    /**
     * Holds only the latest request, which is disposed before a new one starts.
     */
    private var disposable: Disposable? = null

    //赛程数据
    private var schedules: List<BasketballTeamScheduleModel>? = null

    //让分：主，客
    private var isHandicapHome = false
    /**
     * These four flags are remembered by refreshView so that loadSchedules reapplies the last
     * chosen filters to fresh data.
     */
    private var isHandicapAway = false

    //主，客
    private var isHome = false
    private var isAway = false


    override fun onDestroy() {
        this.view = null
        DisposableUtil.dispose(this.disposable)
    }

    fun attachView(view: BasketballTeamRateView) {
        this.view = view
    }

    /**
     * 加载赛程数据
     * @param phase 赛季id
     * @param round 轮次id
     * @param isFather 父赛程true，子赛程false
     */
    fun loadSchedules(phase: String?, round: String?, isFather: Boolean) {
        // Dropping the previous request keeps a slower, older response from overwriting a newer
        // one.
        DisposableUtil.dispose(this.disposable)
        // just("") only triggers the chain, so the blocking request runs inside map on the IO
        // scheduler.
        disposable = Observable.just("")
            .map {
                val response = RequestManager.getInstance()
                    .execute<List<BasketballTeamScheduleModel>>(
                        ScheduleInfoRequest(teamId, phase, round),
                        ScheduleInfoRequest.listType
                    )
                // A null or failed response gives null models instead of an error.
                val models = if (response != null && response.isSucceed) {
                    response.get() as List<BasketballTeamScheduleModel>
                } else null

                // Wrapping in Tuple1 lets a null list pass through, because RxJava 2 rejects a
                // null value returned from map.
                return@map Tuple1(models)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { d ->
                    view?.let {
                        // Runs only while a view is attached, and reuses the stored filter flags.
                        setSchedules(d.value)
                        refreshView(
                            isHandicapHome,
                            isHandicapAway,
                            isHome,
                            isAway,
                            isFather
                        )
                    }
                },
                { e ->
                    view?.showScheduleData(
                        Triple(
                        ArrayList(),
                        ArrayList(),
                        BbkTeamRateInfo()
                    ))
                }
            )
    }

    fun setSchedules(schedules: List<BasketballTeamScheduleModel>?) {
        this.schedules = schedules
    }

    fun refreshView(
        handicapHome: Boolean,
        handicapAway: Boolean,
        home: Boolean,
        away: Boolean,
        isFather: Boolean
    ) {
        isHandicapHome = handicapHome
        isHandicapAway = handicapAway
        isHome = home
        isAway = away

        val data = ArrayList<Any>()
        val indexs = ArrayList<String>()

        // An empty list clears the view. A null list falls through and yields no rows and a header
        // with num null.
        if (schedules?.isEmpty() == true) {
            view?.showScheduleData(
                Triple(
                    ArrayList(),
                    ArrayList(),
                    BbkTeamRateInfo()
                )
            )
            return
        }

        //分组
        val listMap = LinkedHashMap<String, ArrayList<BasketballTeamScheduleModel>>()
        // The LinkedHashMap keeps round types in order of first appearance, which sets the order
        // of the groups.
        schedules?.map { it.round_type }?.distinct()?.forEach {
            listMap[it.toString()] = ArrayList()
        }

        //赛程过滤
        val filterSchedules = schedules?.filter {
            // The home filter wins over the away filter, and with neither set every match is kept.
            if (home)
                teamId == it.home_team_id
            else if (away)
                teamId == it.away_team_id
            else
                true
        }?.filter {
            // The handicap filter keeps a match when the value is negative with the team at home
            // or positive with the team away, and handicapAway does the reverse. Matches where the
            // team is neither side are dropped, and a value of 0 fails both tests.
            if (handicapHome) {
                if (teamId == it.home_team_id)
                    it.floatValueOf() < 0
                else if (teamId == it.away_team_id)
                    it.floatValueOf() > 0
                else
                    false
            } else {
                if (handicapAway) {
                    if (teamId == it.home_team_id)
                        it.floatValueOf() > 0
                    else if (teamId == it.away_team_id)
                        it.floatValueOf() < 0
                    else
                        false
                } else
                    true
            }
        }

        //赛程
        var rate1Win = 0
        var rate1Lost = 0
        var rate2Win = 0
        var rate2Pai = 0
        var rate2Lost = 0
        var rate3Win = 0
        var rate3Pai = 0
        var rate3Lost = 0
        var rate4Ji = 0
        var rate4Ou = 0

        // The father view gets a flat list, while the child view collects matches by round_type
        // for grouping.
        for (it in filterSchedules.orEmpty()) {
            if (isFather)
                data.add(TeamScheduleItemPresenter(teamId, it, "", 0))
            else
                listMap[it.round_type]?.add(it)

            val homeScores: Int
            val awayScores: Int
            // After this branch homeScores is the team's own score and awayScores is the
            // opponent's. For example, as the away team in 98:102, homeScores becomes 102, so the
            // match counts as a win.
            if (teamId == it.home_team_id) {
                homeScores = it.home_team_score ?: 0
                awayScores = it.away_team_score ?: 0
            } else {
                homeScores = it.away_team_score ?: 0
                awayScores = it.home_team_score ?: 0
            }

            //计算
            if (homeScores > 0 && awayScores > 0) {
                when {
                    homeScores > awayScores -> rate1Win++
                    homeScores < awayScores -> rate1Lost++
                }
                // Codes other than "1", "2" and "3" leave the counters unchanged.
                when (it.let_result) {
                    "1" -> rate2Win++
                    "2" -> rate2Lost++
                    "3" -> rate2Pai++
                }
                when (it.tl_result) {
                    "1" -> rate3Win++
                    "2" -> rate3Lost++
                    "3" -> rate3Pai++
                }
                //单双
                if ((homeScores + awayScores) % 2 == 0)
                    // An even total such as 102+98=200 counts as rate4Ou, and an odd total counts
                    // as rate4Ji.
                    rate4Ou++
                else
                    rate4Ji++
            }
        }

        //生成子赛程数据
        if (!isFather) {
            // Empty groups are skipped, so index counts only the non-empty groups. The title and
            // its items share that index, and indexs lists the keys in the same order.
            listMap.filter { it.value.isNotEmpty() }.entries.forEachIndexed { index, entry ->
                data.add(ScheduleListTitlePresenter(entry.key, index))
                entry.value.forEach {
                    data.add(TeamScheduleItemPresenter(teamId, it, entry.key, index))
                }
                indexs.add(entry.key)
            }
        }

        //角标
        val headerItem = BbkTeamRateInfo()
        if (!filterSchedules.isNullOrEmpty()) {
            // Matches whose status is null or anything but 1 are counted. If there are none, num
            // stays null and the rates stay unset.
            val filterFinish = filterSchedules.filter { it.status == null || it.status != 1 }
            if (filterFinish.isEmpty())
                headerItem.num = null
            else {
                headerItem.num = filterFinish.size.toString()

                val rate1Total = rate1Win + rate1Lost
                if ((rate1Total > 0))
                    // Integer division truncates, so 2 wins of 3 gives 66%. With a total of 0 the
                    // rate keeps its default, but the content text is still set.
                    headerItem.rate1 = "${(rate1Win * 100) / rate1Total}%"
                headerItem.rate1Content = "${rate1Win}胜 ${rate1Lost}负"

                val rate2Total = rate2Win + rate2Pai + rate2Lost
                if ((rate2Total > 0))
                    headerItem.rate2 = "${(rate2Win * 100) / rate2Total}%"
                // If getSecretKey returns null, the string template inserts the text "null" in
                // place of each label.
                headerItem.rate2Content = "${rate2Win}${ConfigDecryptor.instance.getSecretKey()?.win} ${rate2Pai}${ConfigDecryptor.instance.getSecretKey()?.draw} ${rate2Lost}${ConfigDecryptor.instance.getSecretKey()?.loss}"

                val rate3Total = rate3Win + rate3Pai + rate3Lost
                if ((rate3Total > 0))
                    headerItem.rate3 = "${(rate3Win * 100) / rate3Total}%"
                headerItem.rate3Content = "${rate3Win}${ConfigDecryptor.instance.getSecretKey()?.big} ${rate3Pai}${ConfigDecryptor.instance.getSecretKey()?.draw} ${rate3Lost}${ConfigDecryptor.instance.getSecretKey()?.small}"

                val rate4Total = rate4Ji + rate4Ou
                if ((rate4Total > 0))
                    // rate4 is the odd share, so 3 odd and 1 even gives 75%.
                    headerItem.rate4 = "${(rate4Ji * 100) / rate4Total}%"
                headerItem.rate4Content = "${rate4Ji}单 ${rate4Ou}双"
            }
        } else {
            headerItem.num = null
        }

        //加个空白高度
        if (data.isNotEmpty()) {
            // A 55dp blank row is appended at the end, but only when there is at least one row.
            data.add(
                EmptyPresenter(
                    DpiUtil.dp2px(55F)
                )
            )
        }
        // The Triple holds the rows, the group keys (empty in father mode) and the header.
        view?.showScheduleData(Triple(data, indexs, headerItem))
    }

    /**
     * A missing let, a missing ovalue0 or an unparseable value all become 0f.
     */
    private fun BasketballTeamScheduleModel.floatValueOf() =
        this.let?.ovalue0?.toFloatOrNull() ?: 0f

}
