/*
 * Presenter rendered by FilterTournamentItemVh that passes an optional MatchBaseTournamentModel to
 * the base class as its data and holds an optional FilterTournamentListener.
 */
package matchfilter

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.matchcommon.filter.popfilter.vhs.FilterTournamentItemVh
import com.telrelio.modules.match.business.matchcommon.model.MatchBaseTournamentModel

@RenderedViewHolder(FilterTournamentItemVh::class)
class FilterTournamentPresenter(
    model: MatchBaseTournamentModel? = null,
    val listener: FilterTournamentListener? = null,
) : BaseSelfRefreshPresenter<MatchBaseTournamentModel>(model) {

    /**
     * Outside code can only read this through isSelected. It starts unselected, unlike
     * MatchSoccerTournamentFilterPresenter, which starts selected.
     */
    private var selected = false

    fun isSelected(): Boolean = selected

}
