/*
 * Shows the followed soccer matches for one chosen day: a four-column row of day tabs and a
 * calendar dialog pick the day, and a pull-to-refresh loads that day's matches through
 * SoccerLiveStateManager. Each response is parsed into a fresh SoccerMatchListManager, and its
 * following list feeds the page adapter; an empty result shows a no-follow view or a login prompt
 * instead. Refreshes go through SmartRefreshLayout: triggerRefresh calls autoRefresh, whose
 * listener runs fetchFollowList, and the loading flag with the stored disposable keeps at most one
 * request pending. Login, follow-state, live-score and event-bus signals either patch rows in
 * place, re-render from the held data, or mark the page for a reload in onResume.
 */
package com.telrelio.modules.match.business.soccer.list.pages.following

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.itemdecoration.RvGridItemColorDecoration
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.core.view.rv.setDefault
import com.telrelio.modules.R
import com.telrelio.modules.businesscommon.input.NoteInputDialogModel
import com.telrelio.modules.businessbase.vhs.empty.CommonEmptyPresenter
import com.telrelio.modules.businessbase.vhs.empty.EmptyStates
import com.telrelio.modules.match.business.matchcommon.view.DatePickerListener
import com.telrelio.modules.match.business.matchcommon.view.MatchDatePickDialog
import com.telrelio.modules.match.business.maintab.HotMatchFloatInfo
import com.telrelio.modules.match.business.soccer.collect.CollectListenerAdapter
import com.telrelio.modules.match.business.soccer.collect.MatchSoccerCollectManager
import com.telrelio.modules.match.business.soccer.list.pages.base.ATorbeTorBasketPageFragmentNormal
import com.telrelio.modules.match.business.soccer.list.pages.following.vhs.CollectNotePresenter
import com.telrelio.modules.match.business.soccer.list.vhs.MatchSoccerItemPresenter
import com.telrelio.modules.match.business.soccer.list.vhs.MatchTorbeTorMarker
import com.telrelio.modules.match.business.soccer.manager.GoalChange
import com.telrelio.modules.match.business.soccer.manager.LiveStateListener
import com.telrelio.modules.match.business.soccer.manager.SoccerLiveStateManager
import com.telrelio.modules.match.business.soccer.model.MatchListIndexModel
import com.telrelio.modules.match.business.soccer.model.MatchTorbeTorResponse
import com.telrelio.modules.match.business.soccer.model.MatchSoccerModel
import com.telrelio.modules.mine.business.login.UserLoginActivity
import com.telrelio.modules.mine.service.LoginObserverAdapter
import com.telrelio.modules.mine.service.UserLoginManager
import common.Tuple1
import match.filter.DayFilterCallback
import match.filter.DayLineFilterPresenter
import io.reactivex.disposables.Disposable
import torbetor.SoccerMatchListManager
import io.reactivex.android.schedulers.AndroidSchedulers
import app.util.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Locale

open class SoccerFollowingListFragment :
    ATorbeTorBasketPageFragmentNormal(), DayFilterCallback {

    /**
     * Set by the login observer and consumed in onResume, so a login change while the page is
     * hidden causes exactly one reload when it comes back.
     */
    protected open var needsReload: Boolean = false

    /**
     * The pending list request; cancelRequest disposes it before a new fetch or on destroy.
     */
    private var disposable: Disposable? = null
    /**
     * True from the start of fetchFollowList until its success or error callback runs or
     * cancelRequest clears it; while true, further fetches return without a request.
     */
    private var loading: Boolean = false
    /**
     * Replaced on every response; live match updates are written into it by setFollowMatches, and
     * showFollowList rebuilds rows from it.
     */
    private var followData: SoccerMatchListManager? = null
    private var selectedDate: DayLineFilterPresenter? = null
    private var dateAdapter: CommonSelfRefreshAdapter? = null
    /**
     * Day number of the tab that buildDateTabs selected by default; showDataOrEmpty only posts the
     * match count while the selected tab still has this key.
     */
    private var selectedDateKey: Int? = null

    /**
     * Rows last built by showFollowList; the note-saved observer walks these to update notes in
     * place.
     */
    private var followList: List<Any>? = Collections.emptyList()

    /**
     * Used for both top and bottom margin of the empty views when they are not full screen.
     */
    private val emptyMarginDp: Float = 45f
    /**
     * Passed to MatchDatePickDialog; it can only be changed from inside this class.
     */
    var dateNavigable: Boolean = true
        private set

    override fun setLoading(loading: Boolean) {
    }

    /**
     * Does nothing before the view exists, since the refresh layout is looked up from
     * requireView().
     */
    private fun reloadData() {
        if (isViewUncreated()) {
            return
        }
        updateLoadingState(true)
        // A disposed request never reaches its callbacks, so cancelRequest also clears loading;
        // without that the fetch below would return early.
        cancelRequest()
        // A refresh still running ignores autoRefresh, so the list is fetched directly.
        if (requireView().findViewById<SmartRefreshLayout>(R.id.matchPageCommonRefreshId).isRefreshing) {
            fetchFollowList()
        } else {
            triggerRefresh()
        }
    }


    private fun triggerRefresh() {

        requireView().findViewById<SmartRefreshLayout>(R.id.matchPageCommonRefreshId).autoRefresh()
    }

    private fun cancelRequest() {
        // Disposing drops the pending callbacks, so loading is reset here rather than in them.
        disposable?.takeIf { !it.isDisposed }?.dispose()
        loading = false
    }

    /**
     * Unselects and redraws the old tab, then selects and redraws the new one; a null item just
     * clears the selection.
     */
    private fun selectDate(item: DayLineFilterPresenter?) {
        selectedDate?.let {
            it.setSelected(false)
            it.refreshSelf()
        }
        item?.let {
            it.setSelected(true)
            it.refreshSelf()
        }
        selectedDate = item
    }

    /**
     * Makes one tab per timestamp from buildRecentDates, keyed by DateUtils.toDateNumber, and
     * selects the returned index (today, the last tab). An empty list yields no selection because
     * getOrNull returns null.
     */
    private fun buildDateTabs() {
        DateUtils.now()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        val result = buildRecentDates()
        val selectedIndex: Int = result.first
        val timestamps: ArrayList<Long> = result.second
        val items = ArrayList<DayLineFilterPresenter>()
        for (ts in timestamps) {
            val index = DateUtils.toDateNumber(ts.toLong())
            val dateStr = dateFormat.format(ts)
            items.add(
                DayLineFilterPresenter(
                    ts.toLong(),
                    index,
                    dateStr,
                    this,
                    "赛程日期选择",
                    "2",
                    ""
                )
            )
        }
        dateAdapter?.setDataList(items)
        // Stored before selectDate so the default-day key and the selected tab agree from the
        // first render.
        selectedDateKey = items.getOrNull(selectedIndex)?.dayIndex
        selectDate(items.getOrNull(selectedIndex))
    }

    private fun createNoFollowView(isFullScreen: Boolean): CommonEmptyPresenter {
        val view: CommonEmptyPresenter = EmptyStates.fullEmpty(
            false,
            "您暂时还没有关注比赛哦～\n请先关注",
            true,
            null
        )
        // Full-screen mode fills and centers the view; otherwise it wraps and gets 45dp above and
        // below.
        if (isFullScreen) {
            view.wrapContent = false
            view.centered = true
        } else {
            val margin = DpiUtil.dp2px(emptyMarginDp)
            view.topMargin = margin
            view.bottomMargin = margin
        }
        return view
    }

    /**
     * Tapping the prompt opens UserLoginActivity; sizing follows the same full-screen or margin
     * rule as the no-follow view.
     */
    private fun createLoginPromptView(isFullScreen: Boolean): CommonEmptyPresenter {
        val view: CommonEmptyPresenter = EmptyStates.loginEmpty(
            false,
            true,
            { UserLoginActivity.start() },
            "1"
        )
        if (isFullScreen) {
            view.wrapContent = false
            view.centered = true
        } else {
            val margin = DpiUtil.dp2px(emptyMarginDp)
            view.topMargin = margin
            view.bottomMargin = margin
        }
        return view
    }

    /**
     * Parses the raw response into a new manager with the trailing flag set to true, then lets
     * showFollowList fill the empty list from it.
     */
    private fun handleResponse(response: Tuple1<MatchTorbeTorResponse?>) {
        val list = ArrayList<Any>()
        val follow = SoccerMatchListManager("", null)
        follow.parseResponse(response.value, null, null, true)
        followData = follow
        showFollowList(list)
    }

    private fun setFollowMatches(matches: List<MatchSoccerModel>?) {
        followData?.updateModels(matches)
    }

    /**
     * Rebuilds rows from followData; a null or empty result becomes a single full-screen
     * placeholder chosen by login state, otherwise every row is shown.
     */
    private fun showFollowList(list: ArrayList<Any>) {
        followList = followData?.buildFollowingList()
        if (followList.isNullOrEmpty()) {
            list.add(if (UserLoginManager.getInstance().isLoggedIn()) createNoFollowView(true) else createLoginPromptView(true))
        } else {
            list.addAll(followList!!)
        }
        showDataOrEmpty(list)
    }

    /**
     * Loads the selected tab's requestDate, or an empty string when no tab is selected. Wrapping
     * the value in Tuple1 lets a null response pass through RxJava, which rejects null items. Both
     * callbacks run on the main thread, clear loading and stop the refresh animation; view? covers
     * a view that is already gone.
     */
    private fun fetchFollowList() {
        if (loading) {
            return
        }
        loading = true
        disposable = SoccerLiveStateManager.getInstance()
            .loadMatchListByDate(selectedDate?.requestDate ?: "")
            .map { Tuple1(it.value) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                loading = false
                handleResponse(response)
                view?.findViewById<SmartRefreshLayout>(R.id.matchPageCommonRefreshId)?.finishRefresh()
            }, {
                loading = false
                showError()
                view?.findViewById<SmartRefreshLayout>(R.id.matchPageCommonRefreshId)?.finishRefresh()
            })
    }

    /**
     * Opens the dialog on the selected tab's date and does nothing if no tab is selected; Calendar
     * months are zero-based and are passed on as they are.
     */
    private fun showDatePicker() {
        val selected = selectedDate ?: return
        val calendar = Calendar.getInstance().apply { timeInMillis = selected.timestamp }
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val dialog = MatchDatePickDialog(
            requireContext(),
            dateNavigable,
            object : DatePickerListener {
                override fun onDialogShow(dialog: Dialog) {
                    if (isSafeState()) {
                        dialog.dismiss()
                    }
                }

                // Turns the picked date into a day number and selects an existing tab with that
                // dayIndex if there is one. Otherwise it shows a toast and selects a new presenter
                // that is not added to the tab adapter.
                override fun onDateSet(dialog: Dialog, year: Int, month: Int, day: Int) {
                    if (isSafeState()) {
                        dialog.dismiss()
                    }
                    val ts = DateUtils.toMillis(year, month, day)
                    val targetIndex = DateUtils.toDateNumber(ts)
                    // Month is zero-based, hence month + 1; for month 2 and day 7 the string ends
                    // in "-03-07".
                    val dateStr = String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day)
                    val adapterList = dateAdapter?.queryList
                    if (adapterList != null) {
                        for (item in adapterList) {
                            if (item is DayLineFilterPresenter && item.dayIndex == targetIndex) {
                                onDayFilterSelected(item)
                                return
                            }
                        }
                    }
                    val calendar = Calendar.getInstance().apply {
                        set(Calendar.YEAR, year)
                        set(Calendar.MONTH, month)
                        set(Calendar.DAY_OF_MONTH, day)
                    }
                    // The toast reads month-day plus the weekday name, for example "03-07(...)"
                    // for month 2 and day 7.
                    val message = String.format(
                        Locale.CHINA,
                        "%02d-%02d(%s)",
                        month + 1,
                        day,
                        DateUtils.getWeekdayName(calendar)
                    )
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                    // The new presenter differs from the current selection, so onDayFilterSelected
                    // selects it and triggers a refresh for that date.
                    onDayFilterSelected(
                        DayLineFilterPresenter(ts, targetIndex, dateStr, null, null, null, null)
                    )
                }
            },
            year,
            month,
            day,
            1
        )
        if (isSafeState()) {
            dialog.show()
        }
    }

    /**
     * Finds the match row with this matchId, keeping the last one found if several match, and
     * removes it. A marker just before it also goes when the next item is a marker or the list
     * ends, so no marker is left with no rows: [Marker A, x, Marker B] minus x also drops A. An
     * emptied adapter triggers a full reload.
     */
    private fun removeMatchItem(matchId: String) {
        val list = adapter?.queryList
        var targetIndex: Int? = null
        var target: Any? = null
        list?.forEachIndexed { index, item ->
            if (item is MatchSoccerItemPresenter) {
                val data = item.itemData
                if (matchId == data?.matchId) {
                    targetIndex = index
                    target = item
                }
            }
        }

        val idx = targetIndex
        val itemTarget = target
        if (idx != null && itemTarget != null) {
            // At index 0, getOrNull(-1) gives null, so hasPrevMarker is false and nothing else is
            // removed.
            val previous = list?.getOrNull(idx - 1)
            val following = list?.getOrNull(idx + 1)
            val hasPrevMarker = previous is MatchTorbeTorMarker
            val hasNextMarker = following == null || following is MatchTorbeTorMarker
            adapter?.removeItem(itemTarget)
            if (hasPrevMarker && hasNextMarker) {
                adapter?.removeItem(previous!!)
            }
        }
        if (adapter?.itemCount == 0) {
            reloadData()
        }
    }

    /**
     * Acts only when the selection changes; tapping the already selected tab neither redraws nor
     * refetches.
     */
    override fun onDayFilterSelected(item: DayLineFilterPresenter?) {
        val current = selectedDate
        if (current == null || item != current) {
            selectDate(item)
            triggerRefresh()
        }
    }

    /**
     * Routes through showDataOrEmpty, so the count broadcast still runs and reports zero.
     */
    override fun showEmptyList() {
        val list = Collections.singletonList(
            EmptyStates.fullEmpty(
                true,
                "您暂时还没有关注比赛哦～\n请先关注"
            )
        )
        showDataOrEmpty(list)
    }

    /**
     * After the base render, counts the MatchSoccerItemPresenter rows, so placeholders count as 0.
     * It posts that count with soccerMatchType on "soccer_focus_change_key", but only while the
     * default day is selected.
     */
    override fun showDataOrEmpty(list: List<Any>?) {
        super.showDataOrEmpty(list)
        var count = 0
        list?.let {
            for (item in it) {
                if (item is MatchSoccerItemPresenter) {
                    count += 1
                }
            }
        }
        if (selectedDateKey == selectedDate?.dayIndex) {
            val model = HotMatchFloatInfo().apply {
                this.title = soccerMatchType
                this.count = count
            }
            LiveEventBus.get<Any>("soccer_focus_change_key")
                .post(model)
        }
    }

    
    /**
     * Inserting each day at the front keeps the order oldest first: for today T the list is [T−3d,
     * T−2d, T−1d, T], and index 3 is returned as selected; 86400000 is milliseconds per day.
     */
    fun buildRecentDates(): Pair<Int, ArrayList<Long>> {
        val dates = ArrayList<Long>()
        val todayMillis = DateUtils.now()

        // Oldest first, today last
        for (i in 0 until 4) {
            dates.add(0, todayMillis - i * 86400000L)
        }
        val selectedIndex = dates.size - 1
        return Pair(selectedIndex, dates)
    }

    protected override fun getLayoutId(): Int = R.layout.match_common_page_list_follow

    
    /**
     * The tabs are built before triggerRefresh, so the fetch started by the refresh listener
     * already finds a selected date.
     */
    protected override fun initAfterCreate(contentView: View, bundle: Bundle?) {
        bindAdapter(requireView().findViewById(R.id.matchPageCommonMatchListId))
        requireView().findViewById<RecyclerView>(R.id.matchPageCommonMatchListId).setLayoutManager(LinearLayoutManager(contentView.context))
        requireView().findViewById<RecyclerView>(R.id.matchPageCommonMatchListId).setDefault()
        dateAdapter = CommonSelfRefreshAdapter()
        requireView().findViewById<RecyclerView>(R.id.topLineDateFilter).setAdapter(dateAdapter)
        // Four columns hold the four day tabs in one row.
        requireView().findViewById<RecyclerView>(R.id.topLineDateFilter).setLayoutManager(GridLayoutManager(contentView.context, 4))
        requireView().findViewById<RecyclerView>(R.id.topLineDateFilter).setDefault()
        requireView().findViewById<RecyclerView>(R.id.topLineDateFilter).addItemDecoration(
            RvGridItemColorDecoration(
                DpiUtil.dp2px(0.5f),
                ColorUtils.getColorInt(R.color.c_EEEEEE),
                DpiUtil.dp2px(6f)
            )
        )

        requireView().findViewById<View>(R.id.matchCalendar).setIntervalClickListener { showDatePicker() }

        // The only caller of fetchFollowList besides reloadData's still-refreshing branch.
        requireView().findViewById<SmartRefreshLayout>(R.id.matchPageCommonRefreshId).setOnRefreshListener { fetchFollowList() }

        buildDateTabs()
        triggerRefresh()

        UserLoginManager.getInstance().bindObserver(this, object : LoginObserverAdapter() {
            override fun onLoginStateChanged(isLogin: Boolean) {
                needsReload = true
            }
        })

        MatchSoccerCollectManager.getInstance().bindListener(this, object : CollectListenerAdapter() {
            // State 0 is treated as an unfollow: the live manager is told and the row is removed
            // at once. Both branches then reload from the server.
            override fun onStateChanged(id: String, state: Int) {
                if (state == 0) {
                    SoccerLiveStateManager.getInstance().unfollowMatch(id)
                    removeMatchItem(id)
                } else {
                    isFilterAllowed()
                }
                reloadData()
            }
        })

        SoccerLiveStateManager.getInstance().bindCallback(this, object : LiveStateListener {
            // Only updates the models held in followData; rows change on the next showFollowList.
            override fun onMatchUpdate(matches: List<MatchSoccerModel>?, goalChangeList: List<GoalChange>) {
                setFollowMatches(matches)
            }

            override fun onIndexChanged(map: Map<String, List<MatchListIndexModel>>) {
            }
        })

        // Display-mode changes re-render from the held data without a new request.
        LiveEventBus.get<Any>("change_soccer_list_display").observe(this) {
            val list = ArrayList<Any>()
            showFollowList(list)
        }

        LiveEventBus.get<Any>("change_soccer_list_display_pan_model").observe(this) {
            val list = ArrayList<Any>()
            showFollowList(list)
        }

        // Copies the saved note text into each CollectNotePresenter whose sport_id and matchId
        // match the event, and redraws only those rows.
        LiveEventBus.get<Any>("note_save_success").observe(this) {
            if (it is NoteInputDialogModel) {
                for (entry in followList.orEmpty()) {
                    if (entry is CollectNotePresenter) {
                        val itemId = entry.itemData.sport_id
                        if (itemId == it.sport_id && entry.itemData.matchId == it.matchId) {
                            entry.itemData.noteText = it.noteText
                            entry.refreshSelf()
                        }
                    }
                }
            }
        }

        // A changed index company needs fresh data, so a full refresh is triggered.
        LiveEventBus.get<Any>("change_soccer_index_company").observe(this) {
            triggerRefresh()
        }
    }

    protected override fun getEventId(): String = "page_match_list_collect"

    protected override fun getEventName(): String = "比赛关注列表"

    override fun bindHeaderView(view: View) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a request still pending so its callbacks cannot run after the fragment is
        // destroyed.
        cancelRequest()
    }

    override fun onResume() {
        super.onResume()
        // Sport parameters are set on every resume, before any pending reload.
        putParam("sport_id", "1")
        putParam("type", "football")
        if (needsReload) {
            needsReload = false
            reloadData()
        }
    }

    private fun updateLoadingState(loading: Boolean) {
    }

    override fun showEmpty() {
    }

    override fun hideEmpty() {
    }

    fun onLoadFailed() {
    }

    override fun setRefreshing(refreshing: Boolean) {
    }

    override fun onDataChanged() {
    }
}
