/*
 * Loads ranking pages on a background thread and hands built list items back to the fragment on
 * the main thread. A page counter is reset by refresh calls and advanced by load-more calls. Each
 * new call disposes the previous subscription, so only the latest request can deliver. Empty
 * refreshes and failures become a placeholder or an empty batch, so each finished request ends in
 * one view callback while a view is attached.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.god

import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.businessbase.vhs.empty.EmptyVhBuilder
import com.telrelio.modules.home.business.maintab.tabv.page.home.model.VHomeGodItemModel
import com.telrelio.modules.home.business.maintab.tabv.page.god.vhs.VGodRankItem
import common.Tuple1
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import network.RequestManager
import io.reactivex.Observable
import app.request.rank.GodRankRequest
import io.reactivex.schedulers.Schedulers

import java.util.Collections

class VGodRankPresenter : BaseMvpContract.IMvpPresenter {

    private var disposable: Disposable? = null
    private var view: VGodRankContract? = null
    /**
     * The last page requested, starting at 1.
     */
    private var page = 1

    override fun onDestroy() {
        disposable?.dispose()
        view = null
    }

    fun attachView(view: VGodRankContract) {
        this.view = view
    }

    fun requestData(isRefresh: Boolean, type: String, subType: String) {
        // Cancelling the earlier request keeps an older response from overwriting or appending to
        // newer data.
        disposable?.dispose()
        if (!isRefresh) {
            page++
        } else {
            page = 1
        }
        // The page is copied so that the background work uses this call's value even if a later
        // call changes the field.
        val requestPage = page
        disposable = Observable.just("")
            .map { input ->
                val response = RequestManager.getInstance().execute<List<VHomeGodItemModel>>(
                    GodRankRequest(type, subType, requestPage),
                    GodRankRequest.getItemType()
                )
                // The body is taken only when the response is non-null and b() returns true;
                // otherwise the value is null.
                val value = if (response != null && response.b()) {
                    response.get()
                } else null
                // Wrapping in Tuple1 lets a null body pass through the stream, since RxJava 2
                // rejects null items.
                Tuple1(value)
            }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                { d ->
                    if (view == null) {
                        return@subscribe
                    }
                    val list = buildItems(type, d.value)
                    if (isRefresh) {
                        if (list.isNullOrEmpty()) {
                            view?.onDataLoaded(Collections.singletonList(EmptyVhBuilder.genDefaultEmpty()))
                        } else {
                            view?.onDataLoaded(list)
                        }
                    } else {
                        view?.onMoreLoaded(list)
                    }
                },
                { e ->
                    if (!isRefresh) {
                        // A failed load-more rolls the counter back, so the next attempt asks for
                        // the same page again.
                        page--
                    }
                    view?.apply {
                        if (isRefresh) {
                            val list: List<Any> = Collections.singletonList(EmptyVhBuilder.genDefaultEmpty())
                            onDataLoaded(list)
                        } else {
                            val list: List<Any> = Collections.emptyList<Any>()
                            onMoreLoaded(list)
                        }
                    }
                }
            )
    }

    /**
     * Wraps each model in a VGodRankItem tagged with the request type; a null list yields an empty
     * result.
     */
    private fun buildItems(type: String, list: List<VHomeGodItemModel>?): List<Any> {
        val rv = mutableListOf<Any>()
        list?.forEach {
            rv.add(VGodRankItem(type, it))
        }
        return rv
    }
}
