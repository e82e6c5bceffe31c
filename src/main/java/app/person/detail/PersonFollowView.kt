/*
 * View for a follow list: shows refreshed or appended items and refresh state.
 */
package app.person.detail

import com.telrelio.core.construct.mvp.BaseMvpContract

interface PersonFollowView : BaseMvpContract.IMvpView {
    fun setRefreshing(isRefreshing: Boolean)
    fun showRefreshedList(list: List<Any>?)
    fun showMoreList(list: List<Any>?)

}
