/*
 * Fetches the material category list on an io thread and delivers it on the main thread to a
 * MaterialView. bindView must be called before loadMaterials for the result to show. onDestroy
 * cancels the request, disposes the subscription and drops the view.
 */
package com.telrelio.modules.data.business.mvp

import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.data.business.model.MaterialResponse
import common.Tuple1
import app.tournament.CategoryListRequest
import network.RequestManager
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import util.rx.DisposableUtil
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 *用于控制 资料数据的控制器
 */
class MaterialPresenter: BaseMvpContract.IMvpPresenter {

    private var view:MaterialView ?= null

    private var disposable: Disposable ?=null

    /** 异步订阅 */
    private fun subscribeMaterials(){
        disposable = Observable.just("").map { fetchMaterials(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result -> onMaterialsLoaded(result) },{ error -> onMaterialsError(error)})
    }

    /**
     * 获取资料数据的具体逻辑
     */
    private fun fetchMaterials(@Suppress("UNUSED_PARAMETER") input: String): Tuple1<List<Any>?> {
        // A null result from execute returns an empty tuple early, the same outcome as rs.b()
        // being false.
        val commonRs = RequestManager.getInstance().execute<List<Any>>(CategoryListRequest(), CategoryListRequest.materialListType()) ?: return Tuple1<List<Any>?>(null)
        return Tuple1<List<Any>?>(if (commonRs.b()) commonRs.get() else null)
    }

    /**
     * 数据处理后的回调
     */
    private fun onMaterialsLoaded(result: Tuple1<List<Any>?>) {
        if (this.view == null) {
            return
        }

        // Null and empty lists both reach the view as null, so it sees a single no-data signal;
        // onMaterialsError sends the same.
        if (result.value.isNullOrEmpty()) {
            this.view?.showMaterials(null)
        } else {
            // The cast is unchecked because of type erasure, so the element types depend only on
            // what materialListType produced.
            this.view?.showMaterials(result.value as List<MaterialResponse>?)
        }
    }

    /**
     * 数据处理错误的回调
     */
    private fun onMaterialsError(@Suppress("UNUSED_PARAMETER") throwable: Throwable) {
        this.view?.showMaterials(null)
    }

    /**
     * 获取资料数据
     */
    fun loadMaterials() = subscribeMaterials()

    /**
     * 页面销毁
     *
     * 取消所有正在进行的数据请求，清除视图引用，防止内存泄漏
     */
    override fun onDestroy() {
        RequestManager.getInstance().cancel(this)
        // Disposing the subscription keeps onMaterialsLoaded from running after the page is
        // destroyed.
        DisposableUtil.dispose(this.disposable)
        this.view = null
    }

    /**
     * 绑定显示
     *
     * 将 MVP 的 presenter 与 view 关联
     *
     * @param view 需要绑定的页面视图
     */
    fun bindView(view: MaterialView) {
        this.view = view
    }
}
