/*
 * Wraps a nullable string that SoccerPromotionTitleVh routes to when its view is clicked.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(SoccerPromotionTitleVh::class)
class PromotionTitlePresenter(itemData: String?) : BasePresenter<String>(itemData) {

}
