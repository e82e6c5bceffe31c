/*
 * Holds a coupon's id, its selected flag and a click callback, with no item data of its own.
 * setSelected stores the flag and then refreshes the item.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.article.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(UnlockCardPopItemVh::class)
class CouponPresenter(
    private val couponId: String?,
    private var selected: Boolean?,
    private val onClick: (couponId: Int) -> Unit,
) : BaseSelfRefreshPresenter<Any>(null) {
    fun getOnClick() = onClick

    fun getCouponId() = couponId

    fun getSelected() = selected

    fun setSelected(selected: Boolean) {
        this.selected = selected
        refreshSelf()
    }
}
