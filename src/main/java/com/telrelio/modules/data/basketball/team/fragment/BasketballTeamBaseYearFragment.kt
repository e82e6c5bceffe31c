/*
 * Builds a horizontal strip of league chips and reports the chosen one to a subclass through
 * onLeagueSelected. A subclass first calls setupRecyclerView to bind the shared adapter, then
 * calls renderLeagueYearList with the models. That wraps each model in a TeamYearLeaguePresenter,
 * replaces the adapter's data and at once reports the first entry as selected. A tap on a chip
 * reports the tapped model and rewrites the season field of every presenter in that list, so all
 * chips share one selected tournament_id.
 */
package com.telrelio.modules.data.basketball.team.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrelio.core.component.fragment.BaseFragment
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.rv.itemdecoration.RvHorizontalFirstEndPadding
import com.telrelio.core.view.rv.itemdecoration.RvMiddleItemGap
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.data.basketball.team.model.BasketballTeamYearLeagueModel
import com.telrelio.modules.data.basketball.team.viewholder.TeamYearLeaguePresenter

abstract class BasketballTeamBaseYearFragment : BaseFragment() {

    /**
     * Shared by setupRecyclerView and renderLeagueYearList, and each render replaces its whole
     * data list.
     */
    private var adapter: CommonSelfRefreshAdapter = CommonSelfRefreshAdapter()

    /**
     * Filled in by subclasses or the host; this class never reads it.
     */
    var leagueYears: List<BasketballTeamYearLeagueModel>? = null

    private fun buildYearLeagueItems(
        items: List<BasketballTeamYearLeagueModel>?
    ): MutableList<Any> {
        val resultItems = mutableListOf<Any>()
        if (items.isNullOrEmpty()) {
            return resultItems
        }
        // The first model is the default: every presenter starts with its tournament_id as season,
        // and it is reported once after the loop. A null or empty input returns early, so
        // onLeagueSelected is then not called at all.
        val default = items[0]
        for (model in items) {
            resultItems.add(
                TeamYearLeaguePresenter(
                    yearLeague = model,
                    season = default.tournament_id,
                    onSelect = { selected ->
                        onLeagueSelected(selected)
                        // Mark the chosen league in every item of the list
                        resultItems.forEach { item ->
                            if (item is TeamYearLeaguePresenter) {
                                item.season = selected.tournament_id
                            }
                        }
                    }
                )
            )
        }
        // Runs on every render, so a subclass gets a selection before any tap. For [A, B], A is
        // reported here; a later tap on B reports B and sets season to B's tournament_id in both
        // presenters.
        onLeagueSelected(default)
        return resultItems
    }

    private fun buildYearLeagueItemsWithAll(
        items: List<BasketballTeamYearLeagueModel>?
    ): MutableList<Any> {
        val resultItems = mutableListOf<Any>()
        if (items.isNullOrEmpty()) {
            return resultItems
        }
        if (items.size == 1) {
            // If only one item is present, there is no need to add an "All" item.
            val onlyItem = items[0]
            resultItems.add(
                TeamYearLeaguePresenter(
                    yearLeague = onlyItem,
                    season = onlyItem.tournament_id,
                    onSelect = null
                )
            )
            onLeagueSelected(onlyItem)
            return resultItems
        }
        // With two or more models, a synthetic entry with tournament_id "-1" is put first and
        // becomes the default. For 3 leagues the strip has 4 chips, and onLeagueSelected first
        // receives the "-1" model.
        val allTem = BasketballTeamYearLeagueModel().apply {
            tournament_id = "-1"
            tournament_name = "\u5168\u90e8"
        }
        val withAll = mutableListOf<BasketballTeamYearLeagueModel>()
        withAll.add(allTem)
        withAll.addAll(items)
        return buildYearLeagueItems(withAll)
    }

    protected fun setupRecyclerView(recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.HORIZONTAL,
            false
        )
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(
            RvHorizontalFirstEndPadding(DpiUtil.dp2px(10f))
        )
        recyclerView.addItemDecoration(
            RvMiddleItemGap(DpiUtil.dp2px(5f), true)
        )
    }

    protected fun renderLeagueYearList(
        items: List<BasketballTeamYearLeagueModel>?,
        addAll: Boolean? = false
    ) {
        // addAll is nullable. Only true takes the path with the extra entry; false and null both
        // render the plain list.
        if (addAll == true) {
            val prepareItems = buildYearLeagueItemsWithAll(items)
            adapter.setDataList(prepareItems)
        } else {
            val prepareItems = buildYearLeagueItems(items)
            adapter.setDataList(prepareItems)
        }

    }

    /**
     * Called synchronously from inside renderLeagueYearList as well as on taps, so it may run
     * before the subclass has finished its own setup.
     */
    protected abstract fun onLeagueSelected(candidate: BasketballTeamYearLeagueModel)
}
