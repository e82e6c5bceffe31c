/*
 * Presenter side of a detail screen, bound to a DetailView and asked to load data.
 */
package app.match.contract

import com.telrelio.core.construct.mvp.BaseMvpContract

interface DetailPresenter : BaseMvpContract.IMvpPresenter {

    fun attachView(view: DetailView)
    fun loadData()
}
