/*
 * Feeds a NativeMultiDimensionResp as base data to SoccerNativeMultiVh along with nullable match
 * info; the constructor demands a non-null response, although the base data type allows null.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.matchcommon.detail.model.MatchBaseInfo
import com.telrelio.modules.match.business.soccer.detail.model.NativeMultiDimensionResp

@RenderedViewHolder(SoccerNativeMultiVh::class)
class SoccerNativeMultiPresenter(
    resp: NativeMultiDimensionResp,
    val matchInfo: MatchBaseInfo?
) : BaseSelfRefreshPresenter<NativeMultiDimensionResp?>(resp)
