/*
 * Shows a team's data list for the league chosen in the inherited chip strip, with a bottom picker
 * for switching area names. The host passes seasonId and the league list through showYearLeagues
 * before the view is built. initAfterCreate renders the strip, which reports the first league and
 * stores its ids, then creates the presenter and loads data for those ids. Later chip taps and
 * showYearLeagueList both send new ids to the presenter and reload. Picker choices go to the
 * presenter as a selected title.
 */
package com.telrelio.modules.data.basketball.team.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.vhs.empty.EmptyStates
import com.telrelio.modules.businessbase.view.rv.ArenaListView
import com.telrelio.modules.data.basketball.team.contract.BasketballTeamDatabasePresenter
import com.telrelio.modules.data.basketball.team.contract.BasketballTeamDatabaseView
import com.telrelio.modules.data.basketball.team.model.BasketballTeamYearLeagueModel
import com.telrelio.modules.mine.business.login.BottomScrollSelectPop

class BasketballTeamDatabase : BasketballTeamBaseYearFragment(),
    BasketballTeamDatabaseView, BasketballTeamScheduleListView {
    /**
     * tournamentId, selectedSeasonId and tournamentName come from the last league passed to
     * onLeagueSelected and are always sent to the presenter together.
     */
    private var tournamentId: String? = null
    private var selectedSeasonId: String? = null
    private var tournamentName: String? = null
    /**
     * The season from showYearLeagues, read once when the presenter is built.
     */
    private var seasonId: String? = null


    var selectedAreaName: String? = null
    private var selectedAreaIndex = 0
    private var presenter: BasketballTeamDatabasePresenter? = null
    private var adapter2: CommonSelfRefreshAdapter = CommonSelfRefreshAdapter()
    private var areaNames: ArrayList<String> = arrayListOf()

    /**
     * A null or empty list leaves the earlier names and choice as they are. A new list resets the
     * choice to its first name.
     */
    override fun setLeagueNames(names: ArrayList<String>?) {
        if (!names.isNullOrEmpty()) {
            this.areaNames = names
            selectedAreaName = areaNames.getOrNull(0)
            selectedAreaIndex = 0
        }
    }


    /**
     * Opened by the presenter through the callback given to its constructor; does nothing until
     * names have arrived.
     */
    private fun showLeagueSelector() {
        if (areaNames.isEmpty()) {
            return
        }
        
        val pop = BottomScrollSelectPop()
            .initList(areaNames)
        pop.selectById(selectedAreaIndex) { index, text ->
            if (index != selectedAreaIndex) {
                selectedAreaIndex = index
                selectedAreaName = text
                presenter?.setSelectedTitle(selectedAreaName)
            }
        }
        pop.show(requireFragmentManager(), "bkb_select_league")
    }

    /**
     * An empty result still switches the list to content and shows one empty-state item in place
     * of a blank list.
     */
    override fun showItems(items: List<Any>) {
        requireView().findViewById<ArenaListView>(R.id.basketball_team_database_list)
            .showContent(true)
        if (items.isEmpty()) {
            adapter2.setDataList(listOf(EmptyStates.basketEmpty()))
        } else {
            adapter2.setDataList(items)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.basketball_team_database_fragment_layout
    }

    /**
     * During initAfterCreate this runs before the presenter exists, so only the fields are set.
     * The explicit setIds and loadData calls after the presenter is created then use them.
     */
    override fun onLeagueSelected(candidate: BasketballTeamYearLeagueModel) {
        this.tournamentId = candidate.tournament_id
        this.selectedSeasonId = candidate.season_id
        this.tournamentName = candidate.tournament_name
        presenter?.setIds(tournamentId, selectedSeasonId, tournamentName)
        presenter?.loadData()
    }

    override fun showYearLeagues(
        seasonId: String?,
        leagueYears: List<BasketballTeamYearLeagueModel>?
    ) {
        this.seasonId = seasonId
        this.leagueYears = leagueYears
    }

    override fun showYearLeagueList(items: List<BasketballTeamYearLeagueModel>?) {
        renderLeagueYearList(items)
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        setupRecyclerView(requireView().findViewById(R.id.database_league_list))

        // Must come before the presenter is created, because it sets the ids through
        // onLeagueSelected. If leagueYears is null or empty, the ids stay null.
        renderLeagueYearList(leagueYears)

        val rv: RecyclerView = requireView().findViewById<ArenaListView>(R.id.basketball_team_database_list)
            .getRecyclerView()
        rv.layoutManager = LinearLayoutManager(requireContext())
        rv.adapter = adapter2



        // The lambda is how the presenter asks for the area picker.
        presenter = BasketballTeamDatabasePresenter(seasonId){
            showLeagueSelector()
        }
        presenter?.attachView(this)
        requireView().findViewById<ArenaListView>(R.id.basketball_team_database_list)
            .showLoading(R.mipmap.common_basket_empty)
        presenter?.setIds(tournamentId, selectedSeasonId, tournamentName)
        presenter?.loadData()
    }

    /**
     * The presenter is released before the base class tears down the view.
     */
    override fun onDestroyView() {
        presenter?.onDestroy()
        super.onDestroyView()
    }
}
