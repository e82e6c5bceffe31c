/*
 * Wraps one nullable WinHandicapStaticsModel as base data for WinHandicapItemVh and keeps an Int
 * handicapType beside it as a separate read-only field.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.soccer.detail.model.WinHandicapStaticsModel

@RenderedViewHolder(WinHandicapItemVh::class)
class WinHandicapItemPresenter(val handicapType: Int, item: WinHandicapStaticsModel?) :
    BaseSelfRefreshPresenter<WinHandicapStaticsModel?>(item)
