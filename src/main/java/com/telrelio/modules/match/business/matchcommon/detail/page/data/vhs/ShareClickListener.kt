/*
 * Click callbacks for the lineup title. Each one defaults to doing nothing, so implementers
 * override only the ones they need.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.data.vhs

/**
 * 阵容标题的点击：分享、阵容分析，以及出错/无数据时的重试
 */
interface ShareClickListener {

    fun onShareClick() {}

    fun onAnalysisClick() {}

    fun onErrorClick() {}

    fun onEmptyClick() {}
}
