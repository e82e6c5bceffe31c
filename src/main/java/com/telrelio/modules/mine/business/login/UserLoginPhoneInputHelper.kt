/*
 * Drives the phone-number part of a login screen: bind seeds the area code and number into the
 * views, then wires up the area picker, the number field with its length filter and watcher, the
 * agreement toggle, the two policy links and the send button. The areaCode and phone fields are
 * the shared state. The text watcher, the picker callback and setAreaAndPhone write them, while
 * the send button, the input filter and isValidPhone read them. bind must run before any click,
 * because the picker's areaCode!! relies on setAreaAndPhone having set a non-null value.
 */
package com.telrelio.modules.mine.business.login

import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.simplecallback.SimpleTextWatcher
import com.telrelio.core.view.widget.VRadioButton
import com.telrelio.modules.R
import com.telrelio.modules.main.business.start.model.AppConfigManager
import com.telrelio.modules.main.service.manager.AppBaseInfoManager
import app.events.MessageListener as PhoneInputListener
import app.webbridge.UrlRouter

class UserLoginPhoneInputHelper(private val rooView:View , private val callback: PhoneInputListener) {


    fun getCallback():PhoneInputListener = callback
    fun getRootView():View = rooView

    private  var areaCode: Int? = null
    private  var phone: String? = null

    fun bind(fm: FragmentManager, areaCodeParams:Int? , phoneParams:String? , verificationCode:String?){
        // This first call runs before the filter and the text watcher are attached, so the seeded
        // text is not cut to 11 characters and does not pass through the watcher; phone is set
        // directly instead.
        this.setAreaAndPhone(areaCodeParams,verificationCode)

        getRootView().findViewById<TextView>(R.id.userLoginPhoneArea).text ="+$areaCode"
        getRootView().findViewById<View>(R.id.userLoginPhoneAreaFrame).setIntervalClickListener{view->
            // 弹区域选择弹框
            val pop = BottomScrollSelectPop().initAreaList()
            // areaCode is non-null here because setAreaAndPhone replaces null with 86. Picking an
            // area passes null as the number, which clears the field and, through the watcher,
            // disables the send button.
            pop.selectById(areaCode!!){ id, _->
                this.setAreaAndPhone(id,null)
            }
            pop.show(fm,"login_input")
        }

        getRootView().findViewById<EditText>(R.id.userLoginPhoneCode).clearFocus()
        // Under area code 86, input is cut so the field holds at most 11 characters.
        getRootView().findViewById<EditText>(R.id.userLoginPhoneCode).filters = arrayOf(phoneInputFilter) //过滤器，中国大陆地区只留前11个字符
        getRootView().findViewById<EditText>(R.id.userLoginPhoneCode).addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // This is re-evaluated on every edit, including the clear that follows an area
                // change, so the button state tracks the current area and text.
                getRootView().findViewById<TextView>(R.id.userLoginSendCode).isEnabled = isValidPhone(areaCode,s?.toString())
                phone = s?.toString()
            }
        })

        getRootView().findViewById<LinearLayout>(R.id.userLoginAgreeBtFrame).setOnClickListener(this::onAgreeClick)
        getRootView().findViewById<VRadioButton>(R.id.userLoginAgreeBt).changeState(false)
        getRootView().findViewById<View>(R.id.userLoginProtocolBt).setIntervalClickListener{view->
            //用户协议
            UrlRouter.openInWebView(view.context,AppConfigManager.getInstanceLazy().getRegisterProtocolUrl(),"用户协议")
        }
        getRootView().findViewById<View>(R.id.userLoginPrivacyPolicy).setIntervalClickListener{view->
            //隐私政策
            UrlRouter.openInWebView(view.context,AppConfigManager.getInstanceLazy().getPrivacyPolicyUrl(),"隐私政策")
        }

        // This sets the initial state for the seeded values, since the watcher only fires on later
        // edits.
        getRootView().findViewById<TextView>(R.id.userLoginSendCode).isEnabled = isValidPhone(this.areaCode,this.phone)
        getRootView().findViewById<View>(R.id.userLoginSendCode).setIntervalClickListener{view->
            val areaCode = this.areaCode
            val phone = this.phone
            // A click with no area, an empty number or an unaccepted agreement does nothing.
            if (null != areaCode && !TextUtils.isEmpty(phone)
                && callback.isAgreementAccepted()){
                callback.onEvent(areaCode,"",phone!!)
            }
        }
    }


    private fun setAreaAndPhone(areaCodeParams:Int? , phoneParams:String?){
        // A missing area code falls back to 86, so areaCode is non-null after this call.
        areaCode = areaCodeParams?:86
        phone= phoneParams
        getRootView().findViewById<TextView>(R.id.userLoginPhoneArea).text ="+$areaCode"
        // Once the watcher is attached, this setText also updates phone and the send button
        // through afterTextChanged.
        getRootView().findViewById<EditText>(R.id.userLoginPhoneCode).setText(phone)
    }


    private fun onAgreeClick(view: View){
        // Flips the radio button from its current checked state and saves the choice, so the
        // stored agreement flag matches what the button shows.
        val state = !getRootView().findViewById<VRadioButton>(R.id.userLoginAgreeBt).isChecked
        getRootView().findViewById<VRadioButton>(R.id.userLoginAgreeBt).changeState(state)
        if (state){
            //保存用户已确认协议状态
            AppBaseInfoManager.getInstanceLazy().saveEnsuredProtocol()
        }else{
            //重置用户确认协议状态
            AppBaseInfoManager.getInstanceLazy().resetProtocolEnsured()
        }
    }

    companion object{
        /**
         * 验证登录输入框对手机号是否合理
         */
        fun isValidPhone(areaCode: Int?, phone: String?): Boolean{
            if (null == areaCode || null == phone){
                return false
            }
            // For example, area 86 with a 10-digit number gives false and with an 11-digit number
            // gives true; any other area accepts any non-empty text.
            if (86 == areaCode){
                //中国大陆地区手机号为11位
               return phone.length == 11
            }
            return phone.isNotEmpty()
        }

        /**
         * A null or empty code gives false.
         */
        fun isValidCode(code: String?) = code?.isNotEmpty() ?:false

        fun isValid(areaCode: Int?, phone: String?) = isValidPhone(areaCode, phone)

        /** Mainland numbers only (area 86), as the bind page sends them. */
        fun isValidPhoneSubmission(phone: String?) = isValidPhone(86, phone)
    }

    private val phoneInputFilter = object : InputFilter {

        override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence {
            val areaCode = this@UserLoginPhoneInputHelper.areaCode
            // The replaced range of dest is not counted, and inserted text is cut so the field
            // never holds more than 11 characters.
            val keep = 11 - ((dest?.length ?: 0) - (dend - dstart))
            // Example: with 9 characters in the field and the cursor at the end, keep is 2, so
            // pasting 5 characters returns only the first 2. With the field already at 11, keep is
            // 0 and nothing is inserted; maxOf stops keep from going negative when the field
            // already holds more than 11.
            return if (null != areaCode && areaCode == 86 && keep < end - start){
                //中国大陆地区仅保留前11个字符
                return source?.subSequence(start, start + maxOf(keep, 0)) ?: ""
            }else {
                //其他地区支持输入全部字符
                source?:""
            }
        }
    }

}
