/*
 * Inflates v_new_follow_article_layout for VNewFollowArticlePresenter rows; binding sets no views,
 * so the row shows exactly as its layout resource defines it.
 */
package com.telrelio.modules.discovery.business.vhs

import android.content.Context
import android.view.ViewGroup
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

/**
 * 发现作者文章
 * */
class VNewFollowArticleVh(
    val context: Context,
    parent: ViewGroup,
) : BaseVh<VNewFollowArticlePresenter>(context, parent, R.layout.v_new_follow_article_layout) {

    override fun onBind(data: VNewFollowArticlePresenter?, position: Int) {

    }
}
