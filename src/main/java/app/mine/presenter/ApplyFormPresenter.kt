/*
 * Drives an application form screen: it loads a hint text, validates the form fields, requests an
 * SMS code and submits the application, reporting each outcome to an attached ApplyView. Every
 * network call is a synchronous RequestManager request run inside an Observable that subscribes on
 * the IO scheduler and delivers on the Android main thread, so the view is only touched on the
 * main thread. Each flow keeps its own Disposable, and onDestroy disposes all of them and clears
 * the view. attachView must be called first, because every callback reaches the view through a
 * null check and does nothing without it.
 */
package app.mine.presenter

import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.mine.business.vmanager.model.ApplyHintResp
import com.telrelio.network.response.BaseResponse
import com.telrelio.network.response.BusinessRequestException
import com.yanzhenjie.nohttp.rest.Response
import common.Tuple1
import app.contract.ApplyView
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import network.RequestManager
import util.rx.DisposableUtil
import verification.ApplyDvInfoRequest
import verification.ApplyDvRequest
import verification.SendCodeRequest

class ApplyFormPresenter : BaseMvpContract.IMvpPresenter {

    /**
     * Set by attachView and cleared by onDestroy; every callback goes through view?., so results
     * that arrive while it is null are dropped.
     */
    private var view: ApplyView? = null
    /**
     * One Disposable per flow (hint, submit, SMS), so onDestroy can stop each in-flight chain.
     */
    private var hintSubscription: Disposable? = null
    private var submitSubscription: Disposable? = null
    private var smsSubscription: Disposable? = null

    fun attachView(view: ApplyView) {
        this.view = view
    }

    // --- 申请信息加载 ---

    fun loadHint() {
        // The empty string only seeds the chain; map runs the private loadHint(String) on an IO
        // thread, and its result or error comes back on the main thread.
        hintSubscription = Observable
            .just("")
            .map { loadHint(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ d -> onHintLoaded(d) }, { e ->
                onHintError(e)
            })
    }

    /**
     * Wraps the possibly-null body in Tuple1 because RxJava 2 does not let map emit null. The body
     * is taken from get() only when result is non-null and b() returns true; otherwise the tuple
     * holds null.
     */
    private fun loadHint(it: String): Tuple1<ApplyHintResp?> {
        val result = RequestManager.getInstance()
            .requestSync(
                ApplyDvInfoRequest(), ApplyHintResp::class.java
            )
        var response: ApplyHintResp? = null
        if (result != null && result.b()) {
            response = result.get()
        }
        return Tuple1(response)
    }

    /**
     * The value is passed on even when it is null, so the view receives null when the request gave
     * no body.
     */
    private fun onHintLoaded(d: Tuple1<ApplyHintResp?>) {
        view?.let { view ->
            view.showApplyHint(d.value)
        }
    }

    /**
     * Any thrown error is replaced by a fixed hint built here, so on this path the view always
     * gets a non-null hint.
     */
    private fun onHintError(e: Throwable?) {
        view?.let { view ->
            view.showApplyHint(ApplyHintResp("如有疑问，欢迎联系客服，微信：wx_example01", "wx_example01"))
        }
    }

    // --- 表单校验 ---

    fun validateForm(
        iconUrl: String?,
        nickName: String,
        userDesc: String,
        realName: String,
        cardNumber: String,
        cardImgBack: String?
    ): Boolean {
        // Checks run in a fixed order and stop at the first failure, so the user sees one tip per
        // call. For example, an empty iconUrl reports the avatar tip even if every other field is
        // also wrong.
        if (iconUrl.isNullOrEmpty()) {
            view?.showTip("请上传头像")
            return false
        }
        // Lengths are Kotlin String lengths in UTF-16 units: a 2-character name passes and an
        // 8-character name fails.
        if (nickName.isEmpty() || nickName.length < 2 || nickName.length > 7) {
            view?.showTip("专家昵称限制2-7字")
            return false
        }
        // Accepts 25 to 50 characters inclusive, so 24 fails and 50 passes.
        if (userDesc.isEmpty() || userDesc.length < 25 || userDesc.length > 50) {
            view?.showTip("专家介绍限制25-50字")
            return false
        }
        if (realName.isEmpty()) {
            view?.showTip("请填写您的真实姓名")
            return false
        }
        // Only the length is checked, and it must be exactly 18; the characters themselves are not
        // checked here.
        if (cardNumber.isEmpty() || cardNumber.length != 18) {
            view?.showTip("请填写正确的身份证号码")
            return false
        }
        // iconUrl and this image are the only nullable inputs, and both must be non-empty.
        if (cardImgBack.isNullOrEmpty()) {
            view?.showTip("请提交证件照片")
            return false
        }
        return true
    }

    // --- 发送验证码 ---

    fun requestSmsCode(mobile: String) {
        // An empty number sends no request and calls onApplyStart, the same call made after every
        // failed send.
        if (mobile.isEmpty()) {
            view?.onApplyStart()
            return
        }
        // observeOn is written before subscribeOn, but subscribeOn still moves the request onto
        // the IO thread because it applies to the subscription wherever it appears; observeOn
        // moves only the results to the main thread.
        smsSubscription = Observable
            .just("")
            .map { requestSmsCode(mobile, it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ d -> onSubmitResult(d) }, { e ->
                onSubmitError(e)
            })
    }

    /**
     * Returns the raw Response in a Tuple1 without inspecting it; onSubmitResult decides whether
     * it succeeded.
     */
    private fun requestSmsCode(mobile: String, it: String): Tuple1<Response<*>?> {
        val result = RequestManager.getInstance()
            .requestSync(
                SendCodeRequest(mobile), BaseResponse::class.java
            )
        return Tuple1(result)
    }

    // --- 提交申请 ---

    fun submitApply(
        iconUrl: String,
        nickName: String,
        mobile: String,
        mobileCode: String,
        userDesc: String,
        realName: String,
        cardNumber: String,
        cardImgBack: String,
        inviteCode: String
    ) {
        // Reuses validateForm so the form tips come before the phone checks. The arguments here
        // are non-null, so only empty strings can fail the null-or-empty tests.
        if (!validateForm(iconUrl, nickName, userDesc, realName, cardNumber, cardImgBack)) {
            return
        }
        // The number must be exactly 11 characters; its content is not checked.
        if (mobile.isEmpty() || mobile.length != 11) {
            view?.showTip("请输入11位正确手机号")
            return
        }
        if (mobileCode.isEmpty()) {
            view?.showTip("验证码不能为空!")
            return
        }

        // The request is built only after every local check passes, and each field is passed
        // unchanged to ApplyDvRequest on the IO thread.
        submitSubscription = Observable
            .just("")
            .map {
                submitApplyRequest(
                    iconUrl, nickName, mobile, mobileCode, userDesc,
                    realName, cardNumber, cardImgBack, inviteCode, it
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ d -> onApplyResult(d) }, { e ->
                onApplyError(e)
            })
    }

    private fun submitApplyRequest(
        iconUrl: String,
        nickName: String,
        mobile: String,
        mobileCode: String,
        userDesc: String,
        realName: String,
        cardNumber: String,
        cardImgBack: String,
        inviteCode: String,
        it: String
    ): Tuple1<Response<*>?> {
        val result = RequestManager.getInstance()
            .requestSync(
                ApplyDvRequest(
                    iconUrl, nickName, mobile, mobileCode, userDesc,
                    realName, cardNumber, cardImgBack, inviteCode
                ), BaseResponse::class.java
            )
        return Tuple1(result)
    }

    // --- 结果处理 ---

    private fun onApplyResult(d: Tuple1<Response<*>?>) {
        val result = d.value
        // Success requires a non-null Response, a non-null d() and a value of 0 in its a field;
        // any missing link yields false through the elvis. For example, a = 1 goes to the failure
        // branch.
        val isSuccess = result?.d()?.let { response ->
            when (response.a) {
                0 -> true
                else -> false
            }
        } ?: false

        if (isSuccess) {
            view?.onApplyReset()
        } else {
            // On failure, c() decides the message. A BusinessRequestException with code 5500 goes
            // to showReason, and any other code shows its msg, or the generic submit tip if msg is
            // null. Any other or null value shows the generic tip.
            val exception = result?.c()
            if (exception is BusinessRequestException) {
                when (exception.code) {
                    5500 -> view?.showReason(exception.msg)
                    else -> exception.msg?.let {
                        view?.showTip(it)
                    } ?: view?.showTip("提交错误,请稍后再试!")
                }
            } else {
                view?.showTip("提交错误,请稍后再试!")
            }
        }
    }

    /**
     * A thrown error gets the same generic tip as an unrecognised failure response.
     */
    private fun onApplyError(e: Throwable?) {
        view?.showTip("提交错误,请稍后再试!")
    }

    /**
     * Handles the SMS-code response with the same success test as onApplyResult, but with no 5500
     * case: every BusinessRequestException shows its msg or the generic send-failure tip.
     */
    private fun onSubmitResult(d: Tuple1<Response<*>?>) {
        val result = d.value
        val isSuccess = result?.d()?.let { response ->
            when (response.a) {
                0 -> true
                else -> false
            }
        } ?: false

        if (isSuccess) {
            view?.onApplyEnd()
        } else {
            val exception = result?.c()
            if (exception is BusinessRequestException) {
                exception.msg?.let {
                    view?.showTip(it)
                } ?: view?.showTip("发送失败请稍后重试!")
            } else {
                view?.showTip("发送失败请稍后重试!")
            }
            // onApplyStart follows the tip on every failure, matching the empty-number case;
            // onApplyEnd is called only on success.
            view?.onApplyStart()
        }
    }

    /**
     * Mirrors the failure branch of onSubmitResult for errors thrown in the chain.
     */
    private fun onSubmitError(e: Throwable?) {
        view?.showTip("发送失败请稍后重试!")
        view?.onApplyStart()
    }

    // --- 销毁 ---

    override fun onDestroy() {
        // Passes this presenter to RequestManager.cancel and disposes all three subscriptions so
        // no further results are delivered. It then drops the view so the presenter no longer
        // references it.
        RequestManager.getInstance().cancel(this)
        DisposableUtil.dispose(submitSubscription)
        DisposableUtil.dispose(smsSubscription)
        DisposableUtil.dispose(hintSubscription)
        view = null
    }
}
