/*
 * View contract that reports a coded result with an optional title and message, plus a success
 * signal.
 */
package app.contract

import com.telrelio.core.construct.mvp.BaseMvpContract

interface ResultView :
    BaseMvpContract.IMvpView {
    fun showResult(code: Int, title: String?, message: String?)
    fun onSuccess()
}
