/*
 * Holds a title, nullable left and right rank lists, and a cupSwitch callback that receives a
 * non-null rank list; the base model is null.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.soccer.detail.model.TeamRankModel

@RenderedViewHolder(NewDataCupSwitchTitleVh::class)
class NewDataCupSwitchTitlePresenter(
    val title: String?,
    val leftRanks: List<TeamRankModel>?,
    val rightRanks: List<TeamRankModel>?,
    val cupSwitch: (List<TeamRankModel>) -> Unit
) : BaseSelfRefreshPresenter<Any>(null) {
}
