/*
 * Holds a fixed title, three check flags and a listener that takes all three flags at once, for
 * MatchBattleMainTitleVh.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(MatchBattleMainTitleVh::class)
class MatchBattleMainTitlePresenter(
    val title: String,
    val changeListener: (firstChecked: Boolean, secondChecked: Boolean, thirdChecked: Boolean) -> Unit
) : BaseSelfRefreshPresenter<Any?>(null) {
    /**
     * Only the third flag starts true; these are plain fields, so changing them calls neither
     * refreshSelf() nor changeListener.
     */
    var firstChecked: Boolean = false
    var secondChecked: Boolean = false
    var thirdChecked: Boolean = true
}
