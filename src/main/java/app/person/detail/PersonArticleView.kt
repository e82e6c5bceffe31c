/*
 * Article list view: shows a first or appended page, plus refresh and load-more state.
 */
package app.person.detail

import com.telrelio.core.construct.mvp.BaseMvpContract

interface PersonArticleView : BaseMvpContract.IMvpView {
    fun setRefreshing(isRefreshing: Boolean)
    fun setLoadMoreState(success: Boolean, hasMore: Boolean)
    fun showMoreList(list: List<Any>?)
    fun showList(list: List<Any>?)
}
