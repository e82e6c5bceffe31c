/*
 * Keeps app-wide state in one lazily created shared instance. A protocol-acceptance flag is stored
 * in a named preferences store. A bottom banner list and a version response are held in memory for
 * callers to set and read. Saving or resetting the flag also writes the current app version under
 * a second key.
 */
package com.telrelio.modules.main.service.manager

import com.telrelio.core.global.BuildInfoState
import com.telrelio.core.sp.PreferencesUtil
import com.telrelio.modules.main.service.model.StartAppVersionResp
import popup.PopupBanner

class AppBaseInfoManager private constructor() {

    companion object {
        /**
         * The SYNCHRONIZED lazy builds the instance once, even with concurrent first callers, and
         * all three accessors return that same object.
         */
        private val instance: Lazy<AppBaseInfoManager> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AppBaseInfoManager() }

        fun getInstance() = instance.value
        @JvmName("instanceLazyOf") fun getInstanceLazy() = instance.value
        val instanceLazy: AppBaseInfoManager get() = instance.value
    }

    private val preferences: PreferencesUtil? =
        PreferencesUtil.newInstance("AppBaseInfoManager")

    // 未确认
    private val unensuredFlag = 1
    // 已确认
    private val ensuredFlag = 2
    /**
     * 底部广告位数据
     */
    @set:Synchronized
    var bottomAdverts: List<PopupBanner>? = null

    /**
     * APP 版本信息
     */
    @set:Synchronized
    var appVersionResp: StartAppVersionResp? = null


    fun isProtocolEnsured(): Boolean {
        // A missing key reads as -1 and a null store yields null, so in either case the flag reads
        // as not ensured, as it does after a reset to 1.
        return preferences?.getNormalType("key_user_protocol_ensured", Int::class.java, -1) == ensuredFlag
    }

    fun saveEnsuredProtocol() {
        preferences?.saveParam(
            "key_user_tip_version",
            BuildInfoState.APP_VERSION
        )
        preferences?.saveParam("key_user_protocol_ensured", ensuredFlag)
    }

    fun resetProtocolEnsured() {
        preferences?.saveParam(
            "key_user_tip_version",
            BuildInfoState.APP_VERSION
        )
        preferences?.saveParam("key_user_protocol_ensured", unensuredFlag)
    }
}
