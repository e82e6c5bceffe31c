/*
 * Contract for the index presenter. attachView takes the view it reports back to, and every other
 * call takes an IndexType that names the index being set, loaded, reloaded or shown empty.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index

import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.IndexType

interface MatchDetailIndexPresenter : BaseMvpContract.IMvpPresenter {
    fun attachView(matchCommonIndexAction: MatchDetailIndexView)
    fun showEmpty(indexType: IndexType)
    fun setIndexType(indexType: IndexType)
    fun loadIndexData(indexType: IndexType, tabChildPos: Int, europeTab: String?, isLandTab:Boolean,isEurope:Boolean)
    fun reloadIndex(indexType: IndexType)
}
