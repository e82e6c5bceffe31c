/*
 * Passes a whole nullable list of nullable PoissonItemData to ScorePoissonListVh, so both the list
 * and each entry may be null when the row draws.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.viewholders

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.PoissonItemData

@RenderedViewHolder(ScorePoissonListVh::class)
class ScorePoissonListPresenter(data: List<PoissonItemData?>?) : BaseSelfRefreshPresenter<List<PoissonItemData?>?>(data)
