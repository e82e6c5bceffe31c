/*
 * Shows the soccer schedule for one selected day: a row of date tabs picks the day, and the match
 * list below is filtered locally. A pull or auto refresh calls loadMatches, which zips three
 * background requests (followed match ids, match list, odds index) and passes them to
 * onDataLoaded. onDataLoaded builds a SoccerMatchListManager plus a MatchFilterPresenter, and
 * finishRefresh then redraws the filter tabs and list on the main thread. The loading and
 * filterOpening flags gate the filter screens. The information and plan toggles are persisted in
 * preferences, and login, setting, follow and foreground events trigger a reload or a refresh.
 */
package com.telrelio.modules.match.business.soccer.list.pages.schedule

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.telrelio.core.component.activity.GlobalAppState
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.sp.PreferencesUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.setDefault
import com.telrelio.core.view.rv.itemdecoration.RvGridItemColorDecoration
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import com.telrelio.modules.main.business.MainSpManager
import com.telrelio.modules.match.business.maintab.FloatFilterCache
import com.telrelio.modules.match.business.matchcommon.cache.MatchDataCacheManager
import com.telrelio.modules.match.business.matchcommon.filter.filterPage.FilterAvailability
import com.telrelio.modules.match.business.matchcommon.filter.filterPage.MatchFilterMainActivity
import com.telrelio.modules.match.business.matchcommon.filter.filterPage.MatchPanFilterActivity
import com.telrelio.modules.match.business.matchcommon.setting.MatchSettingManager
import com.telrelio.modules.match.business.matchcommon.view.DatePickerListener
import com.telrelio.modules.match.business.matchcommon.view.MatchDatePickDialog
import com.telrelio.modules.match.business.soccer.collect.CollectListenerAdapter
import com.telrelio.modules.match.business.soccer.collect.MatchSoccerCollectManager
import com.telrelio.modules.match.business.soccer.list.pages.base.ATorbeTorBasketPageFragmentNormal
import com.telrelio.modules.match.business.soccer.list.vhs.CollectClickListener
import com.telrelio.modules.match.business.soccer.model.MatchFilterListModel
import com.telrelio.modules.match.business.soccer.model.MatchFollowIdsResponse
import com.telrelio.modules.match.business.soccer.model.MatchListIndexModel
import com.telrelio.modules.match.business.soccer.model.MatchTorbeTorResponse
import com.telrelio.modules.match.business.soccer.model.MatchSoccerModel
import com.telrelio.modules.mine.service.LoginObserverAdapter
import com.telrelio.modules.mine.service.UserLoginManager
import match.filter.DayFilterCallback
import match.filter.DayLineFilterPresenter
import app.util.DateUtils
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.match_common_page_list_schedule.*
import io.reactivex.android.schedulers.AndroidSchedulers
import app.filter.MatchFilterPresenter
import torbetor.ListEventListener
import torbetor.SoccerMatchListManager
import network.RequestManager
import io.reactivex.Observable
import app.net.ApiRequest
import util.rx.DisposableUtil
import io.reactivex.schedulers.Schedulers
import footballmatch.FootballFollowScheduleRequest
import footballmatch.FootballOddsScheduleRequest
import footballmatch.FootballScheduleRequest
import common.Tuple1
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.TimeUnit

/**
 * 赛程列表
 * - 本地 filter 筛选
 * - 4 个日期 tab（今天 + 3 天）
 */
open class SoccerScheduleListFragment : ATorbeTorBasketPageFragmentNormal(), CollectClickListener,
    DayFilterCallback, ListEventListener {

    private val dateAdapter = CommonSelfRefreshAdapter()  // 上面日期
    private val filterAdapter = CommonSelfRefreshAdapter()  // 下面筛选
    /**
     * Set only through setMatchResult from onDataLoaded and cleared on every date change; while it
     * is null, buildFilteredList yields an empty list.
     */
    private var matchResult: SoccerMatchListManager? = null
    /**
     * Restored from the cached float filter in initAfterCreate; it reaches the presenter only when
     * onDataLoaded has to create a new one.
     */
    private var informationFilterOn: Boolean = false
    private var planFilterOn: Boolean = false

    /**
     * Starts as the "all" filter from initDefaultFilter; its name keys tab resets and appears in
     * the filter hint text.
     */
    private var selectedFilter: MatchFilterListModel? = null
    private val preferences: PreferencesUtil = MainSpManager.getInstanceLazy().getPrefs()
    private var filterController: MatchFilterPresenter? = null
    /**
     * True only while a filter screen is being launched; bindHeaderView returns early and clears
     * it if it finds it already set.
     */
    private var filterOpening: Boolean = false
    /**
     * Set by login changes and consumed once by onResume, which then refreshes.
     */
    private var needsReload: Boolean = false

    // 当前选中的日期
    private var selectedDate: DayLineFilterPresenter? = null
    /**
     * True from the start of loadMatches until finishRefresh, and while it is set, hideEmpty,
     * showEmpty and bindHeaderView open nothing.
     */
    private var loading: Boolean = false
    private var calendarEnabled: Boolean = false
    /**
     * Day number of the last tab build; it stays -1 until loadDateTabs runs, so onResume skips the
     * day-change check before then.
     */
    private var lastRefreshDay: Int = -1
    /**
     * Disposed before each new load and in onDestroy, so only the latest date's response reaches
     * the UI.
     */
    private var requestSubscription: Disposable? = null
    private var hintTimer: Disposable? = null
    private var appState: GlobalAppState = GlobalAppState.FOREGROUND
    /**
     * Seconds of the last successful refresh, compared with the 60 second threshold when the app
     * returns to the foreground.
     */
    private var lastForegroundTime: Long = DateUtils.currentTimeSeconds()

    override fun getLayoutId(): Int = R.layout.match_common_page_list_schedule


    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        bindAdapter(matchPageCommonMatchListId)
        matchPageCommonMatchListId.layoutManager = LinearLayoutManager(contentView.context)
        matchPageCommonMatchListId.setDefault()

        topLineDateFilterRv.adapter = dateAdapter
        // 日期栏固定 4 列
        topLineDateFilterRv.layoutManager = GridLayoutManager(contentView.context, 4)
        topLineDateFilterRv.setDefault()
        topLineDateFilterRv.addItemDecoration(
            RvGridItemColorDecoration(
                DpiUtil.dp2px(0.5f),
                ColorUtils.getColorInt(R.color.c_EEEEEE),
                DpiUtil.dp2px(6f)
            )
        )

        lineScoreFilterRv.adapter = filterAdapter
        lineScoreFilterRv.setDefault()
        lineScoreFilterRv.addItemDecoration(
            RvGridItemColorDecoration(
                DpiUtil.dp2px(0.5f),
                ColorUtils.getColorInt(R.color.c_EEEEEE),
                DpiUtil.dp2px(6f)
            )
        )


        // The default filter must exist before the first load, because buildTabs and the hint text
        // read selectedFilter.
        initDefaultFilter()

        // Selects the default date before autoRefresh below; without a selected date loadMatches
        // returns without requesting.
        loadDateTabs()
        val spFilter = preferences.getObjectFromJson(
            "float_filter_soccer_schedule",
            FloatFilterCache::class.java
        )
        if (spFilter != null) {
            // Only a cached value of 1 turns a toggle on; with no cache both stay false.
            informationFilterOn = spFilter.cacheInformation == 1
            planFilterOn = spFilter.cachePlan == 1
        }

        setRefreshLayout(matchPageCommonRefreshId)
        matchPageCommonRefreshId.setOnRefreshListener {
            onRefreshRequested()
        }

        // Fires the refresh listener above, which leads to loadMatches for the date selected by
        // loadDateTabs.
        matchPageCommonRefreshId.autoRefresh()


        // 日历 - 打开日期选择器窗口
        matchCalendarIcon.setIntervalClickListener {
            showDatePicker()
        }

        registerObservers()

    }

    private fun onRefreshRequested() {
        loadMatches(selectedDateOrNull())
    }

    // 日期列表：今天起连续 4 天的时间戳，以及默认选中的索引
    protected open fun buildDateList(): Pair<Int, ArrayList<Long>> {
        val timestamps = ArrayList<Long>()  // 四天的时间戳
        var timestamp: Long = DateUtils.now() // 基准时间：用来加天数算出“今天~3天后”的时间戳
        repeat(4) {
            timestamps += timestamp
            timestamp += 86_400_000L // 每次 +1 天（24小时 * 60分钟 * 60秒 * 1000毫秒）
        }
        // The first value is the index selected by default, and 0 selects today; subclasses can
        // return another list or index.
        return Pair(0, timestamps)
    }


    private fun loadDateTabs() {
        // US locale keeps the digits ASCII, so each tab gets a zero-padded year-month-day string
        // for its requests.
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val dailyInfos = ArrayList<DayLineFilterPresenter>()

        // 所有日期时间戳从这里获取
        val (defaultIndex, dateList) = buildDateList()

        dateList.forEachIndexed { _, timestamp ->
            val dayIndex = DateUtils.toDateNumber(timestamp)
            val request = formatter.format(timestamp)          // 请求用的日期字符串

            val info = DayLineFilterPresenter(
                timestamp,
                dayIndex,
                request,
                this,
                getDateTitle(),
                "1",
                getSoccerMatchType()
            )

            dailyInfos.add(info)
        }

        // Today's day number, which onResume compares with the current day to detect a day change.
        lastRefreshDay = DateUtils.toDateNumber(Calendar.getInstance().timeInMillis)
        dateAdapter.setDataList(dailyInfos)

        // getOrNull makes an out-of-range default index select nothing, which leaves loadMatches a
        // no-op.
        val defaultDay = dailyInfos.getOrNull(defaultIndex)
        selectDate(defaultDay)
    }

    open fun getDateTitle(): String = "赛程日期选择"

    /**
     * Passed to MatchDatePickDialog each time the picker opens.
     */
    fun setCalendarEnabled(enabled: Boolean) {
        calendarEnabled = enabled
    }

    fun isCalendarEnabled(): Boolean {
        return calendarEnabled
    }

    private fun showDatePicker() {
        // Without a selected date there is nothing to seed the picker, so it does not open.
        val current = selectedDate ?: return
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = current.timestamp
        val year = calendar.get(Calendar.YEAR)
        // Calendar months are 0-based and are passed to the dialog unchanged.
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val context: Context = requireContext()
        val enabled = isCalendarEnabled()
        val listener = object : DatePickerListener {
            override fun onDialogShow(dialog: Dialog) {
                if (isSafeState) {
                    dialog.dismiss()
                }
            }

            override fun onDateSet(dialog: Dialog, year: Int, month: Int, day: Int) {
                if (isSafeState) {
                    dialog.dismiss()
                }
                val time = DateUtils.toMillis(year, month, day)
                val dayIndex = DateUtils.toDateNumber(time)
                // The picker month is 0-based, so month 0 with day 7 gives a string ending in
                // "-01-07".
                val requestDate = String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day)
                // 已在日期栏中的日期直接选中
                val queryList = dateAdapter.queryList
                if (queryList != null) {
                    for (item in queryList) {
                        if (item is DayLineFilterPresenter && item.dayIndex == dayIndex) {
                            onDayFilterSelected(item)
                            return
                        }
                    }
                }
                val c = Calendar.getInstance()
                c.set(Calendar.YEAR, year)
                c.set(Calendar.MONTH, month)
                c.set(Calendar.DAY_OF_MONTH, day)
                // A date outside the tabs is announced with a toast showing the month, day and
                // weekday, then loaded through a presenter that is not in the adapter, so no tab
                // is highlighted.
                val tip = String.format(Locale.CHINA, "%02d-%02d(%s)", month + 1, day, DateUtils.getWeekdayName(c))
                Toast.makeText(this@SoccerScheduleListFragment.context, tip, Toast.LENGTH_SHORT).show()
                onDayFilterSelected(DayLineFilterPresenter(time, dayIndex, requestDate, null, null, null, null))
            }
        }
        val dialog: Dialog = MatchDatePickDialog(context, enabled, listener, year, month, day)
        // The dialog is shown only while the fragment is in a safe state.
        if (isSafeState) {
            dialog.show()
        }
    }

    /**
     * 日期选择回调
     */
    override fun onDayFilterSelected(dailyInfo: DayLineFilterPresenter?) {
        // Picking the already selected presenter does nothing, which avoids a redundant reload;
        // with no current selection, any choice proceeds.
        if (selectedDate != null && dailyInfo == selectedDate) return
        selectDate(dailyInfo)
        // Dropping the old data and presenter makes onDataLoaded build a fresh presenter that
        // takes the current toggle fields.
        matchResult = null
        filterController = null
        resetSelection()
        // The refresh listener then loads the newly selected date.
        matchPageCommonRefreshId.autoRefresh()
    }

    open fun resetSelection() {
        // 供子类重置样式
    }

    protected open fun isResultList(): Boolean = false

    /**
     * Clears the old highlight and sets the new one, refreshing only those two presenters; passing
     * null leaves no date selected.
     */
    fun selectDate(dailyInfo: DayLineFilterPresenter?) {
        selectedDate?.let {
            it.setSelected(false)
            it.refreshSelf()
        }
        dailyInfo?.let {
            it.setSelected(true)
            it.refreshSelf()
        }
        selectedDate = dailyInfo
    }

    fun selectedDateOrNull(): DayLineFilterPresenter? {
        return selectedDate
    }

    /**
     * Opens the pan filter screen with ball maps: showPanType 0 picks the first maps, any other
     * value the immediate maps. The presenter is passed as the result callback.
     */
    override fun hideEmpty() {
        if (loading) {
            return
        }
        filterOpening = true
        val pan = MatchPanFilterActivity
        pan.resultCallback = filterController
        pan.filterListModel = selectedFilter
        val setting = MatchSettingManager.getLazyInstance().getSoccerSetting()
        val pageDataMap: HashMap<String, TreeMap<Float, TreeSet<MatchSoccerModel>>>? =
            if (setting?.showPanType == 0) {
                matchResult?.firstBallPanMaps
            } else {
                matchResult?.immediateBallPanMaps
            }
        pan.pageData = pageDataMap
        pan.filterType = "ball"
        pan.start(context)
        filterOpening = false
    }

    /**
     * Same as hideEmpty, but hands the area maps to the pan filter screen with type "rang".
     */
    override fun showEmpty() {
        if (loading) {
            return
        }
        filterOpening = true
        val pan = MatchPanFilterActivity
        pan.resultCallback = filterController
        pan.filterListModel = selectedFilter
        val setting = MatchSettingManager.getLazyInstance().getSoccerSetting()
        val pageDataMap: HashMap<String, TreeMap<Float, TreeSet<MatchSoccerModel>>>? =
            if (setting?.showPanType == 0) {
                matchResult?.firstAreaPanMaps
            } else {
                matchResult?.immediateAreaPanMaps
            }
        pan.pageData = pageDataMap
        pan.filterType = "rang"
        pan.start(context)
        filterOpening = false
    }

    /**
     * Opens the main filter screen only when FilterAvailability over the loaded items reports it
     * is available; otherwise nothing opens and the flag is cleared.
     */
    override fun bindHeaderView(view: View) {
        if (loading) {
            return
        }
        if (filterOpening) {
            filterOpening = false
            return
        }
        filterOpening = true
        // availability
        val availability = FilterAvailability(matchResult?.itemsById)
        if (availability.isAvailable()) {
            val mainFilter = MatchFilterMainActivity
            mainFilter.setAvailability(availability)
            mainFilter.setPanFilter(matchResult?.alphabetFilterTournaments)
            mainFilter.setController(filterController)
            mainFilter.setPanMaps(matchResult?.filterTabTournaments)
            mainFilter.setMatchType(getSoccerMatchType())
            mainFilter.setFilterListModel(selectedFilter)
            mainFilter.setArticleOnly(false)
            // start
            mainFilter.start(view.context)
        }
        filterOpening = false
    }

    protected open fun loadMatches(selectedDate: DayLineFilterPresenter?) {
        if (selectedDate == null) {
            return
        }

        // Cancels any in-flight load so a slower earlier date cannot overwrite the new one.
        DisposableUtil.dispose(requestSubscription)

        loading = true

        selectedDate.dayIndex
        val dateString = selectedDate.requestDate
        val timeValue = selectedDate.timestamp
        // zip waits for all three requests, which run in parallel on io threads. Each value is
        // wrapped in Tuple1 so that a null result can pass through, since RxJava 2 streams cannot
        // emit null.
        requestSubscription = Observable.zip(
            requestFollowIds(dateString),
            requestMatchList(dateString, timeValue),
            requestMatchIndex(dateString)
        ) { t1, t2, t3 ->
            zipResults(t1, t2, t3)
        }
            .subscribeOn(Schedulers.io())
            .map { triple ->
                onDataLoaded(triple)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    onRefreshSuccess(it)
                },
                { e1 ->
                    onRefreshError(e1)
                }
            )
    }

    /**
     * Turns both toggles off on the presenter and in the fields, clears the persisted cache,
     * resets the tab to the selected filter and redraws the list.
     */
    private fun resetFilter() {
        filterController?.setInformationOnly(false)
        filterController?.setArticleOnly(false)
        informationFilterOn = false   // 情报过滤
        planFilterOn = false   // 方案过滤
        clearFloatFilterCache()
        filterController?.resetTab(selectedFilter?.name)
        reloadList()
    }

    private fun reloadList() {
        showDataOrEmpty(buildFilteredList())
    }

    private fun requestFollowIds(dateStr: String): Observable<Tuple1<MatchFollowIdsResponse?>> {
        val followReq = createFollowRequest(dateStr)
        followReq.setTag(this)
        // Starting from just("") and doing the work in map makes the request run lazily on the io
        // thread when zip subscribes; a failed response becomes Tuple1(null).
        val itemObservable = Observable.just("")
            .map {
                val followResponse = RequestManager.getInstance()
                    .request(followReq, MatchFollowIdsResponse::class.java)
                Tuple1(
                    if (followResponse?.isSucceed == true) followResponse.get() as MatchFollowIdsResponse else null
                )
            }
            .subscribeOn(Schedulers.io())
        return itemObservable
    }

    private fun requestMatchIndex(dateStr: String): Observable<Tuple1<Map<String, List<MatchListIndexModel>>?>> {
        val indexRx = Observable.just("")
            .map {
                // Falls back to a fixed book id when no soccer setting exists.
                val bookId = MatchSettingManager.getLazyInstance().getSoccerSetting()?.bookId ?: "31"
                val response = RequestManager.getInstance().requestString(createDateRequest(dateStr, bookId))
                val json = if (response?.isSucceed == true) response.get() else null
                // A failed request passes null to parseIndexMap.
                Tuple1(MatchListIndexModel.parseIndexMap(json))
            }
            .subscribeOn(Schedulers.io())
        return indexRx
    }

    /**
     * Picks the data source. Today, or a subclass with shouldSkipCache, always uses the network.
     * Otherwise isCacheEnabled picks the schedule cache or the result cache keyed by date, and the
     * data is fetched and stored on a miss. For example, a tab two days ahead fetches once, and
     * the next load reads the cache.
     */
    private fun requestMatchList(date: String, selTimestamp: Long): Observable<Tuple1<MatchTorbeTorResponse?>> {
        val requestModel = createListRequest(date)
        requestModel.setTag(this)
        val listRx = Observable.just("")
            .map {
                val isToday = DateUtils.isToday(selTimestamp)
                var result: MatchTorbeTorResponse? = null
                // shouldSkipCache (赛果) also goes to the network every time.
                result = if (isToday || shouldSkipCache()) {
                    val response = RequestManager.getInstance().request(requestModel, MatchTorbeTorResponse::class.java)
                    if (response?.isSucceed == true) response.get() as MatchTorbeTorResponse else null
                } else {
                    if (isCacheEnabled()) {
                        val cacheManager = MatchDataCacheManager.getInstance()
                        val cached = cacheManager.getScheduleByDate(date)
                        if (cached == null) {
                            val response = RequestManager.getInstance().request(requestModel, MatchTorbeTorResponse::class.java)
                            // Only successful responses are cached, so a failed fetch is retried
                            // on the next load.
                            if (response?.isSucceed == true) {
                                cacheManager.saveScheduleByDate(date, response.get() as MatchTorbeTorResponse)
                                response.get() as MatchTorbeTorResponse
                            } else null
                        } else cached
                    } else {
                        val cacheManager = MatchDataCacheManager.getInstance()
                        val cached = cacheManager.getResultByDate(date)
                        if (cached == null) {
                            val response = RequestManager.getInstance().request(requestModel, MatchTorbeTorResponse::class.java)
                            if (response?.isSucceed == true) {
                                cacheManager.saveResultByDate(date, response.get() as MatchTorbeTorResponse)
                                response.get() as MatchTorbeTorResponse
                            } else null
                        } else cached
                    }
                }
                Tuple1(result)
            }
            .subscribeOn(Schedulers.io())
        return listRx
    }

    private fun zipResults(t1: Tuple1<MatchFollowIdsResponse?>, t2: Tuple1<MatchTorbeTorResponse?>, t3: Tuple1<Map<String, List<MatchListIndexModel>>?>): Triple<MatchFollowIdsResponse?, MatchTorbeTorResponse?, Map<String, List<MatchListIndexModel>>?> {
        return Triple(t1.value, t2.value, t3.value)
    }

    /**
     * Runs on an io thread. An existing presenter is reused with its current toggles, and the
     * toggle fields are applied only to a newly created one.
     */
    private fun onDataLoaded(result: Triple<MatchFollowIdsResponse?, MatchTorbeTorResponse?, Map<String, List<MatchListIndexModel>>?>) {
        var filterController = filterController
        if (filterController == null) {
            filterController = MatchFilterPresenter(this, getSoccerMatchType())
        }
        if (this.filterController == null) {
            filterController.setInformationOnly(isInformationFilterOn())
            filterController.setArticleOnly(isPlanFilterOn())
        }
        this.filterController = filterController
        // As the other list pages: matchesFilter passes nothing before the tab selections exist.
        filterController.initTabSelections()
        // A null list response throws here; the subscription's error handler turns that into
        // finishRefresh(false) and the error view.
        val question: MatchTorbeTorResponse = result.second!!
        val match = SoccerMatchListManager(getSoccerMatchType(), filterController, listener = this)
        val followIds2 = if (result.first != null) result.first!!.matchIds else null
        val map: Map<String, List<MatchListIndexModel>>? = result.third
        // Merges the list with followed ids and the odds index; the last argument comes from
        // isResultList.
        match.parseResponse(question, followIds2, map, false, isResultList())
        val setting = MatchSettingManager.getLazyInstance().getSoccerSetting()
        // showPanType 0 feeds the first maps to the filter, any other value or a missing setting
        // the immediate maps.
        if (setting != null && setting.showPanType == 0) {
            filterController.setFilterData(match.firstAreaPanMaps, match.firstBallPanMaps, null)
        } else {
            filterController.setFilterData(match.immediateAreaPanMaps, match.immediateBallPanMaps, null)
        }
        match.linkTournamentMatches()
        setMatchResult(match)
    }

    /**
     * Does nothing once the fragment is unsafe; only a success moves the foreground-refresh
     * timestamp.
     */
    private fun onRefreshSuccess(it: Unit?) {
        if (this.isUnSafeState) {
            return
        }
        finishRefresh(true)
        lastForegroundTime = DateUtils.currentTimeSeconds()
    }

    private fun onRefreshError(e1: Throwable) {
        if (this.isUnSafeState) {
            return
        }
        finishRefresh(false)
    }

    /**
     * Clears loading before redrawing, so the filter screens can open again, then rebuilds the
     * tabs and the list or shows the error view.
     */
    private fun finishRefresh(success: Boolean) {
        matchPageCommonRefreshId.finishRefresh()
        loading = false
        refreshFilterList()
        if (success) {
            showDataOrEmpty(buildFilteredList())
        } else {
            showErrorResult()
        }
    }

    private fun refreshFilterList() {
        val filterList = filterController?.buildTabs(selectedFilter)  // 获取筛选tab列表
        if (!filterList.isNullOrEmpty()) {
            // One grid column per tab; a null or empty tab list keeps the previous tabs.
            lineScoreFilterRv.layoutManager = GridLayoutManager(requireContext(), filterList.size)
            filterAdapter.setDataList(filterList)
        }
    }

    protected fun getMatchResult(): SoccerMatchListManager? {
        return matchResult
    }

    protected fun setMatchResult(matchResult: SoccerMatchListManager?) {
        this.matchResult = matchResult
    }

    protected fun isInformationFilterOn(): Boolean {
        return informationFilterOn
    }

    protected fun setInformationFilterOn(informationFilterOn: Boolean) {
        this.informationFilterOn = informationFilterOn
    }

    protected fun isPlanFilterOn(): Boolean {
        return planFilterOn
    }

    protected fun setPlanFilterOn(planFilterOn: Boolean) {
        this.planFilterOn = planFilterOn
    }

    protected open fun isNeedsReload(): Boolean {
        return needsReload
    }

    protected open fun setNeedsReload(needsReload: Boolean) {
        this.needsReload = needsReload
    }

    override fun onResume() {
        super.onResume()

        // 公共请求参数
        putParam("sport_id", "1")   // 足球
        // The existing comment applies to both parameters, which are set on every resume.
        putParam("type", "football")

        if (isNeedsReload()) {
            setNeedsReload(false)
            matchPageCommonRefreshId.autoRefresh()
        }

        // 跨天后重新生成日期列表并刷新
        val lastDay = lastRefreshDay
        // The lastDay > 0 check excludes the -1 start value. If the tabs were built on day N and
        // the fragment resumes on day N+1, the tabs are rebuilt from the new today and the list
        // refreshes.
        if (lastDay > 0 && lastDay != DateUtils.toDateNumber(Calendar.getInstance().timeInMillis)) {
            loadDateTabs()
            matchPageCommonRefreshId.autoRefresh()
        }
    }


    /**
     * Each observer is bound to this fragment as lifecycle owner.
     */
    private fun registerObservers() {
        // 登录状态变化：下次可见时刷新列表
        UserLoginManager.getLazyInstance().bindObserver(this, object : LoginObserverAdapter() {
            override fun onLoginStateChanged(isLogin: Boolean) {
                setNeedsReload(true)
            }
        })
        // 设置改变：列表显示
        LiveEventBus.get<Any>("change_soccer_list_display").observe(this) { _ ->
            reloadList()
        }
        // 设置改变：关注（收藏）
        MatchSoccerCollectManager.getInstanceLazy().bindListener(this, object : CollectListenerAdapter() {
            override fun onStateChanged(matchId: String, followState: Int) {
                // Updates the follow state in the loaded model and redraws without a network
                // request.
                getMatchResult()?.setFollowed(matchId, followState)
                reloadList()
            }
        })
        // 设置改变：盘口模式
        LiveEventBus.get<Any>("change_soccer_list_display_pan_model").observe(this) { _ ->
            if (getMatchResult() == null) {
                return@observe
            }
            val setting = MatchSettingManager.getLazyInstance().getSoccerSetting()
            if (setting?.showPanType == 0) {
                filterController?.setFilterData(
                    getMatchResult()!!.firstAreaPanMaps,
                    getMatchResult()!!.firstBallPanMaps,
                    selectedFilter?.name
                )
            } else {
                filterController?.setFilterData(
                    getMatchResult()!!.immediateAreaPanMaps,
                    getMatchResult()!!.immediateBallPanMaps,
                    selectedFilter?.name
                )
            }
            // 刷新ui
            refreshVisibleItems()
        }

        // 赔率公司
        LiveEventBus.get<Any>("change_soccer_index_company").observe(this) { _ ->
            matchPageCommonRefreshId.autoRefresh()
        }

        // 前后台切换：从后台回到前台且距上次刷新超过 60 秒时刷新
        val appStateEvent =
            LiveEventBus.get("app_state", GlobalAppState::class.java)
        // Refreshes only on a BACKGROUND to FOREGROUND change more than 60 seconds after the last
        // successful refresh. A return 90 seconds after the last refresh reloads, and one after 30
        // seconds does not. appState records every event.
        appStateEvent.observe(this) { state ->
            if (state == GlobalAppState.FOREGROUND && appState == GlobalAppState.BACKGROUND
                && DateUtils.currentTimeSeconds() - lastForegroundTime > 60L
            ) {
                matchPageCommonRefreshId.autoRefresh()
            }
            appState = state
        }
    }

    /**
     * Creates the cache entry if it is absent and stores both toggles as 0, so the next
     * initAfterCreate restores them as off.
     */
    open fun clearFloatFilterCache() {
        var floatFilterCache = preferences.getObjectFromJson(
            "float_filter_soccer_schedule",
            FloatFilterCache::class.java
        )
        if (floatFilterCache == null) {
            floatFilterCache = FloatFilterCache()
        }
        floatFilterCache.cacheInformation = 0
        floatFilterCache.cachePlan = 0
        preferences.saveObjectAsJson("float_filter_soccer_schedule", floatFilterCache)
    }

    /**
     * The request factories can be overridden by subclasses to load other lists through the same
     * flow.
     */
    protected open fun createFollowRequest(date: String?): ApiRequest {
        return FootballFollowScheduleRequest(date)
    }

    protected open fun createListRequest(date: String?): ApiRequest {
        return FootballScheduleRequest(date, getSoccerMatchType())
    }

    protected open fun createDateRequest(date: String?, bookId: String?): ApiRequest {
        return FootballOddsScheduleRequest(date, bookId)
    }

    /**
     * Here the value drives the information-only filter: it updates the presenter and the field,
     * then redraws from the loaded data without a request.
     */
    override fun setLoading(loading: Boolean) {
        // 同步情报开关的状态
        filterController?.setInformationOnly(loading)
        // 更新值
        informationFilterOn = loading
        // 刷新
        reloadList()
    }

    /**
     * Here the value drives the plan-only filter, updating the presenter and the field before
     * redrawing.
     */
    override fun setRefreshing(refreshing: Boolean) {
        // 同步方案开关的状态
        filterController?.setArticleOnly(refreshing)
        // 更新值
        planFilterOn = refreshing
        // 刷新
        reloadList()
    }

    override fun onCollect(matchId: String?) {
    }

    fun onMoreClick() {
    }

    /**
     * The default filter has name "全部" and type "all", and the hint text uses the same name when
     * none is set.
     */
    private fun initDefaultFilter() {
        val f = MatchFilterListModel()
        f.name = "全部"
        f.type = "all"
        selectedFilter = f
    }

    /**
     * Stores the chosen filter and rebuilds the tab row from the presenter.
     */
    override fun onFilterSelected2(filter: MatchFilterListModel?) {
        selectedFilter = filter
        filterAdapter.setDataList(filterController?.buildTabs())
    }

    override fun onDataChanged() {
        resetSelection()
        reloadList()
    }

    /**
     * Disposing the timer and the in-flight request keeps their callbacks from touching views
     * after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        DisposableUtil.dispose(hintTimer)
        DisposableUtil.dispose(requestSubscription)
    }

    override fun getEventId(): String {
        return "page_match_list_schedule"
    }

    override fun getEventName(): String {
        return "比赛赛程列表"
    }

    /**
     * true reads and writes the schedule cache in requestMatchList; false uses the result cache.
     */
    protected open fun isCacheEnabled(): Boolean {
        return true
    }

    /**
     * Subclasses that return true always go to the network, like today's tab.
     */
    protected open fun shouldSkipCache(): Boolean = false

    /**
     * 重新生成日期列表并刷新
     */
    protected fun reloadAll() {
        loadDateTabs()
        matchPageCommonRefreshId.autoRefresh()
    }

    /**
     * 比赛计时结束后重新排序并刷新列表
     */
    override fun onDataReady() {
        // Re-sorts the loaded matches in place, then redraws.
        matchResult?.sortItems()
        reloadList()
    }

    private fun buildFilteredList(): List<Any> {
        // The presenter's current filter is applied by the manager; with no manager or no matches,
        // the result is an empty list and a zero count.
        val filter = filterController?.currentFilter
        val result = matchResult?.let { manager ->
            manager.buildFilteredList(filter)
        }
        if (result.isNullOrEmpty()) {
            val empty = arrayListOf<Any>()
            renderFilterHint(0)
            return empty
        }
        // 按筛选后的比赛数量展示筛选提示条
        renderFilterHint(result.size)
        return result
    }

    private fun renderFilterHint(matchCount: Int) {
        // The layout may be absent, in which case nothing is rendered.
        if (floatTitleLayout == null) {
            return
        }
        // 没有开启任何筛选
        if (filterController?.isInformationOnly() != true && filterController?.isArticleOnly() != true &&
            filterController?.isTabSelectionEmpty(selectedFilter) == true
        ) {
            floatTitleLayout.visibility = View.GONE
            return
        }

        // 设置
        val setting = MatchSettingManager.getLazyInstance().getSoccerSetting()
        // displayFilterType 1 hides the close button and auto-hides the hint after a countdown.
        val disablePrompt = if (setting?.displayFilterType == 1) true else false
        // The listeners are set again on every render, replacing the previous ones.
        floatFilterHintClose.setIntervalClickListener {
            floatTitleLayout?.visibility = View.GONE
        }
        if (disablePrompt) {
            floatFilterHintClose.visibility = View.GONE
        } else {
            floatFilterHintClose.visibility = View.VISIBLE
        }
        // back
        floatFilterHintBack.setIntervalClickListener {
            // Back clears every filter, not only the hint.
            resetFilter()
            floatTitleLayout?.visibility = View.GONE
        }
        val builder = StringBuffer()
            .append("在\"")
            .append(selectedFilter?.name ?: "全部")
            .append("\"中，")
        // 选择了
        val selectInfo = filterController?.isInformationOnly()
        val selectPlan = filterController?.isArticleOnly()
        // With the information toggle on, the plan toggle off and 12 matches, the hint reads
        // 在"全部"中，已筛选有情报的比赛12场.
        val text = if (selectInfo == true && selectPlan == true) {
            "已筛选有情报和方案的比赛${matchCount}场"
        } else if (selectInfo == true && selectPlan != true) {
            "已筛选有情报的比赛${matchCount}场"
        } else if (selectInfo != true && selectPlan == true) {
            "已筛选有方案的比赛${matchCount}场"
        } else {
            "已按您所选赛事选出${matchCount}场比赛"
        }
        val finalText = builder.append(text)
        floatFilterHintText.text = finalText.toString()
        // 3 秒后自动隐藏
        if (disablePrompt) {
            // Any running countdown is disposed first, so only one countdown runs at a time.
            DisposableUtil.dispose(hintTimer)
            // interval(0, 1s) with take(4) emits 0, 1, 2 and 3 at 0 to 3 seconds, so the hint
            // hides on value 3, three seconds after it is shown.
            hintTimer = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(4)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        if (3 == it.toInt()) {
                            floatTitleLayout?.visibility = View.GONE
                        }
                    }
                )
        }
        floatTitleLayout.visibility = View.VISIBLE
    }
}
