package com.telrelio.modules.match.business.soccer.detail.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

/**
 * 功能：事件-图例显示 Presenter
 */
@RenderedViewHolder(EventsInterpretItemVh::class)
class EventsInterpretPresenter : BasePresenter<Any>(null)
