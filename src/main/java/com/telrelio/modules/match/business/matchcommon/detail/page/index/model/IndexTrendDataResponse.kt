/*
 * Holds the raw trend payload read by Gson and parses it on demand into IndexTrendDataBean
 * records. detail_list is one string of records separated by "!!", with fields inside each record
 * separated by "^". reverse is stored as read and is not used here.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class IndexTrendDataResponse {

    @SerializedName("detail_list")
    var detailList: String? = null
        private set

    @SerializedName("reverse")
    var reverse: Int? = null
        private set

    // Getter always parses detailList; assigned values are stored but not returned.
    var trendList: ArrayList<IndexTrendDataBean> = ArrayList()
        get() = formatIndexTrendList()

    /**
     * Runs on every trendList read, so each read returns new bean instances.
     */
    private fun formatIndexTrendList(): ArrayList<IndexTrendDataBean> {
        val list = ArrayList<IndexTrendDataBean>()
        // Empty segments, such as one after a trailing "!!", are dropped; a null detailList gives
        // an empty list.
        val res = detailList?.split("!!")?.filter { it.isNotEmpty() }

        res?.forEach { item ->
            val record = item.split("^")
            IndexTrendDataBean().apply {
                // Fields are taken by position 0 to 11, so a record with fewer than 12 parts
                // throws IndexOutOfBoundsException; any extra parts are ignored.
                matchId = record[0]
                sportId = record[1]
                indexId = record[2]
                companyId = record[3]
                indexType = record[4]
                lock = record[5]
                immediatePan = record[6]
                immediateLeft = record[7]
                immediateCenter = record[8]
                immediateRight = record[9]
                refreshTime = record[10]
                backProportion = record[11]
            }.let {
                list.add(it)
            }
        }

        return list
    }
}
