/*
 * Shows a basketball team's player statistics grouped by competition type, with a list of stat
 * tabs and a list of player rows for the chosen tab. showPlayers gets the models from the
 * presenter, keys them by type and calls showTab. showTab rebuilds the tab presenters in tabItems
 * and fills the player adapter from the tab at selectedTabIndex. Tab clicks and the league picker
 * change selectedTabIndex or selectedType and show the result through the same adapters.
 * initAfterCreate wires both lists, creates the presenter and starts the first load, and
 * onLeagueSelected passes new tournament and season ids and subscribes again.
 */
package com.telrelio.modules.data.basketball.team.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.itemdecoration.RvMiddleItemGap
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.vhs.empty.EmptyStates
import com.telrelio.modules.businessbase.view.rv.ArenaListView
import com.telrelio.modules.businessbase.view.rv.ArenaRecyclerView
import com.telrelio.modules.data.basketball.team.contract.BasketballTeamDatabaseView
import com.telrelio.modules.data.basketball.team.contract.BasketballTeamPlayerPresenter
import com.telrelio.modules.data.basketball.team.model.BasketballTeamPlayerModel
import com.telrelio.modules.data.basketball.team.model.BasketballTeamYearLeagueModel
import com.telrelio.modules.data.basketball.team.viewholder.TeamPlayerItemPresenter
import com.telrelio.modules.data.basketball.team.viewholder.TeamPlayerTabPresenter
import com.telrelio.modules.mine.business.login.BottomScrollSelectPop
import java.util.Collections

class BasketballTeamPlayer : BasketballTeamBaseYearFragment(), BasketballTeamDatabaseView, BasketballTeamPlayerView {
    private var presenter: BasketballTeamPlayerPresenter? = null
    private val tabAdapter = CommonSelfRefreshAdapter()
    private val playerAdapter = CommonSelfRefreshAdapter()
    private var typeNames = ArrayList<String>()
    /**
     * associateBy keeps the last model when two share a type, and a null type is a valid key here.
     */
    private var modelsByType: Map<String?, BasketballTeamPlayerModel>? = null
    /**
     * Holds the same presenter objects the tab adapter shows; click handlers index into it, so it
     * is refilled every time the tab list is replaced.
     */
    private val tabItems = ArrayList<TeamPlayerTabPresenter>()
    /**
     * Position in typeNames last chosen in the picker; 0 matches the first type that showPlayers
     * selects.
     */
    private var selectedLeagueIndex = 0
    /**
     * Kept across type changes, so a type with fewer tabs gets a null title and an empty player
     * list through getOrNull.
     */
    private var selectedTabIndex = 0
    private var year: String? = null
    private var tournamentId: String? = null
    private var seasonId: String? = null
    var selectedType: String? = null
    var tournamentName: String? = null
        private set


    override fun showPlayers(list: List<BasketballTeamPlayerModel>?) {
        requireView().findViewById<ArenaListView>(R.id.basketball_team_player_list).showContent(true)


        // Null or empty data hides the league selector, tabs and headers and leaves a single
        // empty-state row.
        if (list.isNullOrEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.selectLeague).visibility = View.GONE
            requireView().findViewById<ArenaRecyclerView>(R.id.basketball_team_player_tab_list).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.basketball_team_player_title).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.player_general_title).visibility = View.GONE

            playerAdapter.setDataList(Collections.singletonList(EmptyStates.basketEmpty()))
            return
        }

        requireView().findViewById<LinearLayout>(R.id.selectLeague).visibility = View.VISIBLE
        requireView().findViewById<ArenaRecyclerView>(R.id.basketball_team_player_tab_list).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.basketball_team_player_title).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.player_general_title).visibility = View.VISIBLE

        // Each new result resets the shown type to the first model's type.
        selectedType = list.getOrNull(0)?.type
        requireView().findViewById<TextView>(R.id.teamLeague).apply {
            // INVISIBLE rather than GONE keeps the label's space in the row when there is no type
            // name.
            visibility = if (selectedType?.isNotEmpty() == true) {
                text = selectedType
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        }

        // mapNotNull drops null types, so the picker's positions can differ from positions in
        // list.
        typeNames = ArrayList(list.mapNotNull { it.type })
        modelsByType = list.associateBy { it.type }

        showTab(selectedTabIndex)
    }

    /**
     * Fills tabItems and returns the same presenters as a separate list for the tab adapter; each
     * presenter is told which title is selected, read from the tabs at selectedTabIndex.
     */
    private fun buildTabItems(model: BasketballTeamPlayerModel?): List<Any> {
        val items = mutableListOf<Any>()
        val tabs = model?.data
        if (tabs.isNullOrEmpty()) {
            tabItems.clear()
            return items.toList()
        }

        tabItems.clear()

        model?.data?.forEach { tabModel ->
            tabItems += TeamPlayerTabPresenter(
                info = tabModel,
                selectedTab = tabs.getOrNull(selectedTabIndex)?.title
            ) { clicked: Int?, title: String? ->
                val index = clicked ?: 0
                // A null position from the click falls back to the first tab.
                selectedTabIndex = index
                val titleView =
                    requireView().findViewById<TextView>(R.id.basketball_team_player_title)
                titleView.text = tabItems.getOrNull(index)?.itemData?.title
                // Every tab presenter gets the clicked title so only the matching one shows as
                // selected.
                tabItems.forEach {
                    it.updateSelectedTab(title)
                }

                val playerPresenters = mutableListOf<Any>()
                // Player rows are numbered by their position in the tab's list and carry the
                // current tournamentName.
                tabItems.getOrNull(index)?.itemData?.list?.forEachIndexed { index, playerModel ->
                    playerPresenters.add(
                        TeamPlayerItemPresenter(playerModel, index, tournamentName)
                    )
                }
                playerAdapter.setDataList(playerPresenters)
            }.also {
                items.add(it)
            }
        }
        return items.toList()
    }

    /**
     * Example: selectedType "A" has three tabs and tabIndex is 1, so the title and the player rows
     * both come from the second tab of model "A".
     */
    private fun showTab(tabIndex: Int) {
        val model = modelsByType?.get(selectedType)
        val titleView = requireView().findViewById<TextView>(R.id.basketball_team_player_title)
        titleView.text = model?.data?.getOrNull(tabIndex)?.title
        tabAdapter.setDataList(buildTabItems(model))
        val playerPresenters = mutableListOf<Any>()
        // Reads tabItems, which is only filled by the buildTabItems call just above, so these two
        // steps must keep this order.
        tabItems.getOrNull(tabIndex)?.itemData?.list?.forEachIndexed { index, model ->
            playerPresenters.add(
                TeamPlayerItemPresenter(model, index, tournamentName)
            )
        }
        playerAdapter.setDataList(playerPresenters)
    }

    private fun showLeagueSelector() {
        // No types have been loaded, so there is nothing to pick.
        if (typeNames.isEmpty()) return
        val pop = BottomScrollSelectPop().initList(typeNames)
        pop.selectById(selectedLeagueIndex) { id, name ->
            // id == 当前选项 直接返回
            if (id == selectedLeagueIndex && name == selectedType) return@selectById
            // The picker gives back the position and the name; both are stored so the next opening
            // preselects this entry.
            selectedLeagueIndex = id
            selectedType = name
            requireView().findViewById<TextView>(R.id.teamLeague).text = selectedType
            // Shows the new type's tabs with the current tab index kept.
            showTab(selectedTabIndex)
        }
        pop.show(requireFragmentManager(), "bkb_select_league")
    }

    override fun getLayoutId(): Int = R.layout.basketball_team_player_fragment_layout

    override fun showYearLeagues(
        year: String?,
        list: List<BasketballTeamYearLeagueModel>?
    ) {
        // leagueYears is inherited; it is stored here and drawn by initAfterCreate or
        // showYearLeagueList.
        this.year = year
        leagueYears = list
    }

    override fun showYearLeagueList(list: List<BasketballTeamYearLeagueModel>?) {
        renderLeagueYearList(list)
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        val leagueList = requireView().findViewById<RecyclerView>(R.id.schedule_league_list)
        setupRecyclerView(leagueList)
        // Draws any league years that arrived before the view was built.
        renderLeagueYearList(leagueYears)

        requireView().findViewById<ArenaRecyclerView>(R.id.basketball_team_player_tab_list).apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                RvMiddleItemGap(
                    DpiUtil.dp2px(0.5f),
                    false,
                    ColorUtils.getColorInt(com.telrelio.modules.R.color.c_white)
                )
            )
            adapter = tabAdapter
        }
        requireView().findViewById<ArenaListView>(R.id.basketball_team_player_list).getRecyclerView().apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = playerAdapter
        }
        // The presenter gets the year stored by showYearLeagues, which is null if that has not run
        // yet.
        presenter = BasketballTeamPlayerPresenter(year).also {
            it.attachView(this)
        }
        requireView().findViewById<View>(R.id.selectLeague).setIntervalClickListener {
            showLeagueSelector()
        }

        // Tournament and season ids stay null on the first load unless onLeagueSelected ran before
        // this.
        presenter?.setQueryParams(
            tournamentId,
            seasonId
        )
        // The loading state stays until showPlayers calls showContent.
        requireView().findViewById<ArenaListView>(R.id.basketball_team_player_list)
            .showLoading(R.mipmap.common_basket_empty)
        presenter?.subscribe()
    }

    override fun onLeagueSelected(model: BasketballTeamYearLeagueModel) {
        tournamentId = model.tournament_id
        seasonId = model.season_id
        // Saved so player rows built after this carry the new tournament name.
        tournamentName = model.tournament_name
        presenter?.setQueryParams(
            tournamentId,
            seasonId
        )
        presenter?.subscribe()
    }

    override fun onDestroyView() {
        // The presenter is released before the base class tears down the view.
        presenter?.onDestroy()
        super.onDestroyView()
    }
}
