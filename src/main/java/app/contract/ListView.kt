/*
 * View contract that receives a list of untyped items or shows an empty state.
 */
package app.contract

import com.telrelio.core.construct.mvp.BaseMvpContract

interface ListView :
    BaseMvpContract.IMvpView {
    fun showList(list: List<Any>)
    fun showEmpty()
}
