/*
 * Sets up the main module's SDKs and device identity at startup in two phases: init runs
 * synchronously on the caller's thread, and initAsync runs initSdksAsync on a new plain thread.
 * The async phase resolves the device id, from preferences, then the launcher callback, then
 * ANDROID_ID, and on every path triggers HomeDataCache.loadWelfare afterwards. It also configures
 * phone verification, the event bus and the global RxJava error handler. refreshUserInfo is a
 * separate entry point that requests the user's extra info and syncs push settings only for a
 * logged-in user. All callers share one lazily created instance.
 */
package com.telrelio.modules.main.business.start.tools

import android.content.Context
import android.provider.Settings
import android.util.Log
import cn.jiguang.verifysdk.api.JVerificationInterface
import com.ishumei.smantifraud.SmAntiFraud
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.telrelio.core.component.application.ApplicationUtil
import com.telrelio.core.global.BuildInfoState
import com.telrelio.core.global.DeviceInfoState
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.sp.PreferencesUtil
import com.telrelio.imageloader.ImageLoader
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.network.BusinessRequestInterceptor
import com.telrelio.modules.main.business.MainSpManager
import com.telrelio.modules.mine.business.login.extra.UserExtraInfoManager
import com.telrelio.modules.mine.service.UserLoginManager
import com.telrelio.modules.platform.push.manager.PushSettingManager
import com.tencent.smtt.sdk.QbSdk
import com.yanzhenjie.nohttp.Logger
import dispatcher.TaskDispatcher
import app.launcher.ContentLauncher
import app.launcher.LoadCallback
import network.RequestManager
import tasks.AdItem
import io.reactivex.plugins.RxJavaPlugins

/**
 * 主模块初始化工具类
 */
class InitTools {
    /**
     * Assigned in init below, so every method can rely on it being set.
     */
    private var preferences: PreferencesUtil

    init {
        preferences = MainSpManager.getInstance().getPrefs()
    }

    /**
     * Resolves DEVICE_ID with a persisted value first, so the launcher lookup only runs while
     * "save_device_id" holds null or an empty string.
     */
    private fun initDeviceId(cnt: Context) {
        val localEpro = preferences.getNormalType<String?>(
            "save_device_id",
            String::class.java,
            ""
        )

        if (localEpro == null || localEpro!!.isEmpty()) {
            ContentLauncher().load(
                cnt,
                object : LoadCallback {
                    // Persisting the id means later launches take the else branch and skip the
                    // lookup.
                    override fun onSuccess(oaid: String) {
                        DeviceInfoState.DEVICE_ID = oaid
                        preferences
                            .saveParam("save_device_id", oaid)
                        HomeDataCache.getInstance().loadWelfare()
                    }

                    // The fallback path; if ANDROID_ID is null or empty, DEVICE_ID keeps whatever
                    // value it already had and nothing is saved.
                    override fun onFinished() {
                        // 失败情况，使用 ANDROID_ID
                        val deviceId = Settings.System.getString(
                            cnt.getContentResolver(),
                            Settings.Secure.ANDROID_ID
                        )
                        if (deviceId != null && !deviceId.isEmpty()) {
                            DeviceInfoState.DEVICE_ID = deviceId
                            preferences.saveParam(
                                "save_device_id",
                                DeviceInfoState.DEVICE_ID
                            )
                        }
                        // Called whether or not a fallback id was found, so the welfare request is
                        // still made.
                        HomeDataCache.getInstance().loadWelfare()
                    }
                })
        } else {
            DeviceInfoState.DEVICE_ID = localEpro!!
            // A cached id needs no lookup, so the welfare request goes out immediately.
            HomeDataCache.getInstance().loadWelfare()
        }
    }

    /**
     * Builds the SDK options, turns off collection of the five listed items, registers the SMID
     * callback and only then calls create.
     */
    private fun initAntiFraud(cnt: Context) {
        val option = SmAntiFraud.SmOption()
        option.setOrganization("YOUR_ORGANIZATION") // 组织标识
        option.setAppId("default") // 指定“appId”
        option.setPublicKey("YOUR_PUBLIC_KEY") // 公钥内容
        option.setAinfoKey("YOUR_AINFO_KEY") // A信息密钥


        option.setNotCollect(
            setOf(
                "sensor",
                "apps",
                "riskapp",
                "imei",
                "adid"
            )
        ) // 不采集的信息项

        SmAntiFraud.registerServerIdCallback(SmidCallback())// 注册智分析SMID获取回调类

        SmAntiFraud.create(cnt, option)
    }

    /**
     * Keeps DEVICE_SMID unchanged for a null or empty smid, and error codes are ignored as well.
     */
    class SmidCallback : SmAntiFraud.IServerSmidCallback {
        override fun onSuccess(smid: String?) {
            if (smid != null && !smid.isEmpty()) {
                DeviceInfoState.DEVICE_SMID = smid
            }
        }

        override fun onError(errorCode: Int) {
        }
    }

    // 初始化TBS封装工具
    private fun initX5(cnt: Context) {
        // Any exception from the browser-kernel setup is caught and dropped, so it cannot abort
        // init, which calls this last.
        try {
            val map: MutableMap<String?, Any?> = HashMap<String?, Any?>()
            QbSdk.setDownloadWithoutWifi(true)
            map.put("use_speedy_classloader", true)
            map.put("use_dexloader_service", true)
            // The settings map is applied before initX5Environment is called.
            QbSdk.initTbsSettings(map)
            QbSdk.initX5Environment(cnt, null)
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * A logged-out user gets no push-setting sync.
     */
    private fun initPush() {
        val isLogin = UserLoginManager.getInstance().isLoggedIn()
        if (isLogin) {
            PushSettingManager.getInstance().syncPushSettingToServer(true)
        }
    }

    /**
     * Synchronous phase: anti-fraud starts first, then the request layer with its interceptor,
     * push, device state and image loading, before AdItem is dispatched.
     */
    fun init(cnt: Context) {
        initAntiFraud(cnt)
        RequestManager.getInstance()
            .init(
                cnt,
                BusinessRequestInterceptor()
            )
        Logger.setDebug(BuildInfoState.isDebug()) // 开启NoHttp的调试模式
        Logger.setTag("NoHttp") // 设置NoHttp的Log的TAG

        PushSettingManager.getInstance().initPush(ApplicationUtil.getGlobalContext())
        DeviceInfoState.init(cnt)
        ImageLoader.getInstance().init(cnt, BuildInfoState.APP_VERSION.toString())

        TaskDispatcher.dispatch(AdItem(cnt))

        // Sets a process-wide default, so every SmartRefreshLayout created afterwards gets this
        // colored MaterialHeader.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ ->
            MaterialHeader(context)
                .setColorSchemeColors(ColorUtils.getColorInt(R.color.c_1678FC))
        }
        initX5(cnt)
    }

    /**
     * Runs on the thread started by initAsync, so the device-id lookup and verification setup do
     * not block the caller.
     */
    private fun initSdksAsync(cnt: Context) {
        initDeviceId(cnt)
        // 移除预登录缓存
        JVerificationInterface.clearPreLoginCache()
        JVerificationInterface.setDebugMode(BuildInfoState.isDebug()) // 设置是否开启debug模式
        JVerificationInterface.init(
            ApplicationUtil.getGlobalContext(),
            5000,
            { code, msg ->
                if (BuildInfoState.isDebug()) {
                    Log.d("JPush", "JVerificationInterface init result code:" + code + "  msg:" + msg)
                }
            })

        JVerificationInterface.setLocationEanable(cnt, false)
        // Pre-login is only attempted when checkVerifyEnable reports the device supports it; both
        // calls use a 5000 timeout and log their results only in debug builds.
        if (JVerificationInterface.checkVerifyEnable(cnt)) {
            JVerificationInterface.preLogin(
                cnt,
                5000,
                { code, content, operator ->
                    if (BuildInfoState.isDebug()) {
                        Log.d(
                            "JPush",
                            "JVerificationInterface preLogin result p0:" + code + ", p1:" + content + ", p2:" + operator
                        )
                    }
                })
        }

        // Observers stay active regardless of lifecycle, and autoClear is turned off.
        LiveEventBus.config().lifecycleObserverAlwaysActive(true).autoClear(false)
        // Debug builds rethrow otherwise-undeliverable Rx errors, such as those from
        // HomeDataCache's handler-less subscribe calls; release builds drop them.
        RxJavaPlugins.setErrorHandler { throwable ->
            if (BuildInfoState.isDebug()) throw throwable
        }
    }

    /**
     * Starts a new thread on every call, so calling it twice runs the whole async setup twice.
     */
    fun initAsync(cnt: Context) {
        Thread(Runnable { initSdksAsync(cnt) }).start()
    }

    /**
     * Fetches the user's extra info first, then syncs push settings if the user is logged in.
     */
    fun refreshUserInfo() {
        // 获取用户额外信息
        UserExtraInfoManager.instance.requestUserExtraInfo()

        initPush()
    }

    companion object {
        private val INSTANCE = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            InitTools()
        }

        fun getInstance(): InitTools {
            return INSTANCE.value
        }
        /**
         * Three accessors return the same instance; the renamed getter avoids clashing with
         * getInstance() on the JVM.
         */
        @get:JvmName("instanceValue") val instance: InitTools get() = INSTANCE.value
        val instanceLazy: InitTools get() = INSTANCE.value
    }
}
