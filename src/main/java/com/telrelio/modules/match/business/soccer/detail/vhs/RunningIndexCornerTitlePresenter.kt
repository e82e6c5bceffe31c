/*
 * Carries a fixed title and an optional subtitle for a row drawn by RunningIndexCornerTitleVh, and
 * passes null as its base data.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(RunningIndexCornerTitleVh::class)
class RunningIndexCornerTitlePresenter(
    val title: String,
    val subtitle: String?
) : BaseSelfRefreshPresenter<Any>(null)
