package com.telrelio.modules.mine.business.setting.userinfo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.callback.HttpCallback
import com.gyf.immersionbar.ImmersionBar
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.dialog.CommonLoadingDialog
import com.telrelio.core.view.simplecallback.SimpleTextWatcher
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.component.activity.BusinessBaseActivity
import com.telrelio.modules.mine.business.login.UserLoginActivity
import com.telrelio.modules.mine.business.login.model.UserBaseInfoModel
import com.telrelio.modules.mine.business.setting.userinfo.model.EditUserInfoRequest
import com.telrelio.modules.mine.service.UserLoginManager
import com.telrelio.network.response.BusinessRequestException
import network.RequestManager

/**
 * 功能描述:设置昵称页面
 */
class MineSettingNickNameActivity:BusinessBaseActivity(){

    companion object Launcher{


        /**
         * 检查昵称是否需要更改导致，若是需要更改则弹出提示框，若是没有需要更改则调起[cancelAction]方法
         */
        fun checkNickName(activity: Activity?, cancelAction:() ->Unit){
            // A null activity returns without running cancelAction.
            activity?:let {
                return
            }
            //用来匹配用户初始的昵称
            val pattern = "m_[^ \\n]{8}"
            val nickName = UserLoginManager.instance.getBaseInfo()?.nickName?:""
            // matches needs the whole string: "m_" plus exactly eight characters that are neither
            // spaces nor newlines, so "m_ab12cd34" matches and "m_ab12" does not. A missing
            // nickname becomes "", which never matches, so cancelAction runs.
            if (nickName.matches(Regex(pattern))){
                MineNickNameChangeTipDialog(activity, cancelAction).show()
            }else{
                cancelAction()
            }
        }

        /**
        * 启动设置昵称页面
        */
        fun launch(context: Context){
            // No login check is made here; onCreate closes the page for logged-out users.
            val intent = Intent(context, MineSettingNickNameActivity::class.java)
            context.startActivity(intent)
        }

        /** The same entries under the names callers use. */
        fun start(context: Context) = launch(context)

        /**
         * Delegates to checkNickName with the same null and pattern rules.
         */
        fun start(activity: Activity?, cancelAction: () -> Unit) = checkNickName(activity, cancelAction)
    }
    /**
     * 昵称长度
     */
    private val nickNameLength = IntRange(1,15)

    /**
     * loading,用于更改昵称时候的等待
     */
    private var loadingDialog:CommonLoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The page closes before any layout is set when nobody is logged in.
        if (!UserLoginManager.instance.isLoggedIn) {
            finish()
            return
        }
        setContentView(R.layout.mine_setting_act_nick_name)
        ImmersionBar.with(this)
            .statusBarView(findViewById<View>(R.id.mineSettingNickStatusBar))
            .statusBarColor(R.color.c_white)
            .autoDarkModeEnable(true,0.2f)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .init()
        val userInfo = UserLoginManager.instance.getBaseInfo()

        findViewById<TextView>(R.id.settingNameCancel).setIntervalClickListener {
            finish()
        }

        findViewById<TextView>(R.id.settingNameSave).setIntervalClickListener {
            saveNickName()
        }

        findViewById<ImageView>(R.id.settingNameClear).setIntervalClickListener {
            // Setting null empties the field, and the watcher then disables Save through the
            // length-0 path.
            findViewById<EditText>(R.id.settingNameInput).setText(null)
        }

        initNickNameInput(userInfo)
    }

    override fun onDestroy() {
        if (loadingDialog?.isShowing == true) loadingDialog?.dismiss()
        RequestManager.instance().cancel(this)
        super.onDestroy()
    }

    /**
     * 初始化昵称数据
     */
    private fun initNickNameInput(it: UserBaseInfoModel?){
        val nickName = it?.nickName
        // The field is prefilled only with a non-empty name; an empty field leaves Save disabled.
        if (!nickName.isNullOrEmpty()){
            findViewById<EditText>(R.id.settingNameInput).setText(nickName)
        }
        findViewById<EditText>(R.id.settingNameInput).filters = arrayOf(InputFilter.LengthFilter(16))
        findViewById<EditText>(R.id.settingNameInput).addTextChangedListener(object : SimpleTextWatcher(){
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                // The nickname captured at init stays the comparison base for the life of the
                // page, even after the cache changes.
                updateSaveState(editable?.length?:0,nickName)
            }
        })
        // Sets the initial state: a prefilled original equals the current text, so Save starts
        // disabled.
        updateSaveState(findViewById<EditText>(R.id.settingNameInput).text?.length?:0,nickName)
    }

    /**
     * 显示loading
     */
    private fun showLoading(){
        loadingDialog?:let {
            loadingDialog = CommonLoadingDialog(mContext = this)
        }
        loadingDialog?.showMsg("正在加载")
    }

    /**
     * 销毁loading
     */
    private fun dismissLoading(){
        if (!isDestroyed && !isFinishing && loadingDialog?.isShowing == true){
            loadingDialog?.dismiss()
        }
    }
    /**
     * 保存昵称
     */
    private fun saveNickName() {
        val nickName = findViewById<EditText>(R.id.settingNameInput).text?.toString()?: ""
        // The untrimmed length is checked and the untrimmed text is sent; "" (length 0) returns
        // without a request.
        if (nickName.length !in nickNameLength){
            return
        }
        showLoading()
        val request = EditUserInfoRequest(nickName)
        request.setCancelSign(this)
        RequestManager.instance().sendRequest(request, object : HttpCallback<UserBaseInfoModel?>(){
            override fun onError(e: Exception?, requestException: BusinessRequestException?) {
                dismissLoading()
                if (requestException?.code == BusinessRequestException.ERROR_CODE_TOKEN_INVALID){
                    ArenaToast.toast("登录状态失效，请重新登录")
                    UserLoginActivity.launch()
                }else{
                    // Shows the server-supplied message rather than a fixed one.
                    ArenaToast.toast(requestException?.msg)
                }
            }

            override fun onSuccess(model: UserBaseInfoModel?) {
                dismissLoading()
                ArenaToast.toast("修改成功")
                model?.let {
                    UserLoginManager.instance.setBaseInfo(it)
                }
                // Closes only on success; after an error the typed text stays so the user can
                // retry.
                finish()
            }

        })
    }

    /**
     * 更新保存按钮
     * [length]当前字数
     * [originalName]原昵称
     */
    private fun updateSaveState(length:Int,originalName:String?){
        val button = findViewById<TextView>(R.id.settingNameSave)
        val currentName = findViewById<EditText>(R.id.settingNameInput).text.toString().trim()
        // length is the untrimmed count but the comparison uses trimmed text, so with original
        // "Tom" the input "Tom " (length 4, trimmed "Tom") keeps Save disabled. A null original
        // never equals the non-null current text, so any in-range input enables Save.
        if (length in nickNameLength && !originalName.equals(currentName)){
            // Besides the clickable flag, the text color signals the state: full blue when enabled
            // and the 50% variant when disabled.
            button.isClickable = true
            button.setTextColor(ContextCompat.getColor(button.context,R.color.c_2F86F6))
        }else{
            button.isClickable = false
            button.setTextColor(ContextCompat.getColor(button.context,R.color.c_2F86F6_50))
        }
    }
}
