/*
 * Wraps a non-null lineup response as the item for LineupInjuryVh, the class named in the
 * RenderedViewHolder annotation.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.soccer.detail.model.LineUpNewResponse

@RenderedViewHolder(LineupInjuryVh::class)
class LineupInjuryPresenter(info: LineUpNewResponse) : BasePresenter<LineUpNewResponse>(info)
