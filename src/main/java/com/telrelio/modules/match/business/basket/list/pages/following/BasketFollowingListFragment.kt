/*
 * Shows the basketball matches the user follows for one chosen day, with a four-column bar of
 * recent days and a date picker for other days. Picking a day stores its presenter as currentDate
 * and starts a pull-to-refresh, whose listener calls requestFollowList. The response is parsed by
 * a fresh BasketMatchListManager in applyResponse and shown through showList, or replaced by an
 * empty or login prompt. Follow, login, display and note events either patch visible items or set
 * refreshPending, which onResume turns into a reload through refreshEmptyState. Live score updates
 * go to the manager kept from the last response.
 */
package com.telrelio.modules.match.business.basket.list.pages.following

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.clearDefaultAnim
import com.telrelio.core.view.rv.setDefault
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.vhs.empty.CommonEmptyPresenter
import com.telrelio.modules.businessbase.vhs.empty.EmptyStates
import com.telrelio.modules.businesscommon.input.NoteInputDialogModel
import com.telrelio.modules.match.business.basket.collect.CollectListenerAdapter
import com.telrelio.modules.match.business.basket.collect.MatchBasketCollectManager
import com.telrelio.modules.match.business.basket.list.manager.AbstractBasketMatchIndexListener
import com.telrelio.modules.match.business.basket.list.manager.BasketLiveStateManager
import com.telrelio.modules.match.business.basket.list.pages.base.ABasketListBasketPageFragmentNormal
import com.telrelio.modules.match.business.basket.list.vhs.BasketDayTitleMarker
import com.telrelio.modules.match.business.basket.list.vhs.BasketListItemListener
import com.telrelio.modules.match.business.basket.list.vhs.MatchBasketListItemPresenter
import com.telrelio.modules.match.business.basket.model.MatchBasketListResponse
import com.telrelio.modules.match.business.basket.model.MatchBasketModel
import com.telrelio.modules.match.business.matchcommon.view.DatePickerListener
import com.telrelio.modules.match.business.matchcommon.view.MatchDatePickDialog
import com.telrelio.modules.match.business.maintab.HotMatchFloatInfo
import com.telrelio.modules.match.business.soccer.list.pages.following.vhs.CollectNotePresenter
import com.telrelio.modules.match.business.soccer.manager.SoccerLiveStateManager
import com.telrelio.modules.match.business.soccer.model.MatchFilterListModel
import com.telrelio.modules.mine.business.login.UserLoginActivity
import com.telrelio.modules.mine.service.LoginObserverAdapter
import com.telrelio.modules.mine.service.UserLoginManager
import app.basket.list.BasketMatchListManager
import app.util.DateUtils
import common.Tuple1
import match.filter.DayFilterCallback
import match.filter.DayLineFilterPresenter
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Acts as its own row listener and day-bar callback, so presenters built in loadDateFilters and
 * applyResponse report back into onDayFilterSelected and the list methods here.
 */
open class BasketFollowingListFragment : ABasketListBasketPageFragmentNormal(), BasketListItemListener,
    DayFilterCallback {
    /**
     * Adapter of the day bar; showDatePicker searches its queryList for a presenter matching a
     * picked date.
     */
    private var refreshAdapter: CommonSelfRefreshAdapter? = null
    /**
     * The selected day presenter; its requestDate is sent with each list request, and null makes
     * the request use an empty string.
     */
    private var currentDate: DayLineFilterPresenter? = null
    /**
     * dayIndex of the last (today) entry built by loadDateFilters; showList only posts the follow
     * count while currentDate still has this dayIndex.
     */
    private var selectedDateId: Int? = null
    /**
     * Guard against overlapping requests; cleared in both subscribe callbacks and by
     * refreshEmptyState, because a disposed request reaches neither callback.
     */
    private var isLoading = false
    override fun getEventId() = "page_match_list_collect"
    override fun getEventName() = "比赛关注列表"
    fun enableDateFilter() = true
    override fun onItemChildClick(item: MatchBasketListItemPresenter?, position: Int?) = Unit

    /**
     * Set by login and display-change events; onResume consumes it, so the reload waits until the
     * page is resumed.
     */
    protected open var refreshPending = false
    private var requestDisposable: Disposable? = null
    /**
     * Manager built from the last response; live score callbacks are forwarded to it, and it stays
     * null until the first response arrives.
     */
    private var followAdapter: BasketMatchListManager? = null
    /**
     * Collected items from the last response; the note-save handler searches this list rather than
     * the adapter's rows.
     */
    private var followList: List<Any> = emptyList()

    // 空态上下留白（dp）
    private val emptyPaddingDp = 45f

    override fun getLayoutId() = R.layout.match_common_page_list_follow

    override fun initAfterCreate(contentView: View, bundle: Bundle?) {
        bindAdapter(view?.findViewById<RecyclerView>(R.id.matchPageCommonMatchListId))
        view!!.findViewById<RecyclerView>(R.id.matchPageCommonMatchListId).layoutManager =
            LinearLayoutManager(contentView.context)
        view!!.findViewById<RecyclerView>(R.id.matchPageCommonMatchListId).setDefault()
        // Removes any scroll listeners already attached, so this list keeps no scroll behaviour
        // from the base page.
        view!!.findViewById<RecyclerView>(R.id.matchPageCommonMatchListId).clearOnScrollListeners()
        view!!.findViewById<SmartRefreshLayout>(R.id.matchPageCommonRefreshId)
            .setOnRefreshListener {
                requestFollowList()
            }

        // 初始化日期刷新
        refreshAdapter = CommonSelfRefreshAdapter()
        view!!.findViewById<RecyclerView>(R.id.topLineDateFilter).adapter =
            refreshAdapter
        view!!.findViewById<RecyclerView>(R.id.topLineDateFilter).layoutManager =
            GridLayoutManager(contentView.context, 4)
        view!!.findViewById<RecyclerView>(R.id.topLineDateFilter).clearDefaultAnim()
        loadDateFilters()

        // The first refresh waits for the first layout: SmartRefreshLayout 2.0.6's MaterialHeader ends its
        // auto-open on the kernel that only the layout's first measure hands it.
        view!!.findViewById<SmartRefreshLayout>(R.id.matchPageCommonRefreshId).doOnLayout { autoRefreshLayout() }

        view!!.findViewById<View>(R.id.matchCalendar).setIntervalClickListener {
            showDatePicker()
        }

        // A login change only marks the page stale; the list is rebuilt on the next onResume.
        UserLoginManager.getLazyInstance().bindObserver(this, object : LoginObserverAdapter() {
            override fun onLoginStateChanged(isLogin: Boolean) {
                refreshPending = true
            }
        })

        MatchBasketCollectManager.getLazyInstance().bindListener(this, object :
            CollectListenerAdapter() {
            override fun onCollectChanged(id: String, type: Int) {
                // Type 0 is handled as an unfollow: the row is removed at once, and both branches
                // then reload through refreshEmptyState.
                if (type == 0) {
                    SoccerLiveStateManager.getInstanceLazy().unfollowMatch(id)
                    removeMatchItem(id)
                } else {
                    isCallbackAllowed()
                }
                refreshEmptyState()
            }
        })

        BasketLiveStateManager.getInstanceLazy()
            .addCallback(this, object : AbstractBasketMatchIndexListener() {
                // Only scores of the existing manager change here; no new request is made.
                override fun onMatchListChanged(list: List<MatchBasketModel>?) {
                    updateFollowData(list)
                }
            })
        LiveEventBus.get<Any>("change_basket_list_display").observe(this) {
            refreshPending = true
        }

        LiveEventBus.get<Any>("note_save_success").observe(this) {
            if (it is NoteInputDialogModel) {
                // Matches on both sport_id and matchId, so a note saved for a match of another
                // sport with the same id leaves these rows untouched.
                followList.forEach { item ->
                    if (item is CollectNotePresenter) {
                        if (item.itemData.sport_id == it.sport_id && item.itemData.matchId == it.matchId) {
                            item.itemData.noteText = it.noteText
                            item.refreshSelf()
                        }
                    }
                }
            }
        }
        // Starts a visible pull-to-refresh, which reaches requestFollowList through the refresh
        // listener.
        LiveEventBus.get<Any>("change_basket_index_company").observe(this) {
            autoRefreshLayout()
        }
    }

    override fun setRefreshing(isFinish: Boolean) {}

    override fun setLoading(isStartLoad: Boolean) {}

    override fun bindHeaderView(view: View) {}

    override fun onDestroy() {
        super.onDestroy()
        disposeRequest()
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, so these parameters are in place whenever the page becomes visible
        // again.
        putParam("sport_id", "2")
        putParam("type", "basketball")
        // Clears the flag before reloading, so a second resume with no new event does not fetch
        // again.
        if (refreshPending) {
            refreshPending = false
            refreshEmptyState()
        }
    }

    override fun onDataChanged() {
    }

    override fun onFilterSelected2(model: MatchFilterListModel?) {
    }

    override fun showEmptyState() {
        val list = listOf(
            EmptyStates.basketEmpty(
                centered = true,
                tip = "您暂时还没有关注比赛哦～\n请先关注"
            )
        )
        // Goes through showList, so the follow-count event is also posted here, with a count of 0
        // when today is selected.
        showList(list)
    }

    override fun showList(items: List<Any>?) {
        super.showList(items)
        var size = 0
        if (items != null) {
            // Only match rows are marked selected and counted; day titles and empty presenters are
            // skipped, so the posted count equals the number of followed matches shown.
            for (presenter in items) {
                if (presenter is MatchBasketListItemPresenter) {
                    presenter.isSelected = true
                    presenter.refreshSelf()
                    size++
                }
            }
        }
        // A day chosen in the picker that is outside the bar has a different dayIndex, so no count
        // is posted for it.
        if (currentDate?.dayIndex == selectedDateId) {
            val info = HotMatchFloatInfo()
            info.title = matchBasketType
            info.count = size
            LiveEventBus.get<Any>("basket_focus_change_key").post(info)
        }
    }

    private fun autoRefreshLayout() {
        // Triggers the listener set in initAfterCreate, which calls requestFollowList.
        view!!.findViewById<SmartRefreshLayout>(R.id.matchPageCommonRefreshId)
            .autoRefresh()
    }

    /**
     * 取消关注请求
     */
    private fun disposeRequest() {
        val disposable = requestDisposable
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
    }

    private fun setCurrentDate(current: DayLineFilterPresenter?) {
        // Deselects and redraws the previous presenter before selecting the new one, so only one
        // bar entry appears selected; either side may be null.
        currentDate?.setSelected(false)
        currentDate?.refreshSelf()
        current?.setSelected(true)
        current?.refreshSelf()
        currentDate = current
    }

    private fun loadDateFilters() {
        DateUtils.now()
        // Formats with the default locale; the result becomes each presenter's date text.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        // todayIndex is 3 and dayTimestamps runs from three days ago to today, as built in
        // getRecentDates.
        val (todayIndex, dayTimestamps) = getRecentDates()
        val list = mutableListOf<DayLineFilterPresenter>()
        dayTimestamps.forEach { dayTimestamp ->
            val dateNumber = DateUtils.toDateNumber(dayTimestamp)
            val dateText = dateFormat.format(dayTimestamp)
            val basketType = matchBasketType
            val p = DayLineFilterPresenter(
                dayTimestamp,
                dateNumber,
                dateText,
                this,
                "赛程日期选择",
                "2",
                basketType
            )
            list.add(p)
        }
        refreshAdapter?.setDataList(list)
        // Marks today as the day whose count is reported by showList, and selects it as the
        // initial filter.
        selectedDateId = list.getOrNull(todayIndex)?.dayIndex
        setCurrentDate(list.getOrNull(todayIndex))
    }

    override fun onDayFilterSelected(item: DayLineFilterPresenter?) {
        // 选中天数
        if (item != null && currentDate != null && item == currentDate) {
            return
        }
        setCurrentDate(item)
        // 重新请求列表数据
        autoRefreshLayout()
    }

    private fun requestFollowList() {
        // A second call while a request runs returns at once; refreshEmptyState clears the flag
        // before it calls here.
        if (isLoading) return
        isLoading = true
        val disposable = BasketLiveStateManager.getInstanceLazy()
            .getMatchesByDate(currentDate?.requestDate ?: "")
            .map {
                Tuple1(it.value)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                isLoading = false
                applyResponse(it)
                // view may already be gone when the result arrives, so the safe call skips
                // finishing the refresh then.
                view?.findViewById<SmartRefreshLayout>(R.id.matchPageCommonRefreshId)?.finishRefresh()
            }, {
                isLoading = false
                showErrorResult()
                view?.findViewById<SmartRefreshLayout>(R.id.matchPageCommonRefreshId)?.finishRefresh()
            })
        requestDisposable = disposable
    }

    private fun showDatePicker() {
        // 获取当前选中的日期
        currentDate?.let {
            val targetCalendar = Calendar.getInstance()
            // The dialog starts on the selected day's timestamp, so year, month and day come from
            // that instant in the default time zone.
            targetCalendar.timeInMillis = it.timestamp
            // 用当前选中的日期创建 Dialog
            val year = targetCalendar.get(Calendar.YEAR)
            val month = targetCalendar.get(Calendar.MONTH)   // 0-11
            val day = targetCalendar.get(Calendar.DAY_OF_MONTH)
            // 创建 Dialog
            val datePickerDialog = MatchDatePickDialog(
                context!!, enableDateFilter(),
                object : DatePickerListener {
                    override fun onDialogShow(dialog: Dialog) {
                        if (isSafeState()) {
                            dialog.dismiss()
                        }
                    }

                    override fun onDateSet(dialog: Dialog, year: Int, month: Int, day: Int) {
                        if (isSafeState()) {
                            dialog.dismiss()
                        }
                        // 选中的日期
                        val timestamp =
                            DateUtils.toMillis(year, month, day)
                        val selectDate = DateUtils.toDateNumber(timestamp)
                        // Calendar months run 0-11, so month 2 with day 5 becomes 03-05 in this
                        // text.
                        val dayText = String.format(
                            Locale.CHINA,
                            "%04d-%02d-%02d",
                            year,
                            month + 1,
                            day
                        )
                        val currentDateFilter: List<Any>? = refreshAdapter?.queryList
                        var filterPresenter: DayLineFilterPresenter? = null
                        // Looks for a bar entry whose dayIndex equals the picked date's number;
                        // the first such entry is used.
                        currentDateFilter?.let { list ->
                            for (filter in list) {
                                if (filter is DayLineFilterPresenter) {
                                    if (selectDate == filter.dayIndex) {
                                        filterPresenter = filter
                                        break
                                    }
                                }
                            }
                        }
                        if (filterPresenter != null) {
                            // A picked day already in the bar behaves like tapping it, including
                            // the check that ignores the day already selected.
                            onDayFilterSelected(filterPresenter)
                        } else {
                            // 不在日期栏中的日期，提示所选日期及星期
                            val tempCalendar = Calendar.getInstance()
                            tempCalendar.set(Calendar.YEAR, year)
                            tempCalendar.set(Calendar.MONTH, month)
                            tempCalendar.set(Calendar.DAY_OF_MONTH, day)

                            val weekDay = String.format(
                                Locale.CHINA, "%02d-%02d(%s)",
                                month + 1,
                                day,
                                DateUtils.getWeekdayName(tempCalendar)
                            )
                            Toast.makeText(context, weekDay, Toast.LENGTH_SHORT)
                                .show()
                            // This presenter is never added to the bar, so selecting it deselects
                            // the bar entry while its requestDate drives the next request.
                            val invalidFilterPresenter =
                                DayLineFilterPresenter(timestamp, selectDate, dayText, null, null, null, null)
                            onDayFilterSelected(invalidFilterPresenter)
                        }
                    }
                },
                year, month, day,
                1
            )
            // Only shown when isSafeState() allows it; otherwise the picker is silently skipped.
            if (isSafeState()) {
                datePickerDialog.show()
            }
        }
    }

    private fun applyResponse(data: Tuple1<MatchBasketListResponse?>?) {
        val displayList = mutableListOf<Any>()
        // A new manager per response replaces the previous one, so score updates apply only to the
        // latest rows.
        val manager =
            BasketMatchListManager(
                matchBasketType, null,
                this, this
            )
        manager.parseResponse(data?.value, null, null, retimeset = true)
        followAdapter = manager
        followList = manager.getCollectedItems()

        // An empty list shows the follow prompt for logged-in users and the login prompt
        // otherwise; both calls pass true, so the centered full-tab layout is used.
        if (followList.isEmpty()) {
            val emptyView = if (UserLoginManager.getLazyInstance().isLoggedIn()) {
                createEmptyView(true)
            } else {
                createLoginEmptyView(true)
            }
            displayList.add(emptyView)
        } else {
            displayList.addAll(followList)
        }
        showList(displayList)
    }

    private fun updateFollowData(list: List<MatchBasketModel>?) {
        followAdapter?.updateScores(list)
    }

    private fun removeMatchItem(matchId: String) {
        // Searches the rows the adapter holds, not followList.
        val items = adapter?.queryList
        var targetItem: Any? = null
        var targetPosition: Int? = null

        items?.forEachIndexed { index, any ->
            if (any is MatchBasketListItemPresenter) {
                val matchModel = any.itemData
                if (matchId == matchModel?.matchId) {
                    targetItem = any
                    targetPosition = index
                    // This return ends only the current lambda call, so the scan goes on and a
                    // later row with the same matchId would replace the earlier one.
                    return@forEachIndexed
                }
            }
        }
        // A row whose isClickable is true is left in place.
        if ((targetItem as? MatchBasketListItemPresenter)?.isClickable == true) {
            return
        }

        val position = targetPosition
        val item = targetItem
        if (position != null && item != null) {
            val topItem: Any? = items?.getOrNull(position.minus(1))
            val nextItem: Any? = items?.getOrNull(position.plus(1))
            // 是否顶部是日期标记
            val isTopDate = topItem is BasketDayTitleMarker
            // 是否是下一个也是日期标记
            val isNextDate = nextItem is BasketDayTitleMarker || nextItem == null
            adapter?.removeItem(item)
            if (isTopDate && isNextDate) {
                // isTopDate being true means topItem is a non-null marker, so the assertion cannot
                // fail here.
                adapter?.removeItem(topItem!!)
            }
        }

        // When the last row is gone the page reloads, which brings back the matching empty or
        // login prompt.
        if (adapter?.itemCount == 0) {
            refreshEmptyState()
        }
    }

    private fun refreshEmptyState() {
        // Returns before any view lookup when the view does not exist.
        if (isViewUncreated()) {
            return
        }
        setEmptyVisible(true)
        // Drops any running request and clears the guard so the new request below is not blocked.
        disposeRequest()
        isLoading = false
        // When the layout is already refreshing, the list is requested directly; otherwise
        // autoRefresh starts the refresh whose listener requests it.
        if (view?.findViewById<SmartRefreshLayout>(R.id.matchPageCommonRefreshId)?.isRefreshing == true) {
            requestFollowList()
        } else {
            autoRefreshLayout()
        }
    }

    private fun setEmptyVisible(visible: Boolean) {
    }

    fun getRecentDates(): Pair<Int, ArrayList<Long>> {
        val resultList = arrayListOf<Long>()
        val today = DateUtils.now()
        // 86,400,000 milliseconds; even 3 times this fits in an Int, so the product does not
        // overflow.
        val oneDay = 24 * 60 * 60 * 1000
        for (i in 0 until 4) {
            val dayTimestamp = today - i * oneDay
            // Inserting at index 0 reverses the order, so the list ends as today minus 3, 2 and 1
            // days followed by today, and today's index is size - 1, which is 3.
            resultList.add(0, dayTimestamp)
        }
        return Pair(resultList.size - 1, resultList)
    }

    private fun createEmptyView(isFullTab: Boolean): CommonEmptyPresenter {
        val presenter = EmptyStates.basketEmpty(
            centered = false,
            tip = "您暂时还没有关注比赛哦～\n请先关注",
            clickListener = null
        )
        // The follow prompt shows a button; the login prompt keeps the default from
        // EmptyStates.loginEmpty.
        presenter.showButton = true
        if (isFullTab) {
            presenter.wrapContent = false
            presenter.centered = true
        } else {
            // Outside full-tab mode the prompt wraps its content with 45dp above and below,
            // converted to pixels.
            val padding = DpiUtil.dp2px(emptyPaddingDp)
            presenter.topMargin = padding
            presenter.bottomMargin = padding
        }
        return presenter
    }

    private fun createLoginEmptyView(isFullTab: Boolean): CommonEmptyPresenter {
        // The click opens the login screen through LoginClickListener.
        val presenter = EmptyStates.loginEmpty(
            centered = false,
            clickListener = LoginClickListener(),
            type = "2"
        )
        if (isFullTab) {
            presenter.wrapContent = false
            presenter.centered = true
        } else {
            val padding = DpiUtil.dp2px(emptyPaddingDp)
            presenter.topMargin = padding
            presenter.bottomMargin = padding
        }
        return presenter
    }

    /**
     * A function-typed class, so the login click needs no lambda capturing the fragment.
     */
    private class LoginClickListener : (View) -> Unit {
        override fun invoke(view: View) {
            UserLoginActivity.launcher.open()
        }
    }
}
