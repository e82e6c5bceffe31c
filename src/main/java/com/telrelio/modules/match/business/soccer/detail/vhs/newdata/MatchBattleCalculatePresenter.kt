/*
 * Presenter for MatchBattleCalculateVh whose base data type is a nullable list of nullable strings
 * and which starts with null data.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(MatchBattleCalculateVh::class)
class MatchBattleCalculatePresenter protected constructor() :
    BaseSelfRefreshPresenter<List<String?>?>(null) {
    /**
     * Readable from outside but writable only inside this class, the same as count below; the two
     * start as null and 0.
     */
    var label: String? = null
        private set
    var count = 0
        private set
}
