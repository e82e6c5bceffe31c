/*
 * Binds the full lock item. Four text views take the model's lock length, button label, unlock
 * price and extra price text, and the center and top lock views both run the same presenter click
 * action.
 */
package com.telrelio.modules.businesscommon.article.detailnative.contentvhs

import android.content.Context
import android.view.ViewGroup
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import kotlinx.android.synthetic.main.article_single_pay_part_vh_layout.*

/**
 * vip 锁定样式
 */
class VipLockVh(val context: Context, parent: ViewGroup) :
    BaseVh<VipLockPresenter>(context, parent, R.layout.article_single_pay_part_vh_layout) {

    override fun onBind(data: VipLockPresenter?, position: Int) {
        // With a null presenter or model no text is assigned, so the views keep whatever an
        // earlier bind set.
        data?.itemData?.apply {
            vipTopTitleView.text = lockLength
            smallVipLockBottom.text = lockBtn
            vipPreDayView.text = unlockPrice
            vipPayTitleView.text = unlockPriceAdd
        }

        // Listeners are attached even when data is null, and a click then does nothing.
        vipCenterLock.setIntervalClickListener {
            data?.clickAction?.invoke()
        }

        vipTopLock.setIntervalClickListener {
            data?.clickAction?.invoke()
        }
    }
}
