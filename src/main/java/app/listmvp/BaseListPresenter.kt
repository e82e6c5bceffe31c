/*
 * Loads one list: a subclass builds the request, result type and converter, the request runs on an
 * IO thread, and the converted items reach the attached view on the main thread. attachView must
 * come before loadData for anything to show, and onDestroy drops the view so later results are
 * ignored. One items list is reused for success and error, rebuilt on each result, with a
 * full-empty state added when there is no data or the load fails.
 */
package app.listmvp

import network.RequestManager
import app.net.ApiRequest
import com.telrelio.modules.businessbase.vhs.empty.EmptyStates
import java.lang.reflect.Type
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 从网络请求到数据转换的通用实现
 */
abstract class BaseListPresenter<T>(
    private val url: String?
) : ListPresenter {

    protected var view: ListView? = null
    private val items = ArrayList<Any>()

    
    override fun attachView(view: ListView) {
        this.view = view
    }

    @JvmName("getViewFn")
    protected fun getView(): ListView? = view

    /**
     * 子类实现创建请求
     */
    protected abstract fun createRequest(url: String?): ApiRequest

    /**
     * 子类实现获取数据转换器
     */
    protected abstract fun getDataConverter(): DataConverter<T>

    /**
     * 子类实现获取返回类型
     */
    protected abstract fun getResultType(): Type

    override fun loadData() {
        val request = createRequest(url)
        val converter = getDataConverter()
        val resultType = getResultType()

        // The empty string only starts the chain; map passes it on as tag.
        Observable.just("")
            .map { 
                fetchConverted(request, resultType, converter, it)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { data -> onDataLoaded(data) },
                { error -> onDataError(error) }
            )
    }

    /**
     * 同步执行请求，并将结果转换为列表数据
     */
    private fun fetchConverted(
        request: ApiRequest,
        resultType: Type,
        converter: DataConverter<T>,
        tag: String
    ): List<Any> {
        // A null response gives the converter null as its raw data.
        val response = RequestManager.getInstance().execute<T>(request, resultType)
        @Suppress("UNCHECKED_CAST")
        val data = response?.get()
        return converter.convert(data)
    }

    private fun onDataLoaded(data: List<Any>) {
        if (view == null) return
        
        // Cleared first so the view gets only the latest result, always in the same list instance.
        items.clear()
        if (data.isEmpty()) {
            items.add(EmptyStates.fullEmpty())
        } else {
            items.addAll(data)
        }
        
        view?.showData(true, items)
    }

    private fun onDataError(error: Throwable) {
        // Returns without touching items when the view is already detached.
        if (view == null) return

        items.clear()
        items.add(EmptyStates.fullEmpty())
        
        view?.showData(false, items)
    }

    override fun onDestroy() {
        view = null
    }
}
