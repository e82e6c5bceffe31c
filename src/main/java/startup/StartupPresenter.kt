/*
 * Loads startup data by running the app version and popup requests in parallel on IO threads,
 * zipping them into a pair and applying the result on the main thread to shared managers,
 * preferences, an event bus and the attached view. attachView must be called before results
 * arrive, because onStartupDataReady returns early without a view. onDestroy clears the view and
 * disposes the startup subscription. connectMqtt runs independently, fetching MQTT settings and
 * connecting only when they are complete.
 */
package startup

import app.callback.HttpCallback
import com.jeremyliao.liveeventbus.LiveEventBus
import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.main.business.MainSpManager
import com.telrelio.modules.main.business.start.model.AppConfigManager
import com.telrelio.modules.main.service.manager.AppBaseInfoManager
import com.telrelio.modules.main.service.model.PopupResp
import com.telrelio.modules.main.service.model.StartAppVersionResp
import com.telrelio.modules.main.service.pop.AdPopCheckHelper
import com.telrelio.modules.platform.mqtt.MqttConfig
import com.telrelio.modules.platform.mqtt.MqttConfigRequest
import com.telrelio.modules.platform.mqtt.MqttManager
import com.telrelio.network.response.BusinessRequestException
import com.yanzhenjie.nohttp.rest.Response
import common.Tuple1
import io.reactivex.disposables.Disposable
import network.RequestManager
import popup.PopupListRequest
import popup.VersionInfoRequest
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import util.rx.DisposableUtil

class StartupPresenter : BaseMvpContract.IMvpPresenter {
    /**
     * Set by attachView and cleared in onDestroy; while it is null, startup results are dropped.
     */
    private var view: StartupPopupView? = null
    /**
     * Holds the subscription from the most recent loadStartupData call so onDestroy can dispose
     * it.
     */
    private var disposable: Disposable? = null

    /**
     * Wraps the blocking version request in a one-item Observable whose map runs on an IO thread;
     * the seed value only starts the chain.
     */
    private fun createAppVersionObservable(): Observable<Tuple1<StartAppVersionResp?>> {
        return Observable.just("")
            .map(this::fetchAppVersion)
            .subscribeOn(Schedulers.io())
    }

    private fun fetchAppVersion(input: String): Tuple1<StartAppVersionResp?> {
        val response: Response<StartAppVersionResp>? = RequestManager.getInstance().executeSync<StartAppVersionResp>(
            VersionInfoRequest(),
            StartAppVersionResp::class.java,
        )
        // A null or unsuccessful response becomes a null value instead of an error, so the zip
        // still emits.
        val result = if (response != null && response.isSucceed) response.get() else null
        // Wrapping in Tuple1 is needed because RxJava 2 observables cannot emit null, so a missing
        // result can still travel through the chain.
        return Tuple1(result)
    }

    private fun zipStartupResults(
        t1: Tuple1<StartAppVersionResp?>,
        t2: Tuple1<PopupResp?>,
    ): Pair<StartAppVersionResp?, PopupResp?> {
        // Unwraps both tuples into a Pair whose members may each be null.
        return Pair(t1.value, t2.value)
    }

    private fun onStartupDataReady(pair: Pair<StartAppVersionResp?, PopupResp?>) {
        // Results that arrive before attachView or after onDestroy are dropped entirely, including
        // the manager and preference updates below.
        if (view == null) return
        val ver = pair.first
        val popupResp = pair.second
        AppBaseInfoManager.getInstance().appVersionResp = ver
        // Bottom adverts become null when either the popup response or its bottom_advert field is
        // missing.
        AppBaseInfoManager.getInstance().bottomAdverts = if (popupResp?.bottom_advert != null) popupResp.bottom_advert else null
        // Each of the three bottom-advert keys is reset to 1 on every delivered startup result.
        MainSpManager.getInstance().prefs.saveParam("key_show_bottom_advert_1", 1)
        MainSpManager.getInstance().prefs.saveParam("key_show_bottom_advert_2", 1)
        MainSpManager.getInstance().prefs.saveParam("key_show_bottom_advert_3", 1)
        // The general popup data, or null, is handed to AdPopCheckHelper before the tab-switch
        // event is posted.
        AdPopCheckHelper.getInstance().updatePopupData(if (popupResp?.general_popup != null) popupResp.general_popup else null)
        // This event is posted only after the manager and preference updates above, which all run
        // on the main thread.
        LiveEventBus.get<Any>("home_bottom_tab_click_switch").post("1")
        view?.showPopup(popupResp)
    }

    /**
     * An error from either request ends the zip, so no managers, preferences or view are updated.
     */
    private fun onStartupError(e: Throwable) {
        // Errors are ignored.
    }

    private fun createPopupObservable(): Observable<Tuple1<PopupResp?>> {
        return Observable.just("")
            .map(this::fetchPopup)
            .subscribeOn(Schedulers.io())
    }

    private fun fetchPopup(input: String): Tuple1<PopupResp?> {
        var result: PopupResp? = null
        // The popup request is skipped when isAboutAd returns true, which leaves a null popup.
        if (!AppConfigManager.getInstance().isAboutAd()) {
            val response: Response<PopupResp>? =
                RequestManager.getInstance().executeSync<PopupResp>(PopupListRequest(), PopupResp::class.java)
            if (response != null && response.isSucceed) {
                result = response.get()
            }
        }
        return Tuple1(result)
    }

    override fun onDestroy() {
        view = null
        // Disposing stops pending delivery, so onStartupDataReady is not called after destruction.
        DisposableUtil.dispose(disposable)
    }

    fun attachView(view: StartupPopupView) {
        this.view = view
    }

    fun loadStartupData(arg1: String?, arg2: String?) {
        // Zip waits for the single item from each source, so the combiner and onStartupDataReady
        // run once, after both requests finish.
        disposable = Observable.zip(
            createAppVersionObservable(),
            createPopupObservable(),
        ) { t1, t2 ->
            zipStartupResults(t1, t2)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result -> onStartupDataReady(result) },
                { throwable -> onStartupError(throwable) },
            )
    }

    /**
     * Asynchronously requests MQTT settings for this device id; nothing is returned or awaited.
     */
    fun connectMqtt() {
        RequestManager.getInstance().enqueue(
            MqttConfigRequest(MqttManager.instance.getDeviceId()),
            object : HttpCallback<MqttConfig>() {
                override fun onSuccess(result: MqttConfig?) {
                    // MqttManager connects only when the config is present and both password and
                    // port are non-empty; otherwise the result is ignored.
                    if (result != null && !result.password.isNullOrEmpty() &&
                        !result.port.isNullOrEmpty()
                    ) {
                        MqttManager.instance.connect(result)
                    }
                }

                // Request failures leave MQTT unconnected, and no retry is made.
                override fun onError(e: Exception?, requestException: BusinessRequestException?) {
                }
            },
        )
    }
}
