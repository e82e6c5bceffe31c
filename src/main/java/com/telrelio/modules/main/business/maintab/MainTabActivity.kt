/*
 * Hosts the main tab screen and handles everything that reaches the app when it starts or is
 * brought back: deep-link and push extras, OpenInstall install and wake-up data, and tab switch
 * requests in onNewIntent. In onCreate the presenter and popup queue are created before anything
 * that uses them runs, because later calls reach them only through null-safe access. In-app
 * updates form a chain: downloadApk registers a completion receiver and queues a Wi-Fi-only
 * DownloadManager job. LiveEventBus events then trigger installApk, which checks the file's MD5
 * and may download again or ask for install permission. Update, ad and coupon dialogs all pass
 * through one PopupQueue, which is shown when the queue is refreshed.
 */
package com.telrelio.modules.main.business.maintab

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.core.content.FileProvider
import app.link.UrlRouter
import app.util.DateUtils
import network.RequestManager
import analytics.AnalyticsTracker
import cn.jpush.android.api.JPushInterface
import com.fm.openinstall.OpenInstall
import com.fm.openinstall.listener.AppInstallAdapter
import com.fm.openinstall.listener.AppWakeUpAdapter
import com.fm.openinstall.model.AppData
import com.jeremyliao.liveeventbus.LiveEventBus
import com.telrelio.core.component.activity.GlobalAppState
import com.telrelio.core.file.FileUtil
import com.telrelio.core.file.getFileMD5
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.core.global.BuildInfoState
import com.telrelio.modules.businessbase.component.activity.SingleFragmentActivity
import com.telrelio.modules.main.business.MainSpManager
import com.telrelio.modules.main.business.start.model.ConfigDecryptor
import com.telrelio.modules.main.service.manager.AppBaseInfoManager
import com.telrelio.modules.main.service.manager.PopupDisplayManager
import com.telrelio.modules.main.service.model.AppVersionInfo
import com.telrelio.modules.main.service.model.PopupResp
import com.telrelio.modules.main.service.pop.AdPopCheckHelper
import com.telrelio.modules.main.service.pop.HomeTicketDialog
import com.telrelio.modules.main.service.update.AppVersionCheckHelper
import com.telrelio.modules.main.service.update.DownloadCompleteReceiver
import com.telrelio.modules.main.service.update.PopupQueue
import com.telrelio.modules.mine.service.UserLoginManager
import com.telrelio.modules.platform.mqtt.MqttManager
import com.telrelio.modules.platform.push.jpush.PushJumpManager
import com.telrelio.modules.platform.push.manager.PushSettingManager
import com.zdf.activitylauncher.ActivityLauncher
import org.json.JSONObject
import startup.StartupPopupView
import startup.StartupPresenter
import java.io.File

//主界面
class MainTabActivity : SingleFragmentActivity(), StartupPopupView {

    /**
     * Assigned in onCreate before handleLaunchIntent and checkFirstOpen run, so the
     * presenter?.loadStartupData calls made from there and from installAdapter are not skipped.
     */
    private var presenter: StartupPresenter? = null
    /**
     * Created in onCreate and shared by the update, ad and coupon dialogs; any enqueue before that
     * is dropped by the null-safe call.
     */
    private var popupQueue: com.telrelio.modules.main.service.update.PopupQueue? = null
    /**
     * Time of the last back press that showed the exit hint; 0 until the first press.
     */
    private var lastBackPressTime = 0L

    /**
     * Non-null exactly while a receiver is registered, which lets register and unregister be
     * called more than once without double registration.
     */
    private var downloadReceiver: DownloadCompleteReceiver? = null

    // 启动时交给ConfigDecryptor解密的内置配置
    private val encodedConfig: String = """
        yKQY5mU6komBvDrrlxdwWTrgNx8SwA2vMDCLxfZ1TOTQ+mgnuz7XN6N68oU0kigSP9iidAlrvYkcHBBnMunaJpVIxV2TCBo8Xg6oN8KyRXkBX9xBwZ84sUknEv/NKkpDsQ1LlUuyhv2dpNK74nXVYOPW3wEOTof0/ZGDCPETETDrrsBQEF/yPWSOS4GZu7+QgLRqy2cjiAciB08JWbu+BJ8VSN2Iup5AOdAuz5/3w/ylSMlr8OeeXmgjOyDlAmOc3djYYzzgY1ewirlC5Rd26hpV8kmIlsaZvmjT+NUI/6MNZ8diweswChrweC0ymxtJdwtz5UcpB+38Q864gVBxKsu47T6cXevIRrJFhaSigoKyij7gxK1LuFUt9nl9zwNdvw7tmoPHtzaddykz4o+Czc8rL5d4wKezv1H1ZAxyT90jTZtG3lf76rQEjzgfLTz50dosCBD+1ggm1YrEWPBSim9qfv+AV5o1flCbyUsFBqOVAlVEAtkRHkU2bvHwduAk5PX8o9PtPauC47963rN83yOFTQ8cUt7lvm6CQ6IQE816gOq6n8/iSeZkx03Xo5mGETGrDrB4hEQ7OxErNZkLS772wqKP3fk7CuuWucMxf6zdWIJGWCNQYx8qdpcU1SYXmBD1nmDKf1OXnD84duVcQbsbMgbWswrEdeV5bqixLaDxeOTVF028ZrUBrTpiGbT6kLQCC30zg9Z0t79uMZR7QpTNw7mqg4T57FZYWLWHy5g5Y3nS14wr+nx3rUOX7akben3S7d5AAIuAFzCQbBDmZayhP6RQmsM3yCCxfE0CeeJCD3C1J2V8rpTD/DOpdYWA1eWPIkr1Li2wDjL6MMhgJhSDCPGW9TDYkSexBUx25KdvR2K8F2Gd5Am2o91wcD3VrRj+hBqMRQNjsvwMqxMx0gIVvvwUEA7N7mOcvWtbBrHb5UHt0RmtAs+17fjkU4oVXe7sLWB6He/w5sjoX3pmPeprEvXuy0urFYWcXlrTRgtyS+l0Lt42E7F0uryFNtY2IqU1XKtQdR+KKan7CfAv/mJF26wv6rDJtckCBPzhfyda108bPAkbuS8mF7BVGlkJrWWEo4E+V6/1Wp0MVLXSbQfL/Lxleol/gryIn5eZ3ZIxYm7nx0YiX0OFU5Ums2UyuFvLDoKgfHKEjWoHcWJMhHN4GvKzsgoYWKs2EJxi3nNa4HAwMQgv9xdP0/B6m01IOES1cLE42Jr+7/z8R0tXBPuBzYxF/HdwTAad/KIlzglKP9zWqlZyefxObRACcaO+o1t8PK2f+O2VHQF5nnd65BrA3taeCJZQ2PEhxMPZbmOdk2jnwrCFJzz0BlUyf2dgke4INOvx4NZu1lllVvgOM4VF1C3bREyUUvU1J0CC5UifSC8fq9JBLIN7znjZrUPNqjR78/3x8aocle8YlS/1+qRC90rKN6beWuL/IxjTTvIBdn7bf6R2e2/nrAK16Tx+sVb2ncHTUmR4wvRqyRrDrqF125eY8qLqAkRRRfm9uYEAJJEG6J04FB++Um6TnZnQ/+5OMxPlN6DcWPsZEPJTAgBr1GrcFux+udH/QI2+p0YYrOEQgLtMKp/bXMcFdGAsuC8g3KySlaXNd2PCvozF5OTX/SNurzh7lmbpLW9dT3r329gsE7PKnVwnQOKqK6RpOX7MHcnwqDAB9h/lgS5qYtvn+zHBepxEwjx+csrfEJ/Or8sLYUhGX1v4deHB+zp+adtXlXJ7l76u8GXqQNIvOG1tTFzD0a4+E/2C5SfxWZmHF6ZJkXhR8KOVJ4b/hM3uwzB1AmCUS8q457su9UAI7336LJhYboPrlpmsOBFvxzee0HTzkanYTKe7Ba1/atHn/EMVtrCP7/uV5MKHXzi6psMTxOm+j8kw9v4Mp9+H+fj0Z+ILNqBIEsKnuPo0ybjPRafsAd9Na+/rQjt/pM0Kd+GZVfO7HByvKh41a44f/moVOV7IICbMxnyG6v+Unba2JZct4xjGNeTxvRqQvKL99DBijrtcaehJTbLg/IliSvyXOY0QatpYY9ssbBsO7H51wZJ+cLrZXBvR0Feg8ou9nr3WXajlz5D0sMJ6GuWPY79Pd7OeZrrH8aEK5t1uedx1id5PIySqT1p87VCUxJiIfM0q1o5i7LfdGgDrS/+C0ssfd436dx1ioKgKiGiTUJUtx1Lvr48Hdgc8lRrovlNtpoLq4NF3WzgsCmwk6Q0WqnOcf4DhSWrURRKbp1RwTUldC4IiA1259NSHRrShzlcM3lWmgI+Y10pLLFUtl/inYjpuy/Y/Y6IK0RSdujd509wz3m2VJI+vqjDXhdQnHTEDeG4+6PNc5fNu1gx7UnhwF6ox+X8ONamSqyRCiBNvelt13IE/3HaDP4WCzWF1oWwelA0JRjtcLshOKKXoosIjbkBVMkx3IUe/TomKMrbkVsc7O60d6W4FjWq9xwuH/zeuQMZSNa8GVOE3/VyvBONTvXp6ypJXXOapsohJSeP10Jv9KxyRKj9yl4bA3akjtwaHNS7H94xUMdAbbnPBFvxvKF8RrRhCpKlkE0AoHE6eqciAKjZa1TsbG+ZBK0P6F1ZhDQknHScGOiavNKmafBlNQMjOgvArAmi+WAGBpABtFdike+WqKp2nBfNNp7rrek0WjnqP3eSd2/5FLUTbNEvgG7pytNQvUAEUOSSahx/fz+Y5KNTpIdW4PGUECcHXtdOtWXJFa9YzawzFZjtbpjkQTI8yPBNGxOBFKK7trOSffH+iTUUeZhBE7aNAuHpX79oSv/MVZcM+mt5WuUGyTgMFxxpIb8V/9BM4U0KgzTayoUsCfD/PujMN3+X8cJ7YQHvImSYU8+/C95elKjY532Z/Q+itIkdq7NBxgsKaXehcLLiQ/x08adeGcsRXuTddDGWnqgNoVC+eo/6Ba1Qf1QXBf0IboawKkK6KprNggQfa6gmxiKhAe4qpd3rvRTeFZFEiodmDgVP+4bufpuvMqopBu5ebjAaCeU8heXxQ69V0WfxJmHDwoDwW2vMgVOR6txI48rSkM02KdqBu7532VLjjkq2+nfkpEEfFCFJ2tp5NXREI7KmZlgidFx5xf7IupvUAqrf4h2dRIexZvsZKufqDNZfHR8gzNbU+X41KIVzUD7cvtzI9rP95nC7UfqXRG8jqDbnba00XM2N8k9M9bg7ubW+WrlA9I7IRWFPgd7bzOsfT
        """.trimIndent()

    companion object {}

    override fun createFragment(): MainTabFragment = MainTabFragment()

    /**
     * Two-press exit inside a 4000 ms window. For example, a press at 10000 shows the hint and
     * stores 10000. A second press at 12500 gives a gap of 2500, which is not above 4000, so the
     * activity finishes. A press at 15000 instead gives 5000, so the hint is shown again and the
     * window restarts.
     */
    override fun onBackPressed() {
        val now = DateUtils.now()
        if (now - lastBackPressTime > 4000) {
            lastBackPressTime = now
            ArenaToast.toast("再按一次退出应用")
        } else {
            finish()
        }
    }

    /**
     * The order matters: the presenter must be stored before handleLaunchIntent and
     * checkFirstOpen, and popupQueue must exist before observeLiveEvents registers dialogs that
     * are queued. The launch intent is passed to handleLaunchIntent and also to OpenInstall for
     * wake-up data.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        OpenInstall.init(this)
        AnalyticsTracker.setup(
            BuildInfoState.CHANNEL_NAME,
            BuildInfoState.isRelease(),
            BuildInfoState.FILE_PROVIDER_NAME
        )
        ConfigDecryptor.decrypt(encodedConfig)
        popupQueue = com.telrelio.modules.main.service.update.PopupQueue(this)
        val startupPresenter =
            StartupPresenter()
        startupPresenter.attachView(this)
        startupPresenter.connectMqtt()
        presenter = startupPresenter
        handleLaunchIntent(intent)
        checkFirstOpen()
        OpenInstall.getWakeUp(intent, wakeUpAdapter)
        observeLiveEvents()
        // Resets the JPush launcher badge to 0 each time the screen is created.
        JPushInterface.setBadgeNumber(this, 0)
    }

    /**
     * Unregisters the download receiver before super.onDestroy so it does not outlive the
     * activity, then closes the MQTT connection opened in onCreate and cancels requests tagged
     * with this activity.
     */
    override fun onDestroy() {
        unregisterDownloadReceiver()
        MqttManager.instance.disconnect()
        RequestManager.getInstance().cancelRequests(this)
        presenter?.onDestroy()
        super.onDestroy()
    }

    /**
     * Runs the same link and push handling as onCreate, then reads main_tab_action to pick a tab.
     * The default -100 matches no branch, so an intent without the extra changes no tab.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        OpenInstall.getWakeUp(intent, wakeUpAdapter)

        handleLaunchIntent(intent)

        val action = intent.getIntExtra("main_tab_action", -100)
        val fragment = currentFragment as? MainTabFragment
        when (action) {
            // Action 1 selects the home tab. main_home_tab values 3, 5 and 8 each post a different
            // page key on jump_home_oversea_page. Any other value only selects the tab.
            1 -> {
                fragment?.selectHomeTab()
                val homeTab = intent.getIntExtra("main_home_tab", -100)
                //按传入的首页tab跳转到对应页面
                when (homeTab) {
                    3 -> LiveEventBus.get<Any>("jump_home_oversea_page")
                        .post("overseas_expert")

                    5 -> LiveEventBus.get<Any>("jump_home_oversea_page")
                        .post("report_station")

                    8 -> LiveEventBus.get<Any>("jump_home_oversea_page")
                        .post("new_recommend")
                }
            }
            2 -> fragment?.selectMatchTab()

            4 -> {
                fragment?.selectExpertTab()
            }

            // 切换到数据tab，必要时再跳转数据页
            6 -> {
                fragment?.selectDataTab()
                val homeTab = intent.getIntExtra("main_home_tab", -100)
                // With action 6, only main_home_tab 7 also posts to jump_data_module_page. The
                // payload is just the Any class object, used as a signal.
                if (homeTab == 7) {
                    LiveEventBus.get<Any>("jump_data_module_page").post(Any::class.java)
                }
            }
        }
    }

    /**
     * Removing the saved entry under the support fragments key means the bundle passed back on
     * recreation carries no fragment state under that key.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        //取消Fragments状态保存
        outState.remove(fragmentsStateKey)
    }

    private val fragmentsStateKey = "android:support:fragments"

    /**
     * Both adapters are property initializers, so they already exist when onCreate passes them to
     * OpenInstall.
     */
    private val wakeUpAdapter = object : AppWakeUpAdapter() {
        override fun onWakeUp(appData: AppData) {
            //解析绑定数据
            openYxPath(appData.data)
        }
    }
    //安装数据提取
    private val installAdapter = object : AppInstallAdapter() {
        // Passes the install channel and bind data to the presenter first, then routes bind data.
        // Both branches do the same routing.
        override fun onInstall(appData: AppData) {
            presenter?.loadStartupData(appData.channel, appData.data)
            //不是空字符串
            if (!appData.channel.isNullOrEmpty()) {
                openYxPath(appData.data)
            } else {
                openYxPath(appData.data)
            }
        }
    }

    /**
     * 从OpenInstall的绑定参数中解析yxPath并使用原有路由跳转
     */
    private fun openYxPath(bindData: String?) {
        // Null or empty bind data is ignored.
        if (bindData.isNullOrEmpty()) return
        try {
            val json = JSONObject(bindData)
            // getString throws when yxPath is absent, and the catch below absorbs it, so bind data
            // without that key silently routes nowhere.
            val yxPath = json.getString("yxPath")

            // Checked after parsing but before routing, so no navigation starts while
            // isUnSafeState reports true.
            if(isUnSafeState()){
                return
            }
            if (yxPath.isNullOrEmpty()) return
            UrlRouter.route(this, yxPath)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns true at once below Android O. On O and later, a missing permission sends the user to
     * the unknown-sources settings screen and returns false. The result callback then calls
     * installApk again, which checks the MD5 again before installing.
     */
    private fun checkInstallPermission(apkName: String): Boolean {
        var haveInstallPermission = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            haveInstallPermission = packageManager.canRequestPackageInstalls()
            if (!haveInstallPermission) {
                //请求安装应用的权限
                val packageUri = Uri.parse("package:${BuildInfoState.PKG_NAME}")
                val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri)

                ArenaToast.toast("请授权${BuildInfoState.APP_NAME}安装")
                ActivityLauncher.init(this)
                    .startActivityForResult(intent) { resultCode, data ->
                        if (resultCode == Activity.RESULT_OK) {
                            installApk(apkName)
                        } else {
                            ArenaToast.toast("您没有授权安装${BuildInfoState.APP_NAME}")
                        }
                    }
            }
        }
        return haveInstallPermission
    }

    /**
     * 处理外链及推送携带的跳转数据
     */
    private fun handleLaunchIntent(intent: Intent?) {
        // Each of the four sources below is checked on its own, so one intent carrying several of
        // them triggers several handlers in this order: data URI, JMessageExtra, notification,
        // extMsg.
        if (intent == null) return
        val fromUri = intent.data?.toString()
        if (!fromUri.isNullOrEmpty()) {
            PushJumpManager.getInstance().handleNotificationExtras(fromUri, this)
        }
        val jMessageExtra = intent.extras?.getString("JMessageExtra")
        if (!jMessageExtra.isNullOrEmpty()) {
            PushJumpManager.getInstance().handleNotificationExtras(jMessageExtra, this)
        }
        val notification = intent.getStringExtra("notification")
        if (!notification.isNullOrEmpty()) {
            PushJumpManager.getInstance().handlePushPayload(notification, this)
        }
        val legacy = intent.getStringExtra("extMsg")
        if (!legacy.isNullOrEmpty()) {
            UrlRouter.route(this, legacy)
        }
    }

    /**
     * Compares the last saved system push state (default false) with the current one. For example,
     * saved false and now enabled gives a mismatch: true is saved and the server sync runs. If
     * both match, nothing happens.
     */
    private fun syncPhonePushState() {
        val isPhonePushOpened = MainSpManager.getInstance().prefs
            .getNormalType("key_phone_push_state", Boolean::class.java, false)
        val isCurrentPush = PopupDisplayManager.isPhonePushEnabled(this)

        if (isPhonePushOpened != isCurrentPush) {
            //状态已经不相等了，保存并同步推送设置
            MainSpManager.getInstance().prefs.saveParam("key_phone_push_state", isCurrentPush)
            PushSettingManager.getInstance().syncPushSettingToServer(true)
        }
    }

    /**
     * A stored "1" means the app has been opened before, so startup data loads with no channel or
     * data. Otherwise the flag is written before OpenInstall's install query, and installAdapter
     * loads startup data once the install info arrives.
     */
    private fun checkFirstOpen() {
        val isFirstOpened = MainSpManager.getInstance().prefs
            .getNormalType("is_first_open_app", String::class.java, "0")
        if (isFirstOpened == "1") {
            presenter?.loadStartupData(null, null)
        } else {
            MainSpManager.getInstance().prefs.saveParam("is_first_open_app", "1")
            OpenInstall.getInstall(installAdapter)
        }
    }

    private fun downloadApk(appInfo: AppVersionInfo?) {
        if (appInfo == null) return
        // The file name comes from the version code, e.g. versionCode 120 gives "120.apk", and
        // installApk later looks that name up under FileUtil.LOCAL_PATH.
        val apkName = "${appInfo.versionCode}.apk"
        try {
            val request = DownloadManager.Request(Uri.parse(appInfo.appUrl))
            // Hidden notification and Wi-Fi only, so on other networks the job waits in the
            // DownloadManager queue.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI)
            request.setDestinationInExternalFilesDir(this, "", apkName)
            // Registered before enqueue so the completion broadcast has a receiver. Any failure in
            // building or enqueuing is only printed.
            registerDownloadReceiver()
            (getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun registerDownloadReceiver() {
        // Guards against registering a second receiver while one is already active.
        if (downloadReceiver != null) return
        downloadReceiver = DownloadCompleteReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        registerReceiver(downloadReceiver, intentFilter)
    }

    private fun observeLiveEvents() {
        // Local flag captured by both observers below, so the finish handler sees the latest
        // background setting. A value of 1 means a finished download is not installed
        // automatically.
        var downloadFlag = false
        LiveEventBus.get("download_apk_background", Int::class.java).observe(this) {
            downloadFlag = (it == 1)
            if (!downloadFlag) {
                registerDownloadReceiver()
            }
        }
        LiveEventBus.get("download_apk_finish", String::class.java).observe(this) {
            // Unregisters the receiver and sets downloadProgress to -1 on every finish event,
            // whether or not the install follows.
            unregisterDownloadReceiver()
            AppVersionCheckHelper.downloadProgress = -1
            if (!downloadFlag) {
                installApk(it)
            }
        }
        LiveEventBus.get("app_state", GlobalAppState::class.java)
            .observe(this) {
                //本地用户的登录态是登录中才请求更新
                if (it == GlobalAppState.FOREGROUND && UserLoginManager.getInstance().isLoggedIn()) {
                    syncPhonePushState()
                }
            }
        // On each bottom tab switch, the update dialog is queued before the ad dialog, and null
        // results are skipped. refresh is then called even when nothing new was queued.
        LiveEventBus.get("home_bottom_tab_click_switch", String::class.java)
            .observe(this) {
                //版本更新
                val updateDialog = AppVersionCheckHelper
                    .getInstanceLazy().buildUpdateDialog(this, it)
                if (updateDialog != null) {
                    popupQueue?.enqueue(updateDialog)
                }
                //广告弹框
                val adDialog =
                    AdPopCheckHelper
                        .getInstanceLazy().createPopupDialog(this, it)
                if (adDialog != null) {
                    popupQueue?.enqueue(adDialog)
                }
                //弹框展示
                popupQueue?.refresh()
            }
    }

    private fun installApk(apkName: String) {
        // Compares the file's MD5 with fileSign from the latest version info. A null version info
        // also fails the check unless the MD5 result is null as well.
        val file = File(FileUtil.LOCAL_PATH, apkName)
        //用于对比文件的MD5
        val md5Result = getFileMD5(file)
        val appVersionResp = AppBaseInfoManager.getInstanceLazy().appVersionResp
        val appInfo = appVersionResp?.newestInfo
        //MD5不一致说明apk不完整，需要重新下载
        if (md5Result != appInfo?.fileSign) {
            try {
                // The corrupt file is deleted and downloaded again only when it exists. A missing
                // file just returns without a new download.
                if (file.exists()) {
                    file.delete()
                    downloadApk(appInfo)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }

        // When permission is still pending, nothing is launched here, and the settings callback
        // retries the install.
        if (checkInstallPermission(apkName)) {
           // Stores key_app_internal_update = 1 before handing the APK to the installer.
           MainSpManager.getInstance().prefs.saveParam("key_app_internal_update", 1)
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val uri = FileProvider.getUriForFile(
                    this, BuildInfoState.FILE_PROVIDER_NAME,
                    file
                )
                //授权
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.setDataAndType(uri, "application/vnd.android.package-archive")
            } else {
                intent.setDataAndType(
                    Uri.fromFile(file),
                    "application/vnd.android.package-archive"
                )
            }
            startActivity(intent)
        }
    }

    /**
     * Sets the field back to null so a later download can register a fresh receiver.
     */
    private fun unregisterDownloadReceiver() {
        downloadReceiver?.let {
            unregisterReceiver(it)
            downloadReceiver = null
        }
    }

    /**
     * Only the coupon part of the response is used: a present coupon_popup becomes a
     * HomeTicketDialog in the shared queue, which this method does not refresh.
     */
    override fun showPopup(popup: com.telrelio.modules.main.service.model.PopupResp?) {
        if (isUnSafeState()) return
        popup?.coupon_popup?.let { coupon ->
            val dialog = HomeTicketDialog(this, coupon)
            popupQueue?.enqueue(dialog)
        }
    }
}
