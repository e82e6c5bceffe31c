/*
 * Holds a nullable day title and no item data; the annotation maps it to HotMatchDayTitleItemVh.
 */
package com.telrelio.modules.match.business.soccer.list.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(HotMatchDayTitleItemVh::class)
class HotMatchDayTitlePresenter(
    val title: String?
) : BasePresenter<Any>(null), MatchTorbeTorMarker
