package com.telrelio.modules.discovery.business.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.discovery.business.model.ModuleExpertWallModel

/**
 * AI模型专家墙里的一期方案
 */
@RenderedViewHolder(ExpertWallItemVh::class)
class ExpertWallItemViewModel(model: ModuleExpertWallModel) : BasePresenter<ModuleExpertWallModel>(model)
