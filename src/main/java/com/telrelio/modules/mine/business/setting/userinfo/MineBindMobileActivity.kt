/*
 * Lets a logged-in user bind a phone number using an area code, a number and a six-digit SMS code.
 * onCreate reads the stored area code, then initPhoneArea wires up the area picker, the number
 * field (limited to 11 digits for area 86), the send-code button and the code field, while
 * pickedArea and phoneCode hold the live picker and number values. Sending a code starts a
 * 60-second countdown that hides the send button until it ends. Submitting parses the shown texts
 * and posts the bind request; on success it stores the returned user info and then, depending on
 * the companion's sourceType, opens the task center or returns RESULT_OK before finishing. Both
 * requests are tagged with the activity so that onDestroy can cancel them.
 */
package com.telrelio.modules.mine.business.setting.userinfo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.iwgang.countdownview.CountdownView

import com.gyf.immersionbar.ImmersionBar
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.dialog.CommonLoadingDialog
import com.telrelio.core.view.simplecallback.SimpleTextWatcher
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.component.activity.BusinessBaseActivity
import com.telrelio.modules.mine.business.login.BottomScrollSelectPop
import com.telrelio.modules.mine.business.login.UserLoginPhoneInputHelper
import com.telrelio.modules.mine.business.login.model.UserBaseInfoModel
import com.telrelio.modules.mine.business.setting.userinfo.model.BindMobileRequest
import com.telrelio.modules.mine.business.setting.userinfo.model.SendMobileCodeRequest
import com.telrelio.modules.mine.business.task.page.TaskCenterActivity
import com.telrelio.modules.mine.service.UserLoginManager
import com.telrelio.network.response.BusinessRequestException
import app.callback.HttpCallback
import network.RequestManager
import kotlinx.android.synthetic.main.activity_mine_bind_mobile.*

/**
 * 绑定手机号码
 */
class MineBindMobileActivity :  BusinessBaseActivity(){

    // Holds the area code read from UserLoginManager in onCreate, which submit later overwrites
    // with the value parsed from the views; the bind request is built from these getters, not from
    // pickedArea and phoneCode.
    private var areaCode: Int = 86
    private var phone: String? =  null
    // bindPhoneFields always sets this, falling back to 86 on null, so it is non-null once
    // initPhoneArea has run, which the !! at the area picker relies on.
    private var pickedArea: Int? = null // 86 等
    // Mirrors the number field's text through its watcher; the send-code enablement and
    // sendSmsCode read it.
    private var phoneCode:String? = null
    private val countdownMillis = 60_000L
    // 区号为 86 时号码最多输入 11 位
    private val phoneFilter = InputFilter { source, start, end, dest, dstart, dend ->
        if (pickedArea == 86) {
            // The replaced range of dest is not counted, and inserted text is cut so the field
            // never holds more than 11 characters. Other area codes have no length limit here.
            val keep = 11 - ((dest?.length ?: 0) - (dend - dstart))
            // Example: dest holds 10 digits and 2 are pasted at the end (dstart = dend = 10), so
            // keep = 11 - 10 = 1 and only the first pasted digit is inserted; a negative keep
            // inserts nothing.
            if (keep < end - start) return@InputFilter source?.subSequence(start, start + maxOf(keep, 0)) ?: ""
        }
        source ?: ""
    }
    private var loadingDialog: CommonLoadingDialog? = null
    fun getAreaCode(): Int {
        return areaCode
    }

    fun getPhone(): String? {
        return phone
    }

    fun setAreaCode(areaCode: Int) {
        this.areaCode = areaCode
    }

    fun setPhone(phone: String?) {
        this.phone = phone
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_bind_mobile)
        setupImmersionBar()
        // getPhone gives a pair of area code and number, and only the area code is passed on, so
        // the form opens with an empty number field.
        val userInfo = UserLoginManager.getLazyInstance().getPhone()
        areaCode = userInfo.first
        phone = userInfo.second
        initPhoneArea(areaCode, "")
        countdownView.setOnCountdownEndListener {
            onCountdownEnd(it)
        }
        settingGenderBack.setIntervalClickListener {
            finish()
        }
        tvSubmitPhone.setIntervalClickListener{
            val areaCode = userLoginPhoneArea.text.toString()
            // The area label reads like "+86"; trim and toInt turn it back into 86, so the label
            // must hold only the sign and digits or toInt throws NumberFormatException.
            this.setAreaCode(areaCode.trim().toInt())
            val phone = userLoginPhoneCode.text.toString()
            this.setPhone(phone.trim())
            val code = et_code.text.toString()
            submitBind(this.getAreaCode(), this.getPhone(), code.trim())
        }

        // This runs after initPhoneArea and after the click listener is attached, so it fixes the
        // button's starting state; later edits of the code field reset clickability from the code
        // length alone.
        tvSubmitPhone.isClickable = UserLoginPhoneInputHelper.isValid(pickedArea, phoneCode) && et_code.text.length == 6
    }

    private fun setupImmersionBar() {
        ImmersionBar.with(this)
            .titleBarMarginTop(mineBindTitleLayout)
            .statusBarColor(R.color.c_white)
            .autoDarkModeEnable(true, 0.2f)
            .statusBarDarkFont(true, 0.2f)
            .keyboardEnable(true)
            .navigationBarWithKitkatEnable(true)
            .init()
    }

    private fun initPhoneArea(areaCode: Int?, phoneCode: String?) {
        bindPhoneFields(areaCode, phoneCode)
        userLoginPhoneArea.text = "+$pickedArea"
        userLoginPhoneAreaFrame.setIntervalClickListener {
            val pop = BottomScrollSelectPop().initAreaList()
            // Picking an area rebinds with a null number, which sets the new area and clears the
            // number field.
            pop.selectById(pickedArea!!) { id, cate ->
                bindPhoneFields(id, null)
            }
            pop.show(supportFragmentManager, "login_mobile")
        }

        // The filter is attached after bindPhoneFields wrote the initial text, so that text is not
        // cut; later setText calls do pass through it.
        userLoginPhoneCode.filters = arrayOf(phoneFilter)
        userLoginPhoneCode.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                userLoginSendCode.isEnabled =
                    UserLoginPhoneInputHelper.isValid(pickedArea, s?.toString())
                // Also fires for setText from bindPhoneFields, so phoneCode keeps following what
                // the field shows.
                this@MineBindMobileActivity.phoneCode = s?.toString()
            }
        })

        userLoginSendCode.isEnabled =
            UserLoginPhoneInputHelper.isValid(pickedArea, this.phoneCode)
        userLoginSendCode.setIntervalClickListener {
            val area = pickedArea
            val code = this@MineBindMobileActivity.phoneCode
            if (area != null && !code.isNullOrEmpty()) {
                sendSmsCode(area, code)
                et_code.requestFocus()
            }
        }

        et_code.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                val locationLen = editable?.length?:0
                updateSubmitState(locationLen)
            }

        })
        val locationLen = (et_code?.text?.length?:0)
        updateSubmitState(locationLen)
    }

    // Makes submit clickable, in full blue, only when the code is exactly 6 characters long; any
    // other length, including 0, leaves it unclickable with the dimmed colour.
    private fun updateSubmitState(codeLen: Int) {
        if (codeLen == 6) {
            tvSubmitPhone.isClickable = true
            tvSubmitPhone.setTextColor(ContextCompat.getColor(tvSubmitPhone.context , R.color.c_2F86F6))
        }else{
            tvSubmitPhone.isClickable = false
            tvSubmitPhone.setTextColor(ContextCompat.getColor(tvSubmitPhone.context , R.color.c_2F86F6_50))
        }
    }

    private fun sendSmsCode(areaCode: Int, phone: String) {
        val request = SendMobileCodeRequest(areaCode, phone)
        // Tags the request with this activity so that cancel(this) in onDestroy drops it if the
        // page closes first.
        request.setCancelSign(this)
        RequestManager.getInstance().send(request, object : HttpCallback<String>() {
            override fun onError(e: Exception?, businessError: BusinessRequestException?) {
                val errMsg = businessError?.msg ?: getString(R.string.mine_send_code_fail)
                ArenaToast.toast(errMsg)
            }

            override fun onSuccess(result: String?) {
                ArenaToast.toast(getString(R.string.mine_send_code_success))
                // The send button stays hidden for countdownMillis (60 000 ms); onCountdownEnd
                // swaps the two views back.
                userLoginSendCode.visibility = View.GONE
                countdownView.visibility = View.VISIBLE
                countdownView.start(countdownMillis)
            }
        })
    }

    private fun onCountdownEnd(cv: CountdownView?) {
        userLoginSendCode.visibility = View.VISIBLE
        countdownView.visibility = View.GONE
    }

    private fun bindPhoneFields(areaCode: Int?, phoneCode: String?) {
        this.pickedArea = areaCode ?: 86
        this.phoneCode = phoneCode
       findViewById<TextView>(R.id.userLoginPhoneArea).text = "+${pickedArea ?: ""}"
        findViewById<EditText>(R.id.userLoginPhoneCode).setText(this.phoneCode)
    }


    override fun onDestroy() {
        super.onDestroy()
        RequestManager.getInstance().cancel(this)
        if (loadingDialog?.isShowing == true) loadingDialog?.dismiss()
        // sourceType lives in the companion and outlives the activity, and start() never sets it,
        // so it is reset to -1 once the page really finishes; otherwise a later plain launch would
        // reuse the old value.
        if (isFinishing) Launcher.setSourceType(-1)
    }

    private fun submitBind(areaCode: Int?, phone: String?, code: String?){
        val request = BindMobileRequest(areaCode, phone, code)
        request.setCancelSign(this)
        showLoadingDialog()
        RequestManager.getInstance().send(request, object : HttpCallback<UserBaseInfoModel>() {
            override fun onError(e: Exception?, businessError: BusinessRequestException?) {
                dismissLoadingDialog()
                ArenaToast.toast(businessError?.msg)
            }

            override fun onSuccess(result: UserBaseInfoModel?) {
                dismissLoadingDialog()
                ArenaToast.toast(getString(R.string.submit_success))
                if (result != null) {
                    UserLoginManager.getLazyInstance().setBaseInfo(result)
                }
                // sourceType equals the requestCode passed to startForResult: 100 opens the task
                // center, 1001 sets RESULT_OK, and any other value just finishes.
                if (Launcher.getSourceType() == 100) {
                   TaskCenterActivity.Launcher.start(this@MineBindMobileActivity)
                }else if (Launcher.getSourceType() == 1001) {
                    val data = Intent()
                    setResult(Activity.RESULT_OK, data)
                }
                finish()
            }
        })
    }

    private fun showLoadingDialog() {
        if (loadingDialog == null){
            loadingDialog = CommonLoadingDialog(this)
        }
        loadingDialog?.showMsg("正在保存")
    }

    private fun dismissLoadingDialog() {
        // Once the activity is finishing or destroyed, the dialog is left to onDestroy, which
        // dismisses it if it is still showing.
        if (isDestroyed || isFinishing) return
        if (loadingDialog != null && loadingDialog!!.isShowing){
            loadingDialog!!.dismiss()
        }
    }

     override fun onTouchEvent(event: MotionEvent): Boolean {
        // Activity.onTouchEvent only receives touches that no view consumed, so tapping empty
        // space hides the soft keyboard of the focused field.
        if (event.action == MotionEvent.ACTION_DOWN && currentFocus != null) {
            if (this.currentFocus != null && this.currentFocus!!.windowToken != null) {
                val imm: InputMethodManager = this.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(this.currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event)
    }

    companion object Launcher {
        /** The companion under the name callers use (X.launcher.start(...)). */
        val launcher get() = this

        /**
         * 100 绑定成功后进入任务中心; 1001 绑定成功后回传结果
         */
        private var sourceType: Int = -1

        fun getSourceType(): Int {
            return sourceType
        }
        fun start(context: Context) {
            // Returns silently when no user is logged in; the caller gets no signal that the page
            // did not open.
            if (!UserLoginManager.getLazyInstance().isLoggedIn()){
                return
            }
            val intent = Intent(context, MineBindMobileActivity::class.java)
            context.startActivity(intent)
        }
        fun startForResult(activity: Activity, requestCode: Int) {
            if (!UserLoginManager.getLazyInstance().isLoggedIn()){
                return
            }
            // The requestCode doubles as the source type that submitBind checks; for example, 1001
            // makes a successful bind return RESULT_OK.
            setSourceType(requestCode)
            val intent = Intent(activity, MineBindMobileActivity::class.java)
            activity.startActivityForResult(intent, requestCode)
        }
        fun setSourceType(sourceType: Int) {
            this.sourceType = sourceType
        }
    }


}
