/*
 * Callback contract through which a rank title row reports a picked filter value or a changed
 * filter list.
 */
package com.telrelio.modules.data.business.vhs

import com.telrelio.modules.data.business.model.DataHotRankFilterModel

interface DataHotRankFilterListener {

    /**
     * 过滤项点击.
     */
    fun onFilterSelected(filter: String?)

    /**
     * 过滤条件改变.
     */
    fun onFilterListChanged(list: List<DataHotRankFilterModel>)
}
