/*
 * Presenter rendered by FilterAlphabetItemVh that gives the base class null data and carries a
 * nullable label and a settable list of items.
 */
package matchfilter

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.matchcommon.filter.popfilter.vhs.FilterAlphabetItemVh

@RenderedViewHolder(FilterAlphabetItemVh::class)
class FilterAlphabetPresenter(
    alphabetLetter: String,
    val label: String?,
) : BaseSelfRefreshPresenter<Any>(null) {

    /**
     * Starts null and is a public var, so readers must handle both null and an empty list.
     */
    var items: List<Any>? = null
}
