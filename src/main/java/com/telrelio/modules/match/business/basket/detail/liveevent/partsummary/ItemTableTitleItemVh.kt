package com.telrelio.modules.match.business.basket.detail.liveevent.partsummary

import android.content.Context
import android.view.ViewGroup
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import kotlinx.android.synthetic.main.match_basket_detail_live_head_table_title.*
import match.basket.table.BasketTableTitlePresenter

/**
 * Header row of the score table. It sets the labels for columns 2 to 7 only, leaving column 1 as
 * the layout defines it.
 */
class ItemTableTitleItemVh(
    val context: Context,
    parent: ViewGroup,
) : BaseVh<BasketTableTitlePresenter>(context, parent, R.layout.match_basket_detail_live_head_table_title) {

    override fun onBind(data: BasketTableTitlePresenter?, position: Int) {
        // Unlike the score rows, there is no "-" fallback. A null presenter or label sets null
        // text, which a TextView shows as empty.
        column2Title.text = data?.period1Label
        column3Title.text = data?.period2Label
        column4Title.text = data?.period3Label
        column5Title.text = data?.period4Label
        column6Title.text = data?.overtimeLabel
        column7Title.text = data?.totalLabel
    }
}
