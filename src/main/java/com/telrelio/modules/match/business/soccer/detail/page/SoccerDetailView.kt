/*
 * Declares the page's view callbacks: top, history and future row lists, plus a Context accessor.
 */
package com.telrelio.modules.match.business.soccer.detail.page

import android.content.Context

interface SoccerDetailView {


    fun showTopItems(summaryItems: List<Any>)
    // 往绩
    fun showHistoryItems(historyItems: List<Any>)


    // 未来赛事
    fun showFutureItems(futureItems: List<Any>)


    fun getContext2(): Context

}
