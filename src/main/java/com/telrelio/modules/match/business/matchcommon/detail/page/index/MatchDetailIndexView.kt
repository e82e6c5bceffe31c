/*
 * Callbacks the index presenter uses to drive the screen. It passes row lists, a bookmaker list
 * with a title and its IndexType, nullable score data, and data for one index type.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index

import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.IndexType
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.MatchScoreData
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.NewMatchIndexBook

interface MatchDetailIndexView : BaseMvpContract.IMvpView {
    /**
     * isNeedExpanList defaults to false when omitted, and it is nullable, so a caller may also
     * pass null.
     */
    fun renderDataList(dataList: List<Any>?, isNeedExpanList: Boolean? = false)
    fun showIndexBook(
        bookList: ArrayList<NewMatchIndexBook>,
        bookTitle: String,
        indexType: IndexType
    )
    fun setScoreData(data:MatchScoreData?)
    fun showIndexData(indexType:IndexType,dataList: List<Any>?)
}
