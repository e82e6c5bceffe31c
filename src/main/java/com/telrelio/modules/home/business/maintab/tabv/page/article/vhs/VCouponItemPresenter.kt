/*
 * Presenter for a coupon row. It holds the coupon, a selection tag and a callback, and setSelected
 * swaps the tag and redraws the row.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.article.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.home.business.maintab.model.CouponModel

@RenderedViewHolder(VCouponItemVh::class)
class VCouponItemPresenter(
    couponModel: CouponModel,
    tag: String?,
    val callback: (CouponModel?) -> Unit
) : BaseSelfRefreshPresenter<CouponModel?>(couponModel) {
    var tag: String? = tag
        private set

    /**
     * This refreshes even when the tag is unchanged. Null is accepted as a tag.
     */
    fun setSelected(tag: String?) {
        this.tag = tag
        refreshSelf()
    }
}
