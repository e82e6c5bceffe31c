/*
 * Presenter contract that binds a person detail view and then triggers loading of its detail data.
 */
package mine.persondetail

import com.telrelio.core.construct.mvp.BaseMvpContract

interface PersonDetailPresenter : BaseMvpContract.IMvpPresenter {
    fun attachView(view: PersonDetailView)

    fun loadDetail()
}
