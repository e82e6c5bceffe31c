/*
 * Wraps a ChangeInfoData as a soccer statistics row drawn by IndexSoccerStatisticsItemVh,
 * alongside the index type and the sport id.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.viewholders

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.ChangeInfoData
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.IndexType

/**
 * The base type argument is the non-nullable ChangeInfoData, so a null item can't be passed in.
 */
@RenderedViewHolder(IndexSoccerStatisticsItemVh::class)
class IndexSoccerStatisticsItemPresenter(
    info: ChangeInfoData, val indexType: IndexType, val sportId: String,  //当前赛事id
) : BaseSelfRefreshPresenter<ChangeInfoData>(
    info
)
