package com.telrelio.modules.home.business.maintab.tabrec.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.businesscommon.article.model.CommonArticleModel

/**
 * 推荐流里带三张图的资讯
 */
@RenderedViewHolder(EventInformationThreeImgItemVh::class)
class ThreeImgItemData(model: CommonArticleModel) : BasePresenter<CommonArticleModel>(model)
