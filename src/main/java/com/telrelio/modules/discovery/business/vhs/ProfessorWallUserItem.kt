package com.telrelio.modules.discovery.business.vhs

import com.telrelio.modules.discovery.business.model.DiscoveryProfessorWallModel
import com.telrelio.modules.discovery.business.model.ProfessorWallUserModel
import com.telrelio.modules.home.business.maintab.tabv.page.home.vhs.HomeRecProfessorItemPresenter

/**
 * 专家墙里的一位专家：与大V号主页的推荐专家是同一种行，埋点用分组名。
 */
@Suppress("FunctionName")
fun ProfessorWallUserItem(model: ProfessorWallUserModel, wall: DiscoveryProfessorWallModel?): HomeRecProfessorItemPresenter =
    HomeRecProfessorItemPresenter(model, wall?.name)
