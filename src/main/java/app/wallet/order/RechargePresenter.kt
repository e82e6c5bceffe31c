/*
 * Builds the recharge page. Three blocking requests for the recharge config, wallet info and
 * channel list run one after another on an io thread. The main thread then turns the config list
 * into RechargeItemVh rows and picks a preselected config from the entry amount. The items list is
 * owned here, handed to the view by reference, and later walked by updateSelection to move the
 * selection. setListener should come before requestRecharge, because the listener is copied into
 * each row when the rows are built.
 */
package app.wallet.order

import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.mine.business.wallet.model.RechargeConfigModel
import com.telrelio.modules.mine.business.wallet.model.RechargeConfigResponse
import com.telrelio.modules.mine.business.wallet.model.WalletInfoResponse
import com.telrelio.modules.mine.business.wallet.vhs.RechargeItemVh
import com.telrelio.modules.mine.business.wallet.vhs.RechargeListener
import io.reactivex.disposables.Disposable
import network.RequestManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import util.rx.DisposableUtil
import wallet.RechargeChannelRequest
import wallet.RechargeConfigRequest
import wallet.WalletBaseInfoRequest

class RechargePresenter : BaseMvpContract.IMvpPresenter {

    private var view: RechargeView? = null
    private var listener: RechargeListener? = null
    private var disposable: Disposable? = null
    /**
     * Cleared and refilled in place on each load, so the reference the view holds stays the same
     * list that updateSelection walks.
     */
    private val items = ArrayList<Any>()

    override fun onDestroy() {
        RequestManager.getInstance().cancel(this)
        DisposableUtil.dispose(disposable)
        view = null
    }

    fun bindView(view: RechargeView) {
        this.view = view
    }

    fun requestRecharge(amount: Int?) {
        loadRechargePage(amount)
    }

    /**
     * Passes the index to every RechargeItemVh and skips other elements; before any load the list
     * is empty, so nothing happens.
     */
    fun updateSelection(index: Int) {
        items.forEach { item ->
            if (item !is RechargeItemVh) return@forEach
            item.onSelectionChanged(index)
        }
    }

    fun setListener(listener: RechargeListener) {
        this.listener = listener
    }

    // ======== 数据加载 ========

    /**
     * 串行加载充值页面所需的全部数据，合并为三元组后统一回调给 view 渲染。
     */
    private fun loadRechargePage(amount: Int?) {
        // subscribeOn moves the source and map onto io regardless of its place in the chain;
        // observeOn sends results and errors to the main thread.
        disposable = Observable.just("")
            .map { data -> fetchRechargeData(data) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { triple -> onRechargeDataLoaded(amount, triple) },
                { throwable -> onRechargeDataError(throwable) }
            )
    }

    /**
     * 在后台线程依次发起三个请求，返回充值配置、钱包信息、渠道列表的三元组。
     */
    private fun fetchRechargeData(trigger: String): Triple<RechargeConfigResponse?, WalletInfoResponse?, List<String>?> {
        val configResp = RequestManager.getInstance().execute(
            RechargeConfigRequest(), RechargeConfigResponse::class.java
        )
        // A failed or null response only nulls its own slot; the later requests still run.
        val configResponse = if (configResp != null && configResp.isSucceed()) configResp.get() else null

        val walletResp = RequestManager.getInstance().execute(
            WalletBaseInfoRequest(), WalletInfoResponse::class.java
        )
        val walletInfoResponse = if (walletResp != null && walletResp.isSucceed()) walletResp.get() else null

        val channelResp = RequestManager.getInstance().execute<List<String>>(
            RechargeChannelRequest(), RechargeChannelRequest.channelType
        )
        val channels = if (channelResp != null && channelResp.isSucceed()) channelResp.get() as List<String> else null

        return Triple(configResponse, walletInfoResponse, channels)
    }

    /**
     * 主线程回调，将三元组数据转换为 items 并通过 view 推送渲染。
     */
    private fun onRechargeDataLoaded(amount: Int?, triple: Triple<RechargeConfigResponse?, WalletInfoResponse?, List<String>?>) {
        val currentView = view ?: return
        // Cleared before findMatchingConfig refills it, so repeated loads do not stack rows.
        items.clear()
        val matched = findMatchingConfig(triple.first?.list, amount)
        currentView.showRechargePage(triple.first, items, triple.second, triple.third, matched)
    }

    /**
     * 加载失败时推送空数据。
     */
    private fun onRechargeDataError(e: Throwable) {
        val currentView = view ?: return
        items.clear()
        // The view gets a fresh empty list, not items, which is left empty.
        currentView.showRechargePage(null, ArrayList(), null, emptyList(), null)
    }

    /**
     * 将 raw 配置列表转为 VH 项，同时根据 amount 查找入口携带的预选配置。
     */
    private fun findMatchingConfig(
        rawList: List<RechargeConfigModel>?,
        amount: Int?
    ): RechargeConfigModel? {
        // Fills items as a side effect, one row per config in list order, even when no amount is
        // given.
        rawList?.forEach { config ->
            items.add(RechargeItemVh(config, data = null, listener = listener))
        }
        if (amount == null || amount <= 0 || rawList == null) return null
        // Returns the first config in list order whose rechargeNumber reaches the amount, e.g.
        // configs 10, 50, 100 with amount 30 give 50; if none reaches it, the result is null.
        return rawList.firstOrNull { it.rechargeNumber >= amount }
    }
}
