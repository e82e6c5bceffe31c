/*
 * Binds one article statistic cell by putting its number and its description into two text views.
 */
package com.telrelio.modules.mine.business.vmanager.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class VManagerArticleItemVh(
    val context:Context,
    parent: ViewGroup
):BaseVh<VManagerArticleItem>(context,parent,R.layout.v_manager_article_item_layout) {
    override fun onBind(data: VManagerArticleItem?, position: Int) {
        // With null data or itemData the method returns early, so a recycled cell keeps its
        // previous text.
        val itemData = data?.itemData?:return
        containerView.findViewById<TextView>(R.id.managerArticleValue).text = itemData.num
        containerView.findViewById<TextView>(R.id.managerArticleTitle).text = itemData.desc

    }
}
