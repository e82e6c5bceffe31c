/*
 * Header-row presenter rendered by ItemTableTitleItemVh that keeps the labels for four periods,
 * overtime and total; the title argument is not stored as a property.
 */
package match.basket.table

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.basket.detail.liveevent.partsummary.ItemTableTitleItemVh

@RenderedViewHolder(ItemTableTitleItemVh::class)
class BasketTableTitlePresenter(
    title: String?,
    val period1Label: String?,
    val period2Label: String?,
    val period3Label: String?,
    val period4Label: String?,
    val overtimeLabel: String?,
    val totalLabel: String?,
) : BasePresenter<Any>(null)
