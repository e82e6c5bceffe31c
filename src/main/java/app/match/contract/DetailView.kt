/*
 * View side of a detail screen: shows a loading state or a list of items.
 */
package app.match.contract

import com.telrelio.core.construct.mvp.BaseMvpContract

interface DetailView : BaseMvpContract.IMvpView {
    fun showLoading()
    fun showItems(items:List<Any>)
}
