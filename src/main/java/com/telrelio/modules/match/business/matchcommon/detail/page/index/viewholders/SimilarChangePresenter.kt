package com.telrelio.modules.match.business.matchcommon.detail.page.index.viewholders

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.IndexType
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.SimilarChangeInfo

/**
 * 相同盘口变化（类同赔率的对比）。flag 为 true 时主客互换（胜负两列与其标签一起对调）。
 */
@RenderedViewHolder(SoccerSimilarChangeItemVH::class)
class SimilarChangePresenter(
    data: SimilarChangeInfo?,
    val indexType: IndexType, //指数类型：欧，亚，大小，凯利
    val sportId: String,  //当前赛事id
    val flag: Boolean?,   // 主客是否反转
) : BaseSelfRefreshPresenter<SimilarChangeInfo?>(data)
