/*
 * Presenter for a follow list: binds its view and refreshes the list.
 */
package app.person.detail

import com.telrelio.core.construct.mvp.BaseMvpContract

interface PersonFollowPresenter : BaseMvpContract.IMvpPresenter {
    fun bindView(view: PersonFollowView)
    fun refreshList(isUserTriggered: Boolean)
}
