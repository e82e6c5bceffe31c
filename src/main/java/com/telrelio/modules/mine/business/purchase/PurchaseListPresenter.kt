/*
 * Loads a paged list of purchased items for one of two list types and turns the models into row
 * items for a PurchaseListView. loadData sets the page and runs the blocking fetch on the io
 * scheduler. The result or error is then handled on the main thread, where page 1 replaces the
 * list and later pages append to it. The page counter is shared by loadData, the fetch and both
 * handlers, so a failed later page rolls it back. attachView must run first to supply the view and
 * preferences, and onDestroy detaches the view and stops pending work.
 */
package com.telrelio.modules.mine.business.purchase

import com.telrelio.core.sp.PreferencesUtil
import com.telrelio.modules.businessbase.vhs.empty.EmptyVhBuilder
import com.telrelio.modules.businesscommon.article.model.CommonArticleModel
import com.telrelio.modules.businesscommon.article.vhs.CommonArticleVh
import com.telrelio.modules.discovery.business.model.UserExtraInfoResp
import com.telrelio.modules.home.business.maintab.model.HomeArticleLiaoModel
import com.telrelio.modules.home.business.maintab.tabv.page.home.model.VHomeListModel
import com.telrelio.modules.home.business.maintab.tabv.page.home.model.VLzcArticleModel
import com.telrelio.modules.home.business.maintab.tabv.page.home.vhs.LzcArticlePresenter
import com.telrelio.modules.home.business.maintab.tabv.page.home.vhs.RecArticlePresenter
import com.telrelio.modules.main.business.MainSpManager
import common.Tuple1
import io.reactivex.schedulers.Schedulers
import network.RequestManager
import io.reactivex.disposables.Disposable
import java.util.Collections
import util.rx.DisposableUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 方案列表
 */
class PurchaseListPresenter : PurchaseListPresenterContract {
private var view: PurchaseListView? = null
private var disposable: Disposable? = null
/**
 * Starts at 1, is incremented before each load-more request and is reset to 1 on refresh.
 */
private var page = 1
private var preferences: PreferencesUtil? = null

companion object {
    // 已购方案列表
    private const val TYPE_ORDER = "1"
    private const val TYPE_FREE = "2"

    /**
     * Runs the request for the given type synchronously and wraps its list. The list is null when
     * the response is missing or not successful, and any type other than TYPE_ORDER or TYPE_FREE
     * also gives null.
     */
    private fun fetchOrders(type: String, presenter: PurchaseListPresenter, it: String): Tuple1<List<VHomeListModel>?> {
        if (type == TYPE_ORDER) {
            val response = RequestManager.getInstance().execute<List<VHomeListModel>>(OrderListRequest(presenter.page), OrderListRequest.listType())
            return Tuple1(if (response != null && response.isSucceed) response.get() else null)
        }
        if (type == TYPE_FREE) {
            val response = RequestManager.getInstance().execute<List<VHomeListModel>>(PurchaseArticleListRequest(presenter.page), PurchaseArticleListRequest.getListType())
            return Tuple1(if (response != null && response.isSucceed) response.get() else null)
        }
        return Tuple1(null as List<VHomeListModel>?)
    }

    private fun onDataLoaded(presenter: PurchaseListPresenter, result: Tuple1<List<VHomeListModel>?>) {
        val view = presenter.view ?: return
        val list = presenter.buildItems(result.value)
        // A null or empty result on page 1 shows the default empty row. On later pages it appends
        // an empty list.
        if (presenter.page == 1) {
            if (list.isEmpty()) {
                view.showList(Collections.singletonList(EmptyVhBuilder.genDefaultEmpty()))
            } else {
                view.showList(list)
            }
        } else {
            view.appendList(list)
        }
    }

    private fun onLoadError(presenter: PurchaseListPresenter, e1: Throwable) {
        val view = presenter.view ?: return
        // A failure on page 1 replaces the whole list with the network-error row.
        if (presenter.page == 1) {
            view.showList(Collections.singletonList(EmptyVhBuilder.genNetErrorEmpty()))
        } else {
            // 加载失败，回退页码
            presenter.page--
            view.appendList(Collections.emptyList())
        }
    }
}

override fun loadData(refresh: Boolean, type: String) {
    page = if (refresh) 1 else page + 1
    // Disposing the previous subscription means only the latest request's result or error reaches
    // the view.
    DisposableUtil.dispose(disposable)
    disposable = Observable.just("")
        .map {
            fetchOrders(type, this, it)
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ d ->
            onDataLoaded(this, d)
        }, { e1 ->
            onLoadError(this, e1)
        })
}

/**
 * Maps each model to a row by the runtime type of its data, keeps the order and drops any other
 * type. The user extra info read from preferences goes only to RecArticlePresenter rows and is
 * null if attachView has not run.
 */
private fun buildItems(list: List<VHomeListModel>?): List<Any> {
    val list1 = arrayListOf<Any>()
    val resp = preferences?.getObjectFromJson("key_user_extra_info", UserExtraInfoResp::class.java)
    if (list.isNullOrEmpty()) {
        return list1
    }
    list.forEach {
        val data = it.data
        when (data) {
            is VLzcArticleModel -> {
                list1.add(LzcArticlePresenter(data, null, "已购方案页", false))
            }
            is CommonArticleModel -> {
                list1.add(CommonArticleVh(data, true, true, "已购方案页"))
            }
            is HomeArticleLiaoModel -> {
                list1.add(RecArticlePresenter(data, null, resp, true, "已购方案页", false, null, null))
            }
        }

    }
    return list1
}

override fun onDestroy() {
    // With view cleared first, any late result or error returns early in the handlers.
    view = null
    RequestManager.getInstance().cancel(this)
    DisposableUtil.dispose(disposable)
}

fun attachView(view: PurchaseListView) {
    this.view = view
    preferences = MainSpManager.getInstanceLazy().prefs
}
}
