/*
 * MVP view contract, implemented by MatchSearchActivity, for the input hint, the recommendations
 * and the search results.
 */
package com.telrelio.modules.match.business.matchcommon.search

import com.telrelio.core.construct.mvp.BaseMvpContract

interface MatchSearchView : BaseMvpContract.IMvpView {

    /**
     * desc 为输入框提示，recommends 为推荐的热门比赛
     */
    fun showSearchHint(desc: String?, recommends: List<*>?)

    fun showSearchResults(data: List<Any>)
}
