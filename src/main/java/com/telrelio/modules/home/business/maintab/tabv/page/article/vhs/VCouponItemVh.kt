/*
 * Binds one coupon row: its image, description, expiry text, a selected mark, and a click handler.
 * The mark shows when the presenter's tag equals the item id. Tapping a usable coupon passes the
 * item to the callback, or null if it is already selected, so a second tap clears the choice.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.article.vhs

import android.content.Context
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import kotlinx.android.synthetic.main.v_coupon_presenter_item_layout.*

class VCouponItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<VCouponItemPresenter>(
        context,
        parent,
        R.layout.v_coupon_presenter_item_layout
    ) {
    override fun onBind(data: VCouponItemPresenter?, position: Int) {
        // Returns early and leaves the views as they were when there is no presenter or no item.
        data ?: return
        val item = data.itemData ?: return
        couponDescImgView.setImageURI(item.priceimg)
        couponTitleView.text = item.desc
        couponTimeView.text = item.expireTimeDesc //过期时间
        //选中判断
        val tagSelected = data.tag == item.id
        // Both branches set visibility, so a recycled view never keeps the mark from an earlier
        // bind.
        if (tagSelected) {
            couponSelectedFlag.isVisible = true
        } else {
            couponSelectedFlag.isGone = true
        }
        //是否可用判断
        val canUse = item.canUse
        // Only canUse 1 is clickable. Any other value, null included, gets an empty listener,
        // which replaces a handler left over from a previous bind.
        if (canUse == 1) {
            //可用
            itemView.setIntervalClickListener {
                if (tagSelected) {
                    data.callback.invoke(null)
                } else {
                    data.callback.invoke(item)
                }
            }
        } else {
            itemView.setIntervalClickListener {

            }
        }
    }
}
