/*
 * Sets one line of predict text and tightens its line spacing.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.article.vhs

import android.content.Context
import android.view.ViewGroup
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import kotlinx.android.synthetic.main.v_one_line_predict_center_layout.*

class VLzcPredictCenterVh(val context: Context, parent: ViewGroup) :
    BaseVh<VLzcPredictCenterPresenter>(
        context,
        parent,
        R.layout.v_one_line_predict_center_layout
    ) {
    override fun onBind(data: VLzcPredictCenterPresenter?, position: Int) {
        val value = data?.itemData
        oneLinePredictCenterView.text = value
        // With no extra spacing and a 0.8 multiplier, each line takes 80% of its normal height.
        // For example, a 20px line becomes 16px.
        oneLinePredictCenterView.setLineSpacing(0F, 0.8f)
    }
}
