/*
 * Shows and edits push notification settings: the system notification state, a master push switch
 * with a dependent do-not-disturb switch, a goal push switch with a dependent tip switch, and
 * counts of enabled soccer and basketball match pushes. Switch states are read from and written
 * straight to the PushSettingManager singleton, and each parent switch enables or disables its
 * child switch. The match counts come from two blocking config requests run on an IO thread, and
 * their results are drawn on the main thread. The status text and counts are reloaded in onResume,
 * so changes made in the system settings or on the match push screen show up on return.
 */
package com.telrelio.modules.mine.business.setting.userinfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.gyf.immersionbar.ImmersionBar
import com.telrelio.core.view.check.VSwitch
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.event.BaseEventWebViewActivity
import com.telrelio.modules.main.service.manager.PopupDisplayManager
import com.telrelio.modules.match.business.matchcommon.setting.MatchSettingPushActivity
import com.telrelio.modules.match.business.matchcommon.view.MatchSettingItemSelectView
import com.telrelio.modules.mine.service.UserLoginManager
import com.telrelio.modules.platform.push.manager.PushSettingManager
import com.telrelio.modules.platform.push.model.UserGetPushConfigInfoModel
import com.telrelio.modules.platform.push.model.UserGetPushConfigListModel
import io.reactivex.disposables.Disposable
import push.request.ConfigInfoRequest
import util.rx.DisposableUtil
import io.reactivex.Observable
import network.RequestManager
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 推送设置页
 */
class MineSettingPushActivity : BaseEventWebViewActivity() {
    /**
     * Holds the in-flight config load, so that a new load or onDestroy can dispose it before it
     * delivers to the views.
     */
    private var disposable: Disposable? = null

    override fun getEventId(): String {
        return "page_push_setting"
    }

    override fun getEventName(): String {
        return "page_推送设置"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the findViewById calls below, which would otherwise find
        // nothing.
        setContentView(R.layout.mine_setting_push)

        initStatusBar()
        findViewById<ImageView>(R.id.settingPushBack)
            .setIntervalClickListener {
                finish()
            }
        initViews()
        initPushSwitches()
    }

    private fun initStatusBar() {
        ImmersionBar.with(this)
            .titleBarMarginTop(findViewById<ConstraintLayout>(R.id.minePushSettingTitleLayout))
            .statusBarColor(R.color.c_white)
            .statusBarDarkFont(true , 0.2f)
            .autoDarkModeEnable(true , 0.2f)
            .keyboardEnable(true)
            .navigationBarWithKitkatEnable(true)
            .init()
    }

    private fun initViews() {
        refreshPushStatus()
        loadPushConfig()
        // 应用外跳转设置页
        findViewById<ConstraintLayout>(R.id.mineSettingPushFrame)
            .setIntervalClickListener {
                PopupDisplayManager.openNotificationSetting(this)
            }

        findViewById<VSwitch>(R.id.settingPushSwitch).setOnSwitchStateChangeListener { vSwitch, isOpen ->
            applyPushSwitch(isOpen)
        }

    // 勿扰
        findViewById<VSwitch>(R.id.settingPushDisturbSwitch).setOnSwitchStateChangeListener { v, isDisturb ->
            applyDisturbSetting(isDisturb)
        }
        // Initial states are read from the manager. The disturb switch shows the inverse of
        // isPushAlways, so always-push true shows disturb off, and it is enabled only while push
        // itself is on.
        PushSettingManager.getInstance()
            .also {
                val enabled = it.isPushEnabled
                findViewById<VSwitch>(R.id.settingPushSwitch).setState(enabled)
                updateDisturbSwitch(enabled)
                findViewById<VSwitch>(R.id.settingPushDisturbSwitch).setState(!it.isPushAlways)
            }
    }

    /**
     * Writes the master push choice to the manager and then enables or disables the do-not-disturb
     * switch to match, so the child switch cannot be toggled while push is off.
     */
    private fun applyPushSwitch(isOpen: Boolean) {
        PushSettingManager.getInstance().also {
            if (isOpen) {
                it.enablePush()
            } else {
                it.disablePush()
            }
            updateDisturbSwitch(isOpen)
        }
    }

    /**
     * Shows the system-level notification state, not the in-app switch. It runs on create and on
     * every resume, so it reflects changes made in the system settings opened from
     * mineSettingPushFrame.
     */
    private fun refreshPushStatus() {
        findViewById<TextView>(R.id.mineSettingPushSwitch)
           .text = if (PopupDisplayManager.isNotificationEnabled(this)) "已开启" else "已关闭"
    }

    private fun updateDisturbSwitch(isOpen: Boolean) {
        findViewById<VSwitch>(R.id.settingPushDisturbSwitch).setEnable(isOpen)
    }

    /**
     * The switch means do-not-disturb while the manager stores always-push, so the value is
     * inverted: turning disturb on calls applyAlwaysPush(false).
     */
    private fun applyDisturbSetting(isDisturb: Boolean) {
        PushSettingManager.getInstance().also {
            when (isDisturb) {
                true -> it.applyAlwaysPush(false)
                false -> it.applyAlwaysPush(true)
            }
        }
    }


    /**
     * Follows the same parent/child pattern as the master switch: the tip switch is enabled only
     * while goal push is on, both on load and on each change.
     */
    private fun initPushSwitches() {
        findViewById<VSwitch>(R.id.goalPushSwitch).setOnSwitchStateChangeListener { vSwitch, isOpen ->
            applyPushSetting(isOpen)
        }
        findViewById<VSwitch>(R.id.goalPushTipSwitch).setOnSwitchStateChangeListener { vSwitch, isOpen ->
            applyPushTipSetting(isOpen)
        }
        val manager = PushSettingManager.getInstance()
        val goalEnabled = manager.isGoalPushEnabled
        findViewById<VSwitch>(R.id.goalPushSwitch).setState(goalEnabled)
        setPushTipEnabled(goalEnabled)
        findViewById<VSwitch>(R.id.goalPushTipSwitch).setState(manager.isGoalPushTipEnabled)
    }

    private fun applyPushSetting(isOpen: Boolean) {
        PushSettingManager.getInstance().setGoalPushEnabled(isOpen)
        setPushTipEnabled(isOpen)
    }

    private fun applyPushTipSetting(isOpen: Boolean) {
        PushSettingManager.getInstance().setGoalPushTipEnabled(isOpen)
    }


    /**
     * Disposes any earlier load first, so when onCreate and the onResume that follows both call
     * this, only the latest result reaches the views.
     */
    private fun loadPushConfig() {
        DisposableUtil.dispose(disposable)
        // Observable.just only starts the chain. The map body runs two blocking requests one after
        // the other on the IO scheduler, config type 1 for soccer and 2 for basketball, and emits
        // them as a pair. Each side is null whenever its response.b() is false.
        disposable = Observable.just("")
            .map {
                val response =
                    RequestManager.getInstance().syncRequest(ConfigInfoRequest("1"), UserGetPushConfigListModel::class.java)
                val soccerConfig =
                        if (response.b()) response.get() else null
                val response2 = RequestManager.getInstance().syncRequest(ConfigInfoRequest("2"), UserGetPushConfigListModel::class.java)
                val basketBallConfig =
                    if (response2.b())
                        response2.get() else null
                soccerConfig to basketBallConfig
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
                showPushCounts(it.first?.list, it.second?.list)
            }
    }

    /**
     * For each sport, shows the number of entries whose isOpen is "1" over the list size. For
     * example, 5 entries with 2 open show 2 and /5, while a null list shows 0 and /0.
     */
    private fun showPushCounts(
        soccerConfig: List<UserGetPushConfigInfoModel>?,
        basketballConfig: List<UserGetPushConfigInfoModel>?
    ) {
        // 推送设置中的比赛
        val soccerCount = soccerConfig?.count { it.isOpen == "1" } ?: 0
        val basketballCount = basketballConfig?.count { it.isOpen == "1" } ?: 0

        findViewById<MatchSettingItemSelectView>(R.id.mineSettingSoccerPush)
            .setSelectContent(soccerCount.toString())
        findViewById<MatchSettingItemSelectView>(R.id.mineSettingSoccerPush)
            .setUnSelectContent("/${soccerConfig?.size ?: 0}")
        findViewById<MatchSettingItemSelectView>(R.id.mineSettingSoccerPush)
            .setIntervalClickListener {
                // When checkLogin() returns true, the click ends here and the match push screen is
                // not opened.
                if (UserLoginManager.getInstance().checkLogin()) {
                    return@setIntervalClickListener
                }
                MatchSettingPushActivity.start(this, "1")
            }
        findViewById<MatchSettingItemSelectView>(R.id.mineSettingBasketPush)
            .setSelectContent(basketballCount.toString())
        findViewById<MatchSettingItemSelectView>(R.id.mineSettingBasketPush)
            .setUnSelectContent("/${basketballConfig?.size ?: 0}")
        findViewById<MatchSettingItemSelectView>(R.id.mineSettingBasketPush)
            .setIntervalClickListener {
                if (UserLoginManager.getInstance().checkLogin()) {
                    return@setIntervalClickListener
                }
                MatchSettingPushActivity.start(this, "2")
            }
    }

    private fun setPushTipEnabled(enabled: Boolean) {
        findViewById<VSwitch>(R.id.goalPushTipSwitch).setEnable(enabled)
    }

    override fun onDestroy() {
        // Stops the pending config load and cancels the requests RequestManager holds under this
        // activity before teardown, so the disposed subscriber no longer updates the views.
        DisposableUtil.dispose(disposable)
        RequestManager.getInstance().cancelBySign(this)
        super.onDestroy()
    }

    /**
     * Reloads both the system notification text and the match counts, so edits made in the system
     * settings or in MatchSettingPushActivity show up on return.
     */
    override fun onResume() {
        super.onResume()
        refreshPushStatus()
        loadPushConfig()
    }

    companion object {
        /**
         * Does nothing when context is null.
         */
        fun start(context: Context?) {
            context?.startActivity(Intent(context , MineSettingPushActivity::class.java))
        }
    }
}
