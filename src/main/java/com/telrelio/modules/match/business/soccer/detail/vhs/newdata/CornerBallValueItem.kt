package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.soccer.detail.model.TeamCornerBall

/**
 * 角球 主客队
 */
@RenderedViewHolder(CornerBallValueItemVh::class)
class CornerBallValueItem(val index: Int,val home: TeamCornerBall?, val away: TeamCornerBall?) {
}
