/*
 * Holds header texts, a mutable selectedIndex and a switch callback for a row drawn by
 * RunningIndexTitleVh.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(RunningIndexTitleVh::class)
class RunningIndexTitlePresenter(
    val title: String?,
    val subtitle: String?,
    val note: String?,
    var selectedIndex: Int,
    val switch: (Int) -> Unit
) : BaseSelfRefreshPresenter<Any>(null)
