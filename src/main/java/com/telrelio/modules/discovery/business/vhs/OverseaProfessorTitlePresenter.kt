package com.telrelio.modules.discovery.business.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.discovery.business.model.DiscoveryProfessorRankBean

/**
 * 海外达人标题
 * */
@RenderedViewHolder(OverseaProfesserTitleVh::class)
class OverseaProfessorTitlePresenter(
    list: List<DiscoveryProfessorRankBean>?,
    var selectedType: String?,
    val filterClick: (type: String?) -> Unit,
) : BaseSelfRefreshPresenter<List<DiscoveryProfessorRankBean>>(list) {

}
