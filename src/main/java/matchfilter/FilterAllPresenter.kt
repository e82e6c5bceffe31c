/*
 * List item presenter, tied to FilterAllItemPresenterVh by the annotation, that gives the base
 * class null data and keeps a mutable selected flag plus an optional FilterAllListener.
 */
package matchfilter

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.matchcommon.filter.popfilter.vhs.FilterAllItemPresenterVh

@RenderedViewHolder(FilterAllItemPresenterVh::class)
class FilterAllPresenter(val listener: FilterAllListener? = null) :
    BaseSelfRefreshPresenter<Any>(null) {

    /**
     * Starts false. It is a public var, so callers can write it directly as well as read it
     * through isSelected.
     */
    var selected = false

    fun isSelected(): Boolean = selected
}
