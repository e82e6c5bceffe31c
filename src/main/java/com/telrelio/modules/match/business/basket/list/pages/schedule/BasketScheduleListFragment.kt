/*
 * Shows a basketball schedule list for one day at a time, chosen from a four-cell date bar or a
 * date picker, with quick-filter tabs and a floating filter-hint banner above the list. Picking a
 * day or pulling to refresh runs requestData, which fetches the match list, followed ids and index
 * data in parallel and parses them off the main thread into a MatchFilterPresenter and a
 * BasketMatchListManager. Back on the main thread, those two objects are installed and the screen
 * is redrawn through onDataLoaded and reloadList. The presenter and manager are shared state read
 * by the filter tabs, the hint banner and the filter screen, and they are dropped whenever the
 * selected day changes so that the next load rebuilds them. The calendar day is rechecked before
 * refreshes and on resume, and the date bar is rebuilt once the day has moved on, while subclasses
 * swap the request models, date range and default sort through open methods.
 */
package com.telrelio.modules.match.business.basket.list.pages.schedule

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.basket.list.BasketMatchListManager
import app.filter.MatchFilterPresenter
import app.util.DateUtils
import basketball.BasketFollowScheduleRequest
import basketball.BasketOddsScheduleRequest
import basketball.BasketScheduleRequest
import common.Tuple1
import com.telrelio.core.component.activity.GlobalAppState
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.sp.PreferencesUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.setDefault
import com.telrelio.core.view.rv.itemdecoration.RvGridItemColorDecoration
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import match.filter.DayFilterCallback
import match.filter.DayLineFilterPresenter
import com.telrelio.modules.R
import com.telrelio.modules.main.business.MainSpManager
import com.telrelio.modules.match.business.basket.collect.CollectListenerAdapter
import com.telrelio.modules.match.business.basket.collect.MatchBasketCollectManager
import com.telrelio.modules.match.business.basket.list.pages.base.ABasketListBasketPageFragmentNormal
import com.telrelio.modules.match.business.basket.list.vhs.BasketListItemListener
import com.telrelio.modules.match.business.basket.list.vhs.MatchBasketListItemPresenter
import com.telrelio.modules.match.business.basket.model.MatchBasketListResponse
import com.telrelio.modules.match.business.maintab.FloatFilterCache
import com.telrelio.modules.match.business.matchcommon.filter.filterPage.FilterLaunchParams
import com.telrelio.modules.match.business.matchcommon.filter.filterPage.MatchFilterMainActivity
import com.telrelio.modules.match.business.matchcommon.setting.MatchSettingManager
import com.telrelio.modules.match.business.matchcommon.view.DatePickerListener
import com.telrelio.modules.match.business.matchcommon.view.MatchDatePickDialog
import com.telrelio.modules.match.business.soccer.model.MatchFilterListModel
import com.telrelio.modules.match.business.soccer.model.MatchFollowIdsResponse
import com.telrelio.modules.match.business.soccer.model.MatchListIndexModel
import com.telrelio.modules.mine.service.LoginObserverAdapter
import com.telrelio.modules.mine.service.UserLoginManager
import util.rx.DisposableUtil
import network.RequestManager
import io.reactivex.schedulers.Schedulers
import app.net.ApiRequest
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.collections.getOrNull
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 篮球赛程列表页，顶部为日期筛选栏。
 */
open class BasketScheduleListFragment : ABasketListBasketPageFragmentNormal(),
    BasketListItemListener, DayFilterCallback {

    /**
     * Filter state for the loaded day; requestData reuses it when non-null, and
     * onDayFilterSelected clears it so a new day starts from a fresh presenter.
     */
    private var filterManager: MatchFilterPresenter? =
        null
    /**
     * Tournament filter chosen on the filter screen; null means no tournament filter, and the hint
     * banner then shows it as "全部".
     */
    private var selectedFilter: MatchFilterListModel? = null
    /**
     * Parsed list for the selected day; it is replaced only together with filterManager, and only
     * after a successful parse for the day still selected.
     */
    private var dataLoader: BasketMatchListManager? = null
    /**
     * Persisted "information only" and "plan only" flags, loaded from preferences in
     * initAfterCreate and copied into every newly created presenter.
     */
    protected var cacheInformation = false
    protected var cachePlan = false
    /**
     * Timer that auto-hides the hint banner; it is disposed before each restart and in onDestroy.
     */
    private var countdownDisposable: Disposable? = null
    /**
     * Set by the login observer and consumed on the next onResume to force a full reload.
     */
    private var needReload: Boolean = false
    private var requestDisposable: Disposable? = null
    /**
     * True while requestData is in flight; bindHeaderView ignores clicks until onDataLoaded clears
     * it.
     */
    private var loading = false
    /** 当前选中的日期筛选项。 */
    private var selectedDate: DayLineFilterPresenter? = null
    /** 传入日期选择弹窗的标志。 */
    private var filterActive: Boolean = false

    /**
     * Holds the FloatFilterCache under the key "float_filter_basket_schedule", with each flag
     * stored as 1 or 0.
     */
    private var preferences: PreferencesUtil =
        MainSpManager.getInstanceLazy().prefs
    /**
     * Replaced by a new instance in initAfterCreate before it is attached to the date bar.
     */
    private var dateAdapter: CommonSelfRefreshAdapter = CommonSelfRefreshAdapter()

    private var filterAdapter: CommonSelfRefreshAdapter = CommonSelfRefreshAdapter()
    /**
     * Guard against the header click re-entering bindHeaderView while a launch is in progress.
     */
    private var clickGuard = false

    /**
     * Last app state seen on the "app_state" bus; it lets a return from background be told apart
     * from other foreground events.
     */
    private var appState = GlobalAppState.FOREGROUND

    /**
     * Seconds since the epoch of the last successful load, which the foreground auto-refresh
     * compares against.
     */
    private var lastResumeTime = DateUtils.currentTimeSeconds()
    /** 生成日期栏时的时间戳，用于跨天检测。 */
    private var todayMillis= -1L

    /**
     * Title handed to every date presenter in loadDates.
     */
    open fun getDateTitle(): String {
        return "赛程日期选择"
    }


    protected open fun isNeedReload() = needReload

    protected open fun setNeedReload(param: Boolean) {
        needReload = param
    }


    // ********************* 日期筛选 *********************


    private fun loadDates() {

        // todayMillis records when the bar was built; checkDayChanged compares it with the current
        // time to spot a day rollover.
        todayMillis = DateUtils.now()
        // Formats each timestamp as yyyy-MM-dd, the date string sent with the list, follow and
        // index requests.
        val sdf = java.text.SimpleDateFormat("yyyy-MM-dd")
        val dateList = buildDateList()
        val selectedIndex = dateList.first
        val dateItems = ArrayList<DayLineFilterPresenter>()
        for (timestamp in dateList.second) {
            val dayIndex = DateUtils.toDateNumber(timestamp)
            val requestDate = sdf.format(timestamp)
            dateItems.add(
                DayLineFilterPresenter(
                    timestamp,
                    dayIndex,
                    requestDate,
                    this,
                    getDateTitle(),
                    "2",
                    matchBasketType
                )
            )
        }
        dateAdapter.setDataList(dateItems)
        // getOrNull leaves nothing selected when buildDateList returns an index outside the list,
        // and requestData then returns without loading.
        setSelectedDate(dateItems.getOrNull(selectedIndex))
    }

    /**
     * Only the previously selected row and the new row redraw themselves, so the whole bar never
     * needs a refresh; passing null just clears the selection.
     */
    private fun setSelectedDate(item: DayLineFilterPresenter?) {
        selectedDate?.let {
            it.selected = false
            it.refreshSelf()
        }
        item?.let {
            it.selected = true
            it.refreshSelf()
        }
        selectedDate = item
    }

    /**
     * 日期点击回调：更新选中态并触发加载。
     */
    override fun onDayFilterSelected(dayFilterBean: DayLineFilterPresenter?) {
        val current = selectedDate
        if (current != null && dayFilterBean == current) {
            return
        }
        setSelectedDate(dayFilterBean)
        dataLoader = null
        filterManager = null
        reloadAll()
    }

    /**
     * Returns false when the day has rolled over, after rebuilding the date bar and calling
     * reloadAll itself, so callers should not start a second refresh; for example, the refresh
     * listener then skips requestData.
     */
    private fun checkDayChanged(): Boolean {
        val now = DateUtils.now()
        if (!DateUtils.isSameDay(todayMillis, now)) {
            // loadDates also resets the selection to buildDateList's index, which drops a day
            // chosen earlier through the picker.
            loadDates()
            reloadAll()
            return false
        }
        return true
    }

    /**
     * Returns the index to preselect together with the day timestamps; by default that is today
     * plus the next three days at one-day steps of 86,400,000 ms (i = 2 gives today +
     * 172,800,000), with index 0 preselected.
     */
    protected open fun buildDateList(): Pair<Int, ArrayList<Long>> {
        val dateList = ArrayList<Long>()
        val today = DateUtils.now()
        for (i in 0 until 4) {
            val timestamp = today + i * 86400000L
            dateList.add(timestamp)
        }
        val selectedIndex = 0
        return selectedIndex to dateList
    }

    // ********************* 本地过滤加载 *********************

    protected open fun requestData(day: DayLineFilterPresenter?) {
        if (day == null) {
            return
        }
        loading = true
        DisposableUtil.dispose(requestDisposable)
        val dayIndex = day.dayIndex
        val requestDate = day.requestDate
        val existingPresenter = filterManager
        // Written by the background map and read in the main-thread callback; they stay null when
        // the selection changed mid-flight, so the old list is kept.
        var parsedPresenter: MatchFilterPresenter? = null
        var parsedManager: BasketMatchListManager? = null
        // zip waits for all three responses; each is wrapped in Tuple1 because RxJava 2 cannot
        // emit null, so a failed request travels as a null value.
        requestDisposable = Observable.zip(
            buildListObservable(requestDate),
            buildFollowIdsObservable(requestDate),
            buildIndexObservable(requestDate),
            { listRes, followRes, indexRes ->
                Triple(listRes.value, followRes.value, indexRes.value)
            })
            .map {
                val currentDate = selectedDate ?: return@map
                // The user may have picked another day while the requests ran; in that case the
                // parse is skipped for the outdated result.
                if (dayIndex != currentDate.dayIndex) {
                    return@map
                }
                val presenter = existingPresenter ?: run {
                    val created = MatchFilterPresenter(this, matchBasketType).apply {
                        setInformationOnly(isCacheInformation())
                        setArticleOnly(isCachePlan())
                    }
                    created
                }
                // A failed list request leaves this null, and the !! throws into the error
                // callback, so the page shows the error view; missing follow ids or index data do
                // not fail the load.
                val listResponse = it.first!!
                val manager = BasketMatchListManager(matchBasketType, presenter, this, this)
                // Parsing runs against the presenter before tab selections are initialised, and
                // tournament lists are filled afterwards.
                manager.parseResponse(listResponse, it.second?.matchIds, it.third, false, isDefaultSortEnabled())
                presenter.initTabSelections()
                manager.fillTournamentMatchLists()
                parsedPresenter = presenter
                parsedManager = manager
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (isUnSafeState()) {
                    return@subscribe
                }
                // The selected-day check runs again on the main thread before the new presenter
                // and list are installed; onDataLoaded(true) redraws from whatever list is current
                // either way.
                if (parsedManager != null && selectedDate?.dayIndex == dayIndex) {
                    filterManager = parsedPresenter
                    dataLoader = parsedManager
                }
                onDataLoaded(true)
                // Only a successful load resets the clock used by the 60-second foreground
                // refresh.
                lastResumeTime = DateUtils.currentTimeSeconds()
            }, {
                if (isUnSafeState()) {
                    return@subscribe
                }
                onDataLoaded(false)
            })
    }

    // ********************* 子类扩展入口 *********************

    protected open fun isDefaultSortEnabled(): Boolean {
        // Passed to parseResponse; subclasses return true to turn on the default ordering.
        return false
    }

    // ********************* 子类请求模型到api桥接 *********************

    protected open fun createListModel(requestDate: String?): ApiRequest {
        return BasketScheduleRequest(requestDate, matchBasketType)
    }

    protected open fun createFollowIdsModel(requestDate: String?): ApiRequest {
        return BasketFollowScheduleRequest(requestDate)
    }

    protected open fun createScheduleModel(requestDate: String?, sportId: String?): ApiRequest {
        return BasketOddsScheduleRequest(requestDate, sportId)
    }

    /**
     * Called with true at the start of every reloadAll.
     */
    protected open fun onSchedulePrepared(byUser: Boolean) {
        // 默认不处理，子类按需覆写。
    }




    /**
     * Common end of every load: it stops the pull-to-refresh spinner, redraws the quick-filter
     * tabs, then shows either the list or the error view.
     */
    protected fun onDataLoaded(success: Boolean) {
        loading = false
        val view = view
        val refreshLayout = view?.findViewById<SmartRefreshLayout>(R.id.matchPageCommonRefreshId)
        refreshLayout?.finishRefresh()
        renderQuickFilters()
        if (success) {
            reloadList()
        } else {
            showErrorResult()
        }
    }

    /**
     * Starts an automatic pull-to-refresh, whose listener then calls requestData; when the day has
     * rolled over, checkDayChanged has already reloaded and nothing more happens here.
     */
    protected open fun finishRefresh(){
        val ret = checkDayChanged()
        if (ret) {
            requireView().findViewById<SmartRefreshLayout>(R.id.matchPageCommonRefreshId).autoRefresh()
        }
    }

    /**
     * Full reload path: subclass hook, cancelling requests registered with this fragment in
     * RequestManager, then the day check and auto-refresh.
     */
    protected open fun reloadAll(){
        onSchedulePrepared(true)
        registerEventBus()
        finishRefresh()
    }





    // ********************* 数据呈现与交互 *********************

    override fun onFilterSelected2(matchFilterListModel: MatchFilterListModel?) {
        selectedFilter = matchFilterListModel
        filterAdapter.setDataList(filterManager?.buildTabs())
    }

    /**
     * One grid column per tab keeps all tabs on a single row, so 3 tabs give 3 columns; with no
     * presenter or no tabs the row is left unchanged.
     */
    private fun renderQuickFilters() {
        val tabList = filterManager?.buildTabs(selectedFilter) ?: return
        if (tabList.isEmpty()) {
            return
        }
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.lineScoreFilterRv)
        val spanCount = tabList.size
        recyclerView.layoutManager = GridLayoutManager(requireContext(), spanCount)
        filterAdapter.setDataList(tabList)
    }

    /**
     * Toggles "information only" on the presenter and the field, then refilters the current list
     * without a network call; the value is not written to preferences here.
     */
    override fun setLoading(informationOnly: Boolean) {
        val manager = filterManager
        manager?.setInformationOnly(informationOnly)
        cacheInformation = informationOnly
        reloadList()
    }

    /**
     * Same as setLoading, for the "plan only" flag.
     */
    override fun setRefreshing(articleOnly: Boolean) {
        val manager = filterManager
        manager?.setArticleOnly(articleOnly)
        cachePlan = articleOnly
        reloadList()
    }

    override fun onDataChanged() {
        reloadList()
    }




    /**
     * Zeroes both persisted flags, keeping any other cached fields, so the next page start opens
     * unfiltered.
     */
    protected open fun resetCacheFlags() {
        val cache = preferences.getObjectFromJson<FloatFilterCache>("float_filter_basket_schedule", FloatFilterCache::class.java)
            ?: FloatFilterCache()
        cache.cacheInformation = 0
        cache.cachePlan = 0
        preferences.saveObjectAsJson("float_filter_basket_schedule", cache)
    }

    /**
     * Undoes every filter: both flags in memory and in preferences, and the tab selection for the
     * current tournament filter, then refilters.
     */
    private fun resetFilterState() {
        val manager = filterManager
        manager?.setInformationOnly(false)
        manager?.setArticleOnly(false)
        cacheInformation = false
        cachePlan = false
        resetCacheFlags()
        manager?.resetTab(selectedFilter?.name)
        reloadList()
    }

    /**
     * Shows how many matches the active filters left; it returns early when the layout has no
     * banner, and hides the banner when no tab selection and neither flag is active.
     */
    private fun renderFilterHint(matchCount: Int) {
        if (view?.findViewById<View>(R.id.floatTitleLayout) == null) {
            return
        }
        val manager = filterManager
        if (manager != null && manager.isTabSelectionEmpty(selectedFilter) && (manager == null || !manager.isInformationOnly()) && (manager == null || !manager.isArticleOnly())) {
            requireView().findViewById<View>(R.id.floatTitleLayout).visibility = View.GONE
            return
        }
        val sport = MatchSettingManager.getLazyInstance().basketSetting
        // When the basket setting's sportId equals 1, the close button is hidden and the banner
        // hides itself after a countdown instead.
        val isInSplash = sport != null && sport.sportId == 1
        requireView().findViewById<View>(R.id.floatFilterHintClose).setIntervalClickListener {
            view?.findViewById<View>(R.id.floatTitleLayout)?.visibility = View.GONE
        }
        if (isInSplash) {
            requireView().findViewById<ImageView>(R.id.floatFilterHintClose).visibility = View.GONE
        } else {
            requireView().findViewById<ImageView>(R.id.floatFilterHintClose).visibility = View.VISIBLE
        }
        requireView().findViewById<View>(R.id.floatFilterHintBack).setIntervalClickListener {
            resetFilterState()
            view?.findViewById<View>(R.id.floatTitleLayout)?.visibility = View.GONE
        }
        val filterName = selectedFilter?.name ?: "全部"
        // The wording follows the flags: with both flags set and 12 matches the text becomes
        // 在"全部"中，已筛选有情报和方案的比赛12场.
        val infoMsg = if (manager?.isInformationOnly() == true && manager?.isArticleOnly() == true) {
            "已筛选有情报和方案的比赛${matchCount}场"
        } else if (manager?.isInformationOnly() == true && manager?.isArticleOnly() != true) {
            "已筛选有情报的比赛${matchCount}场"
        } else if (manager?.isInformationOnly() != true && manager?.isArticleOnly() == true) {
            "已筛选有方案的比赛${matchCount}场"
        } else {
            "已按您所选赛事选出${matchCount}场比赛"
        }
        val sb = StringBuffer().append("在\"").append(filterName).append("\"中，").append(infoMsg)
        val content = sb.toString()
        requireView().findViewById<TextView>(R.id.floatFilterHintText).text = content
        if (isInSplash) {
            DisposableUtil.dispose(countdownDisposable)
            // interval with take(4) emits 0, 1, 2 and 3 at one-second steps, so the banner hides
            // on the fourth tick, about three seconds after showing.
            countdownDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS).take(4L).observeOn(
                AndroidSchedulers.mainThread()).subscribe {
                if (3 == it.toInt()) {
                    view?.findViewById<View>(R.id.floatTitleLayout)?.visibility = View.GONE
                }
            }
        }
        requireView().findViewById<View>(R.id.floatTitleLayout).visibility = View.VISIBLE
    }









    override fun onItemChildClick(presenter: MatchBasketListItemPresenter?, position: Int?) {
        // 子项点击由具体页面实现，当前基类不处理。
    }


    /**
     * Passed to the date picker dialog as its showInfo argument.
     */
    fun isFilterActive() = filterActive

    fun setFilterActive(b: Boolean) {
        filterActive = b
    }

    // ********************* 列表交互能力 *********************

    protected fun isCacheInformation(): Boolean {
        return cacheInformation
    }

    /**
     * JvmName gives these setters distinct JVM names so they do not clash with the signatures
     * Kotlin generates for the properties.
     */
    @JvmName("cacheInformationTo")
    protected fun setCacheInformation(b: Boolean) {
        cacheInformation = b
    }

    protected fun isCachePlan(): Boolean {
        return cachePlan
    }

    @JvmName("cachePlanTo")
    protected fun setCachePlan(b: Boolean) {
        cachePlan = b
    }

    fun getSelectedDate(): DayLineFilterPresenter? {
        return selectedDate
    }

    protected fun getDataLoader(): BasketMatchListManager? {
        return dataLoader
    }

    protected fun setDataLoader(manager: BasketMatchListManager?) {
        dataLoader = manager
    }

    /**
     * Cancels requests registered with this fragment in RequestManager; the name does not match
     * this behaviour.
     */
    private fun registerEventBus() {
        RequestManager.getInstance().cancel(this)
    }

    /**
     * Stops network work and both Rx chains so that no callback reaches a destroyed view.
     */
    override fun onDestroy() {
        super.onDestroy()
        registerEventBus()
        DisposableUtil.dispose(countdownDisposable)
        DisposableUtil.dispose(requestDisposable)
    }

    /**
     * Runs the blocking list request on the io scheduler and keeps the body only when the response
     * reports success.
     */
    private fun buildListObservable(requestDate: String): Observable<Tuple1<MatchBasketListResponse?>> {
        val request = createListModel(requestDate)
        return Observable.just("")
            .map {
                val response = RequestManager.getInstance()
                    .syncRequest(request, MatchBasketListResponse::class.java)
                Tuple1<MatchBasketListResponse?>(if (response?.isSucceed() == true) response.get() else null)
            }
            .subscribeOn(Schedulers.io())
    }

    private fun buildFollowIdsObservable(requestDate: String): Observable<Tuple1<MatchFollowIdsResponse?>> {
        val request = createFollowIdsModel(requestDate)
        return Observable.just("")
            .map {
                val response = RequestManager.getInstance()
                    .syncRequest(request, MatchFollowIdsResponse::class.java)
                Tuple1<MatchFollowIdsResponse?>(if (response?.isSucceed() == true) response.get() else null)
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * The sport id comes from the basket setting's keyword, falling back to a fixed id, and
     * MatchListIndexModel.parse receives null when the request failed.
     */
    private fun buildIndexObservable(requestDate: String): Observable<Tuple1<Map<String, List<MatchListIndexModel>>?>> {
        return Observable.just("")
            .map {
                val setting = MatchSettingManager.getLazyInstance().basketSetting
                val sportId = setting?.keyword ?: "31"
                val response = RequestManager.getInstance().requestString(createScheduleModel(requestDate, sportId))
                Tuple1<Map<String, List<MatchListIndexModel>>?>(
                    MatchListIndexModel.parse(if (response?.isSucceed() == true) response.get() else null)
                )
            }
            .subscribeOn(Schedulers.io())
    }

    // ********************* 页面生命周期 *********************

    override fun getLayoutId(): Int {
        return R.layout.match_common_page_list_schedule
    }

    /**
     * Wires up the list, the date bar and the filter row, restores the cached flags before the
     * first load so the first presenter gets them, then subscribes to login, collect, display,
     * index-company and app-state events.
     */
    override fun initAfterCreate(contentView: View, bundle: Bundle?) {
        // 日历图标
        requireView().findViewById<ImageView>(R.id.matchCalendarIcon).visibility = View.VISIBLE
        bindAdapter(requireView().findViewById(R.id.matchPageCommonMatchListId))

        requireView().findViewById<RecyclerView>(R.id.matchPageCommonMatchListId).setDefault()
        requireView().findViewById<RecyclerView>(R.id.matchPageCommonMatchListId).layoutManager =
            LinearLayoutManager(contentView.getContext())

        // 日期顶栏
        dateAdapter = CommonSelfRefreshAdapter()
        requireView().findViewById<RecyclerView>(R.id.topLineDateFilterRv).adapter = dateAdapter

        // Four columns match the four days produced by the default buildDateList.
        val dateSpanCount = 4
        requireView().findViewById<RecyclerView>(R.id.topLineDateFilterRv)
            .layoutManager = GridLayoutManager(contentView.getContext(), dateSpanCount)

        requireView().findViewById<RecyclerView>(R.id.topLineDateFilterRv).setDefault()
        val decorationColor = ColorUtils.getColorInt(R.color.c_EEEEEE)
        requireView().findViewById<RecyclerView>(R.id.topLineDateFilterRv).addItemDecoration(
            RvGridItemColorDecoration(
                DpiUtil.dp2px(0.5F), decorationColor, DpiUtil.dp2px(6F)
            )
        )

        requireView().findViewById<RecyclerView>(R.id.lineScoreFilterRv).adapter = filterAdapter
        requireView().findViewById<RecyclerView>(R.id.lineScoreFilterRv).setDefault()
        requireView().findViewById<RecyclerView>(R.id.lineScoreFilterRv).addItemDecoration(
            RvGridItemColorDecoration(
                DpiUtil.dp2px(0.5F), decorationColor, DpiUtil.dp2px(6F)
            )
        )


        loadDates()

        val cache = preferences.getObjectFromJson<FloatFilterCache>("float_filter_basket_schedule", FloatFilterCache::class.java)
        if (cache != null) {
            cacheInformation = cache.cacheInformation == 1
            cachePlan = cache.cachePlan == 1
        }

        refreshLayout = requireView().findViewById(R.id.matchPageCommonRefreshId)
        // Pull-to-refresh reloads the selected day unless a day rollover already triggered a
        // reload.
        requireView().findViewById<SmartRefreshLayout>(R.id.matchPageCommonRefreshId).setOnRefreshListener {
            if (checkDayChanged()) {
                requestData(selectedDate)
            }
        }
        // The first refresh waits for the first layout: SmartRefreshLayout 2.0.6's MaterialHeader ends its
        // auto-open on the kernel that only the layout's first measure hands it.
        requireView().findViewById<SmartRefreshLayout>(R.id.matchPageCommonRefreshId).doOnLayout { finishRefresh() }

        // A login change only marks the page dirty; the reload happens on the next onResume.
        UserLoginManager.getInstance().bindObserver(this, object : LoginObserverAdapter() {
            override fun onLoginStateChanged(logged: Boolean) {
                setNeedReload(true)
            }
        })
        requireView().findViewById<View>(R.id.matchCalendarIcon).setIntervalClickListener {
            showDatePicker()
        }

        LiveEventBus.get<Any>("change_basket_list_display")
            .observe(this) {
                reloadList()
            }




        // A collect change patches the state in the current list and redraws it without
        // refetching.
        MatchBasketCollectManager.getLazyInstance().bindListener(this,
            object : CollectListenerAdapter() {
                override fun onCollectChanged(matchId: String, state: Int) {
                    dataLoader?.updateCollect(matchId, state)
                    reloadList()
                }
            }
        )

        LiveEventBus.get<Any>("change_basket_index_company").observe(this) {
            finishRefresh()
        }

        // Returning to foreground after being in background refreshes only if more than 60 seconds
        // passed since the last successful load; for example, 90 seconds later triggers
        // autoRefresh.
        LiveEventBus.get("app_state", GlobalAppState::class.java).observe(this) {
            if (it == GlobalAppState.FOREGROUND && appState == GlobalAppState.BACKGROUND && DateUtils.currentTimeSeconds() - lastResumeTime > 60) {
                requireView().findViewById<SmartRefreshLayout>(R.id.matchPageCommonRefreshId).autoRefresh()
            }
            appState = it
        }

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    /**
     * A pending login reload runs first, and the day check then catches a rollover that happened
     * while the page was paused.
     */
    override fun onResume() {
        super.onResume()

        putParam("sport_id", "2")
        putParam("type", "basketball")

        if (isNeedReload()) {
            setNeedReload(false)
            reloadAll()
        }
        checkDayChanged()
    }

    /**
     * With no list loaded or nothing left after filtering, the banner shows 0 and the list is
     * emptied.
     */
    private fun reloadList() {
        val list = dataLoader?.getFilteredItems(selectedFilter)
        if (list.isNullOrEmpty()) {
            renderFilterHint(0)
            showList(ArrayList())
        } else {
            renderFilterHint(list.size)
            showList(list)
        }
    }

    /**
     * Ignored while loading; the filter screen opens only when the tournaments grouped by
     * abbreviation form valid launch params.
     */
    override fun bindHeaderView(view: View) {
        if (loading) {
            return
        }
        if (clickGuard) {
            clickGuard = false
            return
        }
        clickGuard = true
        val params = FilterLaunchParams(dataLoader?.getTournamentsByAbbr())
        if (params.isValid()) {
            // Every value is handed over through MatchFilterMainActivity's companion setters, so
            // all of them must be set before start.
            val filterState = MatchFilterMainActivity
            filterState.setParams(params)
            filterState.setTournaments(dataLoader?.getAlphabetFilterTournaments())
            filterState.setPresenter(filterManager)
            filterState.setTabMap(dataLoader?.getFilterTabMap())
            filterState.setMatchType(matchBasketType)
            filterState.setSelectedFilter(selectedFilter)
            filterState.setAutoClose(false)
            filterState.start(view.getContext())
        }
        clickGuard = false
    }

    // ********************* 赛事页上下文 *********************

    override fun getEventName(): String {
        return "比赛赛程列表"
    }

    override fun getEventId(): String {
        return "page_match_list_schedule"
    }


    /**
     * Opens the picker on the selected day; the Calendar month is zero-based, so onDateSet adds 1
     * before formatting.
     */
    private fun showDatePicker() {
        val current = selectedDate ?: return
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = current.timestamp
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val context = requireContext()
        val showInfo = isFilterActive()
        val dialog = MatchDatePickDialog(context, showInfo, object : DatePickerListener {
            override fun onDialogShow(dialog: Dialog) {
                if (isSafeState()) {
                    dialog.dismiss()
                }

            }

            override fun onDateSet(dialog: Dialog, year: Int, month: Int, dayOfMonth: Int) {

                if (isSafeState()) {
                    dialog.dismiss()
                }
                val timestamp = DateUtils.toMillis(year, month, dayOfMonth)
                val targetDay = DateUtils.toDateNumber(timestamp)
                val monthNum = month + 1
                // Matches the yyyy-MM-dd format used by loadDates, so month index 0 and day 5 give
                // "...-01-05".
                val dateName = String.format(Locale.CHINA, "%04d-%02d-%02d", year, monthNum, dayOfMonth)
                // A picked day already in the date bar reuses that row, so its highlight moves;
                // otherwise a toast names the day as MM-dd(weekday) and a detached presenter with
                // no callback or title is loaded instead.
                val item = dateAdapter.getQueryList() ?.let {
                    var exist:DayLineFilterPresenter? = null
                    for (presenter in it) {
                        if (presenter is DayLineFilterPresenter) {
                            if (presenter.dayIndex == targetDay) {
                                exist = presenter
                                break
                            }
                        }
                    }
                    exist
                } ?: let {
                    val monthValue = monthNum
                    val calendar = Calendar.getInstance()
                    calendar.set(Calendar.YEAR, year)
                    calendar.set(Calendar.MONTH, month)
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                    val weekName = DateUtils.getWeekdayName(calendar)
                    val toastText =
                        String.format(Locale.CHINA, "%02d-%02d(%s)", monthValue, dayOfMonth, weekName)
                    Toast.makeText(this@BasketScheduleListFragment.context, toastText, Toast.LENGTH_SHORT).show()
                    DayLineFilterPresenter(
                        timestamp,
                        targetDay,
                        dateName,
                        null,
                        null,
                        null,
                        null
                    )
                }
                // onDayFilterSelected returns early when the picked day is the row already
                // selected.
                item.let {
                    onDayFilterSelected(it)
                }

            }
        }, year, month, day)
        if (isSafeState()) {
            dialog.show()
        }
    }


}
