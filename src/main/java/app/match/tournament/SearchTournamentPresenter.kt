/*
 * Fills the tournament list with a flat, ungrouped list for one filter tab. If map or tab is null
 * it returns without touching earlier state. Otherwise it filters the tab's own tournament set
 * from the map, registers an item presenter for each tournament that has an id, and then reapplies
 * selection from the given ids.
 */
package app.match.tournament

import com.telrelio.modules.match.business.matchcommon.model.MatchBaseTournamentModel
import com.telrelio.modules.match.business.matchcommon.util.MatchFilterUtils
import com.telrelio.modules.match.business.soccer.model.MatchFilterListModel
import matchfilter.MatchSoccerTournamentFilterPresenter
import java.util.TreeSet

class SearchTournamentPresenter(parent: TournamentListView) : TournamentListPresenter(parent) {

    fun bindFilteredTournaments(tab: MatchFilterListModel?, map: HashMap<String, TreeSet<MatchBaseTournamentModel>>?, ids: List<String>?) {
        if (map == null) return
        if (tab == null) return
        val array = MatchFilterUtils.filterTournaments(tab, map[tab.name])
        val flattened = ArrayList<Any>()
        // The empty list is stored before it is filled, and the same instance is appended to
        // below, so the base class ends up holding the finished items.
        setDisplayItems(flattened)
        getTournamentMap().clear()
        array?.forEach { tournament ->
            val id = tournament.tournamentId ?: return@forEach
            val presenter =
                MatchSoccerTournamentFilterPresenter(tournament, this)
            getTournamentMap()[id] = presenter
            flattened.add(presenter)
        }
        refreshSelection(ids)
    }
}
