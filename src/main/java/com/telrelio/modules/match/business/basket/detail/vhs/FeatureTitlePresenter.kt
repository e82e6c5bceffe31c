/*
 * Holds the title, subtitle and expandable flag of a feature title row, plus a callback that takes
 * a Boolean.
 */
package com.telrelio.modules.match.business.basket.detail.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(MatchFeatureTitleVh::class)
class FeatureTitlePresenter(
    val title: String,
    val sub: String,
    val expandable: Boolean = true,
    val changeListener: (Boolean) -> Unit,
) : BaseSelfRefreshPresenter<Any?>(null) {

    /**
     * Is a plain field with no setter hook, so changing `checked` does not call `refreshSelf`.
     */
    var checked: Boolean = false
}
