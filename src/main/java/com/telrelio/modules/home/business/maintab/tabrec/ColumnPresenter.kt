/*
 * Fetches the home column configuration in one background request and turns the result into
 * presenter items for a HomeListView. loadColumns wraps the network call in a single-value
 * Observable on the io scheduler, builds the items on the main thread and pushes them through
 * showItems. Any error becomes an error empty-state item instead. The view must be attached first,
 * because results that arrive while it is null are dropped. onDestroy clears the view and disposes
 * the subscription.
 */
package com.telrelio.modules.home.business.maintab.tabrec

import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.businessbase.vhs.empty.EmptyStates
import com.telrelio.modules.home.business.maintab.model.HomeColumnBean
import com.telrelio.modules.home.business.maintab.vhs.HomeColumnFlagPresenter
import io.reactivex.schedulers.Schedulers
import network.RequestManager
import io.reactivex.disposables.Disposable
import common.Tuple1
import request.home.HomeColumnConfigRequest
import util.rx.DisposableUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 加载首页栏目列表并转换为列表项
 */
class ColumnPresenter : BaseMvpContract.IMvpPresenter {

    private var view: HomeListView? = null

    private var columnDisposable: Disposable? = null


    fun attachView(view: HomeListView) {
        this.view = view
    }

    fun loadColumns() {

        // The empty string only starts one emission. Tuple1 carries a possibly null list because
        // RxJava 2 does not allow map to return null.
        columnDisposable = Observable.just("")
            .map<Tuple1<List<HomeColumnBean>?>> { fetchColumns(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ universityTuple ->
                val presenter = view ?: return@subscribe
                val items = buildColumnItems(universityTuple.value)
                presenter.showItems(items)
            }, { t -> onColumnsError(t) })
    }

    private fun fetchColumns(data: String): Tuple1<List<HomeColumnBean>?> {
        val response = RequestManager.getInstance().request<List<HomeColumnBean>>(
            HomeColumnConfigRequest(),
            HomeColumnConfigRequest.getListType()
        )
        // A result counts only when the response exists and b() returns true; anything else yields
        // null.
        val columns: List<HomeColumnBean>? = if (response != null && response.b()) {
            response.get()
        } else null
        return Tuple1(columns)
    }

    private fun buildColumnItems(columns: List<HomeColumnBean>?): ArrayList<Any> {
        val items = ArrayList<Any>()
        columns?.forEach { column ->
            items.add(HomeColumnFlagPresenter(column, false))
        }
        // A null list, an empty list and an unsuccessful request all end here with one default
        // empty-state item, so a successful load never shows a blank list.
        if (items.isEmpty()) {
            items.add(EmptyStates.defaultEmpty())
        }
        return items
    }

    private fun onColumnsError(t: Throwable) {
        val presenter = view ?: return
        val items = listOf(EmptyStates.errorEmpty(true, null))
        presenter.showItems(items)
    }

    override fun onDestroy() {
        view = null
        DisposableUtil.dispose(columnDisposable)
        RequestManager.getInstance().cancel(this)
    }
}
