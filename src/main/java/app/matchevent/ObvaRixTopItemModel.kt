package app.matchevent

import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.basket.detail.liveevent.special.ObvaRixTopItemVh
import com.telrelio.modules.match.business.basket.detail.model.MatchBasketBaseInfo

@RenderedViewHolder(ObvaRixTopItemVh::class)
class ObvaRixTopItemModel {
    /**
     * Only this class can set info, so readers must handle null.
     */
    var info: MatchBasketBaseInfo? = null
        private set
}
