/*
 * View for a person detail list: replaces or appends items, shows refresh state.
 */
package app.person.detail

import com.telrelio.core.construct.mvp.BaseMvpContract

interface PersonDetailListView : BaseMvpContract.IMvpView {
    fun showList(list: List<Any>)
    fun showMore(list: List<Any>)
    fun setRefreshing(isRefreshing: Boolean)

}
