/*
 * The title becomes the base model, so it is read through the base presenter, while the subtitle
 * is kept as a separate field.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(GoalStaticCommonSubTitleVh::class)
class GoalStaticCommonSubTitlePresenter(
    title:String?,
    val subtitle:String?
) : BaseSelfRefreshPresenter<String>(title) {
}
