/*
 * View for the hot data page that sends showTournaments on to updateTeamList, so an implementer
 * only writes updateTeamList.
 */
package com.telrelio.modules.data.business.mvp

/**
 * 数据-热门页。presenter送来的排行榜列表由updateTeamList显示。
 */
interface HotDataView : DataHotView {

    fun updateTeamList(list: List<Any>?)

    override fun showTournaments(items: List<Any>?) {
        updateTeamList(items)
    }
}
