/*
 * Binds the reward button, handing the presenter's config to its listener on each tap.
 */
package com.telrelio.modules.businesscommon.article.detailnative.vhs

import android.content.Context
import android.view.ViewGroup
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

/**
 * 打赏按钮：点击后把打赏配置交给 listener，由页面弹出打赏框
 */
internal class ArticleRewardItemVh(context: Context, parent: ViewGroup) :
    BaseVh<ArticleRewardPresenter>(context, parent, R.layout.common_article_n_item_reward) {
    override fun onBind(data: ArticleRewardPresenter?, position: Int) {
        containerView?.findViewById<android.view.View>(R.id.rewardButton)?.setIntervalClickListener {
            // data.config is read only after data?.listener is non-null, and a null listener skips
            // the call.
            data?.listener?.onConfigReceived(data.config)
        }
    }
}
