/*
 * Application entry point that sets up routing and third-party SDKs, running most of that setup
 * only in the main process. It also works out the distribution channel used by analytics and build
 * info. The channel comes from the "JPUSH_CHANNEL" manifest meta-data, but a saved
 * "key_app_internal_update" flag of 1 forces "gw_vzhan". resolveChannel saves that flag when the
 * channel already is gw_vzhan or when the reduce-open count reaches its threshold, so later
 * launches report gw_vzhan as well. Full SDK setup runs only after the protocol is accepted;
 * otherwise only build info is recorded.
 */
package com.telrelio.shemen.launcher.application

import analytics.AnalyticsTracker
import android.app.ActivityManager
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Process
import app.link.RouterInit
import com.fm.openinstall.OpenInstall
import com.telrelio.core.component.activity.GlobalActivityMonitorDelegate
import com.telrelio.core.component.application.ApplicationUtil
import com.telrelio.core.global.BuildInfoState
import com.telrelio.core.global.DeviceInfoState
import com.telrelio.modules.main.business.MainSpManager
import com.telrelio.modules.main.business.start.model.AppConfigManager
import com.telrelio.modules.main.business.start.tools.InitTools
import com.telrelio.modules.main.service.manager.AppBaseInfoManager

class MainApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        ApplicationUtil.init(this)
        RouterInit.init()
        initSdks()
    }

    private fun initSdks() {
        OpenInstall.preInit(this)
        // OpenInstall.preInit runs in every process; everything after this line runs only in the
        // main process.
        if (!isMainProcess()) return

        // This is recorded before initBuildInfo, which reads the count back through
        // getReduceOpenCount in resolveChannel.
        AppConfigManager.instanceLazy.recordReduceOpen()

        if (AppBaseInfoManager.instanceLazy.isProtocolEnsured()) {
            val channel = readManifestChannel()
            // Analytics gets the channel read before resolveChannel runs. On the launch that
            // crosses the threshold, analytics therefore gets the old channel while BuildInfoState
            // gets "gw_vzhan".
            AnalyticsTracker.initialize(channel, true, "com.telrelio.shemen.fileprovider")
            initBuildInfo()
            InitTools.instanceLazy.init(this)
            OpenInstall.init(this)
        } else {
            initBuildInfo()
        }

        GlobalActivityMonitorDelegate.getInstance()
            .delegate(this, AppStateCallback())
        registerScreenReceiver()
    }

    private fun initBuildInfo() {
        val channel = resolveChannel()
        BuildInfoState.init(
            false,
            "3.2.3",
            105,
            202405210,
            "com.telrelio.shemen",
            "com.telrelio.shemen.fileprovider",
            "V站",
            channel,
            "-2024-05-28-19-28-51"
        )
    }

    private fun resolveChannel(): String {
        val channelName = readManifestChannel()

        if (channelName == "gw_vzhan") {
            MainSpManager.instanceLazy.prefs.saveParam("key_app_internal_update", 1)
            return channelName
        }

        val numReduce = AppConfigManager.instanceLazy.getReduceOpenCount()
        val appConfig = AppConfigManager.instanceLazy.getAppConfig()
        // Without app config the threshold is 3. For example, a count of 3 switches to gw_vzhan,
        // while a count of 2 keeps the manifest channel.
        val reduceNum = appConfig?.reduceNum ?: 3
        if (numReduce >= reduceNum) {
            // Once the flag is saved, readManifestChannel returns gw_vzhan, so later calls return
            // at the first check and this event is tracked only once.
            MainSpManager.instanceLazy.prefs.saveParam("key_app_internal_update", 1)
            AnalyticsTracker.trackEvent(
                "vzhan_reduce_to_official",
                mapOf("old_channel" to channelName)
            )
            return "gw_vzhan"
        }
        return channelName
    }

    private fun readManifestChannel(): String {
        val internalUpdate = MainSpManager.instanceLazy.prefs
            .getNormalType("key_app_internal_update", Int::class.java, 0)
        // The saved flag overrides the manifest completely.
        if (internalUpdate == 1) return "gw_vzhan"

        // This default stays when the meta-data is absent or when reading it throws, including
        // when the entry is missing or is not a String.
        var channelName = "gw_vzhan"
        try {
            val metaInfo = packageManager?.getApplicationInfo(
                packageName,
                PackageManager.GET_META_DATA
            )
            val metaData = metaInfo?.metaData
            if (metaData != null) {
                channelName = metaData.get("JPUSH_CHANNEL") as String
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return channelName
    }

    /**
     * 注册亮屏、灭屏广播
     */
    private fun registerScreenReceiver() {
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_SCREEN_OFF)
        }
        registerReceiver(screenReceiver, filter)
    }

    /**
     * This is a property initializer, so it runs during construction and is set before onCreate
     * reaches registerScreenReceiver.
     */
    private val screenReceiver = object : BroadcastReceiver() {
        override fun onReceive(c: Context?, intent: Intent?) {
            when (intent?.action) {
                Intent.ACTION_SCREEN_ON -> DeviceInfoState.setScreenState(true)
                Intent.ACTION_SCREEN_OFF -> DeviceInfoState.setScreenState(false)
            }
        }
    }

    private fun isMainProcess(): Boolean {
        val mainProcessName = packageName
        // A blank package name counts as not being the main process.
        return if (mainProcessName.isNotBlank()) {
            mainProcessName == getCurrentProcessName(this)
        } else {
            false
        }
    }

    private fun getCurrentProcessName(context: Context): String? {
        val pid = Process.myPid()
        val am = context.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        // The method returns null when no running process has this pid, which makes isMainProcess
        // return false.
        val runningAppProcesses = am.runningAppProcesses
        for (process in runningAppProcesses) {
            if (process.pid == pid) {
                return process.processName
            }
        }
        return null
    }
}
