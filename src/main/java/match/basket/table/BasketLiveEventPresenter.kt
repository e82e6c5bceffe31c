/*
 * Presenter rendered by ItemLiveTableVh that only carries a mutable, nullable list of items, which
 * stays null until a caller assigns it.
 */
package match.basket.table

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.basket.detail.liveevent.partsummary.ItemLiveTableVh

@RenderedViewHolder(ItemLiveTableVh::class)
class BasketLiveEventPresenter : BasePresenter<Any>(null) {

    var items: List<Any>? = null

}
