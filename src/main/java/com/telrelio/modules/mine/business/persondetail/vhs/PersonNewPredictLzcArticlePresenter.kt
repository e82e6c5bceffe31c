/*
 * Binds a VLzcArticleModel to a PersonNewPredictLzcArticleVh row, along with a highlighted flag
 * that the view holder can read when it draws the row.
 */
package com.telrelio.modules.mine.business.persondetail.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.home.business.maintab.tabv.page.home.model.VLzcArticleModel

@RenderedViewHolder(PersonNewPredictLzcArticleVh::class)
class PersonNewPredictLzcArticlePresenter(
    val highlighted: Boolean,
    model: VLzcArticleModel?
) : BaseSelfRefreshPresenter<VLzcArticleModel>(model)
