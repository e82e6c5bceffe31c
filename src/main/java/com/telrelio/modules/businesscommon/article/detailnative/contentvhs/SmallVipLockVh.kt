/*
 * Binds the compact lock item. The top text shows the model's lockLength, and a click on the
 * bottom view runs the presenter's unlock action.
 */
package com.telrelio.modules.businesscommon.article.detailnative.contentvhs

import android.content.Context
import android.view.ViewGroup
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import kotlinx.android.synthetic.main.small_vip_lock_vh_layout.*

/**
 * 简单的文章vip锁定样式
 */
class SmallVipLockVh(val context: Context, parent: ViewGroup) :
    BaseVh<SmallVipLockPresenter>(context, parent, R.layout.small_vip_lock_vh_layout) {

    override fun onBind(data: SmallVipLockPresenter?, position: Int) {

        // A null presenter or model sets the text to null.
        smallVipLockTop.text = data?.itemData?.lockLength

        smallVipLockBottom.setIntervalClickListener {
            data?.unlockAction?.invoke()
        }
    }
}
