/*
 * Loads a user's home page data for a PersonDetailView. Two blocking requests, the detail and the
 * tab config, each run on the io scheduler. They are joined with zip into one pair, which is
 * delivered on the main thread. An unsuccessful or missing response becomes a null half of the
 * pair, and a thrown error sends both halves as null. attachView must come before loadDetail for
 * results to reach the view, and onDestroy drops the view and disposes the running request.
 */
package com.telrelio.modules.mine.business.persondetail

import com.telrelio.modules.main.service.model.CommonTabResponse
import com.telrelio.modules.mine.business.persondetail.model.PersonDetailInfoModel
import common.Tuple1
import mine.persondetail.PersonDetailPresenter as IPersonDetailPresenter
import mine.persondetail.PersonDetailView
import article.stats.HomeDetailRequest
import article.stats.UserTabConfigRequest
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import network.RequestManager
import util.rx.DisposableUtil

/**
 * 个人主页 Presenter。
 *
 * 数据加载使用 RxJava：
 * 1. loadPersonDetail：主页详情数据
 * 2. loadCommonTabs：Tabs 配置数据
 * 3. zip 合并两者结果后回调给 View
 */
class PersonDetailPresenter(private val uid: String?) :
    IPersonDetailPresenter {
    private var view: PersonDetailView? = null
    /**
     * Holds the zip subscription so onDestroy can cancel it.
     */
    private var disposable: Disposable? = null

    override fun attachView(view: PersonDetailView) {
        this.view = view
    }

    override fun onDestroy() {
        view = null
        DisposableUtil.dispose(disposable)
    }

    override fun loadDetail() {
        // zip emits only after both sources have emitted; if either one errors, the error handler
        // runs instead, with both values null.
        disposable = Observable.zip(
            loadPersonDetail(),
            loadCommonTabs(),
            ::combineResults
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ pair ->
                view?.apply {
                    showDetail(pair.first, pair.second)
                    showLoading(false)
                }
            }) { it ->
                view?.apply {
                    showDetail(null, null)
                    showLoading(false)
                }
            }
    }

    /**
     * Tabs 配置：请求 UserTabConfigRequest。
     */
    private fun loadCommonTabs(): Observable<common.Tuple1<CommonTabResponse?>> {
        // The emitted item is ignored; it only defers the request into map, so the request runs on
        // subscription, on the io thread.
        return Observable.just("")
            .map { _ ->
                val response = RequestManager.getInstance().execute(
                    UserTabConfigRequest(uid),
                    CommonTabResponse::class.java
                )
                // The result is wrapped in Tuple1 because RxJava 2 does not allow a null item, so
                // a failed request can still pass through zip.
                common.Tuple1(
                    if (response?.isSucceed == true)
                        response.get()
                    else
                        null
                )
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * 详情数据：请求 HomeDetailRequest。
     */
    private fun loadPersonDetail(): Observable<common.Tuple1<PersonDetailInfoModel?>> {
        return Observable.just("")
            .map { _ ->
                val response = RequestManager.getInstance().execute(
                    HomeDetailRequest(uid),
                    PersonDetailInfoModel::class.java
                )
                // Same wrapping as the tab request, so a missing detail still lets zip combine.
                common.Tuple1(
                    if (response?.isSucceed == true)
                        response.get()
                    else
                        null
                )
            }
            .subscribeOn(Schedulers.io())
    }

    private fun combineResults(
        t1: common.Tuple1<PersonDetailInfoModel?>,
        t2: common.Tuple1<CommonTabResponse?>
    ): Pair<PersonDetailInfoModel?, CommonTabResponse?> {
        return Pair(t1.value, t2.value)
    }
}
