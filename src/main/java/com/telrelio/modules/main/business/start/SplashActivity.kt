/*
 * Runs the launch sequence. On first launch a privacy dialog is shown, and the tracking SDKs are
 * initialised only after the user accepts it. The domain configuration is then fetched on an IO
 * thread, and the stored one is reused if the fetch fails. Finally a cached open-screen ad is
 * shown with a skip countdown, or the app goes straight to MainTabActivity. resumeCount and
 * protocolShown let onResume jump to the main screen after a return from background, and both Rx
 * subscriptions are disposed in onDestroy.
 */
package com.telrelio.modules.main.business.start

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import analytics.AnalyticsTracker
import cn.jiguang.api.utils.JCollectionAuth
import com.bumptech.glide.Glide
import com.fm.openinstall.OpenInstall
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.telrelio.core.component.activity.BaseActivity
import com.telrelio.core.global.BuildInfoState
import com.telrelio.core.sp.PreferencesUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.network.DomainConfig
import com.telrelio.modules.businessbase.network.DomainUtils
import com.telrelio.modules.main.business.MainSpManager
import com.telrelio.modules.main.business.maintab.MainTabActivity
import com.telrelio.modules.main.business.start.model.MainConfigUrl
import com.telrelio.modules.main.business.start.model.OpenScreenImageResponse
import com.telrelio.modules.main.business.start.tools.HomeDataCache
import com.telrelio.modules.main.business.start.tools.InitTools
import com.telrelio.modules.main.service.manager.AppBaseInfoManager
import com.telrelio.modules.main.service.privacy.PrivacyProtocolDialog
import app.util.DateUtils
import app.link.UrlRouter
import util.rx.DisposableUtil
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import network.RequestManager
import common.Tuple1
import io.reactivex.disposables.Disposable
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

class SplashActivity : BaseActivity() {

    private var countdownDisposable: Disposable? = null
    private var domainDisposable: Disposable? = null
    /**
     * 防止多次从后台进入前台（回调onResume）
     */
    private var resumeCount = 0
    /**
     * Set when the dialog is shown and never reset, so from then on onResume no longer navigates
     * by itself.
     */
    private var protocolShown = false
    private val prefs: PreferencesUtil = MainSpManager.instance.prefs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash_activity_layout)
        // The flag means an existing task was only brought forward, so this instance closes before
        // repeating the launch sequence.
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            return
        }
        setupImmersionBar()
        checkProtocol()
    }

    override fun onDestroy() {
        DisposableUtil.dispose(countdownDisposable)
        DisposableUtil.dispose(domainDisposable)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The first onResume follows onCreate; a count of 2 means a return from background, which
        // skips the wait and opens MainTabActivity.
        resumeCount++
        if (resumeCount > 1 && !protocolShown) {
            goToMain()
        }
    }

    private fun setupImmersionBar() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .fullScreen(true)
            .navigationBarWithKitkatEnable(true)
            .init()
    }

    /**
     * 检查协议
     */
    private fun checkProtocol() {
        // Already accepted: the dialog is skipped and false keeps the stored install time
        // unchanged.
        if (AppBaseInfoManager.instanceLazy.isProtocolEnsured()) {
            loadDomainAndInit(false)
        } else {
            // Collection authorisation stays off until the dialog is accepted.
            JCollectionAuth.setAuth(this, false)
            val dialog = PrivacyProtocolDialog(
                this,
                onCancel = { finish() },
                onAccept = {
                    AnalyticsTracker.init(getChannelName(), BuildInfoState.isRelease, BuildInfoState.FILE_PROVIDER_NAME)
                    InitTools.instance.init(this)
                    OpenInstall.init(this)
                    loadDomainAndInit(true)
                }
            )

            // The dialog is built first, but if isUnSafeState reports true the activity finishes
            // instead of showing it.
            if (isUnSafeState()) {
                finish()
                return
            }

            // Set before show, so an onResume caused by the dialog does not navigate away.
            protocolShown = true
            dialog.show()
        }
    }

    /**
     * Reads JPUSH_CHANNEL from manifest metadata; a missing key makes the String cast throw into
     * the catch, so that case, like a lookup failure, returns the default channel.
     */
    private fun getChannelName(): String {
        try {
            val info = packageManager?.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            val metaData = info?.metaData
            if (metaData != null) {
                return metaData.get("JPUSH_CHANNEL") as String
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "gw_vzhan"
    }

    private fun loadDomainAndInit(fromAgree: Boolean) {
        if (fromAgree) {
            // Install time is written only on the acceptance path.
            prefs.saveParam("check_install_time", DateUtils.now())
        }

        // just() only seeds the chain; fetchDomainConfig ignores its argument and blocks on
        // Schedulers.io(), while both callbacks run on the main thread.
        domainDisposable = Observable.just("")
            .map { fetchDomainConfig(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onDomainLoaded(it) },
                { onDomainError(it) }
            )
    }

    /**
     * RxJava 2 rejects null items, so a missing response, or one whose b() is false, is wrapped as
     * Tuple1(null) rather than emitted as null.
     */
    private fun fetchDomainConfig(unused: String): Tuple1<DomainConfig?> {
        val response = RequestManager.getInstance()
            .requestSync(MainConfigUrl(), DomainConfig::class.java)
        val config = if (response != null && response.b()) {
            response.get()
        } else {
            null
        }
        return Tuple1(config)
    }

    private fun onDomainLoaded(response: Tuple1<DomainConfig?>) {
        val config = response.value
        if (config != null) {
            DomainUtils.instance.saveConfig(config)
        } else {
            // Without a fresh config the stored one is saved back, so launch continues the same
            // way as on success.
            DomainUtils.instance.saveConfig(DomainUtils.instance.getConfig())
        }
        initAndLaunch()
    }

    private fun onDomainError(throwable: Throwable) {
        DomainUtils.instance.saveConfig(DomainUtils.instance.getConfig())
        initAndLaunch()
    }

    /**
     * showCachedAdOrMain may already have called finish through goToMain; the InitTools calls
     * still run afterwards with this activity.
     */
    private fun initAndLaunch() {
        showCachedAdOrMain()
        InitTools.instance.refreshUserInfo()
        InitTools.instance.initAsync(this)
    }

    private fun showCachedAdOrMain() {
        val localImg = prefs.getObjectFromJson("open_screen_image", OpenScreenImageResponse::class.java)
        if (localImg != null) {
            // A missing saveTime counts as 0, which makes the entry far older than an hour and
            // gets it discarded.
            val saveTime = localImg.saveTime ?: 0L
            // The ad is shown only if it was cached less than DateUtils.HOUR ago and its endTime
            // is still ahead; otherwise the entry is removed so it is not checked again.
            val isValidTimeSpan = Calendar.getInstance().timeInMillis - saveTime < DateUtils.HOUR
            if (isAdValid(localImg) && isValidTimeSpan) {
                showAdImg(localImg)
            } else {
                prefs.remove("open_screen_image")
                goToMain()
            }
        } else {
            goToMain()
        }
    }

    private fun isAdValid(response: OpenScreenImageResponse?): Boolean {
        if (response == null) {
            return false
        }
        // endTime is compared in seconds; for example, 5,000 ms gives nowSecond 5, valid only
        // while 5 < endTime, and a null endTime counts as expired.
        val nowSecond = (System.currentTimeMillis() / 1000).toInt()
        val endTime = response.endTime ?: return false
        return nowSecond < endTime
    }

    private fun showAdImg(img: OpenScreenImageResponse) {
        if (isUnSafeState()) {
            return
        }

        HomeDataCache.instance.refreshAll()

        findViewById<TextView>(R.id.startActCountText).visibility = View.VISIBLE
        findViewById<TextView>(R.id.startActCountText).setIntervalClickListener {
            goToMain()
        }

        Glide.with(this)
            .load(img.imgUrl?.url)
            .into(findViewById<ImageView>(R.id.startActImg))
        findViewById<ImageView>(R.id.startActImg).setIntervalClickListener {
            val jumpUrl = img.jumpUrl
            if (!jumpUrl.isNullOrEmpty()) {
                UrlRouter.route(this, jumpUrl)
                // Disposing stops the countdown, so goToMain does not fire while the routed page
                // is open.
                DisposableUtil.dispose(countdownDisposable)
            }
        }

        // staySeconds arrives as text; a missing or unparsable value falls back to 3.
        val numberCount = img.staySeconds?.toLongOrNull() ?: 3L

        findViewById<TextView>(R.id.startActCountText).text =
            String.format(Locale.CHINA, "跳过 %d", (numberCount - 1).toInt())
        // With numberCount 3 the label starts at 跳过 2; ticks 0, 1 and 2 arrive at 1, 2 and 3 s
        // showing 2, 1 and 0, and tick 2 equals numberCount - 1, so goToMain runs at 3 s as take
        // completes.
        countdownDisposable = Observable.interval(1, 1, TimeUnit.SECONDS)
            .take(numberCount)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { number ->
                if (countdownDisposable == null) {
                    // Ignores a tick that arrives while the field is still unassigned.
                    return@subscribe
                }
                if (number != null) {
                    findViewById<TextView>(R.id.startActCountText).text =
                        String.format(Locale.CHINA, "跳过 %d", (numberCount - number - 1).toInt())
                    if ((numberCount - 1).toInt() == number.toInt()) {
                        goToMain()
                    }
                }
            }
    }

    private fun goToMain() {
        val intent = Intent(this, MainTabActivity::class.java)
        // Forwards the launching intent's notification extra, null when absent, to
        // MainTabActivity.
        val notification = this.intent.getStringExtra("notification")
        intent.putExtra("notification", notification)
        startActivity(intent)
        // Finishing removes the splash, so Back from the main screen does not return here.
        finish()
    }
}
