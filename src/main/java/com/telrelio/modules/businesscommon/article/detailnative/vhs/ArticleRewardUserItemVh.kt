/*
 * Binds one reward record to a row: the user's medium avatar, the nickname and the amount text.
 */
package com.telrelio.modules.businesscommon.article.detailnative.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import imaging.loadAvatar

/**
 * 打赏列表的一行：头像、昵称、打赏数额
 */
class ArticleRewardUserItemVh(context: Context, parent: ViewGroup) :
    BaseVh<ArticleRewardUserPresenter>(context, parent, R.layout.common_article_n_item_reward_user) {
    override fun onBind(data: ArticleRewardUserPresenter?, position: Int) {
        // Reads rewardItem from the presenter, not itemData; a null item passes null to all three
        // views.
        val item = data?.rewardItem
        containerView?.findViewById<WebImageView>(R.id.rewardUserAvatar)?.loadAvatar(item?.user?.getAvatar()?.getMimgUrl())
        containerView?.findViewById<TextView>(R.id.rewardUserName)?.text = item?.user?.getNickName()
        // The amount is shown as the given string, with no formatting.
        containerView?.findViewById<TextView>(R.id.rewardUserAmount)?.text = item?.amount
    }
}
