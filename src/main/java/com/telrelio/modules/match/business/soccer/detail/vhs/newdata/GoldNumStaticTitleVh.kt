/*
 * Shows a fixed title row from its layout alone. onBind reads nothing from the presenter, so every
 * bind leaves the inflated views unchanged.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.ViewGroup
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class GoldNumStaticTitleVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<GoldNumStaticTitlePresenter>(context, parent, R.layout.gold_num_static_title_vh_layout) {


    override fun onBind(data: GoldNumStaticTitlePresenter?, position: Int) {
    }
}
