/*
 * Presenter contract with one list load call, flagged as refresh or load-more.
 */
package app.person.detail

import com.telrelio.core.construct.mvp.BaseMvpContract

interface PersonDetailPresenterContract: BaseMvpContract.IMvpPresenter {

    fun loadList(refresh: Boolean, loadMore: Boolean)

}
