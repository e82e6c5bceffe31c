/*
 * Row presenter for a basketball special-event item, drawn by SpecialEventItemVh; it exposes live
 * stats and base info that only the class itself can set.
 */
package app.matchevent

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.basket.detail.liveevent.special.SpecialEventItemVh
import com.telrelio.modules.match.business.basket.detail.model.MatchBasketBaseInfo
import com.telrelio.modules.match.business.basket.detail.model.MatchBasketDetailLiveStatic

@RenderedViewHolder(SpecialEventItemVh::class)
class SpecialEventItemPresenter protected constructor() : BasePresenter<Any?>(null) {
    /**
     * As with any lateinit property, reading it before it is set throws.
     */
    lateinit var liveStatic: MatchBasketDetailLiveStatic
        private set

    var baseInfo: MatchBasketBaseInfo? = null
        private set
}
