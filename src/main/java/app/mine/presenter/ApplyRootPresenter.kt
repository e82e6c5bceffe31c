/*
 * Decides what the page shows on load: it runs IsCheckRequest on an IO thread and, on the main
 * thread, either passes the bean's active, title and subtitle to ResultView.showResult or calls
 * onSuccess. attachView must come before loadRootPage, and onDestroy cancels the request, disposes
 * the subscription and drops the view.
 */
package app.mine.presenter

import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.mine.business.vmanager.model.ApplyRootPageRequestBean
import common.Tuple1
import app.contract.ResultView
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import network.RequestManager
import util.rx.DisposableUtil
import verification.IsCheckRequest

class ApplyRootPresenter : BaseMvpContract.IMvpPresenter {

    private var view: ResultView? = null
    private var subscription: Disposable? = null

    /**
     * Tuple1 carries a null bean through map, which in RxJava 2 may not emit null; the bean is
     * read from get() only when result is non-null and b() returns true.
     */
    private fun loadRootPageBean(it: String): Tuple1<ApplyRootPageRequestBean?> {
        val result = RequestManager.getInstance()
            .requestSync(
                IsCheckRequest(), ApplyRootPageRequestBean::class.java
            )
        var response: ApplyRootPageRequestBean? = null
        if (result != null && result.b()) {
            response = result.get()
        }
        return Tuple1(response)
    }

    private fun onRootPageLoaded(d: Tuple1<ApplyRootPageRequestBean?>) {
        view?.let { view ->
            val response = d.value

            // A null bean and a bean whose active is null both end in onSuccess; only a non-null
            // active shows the result.
            val message = response?.active
            if (message != null) {
                // response is non-null here because active was read from it.
                view.showResult(message, response!!.title, response.subtitle)
            } else {
                view.onSuccess()
            }
        }
    }

    /**
     * A request error is treated like a missing active value and also calls onSuccess.
     */
    private fun onRootPageError(e: Throwable) {
        view?.let { view ->
            view.onSuccess()
        }
    }

    override fun onDestroy() {
        RequestManager.getInstance().cancel(this)
        DisposableUtil.dispose(subscription)
        view = null
    }

    fun attachView(view: ResultView) {
        this.view = view
    }

    fun loadRootPage() {
        subscription = Observable
            .just("")
            .map { loadRootPageBean(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ d -> onRootPageLoaded(d) }, { e ->
                onRootPageError(e)
            })
    }
}
