package com.telrelio.modules.match.business.matchcommon.filter.quickfilter

import com.telrelio.modules.match.business.soccer.model.MatchFilterListModel

/**
 * 筛选项选中监听接口
 */
fun interface OnFilterSelectListener {
    /**
     * 筛选项被选中时回调
     * @param filter 选中的筛选项数据
     */
    fun onFilterSelected(filter: MatchFilterListModel)
}
