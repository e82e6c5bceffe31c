/*
 * Loads the wallet money order list into a MoneyOrderView, with paging and a keyword filter.
 * loadFirstPage fetches the first page and the filter options together on an io thread, and
 * onFirstPageLoaded shows both. refresh either reloads page 1 or fetches the next page with the
 * stored keyword, and onLoadMoreResult then replaces or appends the rows. The page and keyword
 * fields are shared state that loadMoreOrders reads when its request runs. bindView must be called
 * before results arrive, and onDestroy clears the view so late callbacks return without effect.
 */
package app.wallet.order

import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.businessbase.vhs.empty.EmptyStates
import com.telrelio.modules.mine.business.wallet.model.MoneyOrderFilterBean
import com.telrelio.modules.mine.business.wallet.model.MoneyOrderListItemBean
import com.telrelio.modules.mine.business.wallet.vhs.MoneyOrderItemVh
import common.Tuple1
import io.reactivex.disposables.Disposable
import network.RequestManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import util.rx.DisposableUtil
import wallet.WalletFilterListRequest
import wallet.WalletRecordListRequest

/**
 * 钱记录 Presenter，负责加载/刷新钱记录数据。
 */
class MoneyOrderPresenter : BaseMvpContract.IMvpPresenter {
    private var view: MoneyOrderView? = null
    private var listDisposable: Disposable? = null
    private var moreDisposable: Disposable? = null
    /**
     * Keyword sent with refresh requests; it is kept across calls until refresh receives a
     * non-empty one.
     */
    private var keyword="0"
    /**
     * 1-based number of the last requested page; loadFirstPage asks for page 1 itself and does not
     * touch this field.
     */
    private var page=1
    override fun onDestroy() {
        view = null
        RequestManager.getInstance().cancel(this)
        DisposableUtil.dispose(listDisposable)
        DisposableUtil.dispose(moreDisposable)
    }

    fun bindView(view: MoneyOrderView) {
        this.view = view
    }

    /**
     * 首次加载金额明细和筛选项，并统一回调给 view 渲染。
     */
    fun loadFirstPage() {
        // Observable.just only starts the chain: both blocking requests run inside map on the io
        // thread, and results or exceptions come back on the main thread.
        listDisposable = Observable.just("")
            .map { trigger -> loadAllOrdersAndFilters(trigger) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result -> onFirstPageLoaded(result) },
                { throwable -> onFirstPageError(throwable) }
            )
    }

    /**
     * 按筛选条件刷新明细列表，或加载下一页。
     */
    fun refresh(loadMore: Boolean,keyword: String?) {
        if(loadMore){
            this.page++
        }else{
            // Resetting to page 1 drops any earlier refresh still in flight, so its result cannot
            // arrive after the new first page.
            DisposableUtil.dispose(moreDisposable)
            this.page=1
        }
        // A null or empty keyword keeps the previous filter, e.g. refresh(true, null) pages on
        // with the current keyword.
        if (!keyword.isNullOrEmpty()) {
            this.keyword=keyword
        }
        moreDisposable = Observable.just("")
            .map { trigger -> loadMoreOrders(trigger) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result -> onLoadMoreResult(result) },
                { throwable -> onLoadMoreError(throwable) }
            )
    }


    /**
     * 处理刷新请求结果并刷新列表。
     */
    private fun onLoadMoreResult(result: Tuple1<List<MoneyOrderListItemBean>?>) {
        val currentView = view ?: return
        val sourceList = result.value
        val items = buildItems(sourceList)
        // Page 1 replaces the list. Exactly 20 items means more may exist, so 20 results give
        // hasMore true and 7 give false.
        if(page == 1){
            val hasMore = items.size == 20
            // An empty first page shows a single empty-state item; hasMore is computed from items,
            // so the placeholder is never counted.
            val list = if (items.isEmpty()) listOf(EmptyStates.plainEmpty("暂无相关订单")) else items
            currentView.showOrders(hasMore, list, null)
        }else{
            val hasMore = items.size == 20
            currentView.appendOrders(hasMore, items)
        }

    }

    /**
     * 刷新失败时回退页码并通知 view。
     */
    private fun onLoadMoreError(e: Throwable) {
        val currentView = view ?: return
        // Rolls back the page the failed request asked for, e.g. a failed page 3 leaves page at 2,
        // so the next load more asks for 3 again; page 1 stays 1.
        if(page>1){
            page--
        }
        // Null items with hasMore true are passed for every failure, including a page 1 refresh.
        currentView.appendOrders(true, null)
    }

    /**
     * 将列表数据转换为 VH 列表。
     */
    private fun buildItems(list: List<MoneyOrderListItemBean>?): ArrayList<Any> {
        val items = ArrayList<Any>()
        // A null source yields an empty list; each bean becomes one MoneyOrderItemVh, in the same
        // order.
        val source = list ?: return items
        for (bean in source) {
            items.add(MoneyOrderItemVh(bean))
        }
        return items
    }

    /**
     * 在后台线程加载首屏金额明细与筛选项。
     */
    private fun loadAllOrdersAndFilters(trigger: String): Pair<List<MoneyOrderListItemBean>?, List<MoneyOrderFilterBean>?> {
        // Always requests page 1 with keyword "0", independent of the keyword and page fields.
        val listResponse = RequestManager.getInstance().execute<List<MoneyOrderListItemBean>>(
            WalletRecordListRequest("0", 1),
            WalletRecordListRequest.listItemType
        )
        // A null or unsuccessful response becomes null rather than an error, so onFirstPageLoaded
        // shows the empty state; only exceptions reach onFirstPageError.
        val orders = if (listResponse != null && listResponse.isSucceed()) {
            listResponse.get() as List<MoneyOrderListItemBean>
        } else {
            null
        }
        // Runs after the list request finishes; a failed filter request only leaves filters null.
        val filterResponse = RequestManager.getInstance().execute<List<MoneyOrderFilterBean>>(
            WalletFilterListRequest(),
            WalletFilterListRequest.filterListType
        )
        val filters = if (filterResponse != null && filterResponse.isSucceed()) {
            filterResponse.get() as List<MoneyOrderFilterBean>
        } else {
            null
        }
        return Pair(orders, filters)
    }

    /**
     * 处理首屏加载结果，并把筛选项一并交给 view。
     */
    private fun onFirstPageLoaded(result: Pair<List<MoneyOrderListItemBean>?, List<MoneyOrderFilterBean>?>) {
        val currentView = view ?: return
        val items = buildItems(result.first)
        val list = if (items.isEmpty()) listOf(EmptyStates.plainEmpty("暂无相关订单")) else items
        val hasMore = items.size == 20
        currentView.showOrders(hasMore, list,  result.second)
    }

    /**
     * 首次加载失败时展示错误状态。
     */
    private fun onFirstPageError(e: Throwable) {
        val currentView = view ?: return
        // The error placeholder replaces the list, with hasMore false and no filters.
        val list = listOf<Any>(EmptyStates.genNetErrorEmpty(true))
        currentView.showOrders(false, list, null)

    }

    /**
     * 在后台线程请求刷新列表，按当前筛选条件加载。
     */
    private fun loadMoreOrders(
        trigger: String
    ): Tuple1<List<MoneyOrderListItemBean>?> {
        // Reads page and keyword at the moment it runs on the io thread, so it uses the values
        // refresh set just before subscribing.
        val listResponse = RequestManager.getInstance().execute<List<MoneyOrderListItemBean>>(
            WalletRecordListRequest(keyword, page),
            WalletRecordListRequest.listItemType
        )
        val orders = if (listResponse != null && listResponse.isSucceed()) {
            listResponse.get() as List<MoneyOrderListItemBean>
        } else {
            null
        }
        return Tuple1<List<MoneyOrderListItemBean>?>(orders)
    }
}
