/*
 * Shows a team's rank list, built by BasketballTeamChangePresenter from the season and team info
 * that the host hands in. Unlike the two sibling pages it has no league strip: showYearLeagueList
 * does nothing, and showYearLeagues only keeps the season id. Both seasonId and teamInfo must be
 * set before initAfterCreate, because the presenter is created only there.
 */
package com.telrelio.modules.data.basketball.team.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrelio.core.component.fragment.BaseFragment
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.vhs.empty.EmptyStates
import com.telrelio.modules.businessbase.view.rv.ArenaListView
import com.telrelio.modules.data.basketball.team.contract.BasketballTeamChangePresenter
import com.telrelio.modules.data.basketball.team.contract.BasketballTeamDatabaseView
import com.telrelio.modules.data.basketball.team.model.BasketballTeamInfo
import com.telrelio.modules.data.basketball.team.model.BasketballTeamYearLeagueModel

class BasketballTeamMaterial : BaseFragment(), BasketballTeamDatabaseView, BasketballTeamRankView {
    private var seasonId: String? = null
    private var presenter: BasketballTeamChangePresenter? = null
    /**
     * Set by the host and read once, when the presenter is created.
     */
    var teamInfo: BasketballTeamInfo? = null
    private var adapter: CommonSelfRefreshAdapter = CommonSelfRefreshAdapter()

    /**
     * Any result switches the list from loading to content, and an empty one shows a single
     * empty-state item.
     */
    override fun showRanks(items: List<Any>) {
        requireView().findViewById<ArenaListView>(R.id.basketball_team_material_list)
            .showContent(true)
        if (items.isEmpty()) {
            adapter.setDataList(listOf(EmptyStates.basketEmpty()))
        } else {
            adapter.setDataList(items)
        }
    }

    override fun showYearLeagueList(items: List<BasketballTeamYearLeagueModel>?) {
        // no-op
    }

    override fun getLayoutId(): Int {
        return R.layout.basketball_team_material_fragment_layout
    }

    override fun showYearLeagues(
        seasonId: String?,
        leagueYears: List<BasketballTeamYearLeagueModel>?
    ) {
        this.seasonId = seasonId
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {

        val rv: RecyclerView = requireView().findViewById<ArenaListView>(R.id.basketball_team_material_list)
            .getRecyclerView()
        rv.layoutManager = LinearLayoutManager(requireContext())
        rv.adapter = adapter
        // The values taken here stay fixed for this presenter. Later showYearLeagues calls only
        // update the field.
        presenter = BasketballTeamChangePresenter(seasonId, teamInfo)
        presenter?.attachView(this)
        presenter?.subscribe()
        requireView().findViewById<ArenaListView>(R.id.basketball_team_material_list)
            .showLoading(R.mipmap.common_basket_empty)
    }

    /**
     * The presenter is released before the base class tears down the view.
     */
    override fun onDestroyView() {
        presenter?.onDestroy()
        super.onDestroyView()
    }
}
