/*
 * Presenter for a paged article list: binds a view, loads pages.
 */
package app.person.detail

import com.telrelio.core.construct.mvp.BaseMvpContract

interface PersonArticlePresenter : BaseMvpContract.IMvpPresenter {
    fun bindView(view: PersonArticleView)
    fun loadPage(isRefresh: Boolean)
}
