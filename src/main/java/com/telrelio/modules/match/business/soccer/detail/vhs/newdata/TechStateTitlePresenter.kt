/*
 * A presenter with no fields and null base data, tied to TechStateTitleVh.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(TechStateTitleVh::class)
class TechStateTitlePresenter : BaseSelfRefreshPresenter<Any?>(null)
