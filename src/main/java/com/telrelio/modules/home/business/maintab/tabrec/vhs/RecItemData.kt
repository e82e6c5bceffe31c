package com.telrelio.modules.home.business.maintab.tabrec.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.discovery.business.model.DiscoveryProfessorWallModel

/**
 * 推荐流里的大V专家墙
 */
@RenderedViewHolder(BigVTopVh::class)
class RecItemData(list: List<DiscoveryProfessorWallModel?>) : BasePresenter<List<DiscoveryProfessorWallModel?>>(list)
