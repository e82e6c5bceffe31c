/*
 * Shows a single title row: the bound item's itemData string goes into the one text view, and a
 * null item leaves it empty.
 */
package com.telrelio.modules.discovery.business.vhs

import android.content.Context
import android.view.ViewGroup
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import kotlinx.android.synthetic.main.oversea_article_title_vh_layout.*

class OverseaArticleTitleVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<OverseaArticleTitlePresenter>(
    context,
    parent,
    R.layout.oversea_article_title_vh_layout
) {
    override fun onBind(data: OverseaArticleTitlePresenter?, position: Int) {
        overseaArticleTitleView.text = data?.itemData
    }
}
