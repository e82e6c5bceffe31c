/*
 * Puts the presenter's string into one text view. A null presenter or item data shows no text, so
 * a recycled view does not keep old content.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.article.vhs

import android.content.Context
import android.view.ViewGroup
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import kotlinx.android.synthetic.main.v_one_line_center_vh_layout.*

class VOneLineCenterVh(val context: Context, parent: ViewGroup) :
    BaseVh<VOneLineCenterPresenter>(
        context,
        parent,
        R.layout.v_one_line_center_vh_layout
    ) {
    override fun onBind(data: VOneLineCenterPresenter?, position: Int) {
        oneLineCenterView.text = data?.itemData
    }
}
