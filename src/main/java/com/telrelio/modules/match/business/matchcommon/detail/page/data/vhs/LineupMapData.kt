package com.telrelio.modules.match.business.matchcommon.detail.page.data.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.soccer.detail.model.LineUpNewResponse
import com.telrelio.modules.match.business.soccer.view.PlayerClickListener

/**
 * 阵容球场图一行：双方首发与点击球员的回调。未设置回调时点击不处理
 */
@RenderedViewHolder(MatchLineupMapItemVh::class)
class LineupMapData(lineUp: LineUpNewResponse) : BaseSelfRefreshPresenter<LineUpNewResponse>(lineUp) {

    var listener: PlayerClickListener = object : PlayerClickListener {
        override fun onPlayerClick(playerId: String?) {
        }
    }
        private set

    /**
     * null 时保留原回调
     */
    fun setPlayerClickListener(listener: PlayerClickListener?) {
        if (listener != null) {
            this.listener = listener
        }
    }
}
