/*
 * Carries an article's plan info and a nullable flag. The values are exposed only through getters,
 * and nothing here changes them or refreshes the item.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.article.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.home.business.maintab.model.LzcPlanInfo
import com.telrelio.modules.home.business.maintab.model.VArticleDetailBaseInfo

@RenderedViewHolder(VArticleFourteenPartVh::class)
class ArticlePlanPresenter(
    info: VArticleDetailBaseInfo?,
    private val planInfo: LzcPlanInfo?,
    private val flag:Boolean?
) : BaseSelfRefreshPresenter<VArticleDetailBaseInfo>(info) {


    fun getPlanInfo(): LzcPlanInfo? {
        return planInfo
    }

    fun getFlag() = flag
}
