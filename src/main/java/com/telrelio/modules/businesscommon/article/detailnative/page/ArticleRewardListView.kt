/*
 * MVP view contract for the reward ranking, which receives each loaded page as a list.
 */
package com.telrelio.modules.businesscommon.article.detailnative.page

import com.telrelio.core.construct.mvp.BaseMvpContract

/**
 * **Description:** 打赏排行界面
 *
 */
interface ArticleRewardListView : BaseMvpContract.IMvpView{
    fun showRewardList(list: List<Any>?)
}
