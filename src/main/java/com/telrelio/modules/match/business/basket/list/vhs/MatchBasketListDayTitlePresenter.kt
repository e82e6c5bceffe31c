/*
 * Holds a day title string for one list row; the annotation ties it to
 * MatchBasketListDayTitleItemVh for rendering. The title can be read from outside but set only
 * inside the class.
 */
package com.telrelio.modules.match.business.basket.list.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(MatchBasketListDayTitleItemVh::class)
class MatchBasketListDayTitlePresenter(title: String?) :
    BasePresenter<Any>(null), BasketDayTitleMarker {
    var title: String? = title
        private set
}
