/*
 * Binds a HomeArticleLiaoModel to a PersonNewPredictArticleVh row, with a highlighted flag and
 * optional UserExtraInfoResp data; the extra info defaults to null when the caller has none.
 */
package com.telrelio.modules.mine.business.persondetail.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.discovery.business.model.UserExtraInfoResp
import com.telrelio.modules.home.business.maintab.model.HomeArticleLiaoModel

@RenderedViewHolder(PersonNewPredictArticleVh::class)
class PersonNewPredictArticlePresenter(
    val highlighted: Boolean,
    model: HomeArticleLiaoModel?,
    val userExtraInfo: UserExtraInfoResp? = null
) : BaseSelfRefreshPresenter<HomeArticleLiaoModel>(model)
