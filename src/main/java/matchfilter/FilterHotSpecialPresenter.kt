/*
 * Presenter tied by the annotation to FilterHotSpecialItemVh. It gives the base class null data
 * and exposes a read-only, nullable items list.
 */
package matchfilter

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.matchcommon.filter.popfilter.vhs.FilterHotSpecialItemVh

@RenderedViewHolder(FilterHotSpecialItemVh::class)
class FilterHotSpecialPresenter : BaseSelfRefreshPresenter<Any>(null) {

    val items: List<Any>? = null
}
