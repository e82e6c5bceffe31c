/*
 * Holds VIP status, a title and a required no-VIP message for DataTintVh, with no item data passed
 * to the base presenter.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import app.match.request.VipStatus

@RenderedViewHolder(DataTintVh::class)
class VipInfoPresenter(val vipInfo: VipStatus?, val vipTitle: String?, val noVipString: String) : BaseSelfRefreshPresenter<Any>(null) {
}
