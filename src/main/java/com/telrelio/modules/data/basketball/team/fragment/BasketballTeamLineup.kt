/*
 * Shows a team's lineup records in a vertical list driven by BasketballTeamLineupPresenter. The
 * season passed to the constructor is given to the presenter before each subscribe, both on first
 * build and whenever a league is reported through onLeagueSelected. The season from
 * showYearLeagues reaches only the presenter's constructor. Records arrive through showRecords,
 * where an empty result becomes a single empty-state item.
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
import com.telrelio.modules.data.basketball.team.contract.BasketballTeamDatabaseView
import com.telrelio.modules.data.basketball.team.contract.BasketballTeamLineupPresenter
import com.telrelio.modules.data.basketball.team.model.BasketballTeamYearLeagueModel

class BasketballTeamLineup(
    private val seasonId: String?
    ) : BasketballTeamBaseYearFragment(), BasketballTeamDatabaseView, BasketballTeamRecordView {
    /** For the system, which re-creates the page through it after a rotation or a restart (no season). */
    constructor() : this(null)

    /**
     * Set by showYearLeagues; it reaches the presenter only if that call comes before
     * initAfterCreate.
     */
    private var currentSeasonId: String? = null
    private var presenter: BasketballTeamLineupPresenter? = null
    private var adapter3: CommonSelfRefreshAdapter = CommonSelfRefreshAdapter()



    override fun showRecords(items: List<Any>) {
        requireView().findViewById<ArenaListView>(R.id.basketball_team_lineup_list)
            .showContent(true)
        if (items.isEmpty()) {
            adapter3.setDataList(listOf(EmptyStates.basketEmpty()))
        } else {
            adapter3.setDataList(items)
        }
    }

    override fun showYearLeagueList(items: List<BasketballTeamYearLeagueModel>?) {
        renderLeagueYearList(items)
    }

    override fun getLayoutId(): Int {
        return R.layout.basketball_team_lineup_fragment_layout
    }

    /**
     * The chosen model's ids are not passed on. Each call resets the presenter's seasonId to the
     * constructor value and subscribes again.
     */
    override fun onLeagueSelected(candidate: BasketballTeamYearLeagueModel) {
        candidate.tournament_name
        presenter?.seasonId = seasonId
        presenter?.subscribe()
    }

    override fun showYearLeagues(
        seasonId: String?,
        leagueYears: List<BasketballTeamYearLeagueModel>?
    ) {
        this.currentSeasonId = seasonId
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {

        val rv: RecyclerView = requireView().findViewById<ArenaListView>(R.id.basketball_team_lineup_list)
            .getRecyclerView()
        rv.layoutManager = LinearLayoutManager(requireContext())
        rv.adapter = adapter3

        // The presenter is created only here, so any onLeagueSelected call made earlier reaches no
        // presenter.
        presenter = BasketballTeamLineupPresenter(currentSeasonId)
        presenter?.attachView(this)
        // Overrides whatever season the constructor argument above set, so subscribe uses the
        // constructor's seasonId.
        presenter?.seasonId = seasonId
        requireView().findViewById<ArenaListView>(R.id.basketball_team_lineup_list)
            .showLoading(R.mipmap.common_basket_empty)
        presenter?.subscribe()
    }

    /**
     * The presenter is released before the base class tears down the view.
     */
    override fun onDestroyView() {
        presenter?.onDestroy()
        super.onDestroyView()
    }
}
