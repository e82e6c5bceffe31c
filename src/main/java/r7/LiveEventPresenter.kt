/*
 * Wraps one basketball live event, possibly null, for the ItemDetailLiveEventVh row and reports
 * the item type chosen by whoever creates it.
 */
package r7

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.basket.detail.liveevent.textevent.ItemDetailLiveEventVh
import com.telrelio.modules.match.business.basket.detail.model.MatchBasketDetailLiveEvent

@RenderedViewHolder(value = ItemDetailLiveEventVh::class)
class LiveEventPresenter(private val itemType: Int, event: MatchBasketDetailLiveEvent?) : BasePresenter<MatchBasketDetailLiveEvent>(event), ItemTyped {

    /**
     * There is no default: the type is exactly the constructor value, and nothing here checks it.
     */
    override fun getItemType(): Int {
        return itemType
    }

}
