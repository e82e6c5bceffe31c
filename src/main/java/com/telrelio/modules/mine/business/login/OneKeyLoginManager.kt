/*
 * Runs the JVerification one-key phone login in four variants that differ in their auth-page
 * layout, timeout and result delivery. Each public method builds a LoginSettings with auto-finish,
 * a timeout and an empty page-event listener. It then applies a layout from LoginAuthUiConfigs
 * through the static setCustomUIWithConfig call and starts loginAuth. The SDK callback goes to a
 * private companion helper: three helpers reduce the raw code to a boolean for ResultCallback, and
 * one passes it unchanged to BindCallback together with the caller's mCode, channelCode and
 * bindData. Only the dialog variant shows a loading dialog, and its helper dismisses it before
 * reporting.
 */
package com.telrelio.modules.mine.business.login

import android.app.Activity
import android.content.Context
import cn.jiguang.verifysdk.api.AuthPageEventListener
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.LoginSettings
import com.telrelio.core.component.activity.BaseActivity
import com.telrelio.core.component.application.ApplicationUtil
import org.json.JSONObject

/**
 * 一键登录管理类
 */
class OneKeyLoginManager {
    /**
     * Holds the shared instance and the result adapters; the adapters are private, so only the
     * loginAuth lambdas below reach them.
     */
    companion object {
        // 线程安全的懒加载单例
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { OneKeyLoginManager() }

        @JvmName("instanceOf") fun getInstance(): OneKeyLoginManager = instance

        // 6000 为一键登录成功的返回码
        private fun handleAuthResult(
            resultListener: ResultCallback,
            code: Int, 
            msg: String?,
            extra: String?, 
            json: JSONObject?
        ) {
            // extra and json are ignored and msg is forwarded as is, so any code other than 6000
            // reports false along with the SDK's message.
            resultListener.onResult(code == 6000, msg)
        }

        private fun notifyLoginResult(
            resultListener: BindCallback,
            mCode: String, 
            channelCode: String?,
            bindData: String?,
            code: Int, 
            msg: String?,
            extra: String?, 
            json: JSONObject?
        ) {
            // Unlike the ResultCallback helpers, the raw code is not reduced to a boolean, so the
            // BindCallback receiver decides what counts as success and gets back the values it
            // passed to loginWithCode.
            resultListener.onBindResult(code, msg, mCode, channelCode, bindData)
        }

        private fun handleAuthResultNoDialog(
            resultListener: ResultCallback,
            code: Int,
            msg: String?, 
            extra: String?,
            json: JSONObject?
        ) {
            // Same mapping as handleAuthResult; this variant has no dialog to close.
            resultListener.onResult(code == 6000, msg)
        }

        private fun handleAuthResultWithDialog(
            context: Activity,
            resultListener: ResultCallback,
            code: Int,
            msg: String?,
            extra: String?,
            json: JSONObject?
        ) {
            // Dismissing before onResult closes the dialog opened in loginWithDialog on success
            // and failure alike; for an activity that is not a BaseActivity, no dialog was shown
            // and none is dismissed.
            if (context is BaseActivity) {
                context.dismissFloatLoadingDialog()
            }
            resultListener.onResult(code == 6000, msg)
        }
    }


    /**
     * 一键登录
     */
    fun loginWithDefaultUi(context: Context, resultListener: ResultCallback) {
        val loginSettings = LoginSettings().apply {
            setAutoFinish(true)
            // 5000 here and in loginWithCode, against 3000 for the bottom and dialog variants.
            timeout = 5000
            setAuthPageEventListener(QuickLoginAuthListener())
        }

        // The layout goes through a static SDK call right before loginAuth, so each variant sets
        // its own rather than reusing whatever the previous login applied.
        JVerificationInterface.setCustomUIWithConfig(
            LoginAuthUiConfigs.createSwitchLoginConfig(context), 
            LoginAuthUiConfigs.createNavBarConfig(context)
        )

        JVerificationInterface.loginAuth(context, loginSettings) { code, msg, extra, json ->
            handleAuthResult(resultListener, code, msg, extra, json)
        }
    }

    /**
     * 一键登录，结果连同 mCode 等参数一起回调
     */
    fun loginWithCode(
        context: Context,
        mCode: String,
        channelCode: String?,
        bindData: String?,
        resultListener: BindCallback) {
        val loginSettings = LoginSettings().apply {
            setAutoFinish(true)
            timeout = 5000
            setAuthPageEventListener(CodeLoginAuthListener())
        }

        JVerificationInterface.setCustomUIWithConfig(
            LoginAuthUiConfigs.createBindPhoneConfig(context),
            LoginAuthUiConfigs.createBindPhoneConfig(context)
        )

        // The lambda captures mCode, channelCode and bindData so they come back in the same
        // callback as the SDK result.
        JVerificationInterface.loginAuth(context, loginSettings) { code, msg, extra, json ->
            notifyLoginResult(resultListener, mCode, channelCode, bindData, code, msg, extra, json)
        }
    }

    /**
     * 一键登录，不显示加载框
     */
    fun loginWithoutDialog(context: Activity, flag: Boolean, resultListener: ResultCallback) {
        val loginSettings = LoginSettings().apply {
            setAutoFinish(true)
            timeout = 3000
            setAuthPageEventListener(QuickLoginNoDialogListener())
        }

        JVerificationInterface.setCustomUIWithConfig(
            LoginAuthUiConfigs.createBottomLoginConfig(context, flag),
            LoginAuthUiConfigs.createBottomLoginConfig(context, flag)
        )
        // loginAuth gets the application context here; the activity is used only to build the
        // layout.
        JVerificationInterface.loginAuth(
            ApplicationUtil.getGlobalContext(),
            loginSettings
        ) { code, msg, extra, json ->
            handleAuthResultNoDialog(resultListener, code, msg, extra, json)
        }
    }

    /**
     * 一键登录，请求期间显示加载框
     */
    fun loginWithDialog(context: Activity, flag: Boolean, resultListener: ResultCallback) {
        // Shown before the request starts, so the dialog covers the whole wait until
        // handleAuthResultWithDialog dismisses it.
        if (context is BaseActivity) {
            context.showFloatLoadingDialog()
        }

        val loginSettings = LoginSettings().apply {
            setAutoFinish(true)
            timeout = 3000
            setAuthPageEventListener(DialogLoginAuthListener())
        }

        JVerificationInterface.setCustomUIWithConfig(
            LoginAuthUiConfigs.createLoginDialogConfig(context, flag),
            LoginAuthUiConfigs.createLoginDialogConfig(context, flag)
        )

        // The callback captures the activity so the helper can dismiss its loading dialog.
        JVerificationInterface.loginAuth(
            ApplicationUtil.getGlobalContext(),
            loginSettings
        ) { code, msg, extra, json ->
            handleAuthResultWithDialog(context, resultListener, code, msg, extra, json)
        }
    }

    /**
     * 快速登录的授权页面监听器
     */
    private class QuickLoginAuthListener : AuthPageEventListener() {
        /**
         * Auth-page events are received but ignored; the same holds for the other three listeners.
         */
        override fun onEvent(cmd: Int, msg: String?) {
        }
    }

    /**
     * 验证码登录的授权页面监听器
     */
    private class CodeLoginAuthListener : AuthPageEventListener() {
        override fun onEvent(cmd: Int, msg: String?) {
        }
    }

    private class QuickLoginNoDialogListener : AuthPageEventListener() {
        override fun onEvent(cmd: Int, msg: String?) {
        }
    }

    private class DialogLoginAuthListener : AuthPageEventListener() {
        override fun onEvent(cmd: Int, msg: String?) {
        }
    }
}
