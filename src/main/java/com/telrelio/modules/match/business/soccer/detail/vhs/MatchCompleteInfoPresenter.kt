/*
 * Holds the live-up score response for a finished-match item. It starts null and carries no item
 * data.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.soccer.detail.model.MatchSoccerDetailLiveUpResp

/**
 * 功能：完场
 */
@RenderedViewHolder(MatchCompleteInfoVh::class)
class MatchCompleteInfoPresenter protected constructor() : BasePresenter<Any>(null) {

    /** 滚球比分数据 */
    var liveUpResp: MatchSoccerDetailLiveUpResp? = null
        /**
         * Only code inside this class can replace the response; other code can only read it.
         */
        private set


}
