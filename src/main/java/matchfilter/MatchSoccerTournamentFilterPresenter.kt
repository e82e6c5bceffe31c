/*
 * Presenter rendered by MatchSoccerTournamentFilterVh that passes its tournament model to the base
 * class as data. It keeps a selection flag that outside code reads and writes through isSelected
 * and setSelected.
 */
package matchfilter

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.matchcommon.filter.popfilter.vhs.MatchSoccerTournamentFilterVh
import com.telrelio.modules.match.business.matchcommon.model.MatchBaseTournamentModel

/**
 * 联赛筛选项
 */
@RenderedViewHolder(MatchSoccerTournamentFilterVh::class)
class MatchSoccerTournamentFilterPresenter(
    val tournament: MatchBaseTournamentModel? = null,
    val listener: TournamentFilterListener? = null,
) : BaseSelfRefreshPresenter<MatchBaseTournamentModel>(tournament) {

    /**
     * Starts true, so a newly built item counts as selected until setSelected(false) is called.
     */
    private var selected = true

    fun isSelected(): Boolean = selected

    /**
     * Only stores the flag and never calls listener, so callers that need to notify others must do
     * it themselves.
     */
    fun setSelected(selected: Boolean) {
        this.selected = selected
    }
}
