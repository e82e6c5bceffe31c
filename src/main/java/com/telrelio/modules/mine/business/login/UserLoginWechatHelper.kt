/*
 * Runs the WeChat login path of the login screen. A button click, gated by the agreement check,
 * launches WeChat authorization, and the result comes back on the wechat_auth_result event bus
 * channel. Its code then goes to the backend in loginWithWechat. On success the session is saved
 * and the activity finishes with RESULT_OK. Error 6003 tries one-key phone login, which reports
 * back through loginListener and can re-enter loginWithWechat, while several other failure routes
 * fall back to WechatBindMobileActivity.
 */
package com.telrelio.modules.mine.business.login

import android.app.Activity
import android.content.Intent
import android.view.View
import cn.jiguang.verifysdk.api.JVerificationInterface
import com.jeremyliao.liveeventbus.LiveEventBus
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.modules.R
import com.telrelio.modules.mine.business.login.extra.UserExtraInfoManager
import com.telrelio.modules.mine.business.login.model.UserTokenModel
import com.telrelio.network.response.BusinessRequestException
import com.telrelio.shemen.wxhelper.WxAuthResult
import network.RequestManager as NetworkClient
import listeners.AgreementChecker
import app.user.WechatLoginRequest
import app.wechat.WeChatManager
import common.Tuple1 as Result
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class UserLoginWechatHelper(
    val loginActivity: UserLoginActivity,
    val rootView: View,
    val callback: AgreementChecker,
) {


    fun bindWechatButton(allowBack:String? , callbackUrl:String?){
        rootView.findViewById<View>(R.id.userLoginWechat).setIntervalClickListener{
            //进入微信授权
            if (callback.checkAgreement()){
                WeChatManager.launchLogin(it.context)
            }
        }
        // The observer is tied to the activity's lifecycle, and a null result, a failed result or
        // a missing code only shows a toast.
        LiveEventBus.get("wechat_auth_result", WxAuthResult::class.java)
            .observe(loginActivity) { result ->
                //进入微信后，收到微信授权结果
                if (result == null || !result.success || result.code == null) {
                    ArenaToast.toast("授权失败")
                    return@observe
                }

                //拿到微信code授权码，去登录
                loginWithWechat(result.code, allowBack, callbackUrl, null,null, null)
            }
    }

    /**
     * 微信授权成功后拿授权的code调后台登录
     */
    private fun loginWithWechat(code: String, allowBack: String?, callbackUrl: String?, openId:String? , unionId: String? , appId: String? ) {




        // The backend request runs synchronously on the io scheduler, and the result is handled on
        // the main thread.
        Observable.just(
            WechatLoginRequest(
            code,
            allowBack,
            callbackUrl,
            openId,
            unionId,
            appId,
        ))
        .map { unit ->
            val tokenReq = NetworkClient.getInstance().executeSync(unit, UserTokenModel::class.java)
            // The response is wrapped because RxJava 2 does not allow a null item in a stream, and
            // the null-safe checks below treat tokenReq as possibly null.
            Result(tokenReq)
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { holder ->
            val tokenReq = holder.value
            // A null response falls into the failure branch, where the exception cast also yields
            // null.
            if (tokenReq?.b() == true) {//登录成功
                requestLogin(tokenReq.get())
            }else{//登录失败
                val exception = tokenReq?.c() as? BusinessRequestException
                // For 6003, one-key login is tried first when the device supports it, passing the
                // same code and redirect values so loginListener can resume the flow; otherwise
                // the user goes straight to the bind-mobile page.
                if (exception?.code == 6003){
                    //尝试唤起一键登录
                    if (JVerificationInterface.checkVerifyEnable(loginActivity)){
                        OneKeyLoginManager.getInstance().loginWithCode(loginActivity ,code ,allowBack , callbackUrl , loginListener)
                    }else{
                        //无法唤起一键登录，进入引导绑定流程
                        WechatBindMobileActivity.start(loginActivity, code, allowBack, callbackUrl)
                    }
                }else{
                    // With no message, including after a null response, nothing is shown and the
                    // user stays on the login page.
                    if (!exception?.msg.isNullOrEmpty()){
                        WechatBindMobileActivity.start(loginActivity, code, allowBack, callbackUrl)
                        ArenaToast.toast(exception?.msg)
                    }
                }
            }
        }

    }

    private val loginListener = object :BindCallback{
        override fun onBindResult(
            resultCode: Int,
            mobile: String?,
            code: String,
            allowBak: String?,
            callbackUrl: String?,
        ) {
            // 6002 ends silently. 6000 with a non-empty mobile re-runs loginWithWechat with the
            // same code plus the mobile, and 6000 without one does nothing. Every other code opens
            // the bind-mobile page.
            when(resultCode){
                6002->{
                    return
                }

                6000->{
                    if (!mobile.isNullOrEmpty()){
                        loginWithWechat(code,allowBak,callbackUrl,mobile,null, null)
                    }
                }

                else -> {
                    //跳转手机号输入页
                    WechatBindMobileActivity.start(loginActivity, code, allowBak, callbackUrl)
                }
            }

        }
    }

    /**
     * 用户有用户信息，直接请求登录。
     */
    private fun requestLogin(user: UserTokenModel) {
        // Starts from a placeholder item so that saving the session runs on the io scheduler
        // instead of the caller's thread.
        Observable.just("")
            .flatMap { this.createLoginRequest(user , it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({pair->this.onLoginResult(pair) }, { this.onLoginError(it) })
    }
    private fun createLoginRequest(tokenModel: UserTokenModel, ignore: String) =
        UserSessionRepository.saveSession(tokenModel)

    /**
     * A non-null first element means the session was saved: extra user info is requested and the
     * activity returns RESULT_OK to its caller. Otherwise only a toast is shown.
     */
    private fun onLoginResult(pair: Pair<UserTokenModel?, *>){
        if (pair.first != null) {
            //执行登录成功后其他数据请求
            UserExtraInfoManager.getInstanceLazy().requestUserExtraInfo()

            val intent = Intent()
            loginActivity.setResult(Activity.RESULT_OK, intent)
            loginActivity.finish()
        } else {
            ArenaToast.toast("登录失败")
        }
    }

    /**
     * Errors from saving the session end here with the same toast as a null result, and the
     * activity stays open.
     */
    private fun onLoginError(throwable: Throwable){
        ArenaToast.toast("登录失败")
    }

}
