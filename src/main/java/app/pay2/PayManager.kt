/*
 * Starts Alipay and WeChat recharges from an Activity, running the blocking network and SDK calls
 * on the RxJava io scheduler and handling results on the main thread. For Alipay, requestAliPay
 * fetches signed order data and passes it to launchAliPay, which runs the Alipay SDK and reports
 * the outcome by toast and by posting "0" or "1" on the app_ali_pay_result event bus key. For
 * WeChat, requestWeChatPay fetches order data, and sendWeChatRequest turns it into a PayReq for
 * the WeChat API set up in the constructor.
 */
package app.pay2

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.jeremyliao.liveeventbus.LiveEventBus
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.modules.mine.business.wallet.model.WXPayInfoResponse
import com.telrelio.network.response.BusinessRequestException
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import common.Tuple1
import io.reactivex.schedulers.Schedulers
import network.RequestManager
import io.reactivex.disposables.Disposable
import app.wechat.WeChatManager
import wallet.RechargePayRequest
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class PayManager private constructor(cnt: Activity) {
    private var wxApi: IWXAPI? = null

    init {
        // Registering the app id with the WeChat SDK here lets later sendReq calls go through; if
        // createApi returns null, every WeChat call below is skipped.
        wxApi = WeChatManager.createApi(cnt)
        wxApi?.let { it.registerApp(WeChatManager.getAppId()) }
    }

    private var weChatDisposable: Disposable? = null
    private var aliPayDisposable: Disposable? = null
    private var sdkDisposable : Disposable? = null

    /**
     * payV2 blocks until the user finishes paying, so it runs inside map on the io scheduler.
     */
    fun launchAliPay(sdkTraderNo: String?, context: Activity) {
        if (sdkTraderNo.isNullOrEmpty()) {
            return
        }

        sdkDisposable = Observable.just("").map {
            val alipay = PayTask(context)
            val result = alipay.payV2(sdkTraderNo, true)
            val resultStatus = result.get("resultStatus")
            // Tuple1 carries the status, so a missing "resultStatus" entry can still pass through
            // map, which in RxJava 2 may not emit null.
            Tuple1(resultStatus)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe {

                // status "9000" means the payment succeeded
                if (it.value == "9000") {
                    ArenaToast.toast("支付成功")
                    LiveEventBus.get<Any>("app_ali_pay_result").post("0")
                } else {
                    ArenaToast.toast("支付失败, 请联系客服")
                    LiveEventBus.get<Any>("app_ali_pay_result").post("1")
                }

            }
    }

    fun requestAliPay(payWay: String?, context: Activity, rechargeRule: String?) {
        // Both pay ways parse the reply as WXPayInfoResponse; for Alipay only its sdkData string
        // is used.
        aliPayDisposable = Observable.just("").map {
            val request = RechargePayRequest(payWay, "ali_pay", null, rechargeRule)
            val result = RequestManager.getInstance().execute<WXPayInfoResponse>(
                request, WXPayInfoResponse::class.java
            )

            Tuple1(result)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val response = it.value
                val sdkData = response?.get()?.sdkData
                // Non-empty sdkData goes straight to launchAliPay; otherwise only a
                // BusinessRequestException shows its message, and other failures show nothing.
                if (sdkData != null && sdkData.length > 0) {
                    launchAliPay(sdkData, context)
                } else {
                    val reason = response?.exception
                    if (reason is BusinessRequestException) {
                        ArenaToast.toast(reason.msg)
                    }
                }
            }
    }

    fun requestWeChatPay(payWay: String?, rechargeRule: String?, productList: String?) {
        weChatDisposable = Observable.just("").map {
            val request = RechargePayRequest(payWay, "wechat_pay", rechargeRule, productList)
            val result = RequestManager.getInstance().execute<WXPayInfoResponse>(
                request, WXPayInfoResponse::class.java
            )

            Tuple1(result)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val response = it.value
                val weChatData = response?.get()
                if (weChatData != null) {
                    sendWeChatRequest(weChatData)
                } else {
                    val reason = response?.exception
                    if (reason is BusinessRequestException) {
                        ArenaToast.toast(reason.msg)
                    }
                }
            }
    }

    fun sendWeChatRequest(weChatData: WXPayInfoResponse?) {
        weChatData?.let {
            // An empty or missing appid ends the method before a PayReq is built; a null argument
            // or a null wxApi also sends nothing.
            if (it.appid.isNullOrEmpty()) {
                return
            }
            val req = PayReq()
            req.appId = it.appid
            req.partnerId = it.partnerid
            req.prepayId = it.prepayid
            req.timeStamp = it.timestamp
            req.nonceStr = it.noncestr
            req.packageValue = it.`package`
            req.sign = it.sign
            wxApi?.sendReq(req)
        }
    }

    companion object {

        private var instance: PayManager? = null

        /**
         * The Activity from the first call creates the WeChat API; later calls return the stored
         * instance and ignore their argument.
         */
        fun getInstance(cnt: Activity): PayManager {
            if (instance == null) {
                instance = PayManager(cnt)
            }
            return instance!!
        }

    }
}
