/*
 * Drives a combo purchase screen. It loads a product together with its payment channels, requests
 * Alipay or WeChat payment data for a combo id, and runs order cancel and query calls. Every
 * operation wraps blocking RequestManager.execute calls in an Observable that starts from a dummy
 * item, then passes the outcome to the attached InternalComboPayView. attachView must be called
 * first; after onDestroy clears the view, later results no longer reach it.
 */
package app.pay

import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.modules.mine.business.combo.model.InternalComboResponse
import com.telrelio.modules.mine.business.combo.page.InternalComboPayView
import com.telrelio.modules.mine.business.wallet.model.WXPayInfoResponse
import com.telrelio.network.response.BaseResponse
import com.telrelio.network.response.BusinessRequestException
import common.Tuple1
import io.reactivex.schedulers.Schedulers
import network.RequestManager
import io.reactivex.disposables.Disposable
import app.request.wallet.BuyRequest
import app.request.wallet.ProductListRequest
import app.request.wallet.RechargeQueryRequest
import wallet.RechargeChannelRequest
import wallet.RechargePayRequest
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Each request runs on the IO scheduler, and its result is handled on the main thread.
 */
class ComboPayPresenter : BaseMvpContract.IMvpPresenter {

    /**
     * Holds the subscription from the latest loadCombo call; this is the one disposed in
     * onDestroy.
     */
    private var comboDisposable: Disposable? = null
    private var walletInfoDisposable: Disposable? = null
    private var wechatPayDisposable: Disposable? = null
    private var aliPayDisposable: Disposable? = null
    private var cancelOrderDisposable: Disposable? = null

    /**
     * Target for all results; it is null before attachView and after onDestroy, and every result
     * handler checks it before use.
     */
    private var view: InternalComboPayView? = null

    fun attachView(view: InternalComboPayView) {
        this.view = view
    }

    override fun onDestroy() {
        comboDisposable?.dispose()
        // Clearing the view makes results that arrive after destruction fall through the null
        // checks instead of reaching the view.
        this.view = null
    }

    fun loadCombo(productId: String?) {
        // The empty string just starts the chain; the real work happens inside map, off the main
        // thread.
        comboDisposable = Observable.just("")
            .map {
                var combo: InternalComboResponse? = null
                val comboResult =
                    RequestManager.getInstance().execute(ProductListRequest(productId), InternalComboResponse::class.java)
                // The combo is kept when the result is non-null and b() is true; otherwise null is
                // carried on, and the channel request still runs.
                if (comboResult != null && comboResult.b()) {
                    combo = comboResult.get()
                }

                // The channel list is fetched in the same map step, using
                // RechargeChannelRequest.channelType as the type, so both requests run one after
                // the other on one thread.
                val channelResult =
                    RequestManager.getInstance().execute<List<String>>(RechargeChannelRequest(), RechargeChannelRequest.channelType)
                val channel = if (channelResult != null && channelResult.b()) channelResult.get() else null
                // Pair accepts null on either side. A failed product call with a working channel
                // call therefore reaches the view as (null, channelList).
                Pair(combo, channel)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                view?.showComboResult(result.first, result.second)
            }, {
                // Any exception thrown inside map ends here, and the view is told that both parts
                // are missing.
                view?.showComboResult(null, null)
            })
    }

    fun payWithAlipay(cId: String?) {
        aliPayDisposable =
            Observable.just("")
                .map {
                    val result =
                        RequestManager.getInstance().execute(
                            RechargePayRequest(null, "ali_pay", cId, null),
                            WXPayInfoResponse::class.java
                        )
                    // Wrapping in Tuple1 lets a null result pass through map, since RxJava 2 does
                    // not allow null items.
                    Tuple1(result)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result ->
                    val view = this.view ?: return@subscribe
                    // With a get() value, the order data goes to showWxPayOrder. Otherwise, a
                    // BusinessRequestException from c() is toasted with its msg, and any other c()
                    // value shows nothing.
                    result.value?.let { wrap ->
                        val infoModel = wrap.get()
                        if (infoModel != null) {
                            view.showWxPayOrder(infoModel)
                        } else {
                            val e = wrap.c()
                            if (e is BusinessRequestException) {
                                ArenaToast.toast(e.msg)
                            }
                        }
                    }
                }

    }

    /**
     * Executes BuyRequest for the given id, and the outcome is reported through showPayError.
     */
    fun cancelOrder(cId: String?) {
        walletInfoDisposable =
            Observable.just("")
                .map {
                    val result =
                        RequestManager.getInstance().execute(BuyRequest(cId), BaseResponse::class.java)
                    Tuple1(result)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result ->
                    val view = this.view ?: return@subscribe
                    result.value?.let { wrap ->
                        val response = wrap.d()
                        // A d() response whose a is 0 counts as success and is sent as
                        // showPayError(0, null). A BusinessRequestException from c() passes its
                        // code and msg instead.
                        if (response != null && response.a == 0) {
                            view.showPayError(0, null)
                        } else {
                            val e = wrap.c()
                            if (e is BusinessRequestException) {
                                view.showPayError(e.code, e.msg)
                            }
                        }
                    }
                }

    }

    /**
     * Follows the same flow as payWithAlipay with the "wechat_pay" channel, except that success
     * goes to showWxPayInfo.
     */
    fun payWithWechat(cId: String?) {
        wechatPayDisposable =
            Observable.just("")
                .map {
                    val result =
                        RequestManager.getInstance().execute(
                            RechargePayRequest(null, "wechat_pay", cId, null),
                            WXPayInfoResponse::class.java
                        )
                    Tuple1(result)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result ->
                    val view = this.view ?: return@subscribe
                    result.value?.let { wrap ->
                        val infoModel = wrap.get()
                        if (infoModel != null) {
                            view.showWxPayInfo(infoModel)
                        } else {
                            val e = wrap.c()
                            if (e is BusinessRequestException) {
                                ArenaToast.toast(e.msg)
                            }
                        }
                    }
                }

    }

    /**
     * Runs RechargeQueryRequest for the order id and reads the reply by the same rule as
     * cancelOrder: a value of 0 in a gives showPayError(0, null).
     */
    fun confirmOrder(oId: String?) {
        cancelOrderDisposable =
            Observable.just("")
                .map {
                    val result =
                        RequestManager.getInstance().execute(RechargeQueryRequest(oId), BaseResponse::class.java)
                    Tuple1(result)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result ->
                    val view = this.view ?: return@subscribe
                    result.value?.let { wrap ->
                        val response = wrap.d()
                        if (response != null && response.a == 0) {
                            view.showPayError(0, null)
                        } else {
                            val e = wrap.c()
                            if (e is BusinessRequestException) {
                                view.showPayError(e.code, e.msg)
                            }
                        }
                    }
                }

    }
}
