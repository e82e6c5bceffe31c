/*
 * Loads a match's live details and trend curve in parallel and, when there is something to share,
 * opens a share dialog with them. loadLiveData runs two blocking requests on IO threads and zips
 * their results. It then filters stat and central events on the main thread, and either shows a
 * toast that nothing is shareable or opens the dialog. The fragment also keeps a match type string
 * and a filter host, both set together by setMatchType, and isFilterAllowed asks that host whether
 * this fragment may filter.
 */
package com.telrelio.modules.match.business.soccer.list.pages.base

import app.ui.ObjectFilter
import app.ui.PageStateView
import app.filter.FilterViewCallback
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.modules.businessbase.event.BaseEventChildPageFragment
import com.telrelio.modules.match.business.soccer.detail.model.MatchLiveTrend
import com.telrelio.modules.match.business.soccer.detail.model.MatchSoccerDetailLiveResp
import com.telrelio.modules.match.business.soccer.detail.view.MatchFinishShareDialog
import com.telrelio.modules.match.business.soccer.model.MatchFilterListModel
import network.RequestManager
import common.Tuple1
import common.Tuple4
import io.reactivex.disposables.Disposable
import app.match.request.FootballMatchDetailRequest
import app.match.request.LiveCurveRequest
import util.rx.DisposableUtil
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

abstract class ATorbeTorBasketPageFragment : BaseEventChildPageFragment(), PageStateView, FilterViewCallback {

    protected var soccerMatchType: String = "football"

    // 用于管理加载任务，防止并发
    private var loadingDisposable: Disposable? = null

    /**
     * Only the newest subscription is kept in loadingDisposable. The floating loading dialog shown
     * first is closed in both callbacks unless the activity is gone or finishing.
     */
    protected fun loadLiveData(matchId: String?) {
        showLoadingFloatDialog()

        // 取消之前的加载任务，防止冲突
        DisposableUtil.dispose(loadingDisposable)

        // 1. 定义获取直播数据任务
        val detailTask =
            Observable.just("").map<Tuple1<MatchSoccerDetailLiveResp?>> {
                    // A blocking call, kept off the main thread by subscribeOn(Schedulers.io())
                    // below. A null or unsuccessful response is wrapped as Tuple1(null) instead of
                    // failing, since RxJava 2 map may not return null, so zip still gets a value.
                    val response =
                        RequestManager.getInstance()
                            .requestSync<MatchSoccerDetailLiveResp?>(
                                FootballMatchDetailRequest(matchId),
                                MatchSoccerDetailLiveResp::class.java
                            )
                    val resp = if (response != null && response.b()) response.get() else null
                    Tuple1(resp)
                }
                .subscribeOn(Schedulers.io())


        // 2. 定义获取趋势数据任务
        val trendTask =
            Observable.just("").map<Tuple1<MatchLiveTrend?>> {
                    // Same pattern as the detail task: the two tasks run on separate IO threads
                    // and zip waits for both.
                    val trendResponse =
                        RequestManager.getInstance().requestSync<MatchLiveTrend?>(
                            LiveCurveRequest(matchId),
                            MatchLiveTrend::class.java
                        )
                    val trend = if (trendResponse != null && trendResponse.b()) trendResponse.get() else null
                    Tuple1(trend)
                }
                .subscribeOn(Schedulers.io())

        // 3. 组合任务并处理结果
        loadingDisposable = Observable.zip(detailTask, trendTask) { detail, trendResult ->
                val trend = trendResult.value
                val dataTriple = trend?.parseTrendData()
                
                // 将结果打包，包含原始数据以及解析后的趋势数据
                Tuple4(detail.value, dataTriple?.first, dataTriple?.second, dataTriple?.third)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    // 成功回调

                    val hasTrend = !result.second.isNullOrEmpty() && result.third != null && result.fourth != null

                    // Only stat entries whose typeId is one of the five listed codes count toward
                    // shareable content. A null detail or staticList gives null here.
                    val staticStr3 =
                        result.first
                            ?.staticList
                            ?.filter {
                                it.typeId in
                                    listOf(
                                        "1",
                                        "11",
                                        "12",
                                        "17",
                                        "18"
                                    )
                            }
                    val hasStaticData = !staticStr3.isNullOrEmpty()

                    // central_event：时间不超过 5400 且为指定类型的事件，时间缺失或无法解析时按 0 处理
                    val centralStr2 =
                        result.first
                            ?.central_event
                            ?.filter {
                                // Because ?: binds tighter than &&, this reads (time check ?:
                                // true) && typeId check. Time "5400" passes and "5401" fails, and
                                // the typeId must still match.
                                it.time?.toIntOrNull()
                                    ?.let { !(it > 90 * 60) }
                                    ?: true &&
                                    it.typeId in
                                        listOf(
                                            "9",
                                            "22",
                                            "21"
                                        )
                            }
                    val hasCentralData = !centralStr2.isNullOrEmpty()

                    // Returns before closing the loading dialog when the activity is gone, because
                    // requireActivity and requireFragmentManager below would throw when the
                    // fragment is detached.
                    if (activity == null || activity?.isFinishing == true) return@subscribe
                    val resp = result.first
                    dismissLoadingFloatDialog()
                    // A missing detail response closes the loader and shows nothing, even if trend
                    // data exists.
                    if (resp == null) return@subscribe

                    // Example: with no trend, no matching stats and one central event of type "9"
                    // at time "6000", nothing counts, so the toast shows.
                    if (!hasTrend && !hasStaticData && !hasCentralData) {
                        ArenaToast.toast("无分享内容")
                        return@subscribe
                    }

                    // The dialog gets the unfiltered central_event list. The filtered lists above
                    // only decide whether to open it.
                    MatchFinishShareDialog(requireActivity(), resp, resp.central_event, result.second, result.third, result.fourth).show(
                            requireFragmentManager(),
                            "match_list_finish_share"
                        )
                },
                { e ->
                    // 错误回调

                    if (activity == null || activity?.isFinishing == true) return@subscribe

                    // Any error in the chain, including one thrown by either request, only closes
                    // the loader and shows no message.
                    dismissLoadingFloatDialog()
                }
            )
    }

    /**
     * 设置赛事类型并绑定过滤宿主对象
     * @param soccerMatchType 赛事类型（如：football）
     * @param objectFilter 过滤宿主对象
     */
    fun setMatchType(soccerMatchType: String, objectFilter: ObjectFilter?) {
        // Both values are replaced together. A null objectFilter makes isFilterAllowed return
        // false.
        this.soccerMatchType = soccerMatchType
        this.filterHost = objectFilter
    }

    /**
     * Renamed on the JVM because the soccerMatchType property already generates a
     * getSoccerMatchType getter, and the two would clash.
     */
    @JvmName("getSoccerMatchTypeFn")
    protected fun getSoccerMatchType(): String {
        return soccerMatchType
    }

    /**
     * Null until setMatchType is called.
     */
    private var filterHost: ObjectFilter? = null

    override fun onFilterSelected2(model: MatchFilterListModel?) {
        // 空实现
    }

    /**
     * 当前对象是否允许执行赛事列表过滤操作： 1. 如果[filterHost]为空，返回 false 2. 否则由
     * [filterHost]判断是否允许当前对象执行操作.
     */
    protected fun isFilterAllowed(): Boolean {
        return filterHost?.accept(this) ?: false
    }
}
