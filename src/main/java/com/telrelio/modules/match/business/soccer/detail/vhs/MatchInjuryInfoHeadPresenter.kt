/*
 * Carries an injury title and description for the injury info header. Both start null and other
 * code can only read them.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(MatchInjuryInfoHeadVh::class)
class MatchInjuryInfoHeadPresenter protected constructor() : BasePresenter<Any>(null) {

    var injuryTitle: String? = null
        private set
    var injuryDesc: String? = null
        private set
}
