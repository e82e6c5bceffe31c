/*
 * Shows a basketball team's schedule as a list, with a season label, a league picker and four
 * filter checkboxes. initAfterCreate builds BasketballTeamSchedulePresenter from seasonYear and
 * wires up the list, picker, label and switches. Picking a league calls loadSchedules, and the
 * presenter answers through showScheduleData, which fills the adapter, updates the label, scrolls
 * to the last finished match and passes the rate info to matchInfoCall. Each switch change calls
 * refreshView with all four flags and allLeagues. The scroll listener and the season popup share
 * selectedLeagueIndex, which keeps the label and the list position in step.
 */
package com.telrelio.modules.data.basketball.team.fragment

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.vhs.empty.EmptyStates
import com.telrelio.modules.businessbase.view.rv.ArenaListView
import com.telrelio.modules.data.basketball.team.contract.BasketballTeamDatabaseView
import com.telrelio.modules.data.basketball.team.contract.BasketballTeamSchedulePresenter
import com.telrelio.modules.data.basketball.team.model.BasketballTeamYearLeagueModel
import com.telrelio.modules.data.basketball.team.model.BbkTeamRateInfo
import com.telrelio.modules.data.basketball.team.viewholder.BkbTeamScheduleItemPresenter
import com.telrelio.modules.main.business.start.model.AppConfigManager
import com.telrelio.modules.main.business.start.model.ConfigDecryptor
import com.telrelio.modules.mine.business.login.BottomScrollSelectPop

/**
 * matchInfoCall, when given, receives the BbkTeamRateInfo from every showScheduleData call.
 */
class BasketballTeamSchedule(private val matchInfoCall: ((BbkTeamRateInfo) -> Unit)? = null) :
    BasketballTeamBaseYearFragment(), BasketballTeamDatabaseView, BasketballTeamRateView {
    /**
     * Names offered by the season popup; they are replaced only when a result carries a non-empty
     * name list, so an empty list keeps the previous names.
     */
    private var leagueNames = arrayListOf<String>()
    /**
     * Index into leagueNames of the current label, taken from an item's position field when
     * scrolling or from the popup choice; the popup opens on it.
     */
    private var selectedLeagueIndex = 0

    /**
     * Checking home clears awayChecked; if the away box was checked, unchecking it fires
     * onAwaySwitchChanged(false), so refreshView runs twice, the first time with homeChecked
     * already true.
     */
    private fun onHomeSwitchChanged(compoundButton: CompoundButton, z: Boolean) {
        homeChecked = z
        if (z) {
            awayChecked = false
            requireView().findViewById<CheckBox>(R.id.awaySwitch).isChecked = false
        }
        scheduleRate?.refreshView(letUpChecked, letDownChecked, homeChecked, awayChecked,getAllLeagues())
    }

    /**
     * Stored by showYearLeagues and read once, when the presenter is created in initAfterCreate,
     * so a year set later does not reach the presenter.
     */
    private var seasonYear: String? = null

    /**
     * Filter flags sent to refreshView; the handlers never leave letUp and letDown, or home and
     * away, both true.
     */
    private var letUpChecked = false
    private var letDownChecked = false
    private var homeChecked = false
    private var awayChecked = false
    /**
     * Null until initAfterCreate; the ?. calls skip it while null.
     */
    private var scheduleRate: BasketballTeamSchedulePresenter? = null
    fun getAllLeagues(): Boolean = allLeagues
    /**
     * True while the "-1" entry is selected; it shows the title row, hides the season label and is
     * passed to both presenter calls.
     */
    private var allLeagues = false

    /**
     * Holds either the schedule rows or a single empty-state row.
     */
    private val mAdapter = CommonSelfRefreshAdapter()
    /**
     * first holds the rows, second the names for the popup, third the rate info forwarded to
     * matchInfoCall.
     */
    override fun showScheduleData(data: Triple<ArrayList<Any>, ArrayList<String>, BbkTeamRateInfo>) {
        requireView().findViewById<ArenaListView>(R.id.bkb_schedule_list).showContent(true)
        // A non-empty name list resets the label to the first name; for example, names [A, B] show
        // A.
        val curRefreshing = data.second.isNotEmpty()
        if (curRefreshing) {
            leagueNames = data.second
            requireView().findViewById<TextView>(R.id.bkb_schedule_season_tv).text = leagueNames.getOrNull(0)
        }
        // With no rows, the label and title row are hidden and one basketball empty-state row
        // replaces the list.
        if (data.first.isEmpty()) {
            requireView().findViewById<TextView>(R.id.bkb_schedule_season_tv).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.scheduleListTitle).visibility = View.GONE
            mAdapter.setDataList(listOf(EmptyStates.basketEmpty()))
        } else {
            requireView().findViewById<LinearLayout>(R.id.scheduleListTitle).visibility = if (allLeagues) View.VISIBLE else View.GONE
            val txt = requireView().findViewById<TextView>(R.id.bkb_schedule_season_tv).text
            // The label shows only for a single league whose text is non-empty; in all-leagues
            // mode the title row takes its place.
            requireView().findViewById<TextView>(R.id.bkb_schedule_season_tv).visibility =
                if ( allLeagues || txt.isEmpty()) View.GONE else View.VISIBLE
            mAdapter.setDataList(data.first)
        }
        // Copies the adapter's list after it is set, so an empty-state row also goes through this
        // call and the list lands at position 0.
        scrollToLastFinished(ArrayList<Any>(mAdapter.dataList))
        matchInfoCall?.invoke(data.third)
    }

    override fun getLayoutId(): Int {
        return R.layout.basketball_team_schedule_layout
    }

    /**
     * Only stores the year and leagues; unlike showYearLeagueList, nothing is drawn here.
     */
    override fun showYearLeagues(year: String?, data: List<BasketballTeamYearLeagueModel>?) {
        this.seasonYear = year
        this.leagueYears = data
    }

    /**
     * Stores the leagues and redraws the picker at once.
     */
    override fun showYearLeagueList(data: List<BasketballTeamYearLeagueModel>?) {
        this.leagueYears = data
        renderLeagueYearList(leagueYears, true)
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        // The presenter gets seasonYear as it stands at this moment.
        scheduleRate = BasketballTeamSchedulePresenter(seasonYear)
        scheduleRate!!.attachView(this)
        // Labels come from the decrypted config; a null secretKey leaves them empty.
        requireView().findViewById<TextView>(R.id.bkb_team_schedule_let_score).text =
            ConfigDecryptor.secretKey?.let_score
        requireView().findViewById<TextView>(R.id.bkb_team_schedule_total_score).text =
            ConfigDecryptor.secretKey?.total_score

        // When isAboutOdds is set, the letUp and letDown switches are hidden, so their flags stay
        // false.
        if (AppConfigManager.instance.isAboutOdds) {
            requireView().findViewById<CheckBox>(R.id.letUpSwitch).visibility = View.GONE
            requireView().findViewById<CheckBox>(R.id.letDownSwitch).visibility = View.GONE
        }
        requireView().findViewById<ArenaListView>(R.id.bkb_schedule_list).getRecyclerView().layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<ArenaListView>(R.id.bkb_schedule_list).getRecyclerView().adapter =
            mAdapter
        setupRecyclerView(
            requireView().findViewById<RecyclerView>(R.id.schedule_league_list)
        )
        // Draws any league years stored before the view existed, such as those from
        // showYearLeagues.
        renderLeagueYearList(leagueYears, true)
        val tv = requireView().findViewById<TextView>(R.id.bkb_schedule_season_tv)
        tv.setIntervalClickListener {
            onSeasonClicked()
        }
        requireView().findViewById<ArenaListView>(R.id.bkb_schedule_list).getRecyclerView()
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager = (requireView().findViewById<ArenaListView>(R.id.bkb_schedule_list).getRecyclerView().layoutManager as LinearLayoutManager)
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    // The item's position indexes leagueNames, the same index the popup uses.
                    val item = mAdapter.dataList?.get(firstVisibleItemPosition)
                    // Keep the season label in sync with the first visible schedule item
                    if (item is BkbTeamScheduleItemPresenter) {
                        requireView().findViewById<TextView>(R.id.bkb_schedule_season_tv).text = item.badge
                        selectedLeagueIndex = item.position
                    }
                }
            })

        // Each box routes to its handler; a handler runs only on an actual state change, including
        // a change made in code by another handler.
        requireView().findViewById<CheckBox>(R.id.letUpSwitch).setOnCheckedChangeListener { compoundButton, b ->
            onLetUpSwitchChanged(compoundButton, b)
        }
        requireView().findViewById<CheckBox>(R.id.letDownSwitch).setOnCheckedChangeListener { compoundButton, b ->
            onLetDownSwitchChanged(compoundButton, b)
        }
        requireView().findViewById<CheckBox>(R.id.homeSwitch).setOnCheckedChangeListener { compoundButton, b ->
            onHomeSwitchChanged(compoundButton, b)
        }
        requireView().findViewById<CheckBox>(R.id.awaySwitch).setOnCheckedChangeListener { compoundButton, b ->
            onAwaySwitchChanged(compoundButton, b)
        }
    }

    private fun onAwaySwitchChanged(compoundButton: CompoundButton, z: Boolean) {
        awayChecked = z
        if (z) {
            homeChecked = false
            requireView().findViewById<CheckBox>(R.id.homeSwitch).isChecked = false
        }
        scheduleRate?.refreshView(letUpChecked, letDownChecked, homeChecked, awayChecked,getAllLeagues())
    }

    /**
     * Same exclusivity as home and away, applied to letUp and letDown.
     */
    private fun onLetUpSwitchChanged(compoundButton: CompoundButton, z: Boolean) {
        letUpChecked = z
        if (z) {
            letDownChecked = false
            requireView().findViewById<CheckBox>(R.id.letDownSwitch).isChecked = false
        }
        scheduleRate?.refreshView(letUpChecked, letDownChecked, homeChecked, awayChecked,getAllLeagues())
    }

    private fun onLetDownSwitchChanged(compoundButton: CompoundButton, z: Boolean) {
        letDownChecked = z
        if (z) {
            letUpChecked = false
            requireView().findViewById<CheckBox>(R.id.letUpSwitch).isChecked = false
        }
        scheduleRate?.refreshView(letUpChecked, letDownChecked, homeChecked, awayChecked,getAllLeagues())
    }

    /**
     * With no league years known, nothing is loaded and the loading state is not shown.
     */
    override fun onLeagueSelected(data: BasketballTeamYearLeagueModel) {
        val sb = StringBuffer()
        val sbSeason = StringBuffer()
        if (leagueYears.isNullOrEmpty()) return
        // A tournament id of "-1" stands for all leagues: join every id and season
        if (data.tournament_id.equals("-1")) {
            allLeagues = true
            // Example: ids 7 and 9 with seasons 21 and 22 give "7,9" and "21,22"; commas go only
            // between entries.
            leagueYears?.forEachIndexed { index, it ->
                sb.append(it.tournament_id)
                sbSeason.append(it.season_id)
                if (index != leagueYears!!.size - 1) {
                    sb.append(",")
                    sbSeason.append(",")
                }
            }
        } else {
            // A single league sends only its own id and season.
            allLeagues = false
            sb.append(data.tournament_id)
            sbSeason.append(data.season_id)
        }
        scheduleRate?.loadSchedules(sb.toString(), sbSeason.toString(),allLeagues)
        // The loading state is shown after the request is made; showScheduleData switches back to
        // content.
        requireView().findViewById<ArenaListView>(R.id.bkb_schedule_list).showLoading(R.mipmap.common_basket_empty)
    }

    // Scrolls to the last finished match (status 3), or to the top if there is none
    private fun scrollToLastFinished(data: ArrayList<Any>?) {
        // An empty list returns early, but null falls through and scrolls to the top.
        if (data != null && data.isEmpty()) return
        // Takes the latest row with status 3; -1 becomes null via takeIf. Example: statuses [3, 3,
        // 1] give index 1, and [1, 1] give 0.
        val indexOfFirst = data?.indexOfLast { it is BkbTeamScheduleItemPresenter && it.itemData.status == 3 }?.takeIf { it >= 0 }
        val layoutManager = requireView().findViewById<ArenaListView>(R.id.bkb_schedule_list).getRecyclerView()
            .layoutManager as LinearLayoutManager
        layoutManager.scrollToPositionWithOffset(indexOfFirst ?: 0, 0)
    }

    override fun onDestroyView() {
        // The presenter is destroyed before the superclass tears down the view.
        scheduleRate?.onDestroy()
        super.onDestroyView()
    }

    private fun onSeasonClicked() {
        // No popup opens until league names have arrived.
        if (leagueNames.isEmpty()) return
        val pop = BottomScrollSelectPop().initList(leagueNames)
        // The popup opens on selectedLeagueIndex; a choice updates the label and index, then
        // scrolls to the first row whose position matches.
        pop.selectById(selectedLeagueIndex) { position, text ->
                selectedLeagueIndex = position
                requireView().findViewById<TextView>(R.id.bkb_schedule_season_tv).text = text
                val indexOfFirst = mAdapter.dataList.indexOfFirst { it is BkbTeamScheduleItemPresenter && it.position == position }
                val layoutManager = requireView().findViewById<ArenaListView>(R.id.bkb_schedule_list).getRecyclerView()
                    .layoutManager as LinearLayoutManager
                layoutManager.scrollToPositionWithOffset(indexOfFirst, 0)
            }
        // The popup is shown under the tag "bkb_select_league".
        pop.show(requireFragmentManager(), "bkb_select_league")
    }
}
