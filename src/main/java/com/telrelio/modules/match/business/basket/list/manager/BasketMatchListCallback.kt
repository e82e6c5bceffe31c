package com.telrelio.modules.match.business.basket.list.manager

import com.telrelio.modules.match.business.basket.model.MatchBasketModel

/**
 * 篮球列表页回调接口
 */
interface BasketMatchListCallback {

    /** 主页面（即时）列表更新回调 */
    fun onMatchListChanged(
        newMatches: List<MatchBasketModel>?
    )

}
