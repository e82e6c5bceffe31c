/*
 * Keeps the user's push preferences in a PreferencesUtil store and applies them to the JPush SDK
 * through a lazily created singleton. initPush runs JPush setup and then resumes or stops push
 * according to the saved switch. enablePush, disablePush and applyAlwaysPush change the SDK state
 * first and then save the new value. The two score-notification flags stay in memory after their
 * first read. Every getter falls back to true when the store is null or the key is missing.
 */
package com.telrelio.modules.platform.push.manager

import android.app.Application
import android.content.Context
import android.util.Log

import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface

import com.telrelio.core.global.AppUtils
import com.telrelio.core.global.BuildInfoState
import com.telrelio.core.sp.PreferencesUtil
import com.telrelio.network.response.BusinessRequestException
import com.xiaomi.mipush.sdk.MiPushClient

import app.callback.HttpCallback
import network.RequestManager
import push.request.PushRegisterRequest

import java.util.TreeSet

/**
 * APP推送设置类 -> 使用极光推送实现 此类为单例
 */
class PushSettingManager private constructor() {

    /**
     * This can be null. In that case every read returns its default of true and every save is
     * skipped.
     */
    private val preferences: PreferencesUtil? = PreferencesUtil.newInstance("AppPushStateManager") //内部存取工具
    /**
     * Null means the value has not been read yet. It is filled on the first getter call or by any
     * setter.
     */
    private var goalPushCache: Boolean? = null
    private var goalPushTipCache: Boolean? = null

    /**
     * 打开PUSH
     * @param applicationContext Context
     */
    private fun openPush(applicationContext: Context) {
        JPushInterface.resumePush(applicationContext)
    }

    /**
     * 按设置打开PUSH
     *
     * @param applicationContext   Context
     * @param always               boolean
     */
    private fun openThePushSetting(applicationContext: Context, always: Boolean) {
        // Resumes push before setting the window only when the saved switch is on.
        if (isPushEnabled) {
            openPush(applicationContext)
        }
        // When always is false, delivery is limited to hours 8 to 23 on all seven days (0–6). When
        // always is true, the call passes null days with hours 0 to 24. This window is applied
        // even when the switch is off, and initPush does not apply it.
        if (!always) {
            //每天仅在8点至23点之间接收推送
            val days: MutableSet<Int?> = TreeSet<Int?>()
            for (i in 0..6) {
                days.add(i)
            }
            JPushInterface.setPushTime(applicationContext, days, 8, 23)
        } else {
            JPushInterface.setPushTime(applicationContext, null, 0, 24)
        }
    }

    /**
     * 关闭PUSH
     * @param applicationContext Context
     */
    private fun closePush(applicationContext: Context) {
        JPushInterface.stopPush(applicationContext)
    }

    /**
     * 设置是否全天接收推送
     * @param state 状态: true = 打开; false = 关闭
     */
    private fun setPushAlways(state: Boolean) {
        preferences?.saveParam(PUSH_ALWAYS, state)
    }

    /**
     * 设置是否接收推送
     * @param pushOpen 状态: true = 开启; false = 关闭
     */
    private fun setPushOpen(pushOpen: Boolean) {
        preferences?.saveParam(PUSH_OPEN, pushOpen)
    }

    //
    // 以下为对外提供的方法 ---------------------------------------------------------------------------------------------------------------------------
    //

    val registrationId: String?
        /**
         * 获取极光推送的注册ID
         */
        get() {
            // Returns null when AppUtils has no application context, and syncPushSettingToServer
            // then sends nothing.
            val applicationContext = AppUtils.getApplicationContext() ?: return null
            return JPushInterface.getRegistrationID(applicationContext)
        }

    /**
     * 获取推送开关状态
     */
    val isPushEnabled: Boolean
        get() {
            // Push counts as on both when the key is missing and when the preferences store is
            // null.
            return preferences?.getNormalType(PUSH_OPEN, Boolean::class.java, true) ?: true //默认打开
        }

    /**
     * 初始化推送
     */
    @JvmOverloads
    fun initPush(context: Context?) {
        if (context == null) { return }
        // 调试包开启极光推送的调试模式
        JPushInterface.setDebugMode(BuildInfoState.isDebug())
        JPushInterface.init(context)
        JCollectionAuth.setAuth(context, true)
        JPushInterface.stopCrashHandler(context)
        if (isPushEnabled) {
            openPush(context)
        } else {
            closePush(context)
        }
        if (BuildInfoState.isDebug()) {
            val jpushId = JPushInterface.getRegistrationID(context)
            // 获取小米推送ID
            val xiaomiId = MiPushClient.getRegId(context)
            Log.i("JPush", "jpushId:${jpushId} xiaomiId ${xiaomiId}")

        }
    }

    //推送设置
    /**
     * 获取是否全天接收推送
     * @return state 状态: true = 打开; false = 关闭
     */
    val isPushAlways: Boolean
        get() = preferences?.getNormalType(PUSH_ALWAYS, Boolean::class.java, true) ?: true

    /**
     * 获取是否推送比分通知
     */
    val isGoalPushEnabled: Boolean
        get() {
            // After the first read, the cached value is returned without touching storage. A write
            // to the same key made outside this class is not seen until a new instance reads it.
            if (goalPushCache != null) {
                return goalPushCache!!
            }
            val raw = preferences?.getNormalType(PUSH_GOAL_OPEN, Boolean::class.java, true)
            val enabled = raw ?: true
            goalPushCache = enabled
            return enabled
        }

    /**
     * 设置是否推送比分通知
     * @param enabled true = 开启; false = 关闭
     */
    fun setGoalPushEnabled(enabled: Boolean) {
        // The cache is updated before the save, so reads see the new value even when preferences
        // is null and the save is skipped.
        goalPushCache = enabled
        preferences?.saveParam(PUSH_GOAL_OPEN, enabled)
    }

    /**
     * 获取比分推送提示是否开启
     */
    val isGoalPushTipEnabled: Boolean
        get() {
            if (goalPushTipCache != null) {
                return goalPushTipCache!!
            }
            val raw = preferences?.getNormalType(PUSH_GOAL_TIP_OPEN, Boolean::class.java, true)
            val enabled = raw ?: true
            goalPushTipCache = enabled
            return enabled
        }

    /**
     * 设置比分推送提示是否开启
     * @param enabled true = 开启; false = 关闭
     */
    fun setGoalPushTipEnabled(enabled: Boolean) {
        goalPushTipCache = enabled
        preferences?.saveParam(PUSH_GOAL_TIP_OPEN, enabled)
    }

    /**
     * 关闭推送
     */
    fun disablePush() {
        val applicationContext: Application = AppUtils.getApplicationContext() ?: return
        // push is stopped first and the switch is saved as off afterwards. A later
        // openThePushSetting call reads that saved switch, so it will not resume push.
        closePush(applicationContext)
        setPushOpen(false)
    }

    /**
     * 开启推送
     */
    fun enablePush() {
        val applicationContext: Application = AppUtils.getApplicationContext() ?: return
        openPush(applicationContext)
        setPushOpen(true)
    }

    /**
     * 切换勿扰与全天推送
     *
     * @param always true = 全天推送; false = 夜间勿扰
     */
    fun applyAlwaysPush(always: Boolean) {
        val applicationContext: Application = AppUtils.getApplicationContext() ?: return
        // The window comes from the argument, not from the saved flag, so saving the flag
        // afterwards does not change what was applied.
        openThePushSetting(applicationContext, always)
        setPushAlways(always)
    }

    /**
     * 把推送开关配置同步到服务器
     *
     * @param open boolean
     */
    fun syncPushSettingToServer(open: Boolean) {
        // With no registration ID, the server is not told and no retry happens.
        val cid = registrationId
        if (cid == null) {
            return
        }
        RequestManager.getInstance().send(
            PushRegisterRequest(open, cid),
            PushSettingCallback()
        )
    }

    private class PushSettingCallback : HttpCallback<Any?>() {
        /**
         * Both outcomes are ignored, and nothing is reported back to the caller.
         */
        public override fun onSuccess(result: Any?) {}

        public override fun onError(e: Exception?, businessRequestException: BusinessRequestException?) {}
    }

    companion object {
        /**
         * The private constructor plus the synchronized lazy give one instance per process.
         */
        private val instance: Lazy<PushSettingManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PushSettingManager() }
        fun getInstance() = instance.value

        private const val PUSH_OPEN = "key_push" //是否接收推送
        private const val PUSH_ALWAYS = "key_always" //是否全天接收推送
        private const val PUSH_GOAL_OPEN = "key_goal_push_new" // 是否推送比分通知
        private const val PUSH_GOAL_TIP_OPEN = "key_goal_push_tip_new" // 比分推送提示是否开启
    }
}
