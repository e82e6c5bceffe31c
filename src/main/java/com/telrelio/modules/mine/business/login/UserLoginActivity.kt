/*
 * Runs the login screen, which offers carrier one-key login and a phone-number-plus-SMS-code
 * login, both gated by an agreement checkbox. One-key login gets a carrier token, which is
 * exchanged for a UserTokenModel on an IO thread; the model is then saved as the session, and the
 * screen finishes with RESULT_OK. The SMS path moves through the integer modes in phoneAreaState
 * (1 may send, 2 sending, 3 counting down, 4 may resend), which the send handlers and
 * countDownHandler update. The install channel and data from OpenInstall are stored in fields and
 * passed on to the one-key request and to the helpers built in onInstall.
 */
package com.telrelio.modules.mine.business.login

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout

import cn.jiguang.verifysdk.api.JVerificationInterface

import com.fm.openinstall.OpenInstall
import com.fm.openinstall.listener.AppInstallAdapter
import com.fm.openinstall.model.AppData
import com.gyf.immersionbar.ImmersionBar
import com.telrelio.core.component.application.ApplicationUtil
import com.telrelio.core.component.fragment.BaseFragment
import com.telrelio.core.device.KeyboardUtil
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.core.global.BuildInfoState
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.simplecallback.SimpleAnimatorLisenter
import com.telrelio.core.view.widget.VRadioButton
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.component.activity.BusinessBaseActivity
import com.telrelio.modules.mine.business.login.extra.UserExtraInfoManager
import com.telrelio.modules.mine.business.login.model.UserTokenModel
import com.telrelio.modules.mine.service.UserLoginManager
import com.telrelio.network.response.BaseResponse
import com.telrelio.network.response.BusinessRequestException
import com.yanzhenjie.nohttp.rest.Response

import app.util.DateUtils
import listeners.AgreementChecker
import app.events.MessageListener
import app.user.OneKeyLoginRequest
import app.user.SendSmsCodeRequest
import io.reactivex.schedulers.Schedulers
import network.RequestManager
import util.rx.DisposableUtil
import common.Tuple1
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable

import io.reactivex.disposables.Disposable

/**
 * 登录页面
 */
class UserLoginActivity : BusinessBaseActivity() {

    private lateinit var phoneInputHelper: UserLoginPhoneInputHelper
    /**
     * The lazy initializer calls findViewById, so it must not be touched before setContentView in
     * onCreate.
     */
    private val mCodeVerifyHelper: UserLoginCodeVerifyHelper by lazy {
        UserLoginCodeVerifyHelper(this, findViewById(R.id.layoutCodeVerify), codeVerifyListener)
    }

    /**
     * Only assigned inside installAdapter.onInstall, so it stays uninitialized until OpenInstall
     * delivers its callback.
     */
    private lateinit var mPlatformHelper: UserLoginWechatHelper
    private var loginDisposable: Disposable? = null

    private var installChannel: String? = null
    private var installData: String? = null

    private var countDownTimer: CountDownTimer? = null
    /**
     * Seeded from UserLoginManager's phone pair: the first element goes to countryCode and the
     * second to errorMessage.
     */
    private val phoneAreaState = PhoneInputState().apply {
        val pair = UserLoginManager.getInstance().phone
        countryCode = pair.first
        errorMessage = pair.second
    }
    /**
     * Used by the phone input helper, which can ask for the agreement check before raising onEvent
     * to send a code.
     */
    private val phoneInputListener: MessageListener = object : MessageListener {
        override fun isAgreementAccepted(): Boolean = checkAgreement()

        override fun onEvent(countryCode: Int, phoneAreaName: String, phoneCode: String) {
            requestVerifyCode(countryCode, phoneAreaName, phoneCode)
        }
    }
    /**
     * Resend from the code screen, which reuses the country code, number and code held in
     * phoneAreaState rather than anything read from the views.
     */
    private val codeVerifyListener = ActionCallback {
        requestVerifyCode(
            phoneAreaState.countryCode,
            phoneAreaState.phoneNumber,
            phoneAreaState.errorMessage
        )
    }
    private val agreementChecker = AgreementChecker { checkAgreement() }
    /**
     * Called once OpenInstall resolves the install data, which can happen after onCreate has
     * returned.
     */
    private val installAdapter: AppInstallAdapter = object : AppInstallAdapter() {
        override fun onInstall(appData: AppData) {
            this@UserLoginActivity.installChannel = appData.channel
            this@UserLoginActivity.installData = appData.data

            if (BuildInfoState.isDebug()) {
                ArenaToast.toast("channel:$installChannel" + "  data:$installData")
            }

            mPlatformHelper = UserLoginWechatHelper(
                this@UserLoginActivity,
                findViewById(R.id.userLoginPlatformListFrame),
                agreementChecker
            )
            mPlatformHelper.bindWechatButton(installChannel, installData)

            // This touches the lazy mCodeVerifyHelper, so it also depends on setContentView having
            // run.
            mCodeVerifyHelper.setupListeners(installChannel, installData)
        }
    }
    /**
     * Its default is replaced in onCreate, where getBoolean yields false if the key is absent and
     * null if there are no extras; only an explicit true enables one-key login.
     */
    private var oneKeyLoginEnabled: Boolean? = true
    /**
     * The Message.what value that identifies countdown ticks, so handleMessage ignores any other
     * message.
     */
    private val countDownMessage = 100

    @SuppressLint("HandlerLeak")
    private val countDownHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == countDownMessage) {
                // msg.obj carries the absolute deadline rather than a remaining count, so each
                // tick recomputes from the clock and delays do not add up.
                val countDownTime = msg.obj as Long
                val dif = countDownTime - DateUtils.now()
                // Integer division truncates: 59,400 ms left shows 59, and anything under 1,000 ms
                // gives 0, which ends the countdown.
                val s = dif / 1000
                if (s > 0) {
                    mCodeVerifyHelper.showCountdown(s)
                    val countDownMsg = obtainMessage(countDownMessage, countDownTime)
                    sendMessageDelayed(countDownMsg, 1000)
                } else {
                    // 倒计时结束，可重新发送
                    phoneAreaState.mode = 4
                    mCodeVerifyHelper.showResendButton()
                }
            }
        }
    }

    companion object Launcher {
        var needOneKeyLoginKey = "key_need_one_key_login"
            private set

        /**
         * Returns silently if the fragment or its activity is null; the result comes back to the
         * fragment's onActivityResult under requestCode.
         */
        fun startForResult(fragment: BaseFragment?, requestCode: Int) {
            val fragmentAct = fragment?.activity ?: return
            val intent = Intent(fragmentAct, UserLoginActivity::class.java)
            intent.putExtra(needOneKeyLoginKey, true)
            fragment.startActivityForResult(intent, requestCode)
        }

        fun start(needOneKeyLogin: Boolean? = true) {
            val context = ApplicationUtil.getGlobalContext() ?: return
            val intent = Intent(context, UserLoginActivity::class.java)
            intent.putExtra(needOneKeyLoginKey, needOneKeyLogin)
            // The application context is not an Activity, so starting an activity from it requires
            // NEW_TASK.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        /** The same start under the other names callers use. */
        fun startLogin(needOneKeyLogin: Boolean? = true) = start(needOneKeyLogin)

        /**
         * launch, default, open and invoke all delegate to start() with one-key login enabled.
         */
        fun launch() = start()

        fun default() = start()

        fun open() = start()

        operator fun invoke() = start()

        /**
         * Returns the companion itself, for callers that reach these functions through a property.
         */
        val launcher: Launcher get() = this
    }

    /**
     * The loading dialog is always dismissed first; a success with a non-empty token shows it
     * again for the server exchange, while a success with a null or empty token does nothing more.
     */
    private val oneKeyLoginCallback = ResultCallback { success: Boolean, token: String? ->
        dismissFloatLoadingDialog()
        if (success) {
            if (!token.isNullOrEmpty()) {
                showFloatLoadingDialog()
                loginWithOneKeyToken(token)
            }
        } else {
            // On failure the agreement tip is shown without shaking, and the phone input stays in
            // place.
            showCheckTipWithTimeout(false)
        }
    }

    override fun finish() {
        // Hides the soft keyboard before the activity closes.
        KeyboardUtil.hideKeyBoard(this)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must be read before the one-key check below.
        oneKeyLoginEnabled = intent?.extras?.getBoolean(needOneKeyLoginKey)

        // Must come before every findViewById in this class and before mCodeVerifyHelper is first
        // used.
        setContentView(R.layout.mine_user_login_activity)
        initImmersionBar()

        OpenInstall.getInstall(installAdapter)
        //返回
        val imgAuthBack = findViewById<ImageView>(R.id.loginBack)
        imgAuthBack.setIntervalClickListener {
            finish()
        }

        phoneInputHelper =
            UserLoginPhoneInputHelper(findViewById(R.id.layoutPhoneInput), phoneInputListener)
        phoneInputHelper.bind(
            supportFragmentManager,
            phoneAreaState.countryCode,
            phoneAreaState.phoneNumber,
            phoneAreaState.errorMessage
        )
        setPhoneInputVisible(true)

        val checkVerifyEnable = JVerificationInterface.checkVerifyEnable(this)
        // Both the intent flag and the verification SDK's environment check must pass; otherwise
        // only phone login is offered.
        if (oneKeyLoginEnabled == true && checkVerifyEnable) {
            startOneKeyLogin()
        }

        //协议选择框
        val radioButton = findViewById<VRadioButton>(R.id.userLoginAgreeBt)
        radioButton.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            onAgreementCheckedChanged(
                buttonView,
                isChecked
            )
        }
        // Shows the tip on entry without shaking; the 5-second timer then fades it out.
        showCheckTipWithTimeout(false)
    }

    private fun onAgreementCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Unchecking does nothing here; checking cancels any pending auto-hide and fades the tip
        // out at once.
        if (isChecked) {
            if (countDownTimer != null) {
                countDownTimer?.cancel()
                hideCheckTip()
            }
        }
    }

    override fun onDestroy() {
        // Cancels the requests registered under this activity, the one-key disposable, the tip
        // timer and any queued countdown ticks, so no callback reaches a destroyed screen.
        RequestManager.getInstance().cancel(this)
        DisposableUtil.dispose(loginDisposable)
        countDownTimer?.cancel()
        countDownHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun initImmersionBar() {
        ImmersionBar.with(this)
            .titleBar(findViewById<ImageView>(R.id.loginBack))
            .statusBarColor(R.color.c_white)
            .statusBarDarkFont(true, 0.2f)
            .autoDarkModeEnable(true, 0.2f)
            .navigationBarWithKitkatEnable(true)
            .init()
    }

    /**
     * Called only after the server accepts the SMS request; it records the number so resends and
     * setPhoneInputVisible(false) can use it.
     */
    private fun startCodeCountDown(countryCode: Int, phoneAreaName: String, phoneCode: String) {
        // 倒计时中
        phoneAreaState.mode = 3
        phoneAreaState.countryCode = countryCode
        phoneAreaState.phoneNumber = phoneAreaName
        phoneAreaState.errorMessage = phoneCode
        setPhoneInputVisible(false)

        // Deadline is now + 60,000 ms; the first tick is sent at once and shows 60.
        val countDownTime = DateUtils.now() + (1000.toLong()) * 60.toLong()
        val countDownMsg = countDownHandler.obtainMessage(countDownMessage, countDownTime)
        countDownHandler.sendMessage(countDownMsg)
    }

    private fun loginWithOneKeyToken(token: String) {
        // The Tuple1 wrapper lets a null response travel through the stream, which RxJava 2 does
        // not allow as a bare item. The disposable is stored so onDestroy can cancel it.
        loginDisposable = Observable.just(OneKeyLoginRequest(token, installChannel, installData))
            .map { Tuple1(RequestManager.getInstance().request(it, UserTokenModel::class.java)) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { handleTokenResult(it) }
    }

    private fun startOneKeyLogin() {
        showFloatLoadingDialog()
        OneKeyLoginManager.getInstance().loginWithDefaultUi(this, oneKeyLoginCallback)
    }

    private fun handleTokenResult(result: Tuple1<Response<UserTokenModel>?>) {
        val responseModel = result.value
        // Only a non-null response whose b() returns true goes on to saving the session; the
        // loading dialog stays up for that step.
        if (responseModel != null && responseModel.b()) {
            val tokenModel = responseModel.get()
            loginWithToken(tokenModel)
        } else {
            dismissFloatLoadingDialog()
            val throwable = responseModel?.c()
            val responseException: BusinessRequestException? =
                if (throwable is BusinessRequestException) throwable else null
            // A toast appears only for a BusinessRequestException with a non-empty msg; other
            // failures just close the dialog.
            if (!responseException?.msg.isNullOrEmpty()){
                ArenaToast.toast(responseException?.msg)
            }
        }
    }

    /**
     * 保存登录态
     */
    private fun loginWithToken(tokenModel: UserTokenModel) {
        // The empty-string source only supplies an item so that saveSession runs on the IO thread;
        // its Pair result is delivered on the main thread.
        Observable.just("")
            .flatMap { UserSessionRepository.saveSession(tokenModel) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { handleLoginResult(it) },
                { throwable: Throwable -> handleLoginError(throwable) })
    }

    private fun handleLoginResult(pair: Pair<UserTokenModel?, *>) {
        // Results that arrive after the activity reaches an unsafe state are dropped.
        if (isUnSafeState()) return

        dismissFloatLoadingDialog()
        if (pair.first == null) {
            ArenaToast.toast("登录失败")
            // A null token model is passed to the login manager as null.
            UserLoginManager.getInstance().login(null)
        } else {
            UserExtraInfoManager.getInstanceLazy().requestUserExtraInfo()

            ArenaToast.toast("登录成功")
            OpenInstall.reportRegister()
            // The empty Intent with RESULT_OK is what startForResult callers receive.
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
    }

    private fun handleLoginError(e: Throwable) {
        if (isUnSafeState()) return

        dismissBaseActLoading()
        ArenaToast.toast("登录失败")
    }

    private fun requestVerifyCode(countryCode: Int, phoneAreaName: String, phoneCode: String?) {
        // An invalid number stops here without any feedback and leaves the mode unchanged.
        if (!UserLoginPhoneInputHelper.isValidPhone(countryCode, phoneCode)) {
            return
        }
        // 1: 可发送，4: 可重新发送
        if (phoneAreaState.mode == 1 || phoneAreaState.mode == 4) {
            // 发送中
            phoneAreaState.mode = 2
            // The SMS request result is not stored in a disposable, so onDestroy does not cancel
            // it.
            Observable.just("")
                .map {
                    Tuple1(
                        RequestManager.getInstance()
                            .request(SendSmsCodeRequest(countryCode, phoneCode!!), BaseResponse::class.java)
                    )
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { dataTuple: Tuple1<Response<BaseResponse>?> ->
                        handleSendCodeResult(
                            countryCode,
                            phoneAreaName,
                            phoneCode,
                            dataTuple
                        )
                    },
                    { throwable: Throwable -> handleSendCodeError(throwable) })
        } else if (phoneAreaState.mode == 3) {
            // During a countdown no new code is requested; the code screen is just shown again
            // with the stored number.
            setPhoneInputVisible(false)
        }
    }

    private fun handleSendCodeResult(
        countryCode: Int,
        phoneAreaName: String,
        phoneCode: String?,
        dataTuple: Tuple1<Response<BaseResponse>?>
    ) {
        val responseModel = dataTuple.value
        // A null response or a null d() makes the comparison null == 0, which counts as a failure.
        val success = responseModel?.d()?.a == 0
        if (success) {
            ArenaToast.toast("验证码发送成功")
            startCodeCountDown(countryCode, phoneAreaName, phoneCode!!)
        } else {
            // Failure returns to mode 1 even on a resend, so the next attempt is allowed.
            phoneAreaState.mode = 1
            val throwable = responseModel?.c()
            if (throwable is BusinessRequestException) {
                ArenaToast.toast(throwable.msg)
            }
        }
    }

    private fun handleSendCodeError(e: Throwable) {
        // Any error in the stream also returns to mode 1, so the user can try again.
        phoneAreaState.mode = 1
        ArenaToast.toast("验证码发送失败")
    }

    private fun checkAgreement(): Boolean {
        // Reads the checkbox each time; an unchecked box shows the tip with a shake and returns
        // false so callers stop.
        val flag = findViewById<VRadioButton>(R.id.userLoginAgreeBt).isChecked
        if (!flag) {
            showCheckTipWithTimeout()
            return false
        }
        return true
    }

    /**
     * 隐藏提示语
     */
    private fun hideCheckTip() {
        val type = "alpha"
        // Fades alpha from 1 to 0 over 200 ms, then sets GONE in onAnimationEnd so the hidden tip
        // takes no layout space.
        val animator = ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.loginCheckTip),
            type, 1f, 0f)
        animator.addListener(object : SimpleAnimatorLisenter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                val loginCheckTip = findViewById<LinearLayout?>(R.id.loginCheckTip)
                loginCheckTip?.visibility = View.GONE
            }
        })
        animator.setDuration(200).start()
    }

    /**
     * 抖动提示语
     */
    private fun shakeCheckTip() {
        val type = "rotation"
        val shake = ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.loginCheckTip),
            type, -1.5f, 1.5f)
        shake.setDuration(60)
        // Six repeats give seven 60 ms passes (420 ms); with REVERSE the seventh pass ends at +1.5
        // degrees, so onAnimationEnd rotates back to 0 over 50 ms.
        shake.repeatCount = 6
        shake.repeatMode = ObjectAnimator.REVERSE
        shake.interpolator = LinearInterpolator()
        shake.addListener(object : SimpleAnimatorLisenter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                findViewById<View>(R.id.loginCheckTip).animate().rotation(0f).setDuration(50)
                    .start()
            }
        })
        shake.start()
    }

    /**
     * 展示动画
     */
    private fun showCheckTip() {
        val type = "alpha"
        val checkTip = findViewById<LinearLayout>(R.id.loginCheckTip)
        val animator =
            ObjectAnimator.ofFloat(checkTip,
                type, if (checkTip?.visibility == View.VISIBLE) 1f else 0f, 1f)
        animator.addListener(object : SimpleAnimatorLisenter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                val loginCheckTip = findViewById<LinearLayout?>(R.id.loginCheckTip)
                // Visibility is set when the animation starts, so a GONE tip becomes visible
                // before it fades in.
                loginCheckTip?.visibility = View.VISIBLE
            }
        })
        animator.setDuration(200).start()
    }

    /**
     * 展示提示语
     */
    private fun showCheckTipWithTimeout(needShake: Boolean = true) {
        showCheckTip()
        if (needShake) {
            shakeCheckTip()
        }
        // Cancelling the old timer means each call starts a new 5-second window: two taps 3 s
        // apart hide the tip 5 s after the second tap.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        countDownTimer = object : CountDownTimer(5000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}

            /**
             * 定时完成隐藏提示语
             */
            override fun onFinish() {
                // onFinish is skipped once the activity is no longer in a safe state, so no
                // animation starts on a closing screen.
                if (isSafeState()) {
                    hideCheckTip()
                    if (countDownTimer != null) {
                        countDownTimer!!.cancel()
                    }
                }
            }
        }.start()
    }

    private fun setPhoneInputVisible(showPhoneInput: Boolean) {
        if (showPhoneInput) {
            findViewById<View>(R.id.layoutPhoneInput).visibility = View.VISIBLE
            findViewById<View>(R.id.layoutCodeVerify).visibility = View.GONE
        } else {
            // Before the code screen appears, the helper receives the number stored by
            // startCodeCountDown.
            mCodeVerifyHelper.setPhone(
                phoneAreaState.countryCode,
                phoneAreaState.phoneNumber,
                phoneAreaState.errorMessage
            )
            findViewById<View>(R.id.layoutPhoneInput).visibility = View.GONE
            findViewById<View>(R.id.layoutCodeVerify).visibility = View.VISIBLE
        }
    }

    override fun onStop() {
        // Hides the keyboard whenever the screen leaves the foreground, not only on finish.
        KeyboardUtil.hideKeyBoard(this)
        super.onStop()
    }
}
