/*
 * Inflates the reward area layout through BaseVh; onBind sets nothing, so the view shows only what
 * the layout itself defines.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.article.vhs

import android.content.Context
import android.view.ViewGroup
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

/*
打赏区VH
 */
class VArticleUserRewardVh(
    val context: Context,
    parent: ViewGroup,
) : BaseVh<VArticleUserRewardPresenter>(context, parent, R.layout.v_article_user_reward_vh_layout) {
    override fun onBind(data: VArticleUserRewardPresenter?, position: Int) {

    }
}
