/*
 * Loads the task center's info and reward list off the main thread and hands both to the attached
 * view. loadData runs the two requests one after the other on an IO thread, packs their results
 * into a pair and delivers it on the main thread. A null response, or one whose b() check fails,
 * becomes null for its half, and an exception in the chain renders both halves as null. attachView
 * must come before loadData for results to reach a view, and onDestroy detaches the view and
 * disposes the subscription.
 */
package app.taskcenter

import app.raldatro.ActivityListRequest
import app.raldatro.RewardListRequest
import network.RequestManager
import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.mine.business.task.model.TaskCenterDetailModel
import com.telrelio.modules.mine.business.task.model.TaskCenterInfoModel
import com.telrelio.modules.mine.business.task.page.TaskCenterView
import io.reactivex.disposables.Disposable
import util.rx.DisposableUtil
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class TaskCenterPresenter : BaseMvpContract.IMvpPresenter {

    private var view: TaskCenterView? = null
    private var disposable: Disposable? = null

    fun attachView(view: TaskCenterView) {
        this.view = view
    }

    fun loadData() {
        // Observable.just("") only starts the chain, and loadTaskCenterData ignores the empty
        // string.
        disposable = Observable.just("")
            .map { loadTaskCenterData(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onDataLoaded(it) },
                { onLoadError(it) }
            )
    }

    private fun loadTaskCenterData(input: String): Pair<TaskCenterInfoModel?, TaskCenterDetailModel?> {
        val infoResponse = RequestManager.getInstance()
            .execute(ActivityListRequest(), TaskCenterInfoModel::class.java)
        val infoModel = if (infoResponse != null && infoResponse.b()) {
            infoResponse.get()
        } else {
            null
        }

        val listResponse = RequestManager.getInstance()
            .execute(RewardListRequest(), TaskCenterDetailModel::class.java)
        val listModel = if (listResponse != null && listResponse.b()) {
            listResponse.get()
        } else {
            null
        }

        return Pair(infoModel, listModel)
    }

    private fun onDataLoaded(pair: Pair<TaskCenterInfoModel?, TaskCenterDetailModel?>) {
        // Results that arrive after onDestroy are dropped, because the view is null by then.
        val currentView = view ?: return
        currentView.renderData(pair.first, pair.second)
    }

    private fun onLoadError(throwable: Throwable) {
        val currentView = view ?: return
        currentView.renderData(null, null)
    }

    override fun onDestroy() {
        view = null
        DisposableUtil.dispose(disposable)
    }
}
