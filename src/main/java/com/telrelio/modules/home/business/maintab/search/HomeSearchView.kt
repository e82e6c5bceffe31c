/*
 * Callbacks through which the presenter hands the search screen its hint data, search results, and
 * recommendations with a flag that hides their title.
 */
package com.telrelio.modules.home.business.maintab.search

import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.home.business.maintab.search.model.HomeSearchHintResponse

interface HomeSearchView : BaseMvpContract.IMvpView {
    fun showSearchHint(s: HomeSearchHintResponse?)
    fun showSearchResults(list: List<Any>)
    fun showRecommendResults(results: List<Any>, hideTitle: Boolean)
}
