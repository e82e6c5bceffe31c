package com.telrelio.modules.home.business.maintab.tabrec.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.home.business.maintab.model.HomeRecommendListModel

/**
 * 推荐流里横滑的海外专家方案
 */
@RenderedViewHolder(OverseasExpertsVh::class)
class OverseasExpertsData(list: List<HomeRecommendListModel?>) : BasePresenter<List<HomeRecommendListModel?>>(list)

/**
 * 海外专家横滑里的一页
 */
@RenderedViewHolder(OverseasExpertsItemPageVh::class)
class OverseasExpertsPageData(list: List<HomeRecommendListModel?>) : BasePresenter<List<HomeRecommendListModel?>>(list)
