/*
 * Header row with no data of its own, passing null item data and mapped to
 * BkbTeamPlayerChangeTitleVh by its annotation.
 */
package com.telrelio.modules.data.basketball.team.viewholder

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(BkbTeamPlayerChangeTitleVh::class)
class TeamPlayerChangeTitlePresenter : BasePresenter<Any?>(null) {

}
