package com.telrelio.modules.businesscommon.article.detailnative.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.dorrolix.DorroLixNavigator
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import imaging.loadImage

/**
 * @description 文章详情-关联球圈 VH。
 *
 * 展示球圈图标和名称，点击跳转到球圈详情页。
 */
class ArticleDorroLixItemVh(context: Context, parent: ViewGroup) :
    BaseVh<ArticleDorroLixPresenter?>(context, parent, R.layout.common_article_n_item_dorrolix) {
    val context: Context = context


    override fun onBind(data: ArticleDorroLixPresenter?, position: Int) {
        val dorroLix = data?.itemData

        //球圈图标
        val dorroLixImg = containerView?.findViewById<WebImageView>(R.id.dorroLixImg)!!
        // The small image URL is used for the icon. A missing image yields a null URL.
        val simgUrl = dorroLix?.image?.getSimgUrl()
        dorroLixImg.loadImage(simgUrl)
        //名称
        containerView?.findViewById<TextView>(R.id.dorroLixName)!!.text = dorroLix?.name

        // The whole row is clickable. It uses the clicked view's context, and the id is null when
        // data is missing.
        itemView.setIntervalClickListener { v: View ->
            val ctx = v.getContext()
            DorroLixNavigator.openDorroLixDetail(ctx, dorroLix?.id)
        }
    }
}
