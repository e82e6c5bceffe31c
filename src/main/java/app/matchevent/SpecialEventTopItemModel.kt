/*
 * Data for the special-event list's top row, drawn by SpecialEventTopItemVh; the match info can be
 * set only inside the class.
 */
package app.matchevent

import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.basket.detail.liveevent.special.SpecialEventTopItemVh
import com.telrelio.modules.match.business.basket.detail.model.MatchBasketBaseInfo

@RenderedViewHolder(SpecialEventTopItemVh::class)
class SpecialEventTopItemModel {
    var info: MatchBasketBaseInfo? = null
        private set
}
