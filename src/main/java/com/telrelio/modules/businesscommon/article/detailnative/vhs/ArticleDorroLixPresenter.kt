package com.telrelio.modules.businesscommon.article.detailnative.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.businesscommon.dorrolix.model.DorroLixInfoModel

/**
 * Des:球圈话题模块
 */
@RenderedViewHolder(ArticleDorroLixItemVh::class)
class ArticleDorroLixPresenter(circleData: DorroLixInfoModel?) :
    BasePresenter<DorroLixInfoModel>(circleData)
