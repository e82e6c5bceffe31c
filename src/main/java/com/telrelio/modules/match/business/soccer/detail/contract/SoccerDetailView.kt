/*
 * Declares the callbacks that a soccer match detail screen implements as an MVP view. They cover
 * live data with tabs, header info, messages, loading and error states, the simplified goal data
 * and the animation address.
 */
package com.telrelio.modules.match.business.soccer.detail.contract

import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.main.service.model.CommonTabResponse
import com.telrelio.modules.match.business.soccer.detail.model.EasyGoalResponse
import com.telrelio.modules.match.business.soccer.detail.model.MatchBgResponse
import com.telrelio.modules.match.business.soccer.detail.model.MatchCollectStateResp
import com.telrelio.modules.match.business.soccer.detail.model.MatchSoccerDetailLiveResp
import com.telrelio.modules.match.business.soccer.detail.model.MatchSoccerDetailWeatherResp
import com.telrelio.modules.match.business.soccer.detail.model.RunningIndexResp

/**
 * Every response argument is nullable, so implementers must render partial results when one of the
 * combined requests returns nothing.
 */
interface SoccerDetailView : BaseMvpContract.IMvpView {
    /**
     * 加载实况数据和详情tab
     */
    fun showLiveAndTabs(matchLive: MatchSoccerDetailLiveResp?, detailTab: CommonTabResponse?)

    /**
     * 展示头部的多个数据
     */
    fun showHeaderInfo(
        collect: MatchCollectStateResp?,
        bg: MatchBgResponse?,
        weather: MatchSoccerDetailWeatherResp?,
        sameIssue: RunningIndexResp?
    )

    /**
     * 提示信息
     */
    fun showMessage(msg: String?)

    /**
     * loading 状态
     */
    fun setLoading(loading: Boolean)

    /**
     * error 状态
     */
    fun showError2(msg: String?)

    /**
     * 显示简版进球数据
     */
    fun showEasyGoal(live: MatchSoccerDetailLiveResp?, easy:EasyGoalResponse?, sameIssue: RunningIndexResp?)

    /**
     * 比赛动画地址
     */
    fun showAnimUrl(animUrl: String?)

}
