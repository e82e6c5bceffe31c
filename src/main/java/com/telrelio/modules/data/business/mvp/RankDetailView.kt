package com.telrelio.modules.data.business.mvp

import com.telrelio.core.construct.mvp.BaseMvpContract

/**
 * 排行榜详情页面视图接口
 */
interface RankDetailView : BaseMvpContract.IMvpView {

    /**
     * 展示排行榜列表
     */
    fun showRankItems(items: List<Any>)

    /** 加载结束 */
    fun onLoadComplete()
}
