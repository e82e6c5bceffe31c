/*
 * Wraps one article model in a self-refresh presenter with no behaviour of its own, so that the
 * annotated view holder can render it.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.article.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.home.business.maintab.tabv.page.home.model.VLzcArticleModel

@RenderedViewHolder(VArticleLzcOtherAuthorPartItemVh::class)
class LzcArticleOtherAuthorPresenter(info: VLzcArticleModel) : BaseSelfRefreshPresenter<VLzcArticleModel>(info){

}
