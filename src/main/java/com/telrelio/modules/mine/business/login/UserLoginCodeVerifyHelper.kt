/*
 * Drives the SMS code screen of UserLoginActivity, from showing the phone number to finishing the
 * activity after login. setPhone must run first: it stores the area code and number that
 * submitCode needs, and without them a completed code is dropped. setupListeners sends a completed
 * code to submitCode and resend taps to the ActionCallback; showCountdown and showResendButton
 * swap the two resend views. submitCode runs MobileLoginRequest on the io scheduler, then
 * loginWithToken saves the session, and onLoginSuccess stores the phone, returns RESULT_OK and
 * finishes the activity.
 */
package com.telrelio.modules.mine.business.login

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.user.MobileLoginRequest
import com.fm.openinstall.OpenInstall
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.modules.R
import com.telrelio.modules.mine.business.login.extra.UserExtraInfoManager
import com.telrelio.modules.mine.business.login.model.UserTokenModel
import com.telrelio.modules.mine.business.view.CodeInputView
import com.telrelio.modules.mine.service.UserLoginManager
import com.telrelio.network.response.BusinessRequestException
import common.Tuple1
import network.RequestManager as NetworkClient
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 统一处理验证码输入、倒计时及登录请求等逻辑。
 */
class UserLoginCodeVerifyHelper(
    val loginActivity: UserLoginActivity,
    private val rootView: View,
    val callback: ActionCallback
) {

    private val contentView: View = rootView

    /**
     * Both stay null until setPhone, which is how submitCode tells whether a number has been
     * given.
     */
    private var areaCode: Int? = null
    private var phoneNumber: String? = null

    fun getRootView(): View = contentView

    fun setupListeners(
        channel: String?,
        bindData: String?) {
        val root = getRootView()
        // channel and bindData are captured when the listeners are set up, so every later
        // submission sends those same values.
        root.findViewById<CodeInputView>(R.id.codeVerifyInput)
            .onCodeCallBack = {
                submitCode(it, channel, bindData)
            }

        root.findViewById<View>(R.id.codeVerifyResend).setIntervalClickListener {
            // The helper does not resend the code itself; the callback owner does, and then drives
            // showCountdown.
            callback.onAction()
        }
    }

    /**
     * 展示倒计时状态
     */
    public fun showCountdown(seconds: Long) {
        val root = getRootView()
        // The two views are swapped, not relabelled; for seconds 59 the countdown text ends in
        // "(59s)".
        root.findViewById<TextView>(R.id.codeVerifyResend).visibility = View.GONE
        root.findViewById<TextView>(R.id.codeVerifyCountdown).visibility = View.VISIBLE
        root.findViewById<TextView>(R.id.codeVerifyCountdown).text = "重新发送(${seconds}s)"
    }

    /**
     * 展示可重新发送状态
     */
    public fun showResendButton() {
        val root = getRootView()
        root.findViewById<TextView>(R.id.codeVerifyResend).visibility = View.VISIBLE
        root.findViewById<TextView>(R.id.codeVerifyCountdown).visibility = View.GONE
    }

    /**
     * 设置手机号展示文本
     */
    public fun setPhone(areaCode: Int, phoneAreaName: String, phone: String?) {
        this.areaCode = areaCode
        phoneNumber = phone
        val root = getRootView()
        // With area code 1 and a null phone the label reads "+1 ".
        root.findViewById<TextView>(R.id.codeVerifyTipsPhone).text="+$areaCode ${phone ?: ""}"
        root.findViewById<CodeInputView>(R.id.codeVerifyInput).refocusCurrentBox()
    }

    private fun submitCode(code: String, channel: String?, bindData: String?) {
        // Without a prior setPhone the entered code is silently dropped.
        val area = areaCode ?: return
        val phone = phoneNumber ?: return

        Observable.just(MobileLoginRequest(
            area,
            phone,
            code,
            channel,
            bindData)).map{
            // syncRequest blocks, which is why it runs inside map on the io scheduler; wrapping
            // the result in Tuple1 lets a null result travel through an RxJava stream that rejects
            // null items.
            val request = NetworkClient.getInstance().syncRequest(it, UserTokenModel::class.java)
            Tuple1(request)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
            // On a non-null value whose b() is true, get() is cast to UserTokenModel and used to
            // log in; otherwise the value from c() is examined.
            if (it.value != null && it.value!!.b()) {
                loginWithToken(it.value!!.get() as UserTokenModel, area, phone)
            } else{
                val ex  = it.value?.c()
                // Only a BusinessRequestException with a non-empty msg shows a toast; any other
                // failure ends without feedback.
                if (ex is BusinessRequestException) {
                    if (!ex.msg.isNullOrEmpty()) {
                        ArenaToast.toast(ex.msg)
                    }
                }
            }
        }
    }

    private fun loginWithToken(userTokenModel: UserTokenModel, areaCode: Int, phone: String) {
        // The empty string only starts the chain so that saveSession runs on the io scheduler.
        Observable.just("").flatMap {
            UserSessionRepository.saveSession(userTokenModel)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    onLoginSuccess(areaCode, phone, this, it)
                },
                {
                    onLoginError(it)
                }
            )
    }

    private fun onLoginSuccess(
        areaCode: Int,
        phone: String,
        helper: UserLoginCodeVerifyHelper,
        pair: Pair<UserTokenModel?, *>
    ) {
        // A pair without a token model counts as failure, and UserLoginManager is given null.
        if (pair.first == null) {
            ArenaToast.toast("登录失败")
            UserLoginManager.get().login(null)
        } else {
            // 用户额外信息
            UserExtraInfoManager.getInstanceLazy().requestUserExtraInfo()
            // 归因
            OpenInstall.reportRegister()
            // 登陆成功，保存最近一次登陆的手机号及地区信息
            UserLoginManager.get().savePhone(areaCode, phone)

            // 设置返回Intent
            val resultIntent = Intent()
            // The result is set before finish so the activity that opened the login screen
            // receives RESULT_OK.
            helper.loginActivity.setResult(Activity.RESULT_OK, resultIntent)

            //关闭页面
            helper.loginActivity.finish()

            ArenaToast.toast("登录成功")
        }
    }

    private fun onLoginError(throwable: Throwable) {
        // The throwable is not inspected; every save error shows the same toast.
        ArenaToast.toast("登录失败")
    }
}
