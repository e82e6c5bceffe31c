/*
 * Declares the callbacks a hot-data page implements to receive tournament, rank, streak and
 * category lists as untyped display items, and to switch between loading, empty and error states.
 */
package com.telrelio.modules.data.business.mvp

import com.telrelio.core.construct.mvp.BaseMvpContract

/**
 * 热点数据页面视图接口
 */
interface HotDataPageView : BaseMvpContract.IMvpView {

    /** 展示热门赛事 */
    fun showHotTournaments(tournaments: List<Any>)

    fun showHotRanks(ranks: List<Any>)

    /** 展示连红排行榜 */
    fun showStreaks(streaks: List<Any>?)

    /** 展示分类排行榜 */
    fun showPartRank(partRank: List<Any>)

    /** 显示加载状态 */
    fun showLoading()

    /** 隐藏加载状态 */
    fun hideLoading()

    /** 显示空数据状态 */
    fun showEmpty()

    /** 显示错误信息 */
    fun showError(msg: String)

}
