package com.telrelio.modules.home.business.maintab.tabv.page.god.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.home.business.maintab.tabv.page.home.model.VHomeGodItemModel

/**
 * 大神榜的一位专家，type是榜单类型（"0"十连红 "1"冠军榜单）
 */
@RenderedViewHolder(VGodRankItemVh::class)
class VGodRankItem(val type: String, model: VHomeGodItemModel) : BasePresenter<VHomeGodItemModel>(model)
