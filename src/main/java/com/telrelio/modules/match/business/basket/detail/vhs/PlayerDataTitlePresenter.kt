/*
 * Holds a `showTitle` flag, a tab-selection callback exposed as `selectListener`, and a mutable
 * `selectedIndex` for the player data title row. No property change here calls `refreshSelf`.
 */
package com.telrelio.modules.match.business.basket.detail.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(PlayerDataTitleVh::class)
class PlayerDataTitlePresenter( val showTitle: Boolean, selected: (Int) -> Unit) : BaseSelfRefreshPresenter<Any?>(null) {

    val selectListener:(Int) -> Unit = selected
    var selectedIndex: Int = 0

}
