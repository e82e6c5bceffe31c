/*
 * Gson reads a raw delimited string into list_info, and each read of indexTableList parses it into
 * IndexTableDataBean rows. Rows are split on "!!" and fields on "^". Each row needs at least 16
 * fields, or indexing throws. When reverse equals 1, left and right odds are swapped for both the
 * start and immediate triples.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class IndexTableDataResponse {
    @SerializedName("list_info")
    var list_info: String? = null
        /**
         * The private setter leaves Gson's reflective parsing as the only writer.
         */
        private set

    // 是否需要反转
    @SerializedName("reverse")
    var reverse: Int? = null
        private set

    /**
     * The getter never returns the backing field. Every read builds a new list from list_info, so
     * keep the result instead of reading it again.
     */
    var indexTableList: ArrayList<IndexTableDataBean> = ArrayList()
        get() = formatIndexTableList()

    private fun formatIndexTableList(): ArrayList<IndexTableDataBean> {
        val someMatchArrayList = ArrayList<IndexTableDataBean>()
        // Empty segments are dropped, so "a^b!!!!c^d!!" yields two rows. A null list_info yields
        // an empty list.
        val someMatchList =
            list_info?.split("!!")?.toTypedArray()?.toList()?.filter { it.isNotEmpty() }
        someMatchList?.forEach {
            // Fields are positional. 0–5 are the ids and handicaps, 6–8 the start odds, 9–11 the
            // immediate odds, and 12–15 the update time, company name, sort value and jump URL.
            // Any fields past 15 are ignored.
            val listArray = it.split("^").toTypedArray()
            val someMatchListDetailBean = IndexTableDataBean()
            someMatchListDetailBean.matchId = listArray[0]
            someMatchListDetailBean.sportId = listArray[1]
            someMatchListDetailBean.indexId = listArray[2]
            someMatchListDetailBean.companyId = listArray[3]
            someMatchListDetailBean.startPan = listArray[4]
            someMatchListDetailBean.immediatePan = listArray[5]

            // 反转
            if (this.reverse == 1) {
                someMatchListDetailBean.startLeft = listArray[8]
                someMatchListDetailBean.startCenter = listArray[7]
                someMatchListDetailBean.startRight = listArray[6]
                someMatchListDetailBean.immediateLeft = listArray[11]
                someMatchListDetailBean.immediateCenter = listArray[10]
                someMatchListDetailBean.immediateRight = listArray[9]
            } else {
                someMatchListDetailBean.startLeft = listArray[6]
                someMatchListDetailBean.startCenter = listArray[7]
                someMatchListDetailBean.startRight = listArray[8]
                someMatchListDetailBean.immediateLeft = listArray[9]
                someMatchListDetailBean.immediateCenter = listArray[10]
                someMatchListDetailBean.immediateRight = listArray[11]
            }
            someMatchListDetailBean.updateTime = listArray[12]
            someMatchListDetailBean.companyName = listArray[13]
            someMatchListDetailBean.companySortValue = listArray[14]
            someMatchListDetailBean.jumpUrl = listArray[15]
            someMatchArrayList.add(someMatchListDetailBean)
        }
        return someMatchArrayList
    }
}
