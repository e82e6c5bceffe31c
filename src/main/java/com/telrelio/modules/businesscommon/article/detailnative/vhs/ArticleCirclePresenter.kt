package com.telrelio.modules.businesscommon.article.detailnative.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.businesscommon.circle.model.CircleInfoModel

/**
 * Des:球圈话题模块
 */
@RenderedViewHolder(ArticleCircleItemVh::class)
class ArticleCirclePresenter(circleData: CircleInfoModel?) :
    BasePresenter<CircleInfoModel>(circleData)
