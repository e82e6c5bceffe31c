/*
 * Fills a horizontal row with one 24dp avatar per URL in the presenter's list, hides the whole
 * item when the list is null or empty, and opens the reward list with the presenter's label on a
 * tap.
 */
package com.telrelio.modules.businesscommon.article.detailnative.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.businesscommon.article.detailnative.page.ArticleRewardListActivity
import imaging.loadAvatar

/**
 * 打赏用户头像一行；点击打开打赏列表（label 为文章 id）。没有头像时不显示
 */
internal class ArticleRewardUserIconVh(context: Context, parent: ViewGroup) :
    BaseVh<ArticleRewardUserIconPresenter>(context, parent, R.layout.common_article_n_item_reward_users) {
    override fun onBind(data: ArticleRewardUserIconPresenter?, position: Int) {
        val row = containerView?.findViewById<LinearLayout>(R.id.rewardUserIcons) ?: return
        // Cleared on every bind because the row is recycled; old avatars would otherwise stay.
        row.removeAllViews()
        val avatars = data?.itemData
        itemView.visibility = if (avatars.isNullOrEmpty()) View.GONE else View.VISIBLE
        val size = DpiUtil.dp2px(24f)
        avatars?.forEach { url ->
            val icon = WebImageView(row.context)
            icon.layoutParams = LinearLayout.LayoutParams(size, size)
            icon.loadAvatar(url)
            row.addView(icon)
        }
        // Set even when the item is hidden; the label and "1" are passed to
        // ArticleRewardListActivity.start as they stand.
        itemView.setIntervalClickListener {
            ArticleRewardListActivity.start(it.context, data?.label, "1")
        }
    }
}
