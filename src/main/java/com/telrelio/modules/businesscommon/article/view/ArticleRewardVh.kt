/*
 * Binds one reward price option in the dialog list: it shows the price, picks the selected or
 * unselected background by comparing prices, and forwards clicks to the presenter's listener.
 */
package com.telrelio.modules.businesscommon.article.view

import android.content.Context
import android.view.ViewGroup
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import kotlinx.android.synthetic.main.article_reward_dialog_item_layout.*

class ArticleRewardVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<ArticleRewardPresenter>(context, parent, R.layout.article_reward_dialog_item_layout) {

    override fun onBind(data: ArticleRewardPresenter?, position: Int) {
        data?:return
        rewardCountView.text = data.config.price
        // Selection is matched by price value, not by object identity; without a selectedInfo the
        // price is compared against null.
        if(data.config.price == data.selectedInfo?.price) {
            rewardItemRoot.setBackgroundResource(R.drawable.article_reward_item_selected_bg)
        } else {
            rewardItemRoot.setBackgroundResource(R.drawable.article_reward_item_unselected_bg)
        }
        // The listener is looked up when the click happens, so a listener set after binding still
        // gets the click.
        itemView.setIntervalClickListener {
            data.listener?.onClick(data.config)
        }
    }

}
