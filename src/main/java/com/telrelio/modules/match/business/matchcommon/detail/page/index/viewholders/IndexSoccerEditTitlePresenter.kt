/*
 * Supplies a nullable Int to the editable soccer title row drawn by IndexSoccerEditTitleVh.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.viewholders

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.IndexType

/**
 * It also carries the index type, the sport id, the odds-type flag and a no-argument callback the
 * row can fire.
 */
@RenderedViewHolder(IndexSoccerEditTitleVh::class)
class IndexSoccerEditTitlePresenter(
    data: Int?,
    val typeId: IndexType, //指数类型：欧，亚，大小，足球：让球 篮球：凯利
    val sportId: String,  //当前赛事id
    val selected: Boolean?,     // 是否为足球，欧赔为null，亚盘，大小盘为true
    val callback: () -> Unit,
) : BaseSelfRefreshPresenter<Int?>(data)
