/*
 * Shows the signed-in user's account screen: the account id, whether a phone and WeChat are bound,
 * and buttons to bind, unbind or rebind WeChat, change the phone, or close the account. A
 * UserBaseInfoModel drives every label. It is read from UserLoginManager in onCreate and onResume,
 * or taken from the server reply after a bind or unbind call. refreshAccountInfo turns it into
 * visibility, text and button styles. WeChat binding takes two steps: WeChatManager.launchLogin
 * starts authorization, and the auth code comes back on the "wechat_auth_result" LiveEventBus
 * channel, whose observer calls bindWechat. Requests are tagged with this activity so onDestroy
 * can cancel them by the same tag.
 */
package com.telrelio.modules.mine.business.setting.userinfo

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.callback.HttpCallback
import app.navigation.LoginInterceptor
import network.RequestManager
import app.wechat.WeChatManager
import dialog.CircleDialogFactory
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sankuai.waimai.router.annotation.RouterPage
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.dialog.CommonLoadingDialog
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.component.activity.BusinessBaseActivity
import com.telrelio.modules.mine.business.login.UserLoginActivity
import com.telrelio.modules.mine.business.login.model.UserBaseInfoModel
import com.telrelio.modules.mine.business.setting.userinfo.model.BindWechatRequest
import com.telrelio.modules.mine.business.setting.userinfo.model.UnbindWechatRequest
import com.telrelio.modules.mine.service.UserLoginManager
import com.telrelio.network.response.BusinessRequestException
import com.telrelio.shemen.wxhelper.WxAuthResult
import java.util.Calendar

@RouterPage(path = ["/setting/account"], interceptors = [LoginInterceptor::class])
class MineSettingAccountActivity : BusinessBaseActivity() {
    /**
     * Created on the first showLoading and then reused for every later request; stays null if no
     * request was ever sent.
     */
    private var loadingDialog: CommonLoadingDialog? = null
    /**
     * Copy of the last shown model's boundPhone, read by the rebind click. It is null when no
     * model was shown, and only an explicit false blocks the rebind.
     */
    private var boundPhone: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mine_setting_act_account)
        initImmersionBar()
        refreshAccountInfo(UserLoginManager.instance.baseInfo)
        val phone = UserLoginManager.instance.phone
        // Captured by the observer lambda, so it lives as long as the observer. Starting at 0 lets
        // the first valid event always pass the 2s check.
        var lastWechatAuthCallbackTime = 0L

        LiveEventBus.get("wechat_auth_result", WxAuthResult::class.java)
            .observe(this) {
                val code = it?.code
                // A null event, a failed authorization or a missing code all show the failure
                // toast and send no request.
                if (it?.success != true || code == null) {
                    ArenaToast.toast("授权失败")
                    return@observe
                }
                val now = Calendar.getInstance().timeInMillis
                // The timestamp moves only when an event is accepted. Events at 10000, 11500 and
                // 13000 ms bind at 10000, skip 11500 (gap 1500), then bind at 13000 (gap 3000).
                if (now - lastWechatAuthCallbackTime > 2000) {// 2s 内不重复调用
                    lastWechatAuthCallbackTime = now
                    bindWechat(code)
                }
            }

        findViewById<TextView>(R.id.tvWxToBind).setIntervalClickListener {
            // The action follows the current label. refreshAccountInfo sets "绑定" when WeChat is
            // unbound and "解绑" when both phone and WeChat are bound. Any other text does nothing.
            if (findViewById<TextView>(R.id.tvWxToBind).text == "绑定") {
                WeChatManager.launchLogin(it.context)
            } else if (findViewById<TextView>(R.id.tvWxToBind).text.equals("解绑")
            ) { // 解绑
                unbindWechat(rebind = false)
            }
        }

        //微信绑定
        findViewById<TextView>(R.id.tvWxToBindAgain).setIntervalClickListener {
            // Rebinding needs a bound phone. With an explicit false, a dialog offers phone binding
            // and no request is sent. A null value falls through to the unbind.
            if (boundPhone == false) {
                CircleDialogFactory.CircleDialogBuilder()
                    .setWidth(0.7f)
                    .setTitle("提醒")
                    .configText { params ->
                        params.b = "请先绑定手机号"
                        params.f = 14
                        params.e = Color.parseColor("#FF333333")
                    }
                    .setNegative("取消",null)
                    .configNegative { params -> params.b = Color.parseColor("#ff2f86f6") }
                    .configPositive { params -> params.b = Color.parseColor("#ff2f86f6") }
                    .setPositive("绑定手机号") { view ->
                        run {
                            MineBindMobileActivity.launcher.start(this)
                        }
                    }
                    .show(supportFragmentManager)
                return@setIntervalClickListener
            }

            // Rebind is an unbind whose success handler starts WeChat login. The new code then
            // reaches bindWechat through the event observer above.
            unbindWechat(rebind = true)
        }

        //编辑手机号码
        findViewById<TextView>(R.id.tvModifyPhone).setIntervalClickListener {
            MineBindMobileActivity.launcher.start(this)
        }

        findViewById<ImageView>(R.id.settingGenderBack)?.setIntervalClickListener {
            finish()
        }
        findViewById<TextView>(R.id.closeAccountBtn).setIntervalClickListener {
            startActivity(Intent(this,MineVoidAccountActivity::class.java))
        }
    }

    override fun onDestroy() {
        // The dialog is dismissed before super.onDestroy so it does not outlive the activity
        // window.
        if (loadingDialog?.isShowing == true) loadingDialog?.dismiss()
        super.onDestroy()
        // Matches the setTag(this) calls in bindWechat and unbindWechat.
        RequestManager.getInstance().cancel(this)
    }

    override fun onResume() {
        super.onResume()
        // Re-reads UserLoginManager so the labels pick up base info changed while another screen,
        // such as phone binding, was in front.
        refreshAccountInfo(UserLoginManager.instance.baseInfo)
    }

    private fun initImmersionBar() {
        ImmersionBar
            .with(this)
            .titleBarMarginTop(findViewById<RelativeLayout>(R.id.mineSettingTitleLayout))
            .statusBarColor(R.color.c_white)
            .autoDarkModeEnable(true, 0.2f) //自动状态栏字体和导航栏图标变色，必须指定状态栏颜色和导航栏颜色才可以自动变色
            .statusBarDarkFont(true, 0.2f)
            .keyboardEnable(true) //解决软键盘与底部输入框冲突问题
            .navigationBarWithKitkatEnable(true) //是否可以修改安卓4.4和emui3.1手机导航栏颜色
            .init()
    }

    /**
     * The phone block and the WeChat block are set independently, and a null model counts as
     * nothing bound in both. Example: boundPhone true, boundWechat false gives tvBindMobile "已绑定",
     * hides tvModifyPhone, and shows tvWxToBind as "绑定". The modify and unbind buttons appear only
     * when both flags are true.
     */
    private fun refreshAccountInfo(it: UserBaseInfoModel?) {
        // Cached for the rebind click, which cannot see the model.
        boundPhone = it?.boundPhone
        findViewById<TextView>(R.id.tvAccountId).text = it?.uid
        //是否绑定手机号
        if (it != null && it.boundPhone == true) {
            findViewById<TextView>(R.id.tvBindMobile).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvBindMobile).text = "已绑定"
            // 绑定微信了 才显示修改手机号码
            if (it.boundWechat == true) {
                findViewById<TextView>(R.id.tvModifyPhone).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvModifyPhone).text = "修改"

                findViewById<TextView>(R.id.tvModifyPhone)
                    .setTextColor(Color.parseColor("#ff939393"))

                findViewById<TextView>(R.id.tvModifyPhone).background =
                    resources.getDrawable(R.drawable.mine_account_btn_gray_shape)
            } else {
                findViewById<TextView>(R.id.tvModifyPhone).visibility = View.GONE
            }
        } else {
            findViewById<TextView>(R.id.tvBindMobile).visibility = View.GONE
            findViewById<TextView>(R.id.tvModifyPhone).visibility = View.VISIBLE

            findViewById<TextView>(R.id.tvModifyPhone).text = "绑定"
            findViewById<TextView>(R.id.tvModifyPhone)
                .setTextColor(Color.parseColor("#ffffffff"))
            findViewById<TextView>(R.id.tvModifyPhone).background =
                resources.getDrawable(R.drawable.mine_account_btn_shape)
        }


        //是否绑定微信
        if (it != null && it.boundWechat == true) {
            findViewById<TextView>(R.id.tvBindWxNum).text = "已绑定"
            findViewById<TextView>(R.id.tvBindWxNum).visibility = View.VISIBLE
            //绑定手机号码了 才显示解绑按钮
            if (it.boundPhone == true) {

                findViewById<TextView>(R.id.tvWxToBind).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvWxToBind).text = "解绑"
                findViewById<TextView>(R.id.tvWxToBind)
                    .setTextColor(Color.parseColor("#ff939393"))
                findViewById<TextView>(R.id.tvWxToBind).background =
                    resources.getDrawable(R.drawable.mine_account_btn_gray_shape)
            } else {
                findViewById<TextView>(R.id.tvWxToBind).visibility = View.GONE
            }
            // The rebind button appears only when WeChat is bound but the model carries no
            // wxBindInfo.
            if (it.wxBindInfo == null) {
                findViewById<TextView>(R.id.tvWxToBindAgain).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.tvWxToBindAgain).visibility = View.GONE
            }
        } else {
            findViewById<TextView>(R.id.tvBindWxNum).visibility = View.GONE

            findViewById<TextView>(R.id.tvWxToBind).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvWxToBindAgain).visibility = View.GONE

            findViewById<TextView>(R.id.tvWxToBind).text = "绑定"
            findViewById<TextView>(R.id.tvWxToBind)
                .setTextColor(Color.parseColor("#ffffffff"))
            findViewById<TextView>(R.id.tvWxToBind).background =
                resources.getDrawable(R.drawable.mine_account_btn_shape)
        }

    }

    private fun bindWechat(wechatCode: String) {
        val request = BindWechatRequest(wechatCode)
        showLoading()
        // The tag lets onDestroy cancel this request with RequestManager.cancel(this).
        request.setTag(this)
        RequestManager.getInstance().enqueue(request, object : HttpCallback<UserBaseInfoModel>() {
            override fun onError(ctx: Exception?, error: BusinessRequestException?) {
                dismissLoading()
                // An invalid token sends the user to the login screen. Any other error toasts the
                // server message, which may be null.
                if (error?.code == BusinessRequestException.ERROR_CODE_TOKEN_INVALID) {
                    ArenaToast.toast("登录状态失效，请重新登录")
                    UserLoginActivity.launcher.start()
                } else {
                    ArenaToast.toast(error?.msg)
                }
            }

            override fun onSuccess(model: UserBaseInfoModel?) {
                dismissLoading()
                // The UI is updated from the reply first, and the reply is stored only if it is
                // non-null. A null reply shows the unbound state but leaves the cached info alone,
                // so the next onResume shows the cached state again.
                refreshAccountInfo(model)
                model?.let {
                    UserLoginManager.instance.setBaseInfo(it)
                }
                ArenaToast.toast(R.string.mine_bind_success)
            }
        })
    }

    /**
     * The parameter is nullable, and only true starts WeChat login after success. False or null
     * just toasts the unbind result.
     */
    private fun unbindWechat(rebind: Boolean? = false) {
        showLoading()
        val request = UnbindWechatRequest()
        request.setTag(this)
        RequestManager.getInstance().enqueue(request, object : HttpCallback<UserBaseInfoModel>() {
            override fun onError(ctx: Exception?, error: BusinessRequestException?) {
                dismissLoading()
                if (error?.code == BusinessRequestException.ERROR_CODE_TOKEN_INVALID) {
                    ArenaToast.toast("登录状态失效，请重新登录")
                    UserLoginActivity.launcher.start()
                } else {
                    ArenaToast.toast(error?.msg)
                }
            }

            override fun onSuccess(model: UserBaseInfoModel?) {
                dismissLoading()
                refreshAccountInfo(model)
                model?.let {
                    UserLoginManager.instance.setBaseInfo(it)
                }
                // Rebind continues here, after the server has confirmed the unbind and the new
                // state is stored.
                if (rebind == true) {
                    WeChatManager.launchLogin(this@MineSettingAccountActivity)
                } else {
                    ArenaToast.toast(R.string.mine_unbind_success)
                }
            }
        })
    }

    private fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = CommonLoadingDialog(this)
        }
        loadingDialog?.showMsg("正在加载")
    }

    private fun dismissLoading() {
        // Nothing is dismissed while the activity is finishing or destroyed; onDestroy already
        // handles dismissal.
        if (isDestroyed || isFinishing) {
            return
        }
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
    }

    /**
     * start is a silent no-op when no user is logged in, so callers get no feedback in that case.
     */
    companion object Launcher {
        fun start(context: Context) {
            if (!UserLoginManager.instance.isLoggedIn) {
                return
            }
            context.startActivity(
                Intent(
                    context,
                    MineSettingAccountActivity::class.java
                )
            )
        }
    }
}
