/*
 * Shows a 3-column grid of numeric line values, one entry per key of
 * pageData[filterListModel.name], which the user can select. It starts from the values
 * resultCallback already holds for the current filterType. Each entry's toggle, select-all and
 * inverse all change the shared selectedValues set and then call updateMatchCount, which shows how
 * many matches the chosen values cover. Confirming hands the set back through resultCallback and
 * closes the activity, but only if the set is not empty.
 */
package com.telrelio.modules.match.business.matchcommon.filter.filterPage

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.telrelio.core.component.fragment.BaseFragment
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.itemdecoration.RvGridItemDecoration
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.view.rv.ArenaRecyclerView
import com.telrelio.modules.main.business.start.model.ConfigDecryptor
import com.telrelio.modules.match.business.matchcommon.setting.MatchSettingManager
import com.telrelio.modules.match.business.matchcommon.vhs.MatchPanFilterPresenter
import java.util.TreeSet

class MatchPanFilterFragment : BaseFragment() {

    private val adapter = CommonSelfRefreshAdapter()
    /**
     * The line values currently chosen, kept in ascending order; they are the keys of spread plus
     * any earlier values from resultCallback.
     */
    private val selectedValues = TreeSet<Float>()

    override fun getLayoutId() = R.layout.fragment_match_event_filter_list

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarView(view?.findViewById<View>(R.id.MatchFilterStatusBarView))
            .statusBarColor(R.color.c_white)
            .autoDarkModeEnable(true, 0.2f)
            .transparentStatusBar()
            .keyboardEnable(true)
            .statusBarDarkFont(true)
            .navigationBarWithKitkatEnable(true)
            .init()
    }

    override fun immersionBarEnabled(): Boolean {
        return true
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        requireView().findViewById<View>(R.id.commonTopClose).setIntervalClickListener {
            activity?.finish()
        }

        // Falls back to "rang" when the activity field is null, and the title follows the same
        // rule: the let-goal text for "rang", the goal-count text for anything else.
        val filterType = MatchPanFilterActivity.filterType ?: "rang"
        requireView().findViewById<TextView>(R.id.commonTopCount).text =
            (if (filterType == "rang")
                ConfigDecryptor.secretKey?.let_goal_filter else ConfigDecryptor.secretKey?.goal_num_filter)

        requireView().findViewById<ArenaRecyclerView>(R.id.soccerLineFilterRV).visibility = View.GONE

        val linesRV = requireView().findViewById<RecyclerView>(R.id.soccerTournamentRv)
        linesRV.layoutManager = GridLayoutManager(context, 3)
        linesRV.addItemDecoration(
            RvGridItemDecoration(
                DpiUtil.dp2px(10f),
                DpiUtil.dp2px(10f)
            )
        )
        linesRV.setPadding(DpiUtil.dp2px(14f), DpiUtil.dp2px(10f), DpiUtil.dp2px(14f), 0)
        linesRV.adapter = adapter

        val filterListModel = MatchPanFilterActivity.filterListModel
        val key = filterListModel?.name
        // Null when either the model or its name is missing, or pageData has no entry for that
        // name; then the grid stays empty.
        val spread = MatchPanFilterActivity.pageData?.get(key)
        val mdata = ArrayList<Any>()
        requireView().findViewById<View>(R.id.tvMatchEventFilterListSelectAll).setIntervalClickListener {
            mdata.forEach { leaguePresenter ->
                if(leaguePresenter is MatchPanFilterPresenter) {
                    leaguePresenter.isSelected = true
                }
            }
            // Rebuilds the set from spread's keys, so values that came from resultCallback but are
            // not keys of spread are dropped.
            selectedValues.clear()
            if (spread != null) {
                selectedValues.addAll(spread.keys)
            }
            updateMatchCount()
        }
        requireView().findViewById<View>(R.id.tvMatchEventFilterListInverseSelect).setIntervalClickListener {
            mdata.forEach { leaguePresenter ->
                (leaguePresenter as? MatchPanFilterPresenter)?.apply {
                    isSelected = isSelected.not()
                }
            }
            // Toggles only spread's keys, leaving any other values alone; for example, keys {0.5,
            // 1.0, 1.5} with {1.0} selected become {0.5, 1.5}.
            if (spread != null) {
                val allKeys = spread.keys
                allKeys.forEach {
                    if (selectedValues.contains(it)) {
                        selectedValues.remove(it)
                    } else {
                        selectedValues.add(it)
                    }
                }
            }
            updateMatchCount()
        }
        requireView().findViewById<View>(R.id.tvMatchEventListFilterOk).setIntervalClickListener {
            if (selectedValues.size == 0) {
                ArenaToast.toast("查看赛事不能为空")
                return@setIntervalClickListener
            }

            // The set passed here is this fragment's own field, not a copy.
            MatchPanFilterActivity.resultCallback?.setSelectedValues(filterType,selectedValues)
            activity?.finish()

        }

        // Earlier selections are added before the presenters are built, so each entry's initial
        // checked state reflects them.
        val leagues = MatchPanFilterActivity.resultCallback?.getRangeValues(filterType)
        if (leagues != null && leagues.isNotEmpty()) {
            selectedValues.addAll(leagues)
        }
        // True only when showPanType is exactly 0; a missing soccer setting gives false.
        val simpleFold = MatchSettingManager.lazyInstance.soccerSetting?.showPanType == 0
        // TreeMap keys iterate in ascending order, so the grid lists line values from smallest to
        // largest.
        spread?.keys?.forEach {
            val dataSet = spread[it]
            mdata.add(
                MatchPanFilterPresenter(
                    filterType == "rang",
                    dataSet,
                    selectedValues.contains(it),
                    simpleFold
                ) { leagueId, ic ->
                    if (ic) {
                        // 添加
                        selectedValues.add(leagueId)
                    } else {
                        // 去掉
                        selectedValues.remove(leagueId)
                    }
                    updateMatchCount()
                })
        }
        adapter.dataList = mdata
        updateMatchCount()
    }

    /**
     * Reads spread again from the activity fields instead of using the one captured in
     * initAfterCreate.
     */
    private fun updateMatchCount() {
        val filterListModel = MatchPanFilterActivity.filterListModel
        val key = filterListModel?.name
        val spread = MatchPanFilterActivity.pageData?.get(key)
        if (spread == null || spread.isEmpty()) {
            requireView().findViewById<TextView>(R.id.matchFilterCountView).text = "0"
            return
        }

        var openCount = 0
        if (selectedValues.isNotEmpty()) {
            selectedValues.forEach {
                if (spread.keys.contains(it)) {
                    // Adds the match count of each selected value that is a key; for example, with
                    // 0.5 holding 3 matches and 1.0 holding 2, the selection {0.5, 2.0} shows 3.
                    openCount += spread[it]!!.size
                }
            }
        }
        requireView().findViewById<TextView>(R.id.matchFilterCountView).text = "$openCount"
    }
}
