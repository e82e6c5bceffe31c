/*
 * Loads the hot-data page in two flows that share the same display lists. refresh() runs the
 * banner, hot-tournament and streak-home requests one after another on an io thread. Back on the
 * main thread, it rebuilds tournamentItems, rankItems and groupedRanks and passes them to the
 * attached DataHotView through showHotData. openCategory() fetches one rank category for a day
 * range, swaps that group's rows inside groupedRanks, flattens rankItems again and calls
 * showTournaments. Results reach the screen only after attachView; onDestroy disposes both
 * subscriptions and drops the view.
 */
package com.telrelio.modules.data.business.mvp

import android.util.Pair
import com.telrelio.modules.businessbase.vhs.empty.EmptyStates
import com.telrelio.modules.data.business.model.DataHotPartRankResponse
import com.telrelio.modules.data.business.model.DataHotRankResponse
import com.telrelio.modules.data.business.model.DataHotRankTeamModel
import com.telrelio.modules.data.business.model.DataHotTournamentResponse
import com.telrelio.modules.data.business.model.DataHotBannerResponse
import com.telrelio.modules.data.business.vhs.DataHotRankFilterListener
import com.telrelio.modules.data.business.vhs.DataHotTeamsContentPresenter
import com.telrelio.modules.data.business.vhs.DataHotTeamsTitlePresenter
import com.telrelio.modules.data.business.vhs.DataHotTournamentPresenter
import com.telrelio.modules.data.business.vhs.TournamentLinkListener
import app.tournament.HotBannerRequest
import app.tournament.HotStreakDetailRequest
import app.tournament.HotStreakHomeRequest
import app.tournament.HotTournamentListRequest
import network.RequestManager
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import util.rx.DisposableUtil
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * 热点数据模块MVP实现
 *
 * @param moreRankListener "更多排行榜"监听器
 * @param hotTournamentListener "热门赛事"监听器
 */
class HotDataPresenterImpl(
    private val moreRankListener: DataHotRankFilterListener,
    private val hotTournamentListener: TournamentLinkListener
) : MaterialContract {
    /**
     * 绑定的视图层
     */
    private var view: DataHotView? = null

    /** 热点数据异步订阅 */
    private var disposable: Disposable? = null

    /** 排行榜异步订阅 */
    private var partDisposable: Disposable? = null

    /** 热门赛事列表 */
    private val tournamentItems: ArrayList<Any> = arrayListOf()

    /** 每次获取排行榜数据 都需要更新 这个 保留之前获取的数据 */
    private val rankItems: ArrayList<Any> = arrayListOf()

    /**
     * 保存每个排行榜分组的 title 引用
     * 用于在切换时间筛选下次更新标题状态而不丢失分组数据
     */
    private val groupedRanks: LinkedHashMap<DataHotTeamsTitlePresenter, List<DataHotTeamsContentPresenter>> = linkedMapOf()

    /**
     * 绑定视图层
     */
    override fun attachView(view: DataHotView) {
        // Replaces any earlier view; while this is null, both load callbacks do nothing, so
        // results that arrive before attachView are lost.
        this.view = view
    }

    /**
     * 打开分类（排行榜区域）。
     * 对应请求 HotStreakDetailRequest，传入 days 与 partType。
     */
    override fun openCategory(days: String, partType: String) {
        // Disposing the previous category subscription first means only the latest filter choice
        // reaches onPartRankLoaded, and an earlier request still in flight is dropped.
        DisposableUtil.dispose(this.partDisposable)
        // The empty string only starts the chain: subscribeOn runs the blocking fetch in map on an
        // io thread, and observeOn delivers the pair on the main thread.
        partDisposable = Observable.just("")
            .map { fetchPartRank(days, partType, it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result -> onPartRankLoaded(days, result) },
                { error -> onPartRankError(error) }
            )
    }

    private fun fetchPartRank(days: String, partType: String, @Suppress("UNUSED_PARAMETER") input: String): Pair<String, DataHotPartRankResponse?> {
        val rs = RequestManager.getInstance().execute(HotStreakDetailRequest(days, partType), DataHotPartRankResponse::class.java)
        // The body is kept only when rs.b() is true; otherwise the pair carries null. partType
        // travels with it so the callback knows which group to replace.
        val response = if (rs.b()) rs.get() else null
        return Pair(partType, response)
    }

    private fun onPartRankLoaded(days: String, result: Pair<String, DataHotPartRankResponse?>) {
        // Groups are rebuilt only for a non-empty partType and a response with rows; a failed
        // request or an empty list shows the existing rankItems again unchanged.
        if (view != null && !result.first.isNullOrEmpty() && result.second?.list?.isNotEmpty() == true) {
            updateRankGroups(days, result.first, result.second?.list)
            view?.showTournaments(rankItems)
        } else {
            view?.showTournaments(rankItems)
        }
    }

    private fun onPartRankError(@Suppress("UNUSED_PARAMETER") throwable: Throwable) {
        // A failed category request leaves all rank state as it was and redisplays what the page
        // already had.
        view?.showTournaments(rankItems)
    }

    /**
     * 遍历 groupedRanks，找到匹配的 title（通过 model.type 判断），
     * 用新数据替换原有内容，同时更新 filter 的 active 状态，
     * 并将更新后的分组重新拍平到 rankItems 中，保持顺序。
     */
    private fun updateRankGroups(days: String, partType: String, list: List<DataHotRankTeamModel>?) {
        // 遍历原有的分组，替换匹配项的内容
        for ((key, _) in groupedRanks) {
            // Matching uses the title model's type, so every group whose type equals partType gets
            // the new rows.
            if (key.model.type == partType) {
                if (!list.isNullOrEmpty()) {
                    val newItems = mutableListOf<DataHotTeamsContentPresenter>()
                    for (item in list) {
                        newItems.add(DataHotTeamsContentPresenter(item))
                    }
                    // 更新 filter active 状态
                    key.model.filter?.forEach { filterItem ->
                        filterItem.active = if (filterItem.params?.days?.toString() == days) 1 else 0
                    }
                    // Assigning to a key that is already present changes only the value, so the
                    // map keeps its order and the loop keeps iterating. Just before this, each
                    // filter whose params.days string equals days gets active 1 and every other
                    // filter gets 0; with days "7", only a filter whose days is 7 becomes active.
                    groupedRanks[key] = newItems
                }
            }
        }

        // 将更新后的分组重新拍平到 rankItems
        rankItems.clear()
        // Flattening follows the map's insertion order, which is the order in which
        // buildStreakItems met the streaks: group A with rows a1 and a2, then group B with b1,
        // gives [A, a1, a2, B, b1].
        groupedRanks.forEach { (title, items) ->
            rankItems.add(title)
            items.forEach { rankItems.add(it) }
        }
    }

    /**
     * 构建热门赛事列表
     *
     * 将赛事数据列表转换为赛事展示对象列表。
     *
     * @param list 赛事数据列表
     * @return 赛事展示对象列表
     */
    private fun buildTournamentItems(list: List<DataHotTournamentResponse>?): List<Any> {
        if (!list.isNullOrEmpty()) {
            for (response in list) {
                val item = DataHotTournamentPresenter(response, hotTournamentListener)
                this.tournamentItems.add(item)
            }
        }
        // Items are appended to tournamentItems, so callers clear it first; this list instance
        // itself, not a copy, is what goes to the view.
        return tournamentItems
    }

    /**
     * 构建连红排行榜列表
     *
     * 将HotStreakHome返回的数据转成 Title + Content 的平铺结构。
     *
     * @param response HotStreakHome响应
     * @return 扁平化后的排行榜展示对象列表
     */
    private fun buildStreakItems(response: DataHotRankResponse?): List<Any> {
        val streaks = response?.streakList
        if (!streaks.isNullOrEmpty()) {
            for (it in streaks) {
                val list = it.list
                // A streak with a null or empty list adds neither a title nor rows and gets no
                // entry in groupedRanks, so openCategory cannot later refresh it.
                if (!list.isNullOrEmpty()) {
                    // 创建排行榜标题
                    val titleItem = DataHotTeamsTitlePresenter(it, moreRankListener)
                    this.rankItems.add(titleItem)

                    // 创建并添加排行榜内容列表
                    val contentItems = mutableListOf<DataHotTeamsContentPresenter>()
                    for (item in list) {
                        val contentItem = DataHotTeamsContentPresenter(item)
                        // The same content presenter objects go into rankItems and into the group
                        // list, which keeps the flat list and the grouped map in step until
                        // updateRankGroups replaces a group.
                        this.rankItems.add(contentItem)
                        contentItems.add(contentItem)
                    }

                    // 保存分组引用，用于后续时间筛选更新
                    groupedRanks[titleItem] = contentItems
                }
            }
        }
        return rankItems
    }

    /**
     * 订阅热点数据（三个请求在后台依次执行 → 合并 → 统一更新View）
     *
     * 1. HotBannerRequest（轮播图）
     * 2. HotTournamentListRequest（热门赛事）
     * 3. HotStreakHomeRequest（排行榜）
     */
    private fun subscribeHotData() {
        disposable = Observable.just("")
            .map { fetchHotData(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result -> onHotDataLoaded(result) },
                { error -> onHotDataError(error) }
            )
    }

    /**
     * 三个请求依次获取：轮播图 + 热门赛事 + 排行榜
     *
     * @return Triple(bannerList, tournamentList, hotStreakList)
     */
    private fun fetchHotData(@Suppress("UNUSED_PARAMETER") input: String): Triple<List<DataHotBannerResponse>?, List<DataHotTournamentResponse>?, DataHotRankResponse?> {
        val requestManager = RequestManager.getInstance()

        // 1. 轮播图
        val bannerRs = requestManager.execute<List<DataHotBannerResponse>>(HotBannerRequest(), HotBannerRequest.bannerListType())
        // Each call blocks in turn. A null result or a false b() turns only that slot into null
        // while the later requests still run; a thrown exception ends in onHotDataError.
        val bannerList = if (bannerRs != null && bannerRs.b()) bannerRs.get() else null

        // 2. 热门赛事
        val tournamentRs = requestManager.execute<List<DataHotTournamentResponse>>(HotTournamentListRequest(), HotTournamentListRequest.tournamentListType())
        val tournamentList = if (tournamentRs != null && tournamentRs.b()) tournamentRs.get() else null

        // 3. 排行榜
        val rankRs = requestManager.execute(HotStreakHomeRequest("3"), DataHotRankResponse::class.java)
        val rankResponse = if (rankRs != null && rankRs.b()) rankRs.get() else null

        return Triple(bannerList, tournamentList, rankResponse)
    }

    /**
     * 处理合并后的热点数据，更新View
     */
    private fun onHotDataLoaded(result: Triple<List<DataHotBannerResponse>?, List<DataHotTournamentResponse>?, DataHotRankResponse?>) {
        // If onDestroy has detached the view, the result is ignored and the stored lists stay as
        // they were.
        if (view == null) {
            return
        }
        tournamentItems.clear()
        rankItems.clear()
        // All three stores are cleared before the rebuild because the build methods append rather
        // than replace.
        groupedRanks.clear()
        // The placeholder is added only when both lists arrived and are empty: tournaments [] with
        // streakList [] gives rankItems = [empty state], and buildStreakItems then appends nothing
        // after it. A null list from a failed request adds no placeholder.
        if (result.second?.isEmpty() == true) {
            if (result.third?.streakList?.isEmpty() == true) {
                rankItems.add(EmptyStates.basketEmpty())
            }
        }
        view?.showHotData(
            result.first,
            buildTournamentItems(result.second),
            buildStreakItems(result.third),
            result.third?.helpInfo
        )
    }

    private fun onHotDataError(@Suppress("UNUSED_PARAMETER") throwable: Throwable) {
        if (view == null) {
            return
        }
        tournamentItems.clear()
        rankItems.clear()
        // The placeholder stays in rankItems until updateRankGroups rebuilds it; the view itself
        // receives only nulls here.
        rankItems.add(EmptyStates.basketEmpty())
        view?.showHotData(null, null, null, null)
    }

    /**
     * 获取热点数据
     */
    override fun refresh() {
        subscribeHotData()
    }

    /**
     * 页面销毁时清理引用，避免内存泄漏
     */
    override fun onDestroy() {
        // Passes this presenter to RequestManager.cancel, then disposes both subscriptions so no
        // callback runs afterwards; clearing view turns any callback that still arrives into a
        // no-op.
        RequestManager.getInstance().cancel(this)
        DisposableUtil.dispose(this.disposable)
        DisposableUtil.dispose(this.partDisposable)
        this.view = null
    }

}
