/*
 * Binds one search result row: the icon URI and the title come from the wrapped
 * SearchMaterialResponse, and tapping the row routes to its jumpUrl.
 */
package com.telrelio.modules.data.business.vhs

import android.content.Context
import android.view.ViewGroup
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import kotlinx.android.synthetic.main.search_data_material_item_layout.*
import app.link.UrlRouter

/**
 * 搜索页
 */
class SearchMaterialItemVh(
    val context: Context, parent: ViewGroup
) : BaseVh<SearchMaterialItemPresenter>(
    context, parent, R.layout.search_data_material_item_layout
) {


    override fun onBind(data: SearchMaterialItemPresenter?, position: Int) {
        // A null item returns before any view is set, so a recycled row keeps its previous icon,
        // title and click target.
        val pre = data ?: return
        val res = pre.model

        item_search_icon.setImageURI(res.icon)
        item_search_title.text = res.title
        // jumpUrl is handed to UrlRouter as it stands on every tap, with no emptiness check here.
        item_search_lin.setIntervalClickListener {
            UrlRouter.instance.route(context, res.jumpUrl)
        }
    }
}
