/*
 * Drives a MineView from the login state held by the UserLoginManager singleton. When the user is
 * logged in, it first shows the cached combined user info. It then fetches config, base info and
 * count info at the same time on IO threads and zips them into one Triple, which is applied on the
 * main thread. When the user is logged out, it shows the login prompt and only loads config
 * through a callback. Fetched base and count info are stored in the manager, and the view is then
 * redrawn from the manager's combined info.
 */
package mine.presenter

import app.callback.HttpCallback
import app.user.CommonConfigRequest
import app.user.StaticInfoRequest
import app.user.UserBaseInfoRequest
import com.telrelio.modules.mine.business.login.model.UserBaseInfoModel
import com.telrelio.modules.mine.business.login.model.UserExCountInfoModel
import com.telrelio.modules.mine.service.UserLoginManager
import com.telrelio.modules.mine.service.model.MineConfigModel
import com.telrelio.network.response.BusinessRequestException
import common.Tuple1
import network.RequestManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class MinePresenterImpl : MinePresenter {
    /**
     * Can only be set by the constructor and may be null. Every display call uses ?. so a null
     * view quietly drops updates.
     */
    var view: MineView?
        private set

    constructor(view: MineView?) {
        this.view = view
    }

    override fun refresh() {
        val manager = UserLoginManager.getInstance()
        if (manager.isLoggedIn) {
            // The cached info appears at once. reload later replaces it with fresh data, once
            // applyResults has stored the new base and count info.
            view?.showUserInfo(manager.combineInfo)
            reload()
        } else {
            view?.showLoginPrompt()
            // Logged-out users still get config, but through the callback request rather than the
            // zipped pipeline.
            loadMineConfig()
        }
    }

    override fun onLoginStateChanged(isLogin: Boolean) {
        // On logout only the prompt is shown, and config is not reloaded here.
        if (!isLogin) {
            view?.showLoginPrompt()
        } else {
            view?.showUserInfo(UserLoginManager.getInstance().combineInfo)
            loadAll()
        }
    }

    override fun loadMineConfig() {
        RequestManager.getInstance().request(CommonConfigRequest(), object : HttpCallback<MineConfigModel?>() {
                override fun onSuccess(model: MineConfigModel?) {
                    view?.showMineConfig(model)
                }

                override fun onError(
                    exception: Exception?,
                    e: BusinessRequestException?
                ) {
                    // A failed config request clears the config display and shows the login
                    // prompt.
                    view?.showMineConfig(null)
                    view?.showLoginPrompt()
                }
            })
    }

    private fun loadAll() {
        val mineConfigObservable = fetchMineConfig()
        val baseInfoObservable = fetchBaseInfo()
        val exCountInfoObservable = fetchExCountInfo()
        // zip emits only after all three sources have emitted. Each source emits a single Tuple1,
        // so the subscriber runs once per loadAll. Wrapping each model in Tuple1 lets a missing
        // model travel as null, because RxJava 2 does not allow null items.
        Observable.zip(
            mineConfigObservable,
            baseInfoObservable,
            exCountInfoObservable,
            { t1: Tuple1<MineConfigModel?>, t2: Tuple1<UserBaseInfoModel?>, t3: Tuple1<UserExCountInfoModel?> ->
                this.combineResults(
                    t1, t2, t3
                )
            }).subscribeOn(
            Schedulers.io() // 在IO线程执行并组合多个请求
        ).observeOn(
            AndroidSchedulers.mainThread() // 在主线程更新UI
        ).subscribe { triple: Triple<MineConfigModel?, UserBaseInfoModel?, UserExCountInfoModel?> ->
            // 处理组合后的结果
            this.applyResults(
                triple
            )
        }
    }

    private fun combineResults(
        t1: Tuple1<MineConfigModel?>,
        t2: Tuple1<UserBaseInfoModel?>,
        t3: Tuple1<UserExCountInfoModel?>
    ): Triple<MineConfigModel?, UserBaseInfoModel?, UserExCountInfoModel?> {
        // Unwraps the three Tuple1 holders into plain nullable values, in the order config, base
        // info, count info.
        return Triple(t1.value, t2.value, t3.value)
    }

    private fun fetchMineConfig(): Observable<Tuple1<MineConfigModel?>> {
        // just("") is a one-item trigger. The map runs the blocking requestSync on an IO thread. A
        // null response, or one for which b() returns false, becomes Tuple1(null) instead of an
        // error, so one failed request does not stop the other two in the zip.
        return Observable.just("").map<Tuple1<MineConfigModel?>>(
            { param: String? ->
                val resp = RequestManager.getInstance().requestSync<MineConfigModel?>(
                    CommonConfigRequest(), MineConfigModel::class.java
                )
                val result =
                    if (resp != null && resp.b()) resp.get() else null
                Tuple1(result)
            }).subscribeOn(Schedulers.io())
    }

    private fun fetchBaseInfo(): Observable<Tuple1<UserBaseInfoModel?>> {
        // Same pattern as fetchMineConfig, using UserBaseInfoRequest.
        return Observable.just("").map<Tuple1<UserBaseInfoModel?>>(
            { param: String? ->
                val resp = RequestManager.getInstance().requestSync<UserBaseInfoModel?>(
                    UserBaseInfoRequest(), UserBaseInfoModel::class.java
                )
                val result =
                    if (resp != null && resp.b()) resp.get() else null
                Tuple1(result)
            }).subscribeOn(Schedulers.io())
    }

    private fun fetchExCountInfo(): Observable<Tuple1<UserExCountInfoModel?>> {
        // Same pattern as fetchMineConfig, using StaticInfoRequest for the count info.
        return Observable.just("").map<Tuple1<UserExCountInfoModel?>>(
            { param: String? ->
                val resp = RequestManager.getInstance().requestSync<UserExCountInfoModel?>(
                    StaticInfoRequest(), UserExCountInfoModel::class.java
                )
                val result =
                    if (resp != null && resp.b()) resp.get() else null
                Tuple1(result)
            }).subscribeOn(Schedulers.io())
    }

    private fun applyResults(triple: Triple<MineConfigModel?, UserBaseInfoModel?, UserExCountInfoModel?>) {
        val manager = UserLoginManager.getInstance()

        val first = triple.first
        // Null results are skipped, so the view keeps its previous config and the manager keeps
        // its previous base and count info.
        if (first != null) {
            view?.showMineConfig(first)
        }
        val second = triple.second
        if (second != null) {
            manager.setBaseInfo(second)
        }
        val third = triple.third
        if (third != null) {
            manager.setCountInfo(third)
        }

        // Redraws from the manager so the newly stored info is shown. It checks login again
        // because the state may have changed while the requests ran.
        updateView()
    }

    private fun updateView() {
        val manager = UserLoginManager.getInstance()
        if (manager.isLoggedIn) {
            view?.showUserInfo(manager.combineInfo)
        } else {
            view?.showLoginPrompt()
        }
    }

    private fun reload() {
        // Both reload and onLoginStateChanged run the same three-request pipeline.
        loadAll()
    }
}
