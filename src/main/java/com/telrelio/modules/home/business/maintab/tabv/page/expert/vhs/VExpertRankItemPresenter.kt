package com.telrelio.modules.home.business.maintab.tabv.page.expert.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.discovery.business.model.ProfessorWallUserModel

/**
 * 专家排行榜的一行，由 [VExpertRankItemVh] 显示
 */
@RenderedViewHolder(VExpertRankItemVh::class)
class VExpertRankItemPresenter(user: ProfessorWallUserModel) :
    BaseSelfRefreshPresenter<ProfessorWallUserModel>(user)
