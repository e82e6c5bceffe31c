/*
 * Holds one Poisson list entry as nullable PoissonItemData, drawn by ScorePoissonListItemVh; the
 * presenter adds no fields or behavior of its own.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.viewholders

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.PoissonItemData

@RenderedViewHolder(ScorePoissonListItemVh::class)
class ScorePoissonListItemPresenter(data: PoissonItemData?) : BaseSelfRefreshPresenter<PoissonItemData?>(data)
