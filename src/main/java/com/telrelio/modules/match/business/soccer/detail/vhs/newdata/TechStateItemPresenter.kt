/*
 * Wraps one nullable TechStateModel as base data for TechStateItemVh and keeps an Int techType
 * alongside it as a read-only field.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.soccer.detail.model.TechStateModel

@RenderedViewHolder(TechStateItemVh::class)
class TechStateItemPresenter(val techType: Int, item: TechStateModel?) :
    BaseSelfRefreshPresenter<TechStateModel?>(item)
