/*
 * Holds a coach's name and title for BkbCoachVh, and passes null as its base item data.
 */
package com.telrelio.modules.data.basketball.team.viewholder

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(BkbCoachVh::class)
class CoachPresenter(val name: String?, val title: String?) : BasePresenter<Any?>(null)
