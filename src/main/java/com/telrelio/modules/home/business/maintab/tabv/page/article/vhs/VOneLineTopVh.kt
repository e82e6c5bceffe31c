/*
 * Puts the presenter's string into the top text view and tightens the line spacing on every bind.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.article.vhs

import android.content.Context
import android.view.ViewGroup
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import kotlinx.android.synthetic.main.v_one_line_top_vh_layout.*

class VOneLineTopVh(val context: Context, parent: ViewGroup) :
    BaseVh<VOneLineTopPresenter>(
        context,
        parent,
        R.layout.v_one_line_top_vh_layout
    ) {
    override fun onBind(data: VOneLineTopPresenter?, position: Int) {
        oneLineTopView.text = data?.itemData
        // Spacing is the normal line height times 0.8 plus 2px, so a 20px line becomes 18px.
        oneLineTopView.setLineSpacing(2F, 0.8f)
    }
}
