/*
 * Feeds MatchScoreFields into the soccer title row drawn by IndexSoccerNoneTitleVh, with one
 * Boolean listener for the Europe toggle and one for the size-score toggle.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.viewholders

import app.odds.MatchScoreFields
import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(IndexSoccerNoneTitleVh::class)
class IndexSoccerNoneTitlePresenter(info: MatchScoreFields, val changeEuropeListener: (Boolean) -> Unit,val changeSizeScoreListener: (Boolean) -> Unit) : BaseSelfRefreshPresenter<MatchScoreFields?>(
    info
) {
    /**
     * Both toggle flags start true and are mutable, so the current choice is stored on the
     * presenter.
     */
    var europeChecked: Boolean = true

    var sizeScoreChecked: Boolean = true
}
