/*
 * Screen where a user arriving from a WeChat login binds a phone number: the code, channel and
 * bind data come in as intent extras, the user requests an SMS code and types it, and submitting
 * sends a WechatLoginRequest. Text watchers on the phone and code fields make the submit button
 * clickable only for an 11-character phone and a 6-character code. A returned token goes through
 * UserSessionRepository on the io scheduler, after which the main tab opens and this screen
 * finishes. A loading dialog covers the bind and session steps, and both network requests carry
 * this activity as cancel sign so onDestroy can cancel them.
 */
package com.telrelio.modules.mine.business.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.callback.HttpCallback
import app.user.SendSmsCodeRequest
import app.user.WechatLoginRequest
import cn.iwgang.countdownview.CountdownView
import com.gyf.immersionbar.ImmersionBar
import com.telrelio.core.component.intentparam.BindIntentParam
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.dialog.CommonLoadingDialog
import com.telrelio.core.view.simplecallback.SimpleTextWatcher
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.component.activity.BusinessBaseActivity
import com.telrelio.modules.main.business.maintab.MainTabActivity
import com.telrelio.modules.mine.business.login.extra.UserExtraInfoManager
import network.RequestManager as NetworkClient
import com.telrelio.modules.mine.business.login.model.UserTokenModel
import common.Tuple1 as SingleModel
import com.telrelio.modules.mine.service.UserLoginManager
import com.telrelio.network.response.BusinessRequestException
import com.yanzhenjie.nohttp.rest.Response
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class WechatBindMobileActivity : BusinessBaseActivity() {

    /**
     * Filled from the intent extra with the same key; start puts all three extras used here.
     */
    @BindIntentParam(key = "code")
    private var loginCode: String? = null

    @BindIntentParam(key = "channel")
    private var channel: String? = null

    @BindIntentParam(key = "bindData")
    private var bindData: String? = null

    /**
     * Set from UserLoginManager in onCreate and overwritten with the trimmed field text on each
     * submit.
     */
    var currentPhone: String? = null
    private var phoneInput: String? = null
    private var smsCode: String? = null
    /**
     * Length of the countdown shown after a code is sent; the send button stays hidden until it
     * ends.
     */
    private val countdownMillis = 60_000L // 1分钟

    private val phoneFilter = PhoneLengthFilter()

    /**
     * Created on first use by ensureLoadingDialog and reused for later bind attempts.
     */
    private var loadingDialog: CommonLoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wechat_bind_mobile)
        initImmersionBar()
        // Only kept in currentPhone; the phone field itself starts empty because initPhoneArea
        // gets an empty string.
        currentPhone = UserLoginManager.getInstance().phone.second
        initPhoneArea("")
        // When the countdown ends, the send button comes back so a new code can be requested.
        findViewById<CountdownView>(R.id.countdownView).setOnCountdownEndListener {
            findViewById<TextView>(R.id.userLoginSendCode).visibility = View.VISIBLE
            findViewById<CountdownView>(R.id.countdownView).visibility = View.GONE
        }

        findViewById<ImageView>(R.id.settingGenderBack).setIntervalClickListener {
            finish()
        }

        // Reads both fields straight from the views, not from phoneInput or smsCode, so the values
        // sent are the trimmed text at click time.
        findViewById<TextView>(R.id.tvSubmitPhone).setIntervalClickListener {
            currentPhone = findViewById<EditText>(R.id.userLoginPhoneCode).text.toString().trim()
            val code = findViewById<EditText>(R.id.et_code).text.toString().trim()
            bindWechat(currentPhone, code)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        hideKeyboard(this)
        // Pairs with setCancelSign(this) in requestSmsCode and bindWechat, so requests tagged with
        // this activity are cancelled here.
        NetworkClient.getInstance().cancelBySign(this)
    }

    /**
     * Asks the server to send a bind SMS code; success moves focus to the code field and swaps the
     * send button for a running countdown, while failure toasts the server message or a default
     * text.
     */
    private fun requestSmsCode(currentPhone: String?) {
        val request = SendSmsCodeRequest(86, currentPhone.toString(), "bind", "app")
        request.setCancelSign(this)
        NetworkClient.getInstance().requestAsync(request, object : HttpCallback<String>() {
            override fun onError(e: Exception?, exceptionInfo: BusinessRequestException?) {
                val msg: String = exceptionInfo?.msg ?: getString(R.string.mine_send_code_fail)
                ArenaToast.toast(msg)
            }

            override fun onSuccess(result: String?) {
                findViewById<EditText>(R.id.et_code).requestFocus()
                ArenaToast.toast(getString(R.string.mine_send_code_success))
                findViewById<TextView>(R.id.userLoginSendCode).visibility = View.GONE
                findViewById<CountdownView>(R.id.countdownView).visibility = View.VISIBLE
                findViewById<CountdownView>(R.id.countdownView).start(countdownMillis)
            }
        })
    }

    /**
     * Does nothing when no view has focus, because the window token comes from the focused view.
     */
    private fun hideKeyboard(activity: Activity) {
        activity.currentFocus?.let { focusedView ->
            val inputMethodManager =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(focusedView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    private fun dismissLoading() {
        // Results can arrive after the screen has started closing, and touching the dialog once
        // its window is gone can fail, so it returns early then.
        if (isDestroyed || isFinishing) {
            return
        }
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
    }

    private fun setPhoneText(phone: String) {
        phoneInput = phone
        findViewById<EditText>(R.id.userLoginPhoneCode).setText(phoneInput)
    }

    private fun updateSubmitButton(phoneInputSize: Int, smsCodeSize: Int) {
        // Both lengths must match exactly: 11 phone characters with 5 code characters leaves the
        // button unclickable with the other background.
        if (phoneInputSize == 11 && smsCodeSize == 6) {
            findViewById<TextView>(R.id.tvSubmitPhone).let {
                it.isClickable = true
                it.setBackgroundResource(R.drawable.common_bg_1678fc_round5)
            }
        } else {
            findViewById<TextView>(R.id.tvSubmitPhone).let {
                it.isClickable = false
                it.setBackgroundResource(R.drawable.common_bg_801678fc_radius5)
            }
        }
    }

    /**
     * Pads the title layout below the status bar and styles the bars; it looks up a view, so it
     * must run after setContentView.
     */
    private fun initImmersionBar() {
        ImmersionBar.with(this)
            .titleBarMarginTop(findViewById<RelativeLayout>(R.id.mineBindTitleLayout))
            .statusBarColor(R.color.c_white)//状态栏颜色
            .autoDarkModeEnable(true, 0.2f)
            .statusBarDarkFont(true, 0.2f)
            .keyboardEnable(true)
            .navigationBarWithKitkatEnable(true)
            .init()
    }

    private fun initPhoneArea(initialPhone: String) {
        // Text is set before the filter and watcher are attached, so this first value is neither
        // filtered nor seen by afterTextChanged; that is why the send button's enabled state is
        // set by hand further down.
        setPhoneText(initialPhone)
        findViewById<EditText>(R.id.userLoginPhoneCode).let {
            it.filters = arrayOf(phoneFilter)
            it.addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    findViewById<TextView>(R.id.userLoginSendCode).apply {
                        // Enabled state is rechecked with UserLoginPhoneInputHelper on every edit,
                        // before phoneInput and the submit button are updated.
                        isEnabled = UserLoginPhoneInputHelper.isValidPhoneSubmission(s?.toString())
                    }
                    phoneInput = s?.toString()
                    updateSubmitButton(phoneInput?.length ?: 0, smsCode?.length ?: 0)
                }
            })
        }
        findViewById<TextView>(R.id.userLoginSendCode).apply {
            // Covers the text set before the watcher existed.
            isEnabled = UserLoginPhoneInputHelper.isValidPhoneSubmission(phoneInput)
            setIntervalClickListener {
                val number = phoneInput
                // TextUtils.isEmpty treats null and empty alike, so both end in the prompt toast.
                if (TextUtils.isEmpty(number)) {
                    ArenaToast.toast(getString(R.string.please_input_the_phone_num))
                    return@setIntervalClickListener
                }
                requestSmsCode(number)
            }
        }

        // Tracks the code field so each change rechecks both lengths for the submit button.
        findViewById<EditText>(R.id.et_code).addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                smsCode = s?.toString()
                updateSubmitButton(phoneInput?.length ?: 0, smsCode?.length ?: 0)
            }
        })
    }

    private fun ensureLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = CommonLoadingDialog(this)
        }
    }

    /**
     * Second half of the bind: runs UserSessionRepository.saveSession on the io scheduler and
     * handles the result on the main thread, dismissing the loading dialog shown by bindWechat in
     * every outcome.
     */
    private fun loginWithToken(tokenModel: UserTokenModel) {
        Observable.just("")
            .flatMap {
                // 保存 Token 并拉取用户基础信息
                UserSessionRepository.saveSession(tokenModel)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ pair ->
                val token = pair.first
                dismissLoading()
                // Only the token decides the outcome; pair.first is the token passed in, so a null
                // base info still leads to the main tab.
                if (token != null) {
                    val userExtraInfoManager = UserExtraInfoManager.getInstance()
                    userExtraInfoManager.requestUserExtraInfo()
                    // Opening the main tab and then finishing removes this screen from the back
                    // stack.
                    startActivity(Intent(this@WechatBindMobileActivity, MainTabActivity::class.java))
                    finish()
                } else {
                    ArenaToast.toast("登录失败")
                }
            }, {
                dismissLoading()
                ArenaToast.toast("登录失败")
            })
    }

    /**
     * Builds the login request from the intent extras plus the entered phone and code, shows the
     * loading dialog, and runs the blocking request on the io scheduler.
     */
    private fun bindWechat(phoneNum: String?, smsCode: String?) {
        val request = WechatLoginRequest(loginCode, channel, bindData, null, phoneNum, smsCode)
        request.setCancelSign(this)
        ensureLoadingDialog()
        loadingDialog?.show()
        Observable.just(request)
            .map {
                // Wrapped in SingleModel because RxJava 2 does not let map emit null, and the
                // response type here is nullable.
                SingleModel(
                    NetworkClient.getInstance()
                        .requestSync(it, UserTokenModel::class.java)
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result: SingleModel<Response<UserTokenModel>?> ->
                val response = result.value
                // A null or failed response leads to no login and shows a failure message.
                if (response != null && response.b()) {
                    // The dialog stays up on this path; loginWithToken dismisses it after the
                    // session step.
                    loginWithToken(response.get())
                } else {
                    dismissLoading()
                    ArenaToast.toast("登录失败")
                }
            }
    }

    // 手机号输入框已有 11 位时不再接受输入
    private class PhoneLengthFilter : InputFilter {
        override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence {
            // The replaced range of dest is not counted, and inserted text is cut so the field
            // never holds more than 11 characters.
            val keep = 11 - ((dest?.length ?: 0) - (dend - dstart))
            // Example: dest holds 10 characters and 3 are pasted at the end, so keep is 11 - (10 -
            // 0) = 1 and only the first pasted character stays; with 11 held and nothing selected,
            // keep is 0 and the insert is dropped.
            if (keep <= 0) {
                return ""
            }
            if (source != null && keep < end - start) {
                return source.subSequence(start, start + keep)
            }
            // Returning the source unchanged accepts the edit as typed.
            return source ?: ""
        }
    }

    /**
     * A touch-down that no child view consumed hides the soft keyboard, so tapping empty space
     * closes it.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (currentFocus != null) {
                val windowToken = currentFocus?.windowToken
                if (windowToken != null) {
                    val inputMethodManager =
                        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    inputMethodManager.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }
        }
        return super.onTouchEvent(event)
    }

    companion object {
        fun start(context: Context, code: String, channel: String?, bindData: String?) {
            val intent = Intent(context, WechatBindMobileActivity::class.java)
            intent.putExtra("code", code)
            intent.putExtra("channel", channel)
            intent.putExtra("bindData", bindData)
            context.startActivity(intent)
        }
    }
}
