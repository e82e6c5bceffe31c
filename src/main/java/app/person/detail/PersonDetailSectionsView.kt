/*
 * Person detail view: pinned and suspension sections, a replaceable or appendable list, refresh
 * state.
 */
package app.person.detail

import com.telrelio.core.construct.mvp.BaseMvpContract

interface PersonDetailSectionsView : BaseMvpContract.IMvpView {
    fun showSections(pinned: List<Any>, suspensions: List<Any>)
    fun showList(list: List<Any>)
    fun showMore(list: List<Any>)
    fun setRefreshing(isRefreshing: Boolean)
}
