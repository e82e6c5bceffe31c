/*
 * Wraps nullable Poisson summary data as a self-refreshing row drawn by ScorePoissonInfoVh, with
 * no state beyond what the base presenter holds.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.viewholders

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.PoissonInfoData

@RenderedViewHolder(ScorePoissonInfoVh::class)
class ScorePoissonInfoPresenter(data: PoissonInfoData?) : BaseSelfRefreshPresenter<PoissonInfoData?>(data)
