/*
 * Shows a two-option gender picker, preselects the cached gender and saves each new selection to
 * the server right away. Tapping an option calls selectGender, which clears the other option by
 * hand and passes the code to saveGender. saveGender disables both options, shows the shared
 * loading dialog and sends an EditUserInfoRequest tagged with this activity so onDestroy can
 * cancel it. On success the returned model replaces the cached base info and the page closes. On
 * failure the tapped option is unchecked and the options are enabled again.
 */
package com.telrelio.modules.mine.business.setting.userinfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import app.callback.HttpCallback
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.dialog.CommonLoadingDialog
import com.telrelio.core.view.widget.VRadioButton
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.component.activity.BusinessBaseActivity
import com.telrelio.modules.mine.business.login.UserLoginActivity
import com.telrelio.modules.mine.business.login.model.UserBaseInfoModel
import com.telrelio.modules.mine.business.setting.userinfo.model.EditUserInfoRequest
import com.telrelio.modules.mine.service.UserLoginManager
import com.telrelio.network.response.BusinessRequestException
import network.RequestManager

/**
 * 功能描述:性别设置页
 */
class MineSettingGenderActivity: BusinessBaseActivity(){

    companion object Launcher{
        /**
         * 启动性别设置页
         */
        fun launch(context: Context){
            // A logged-out caller gets no page and no feedback.
            if (!UserLoginManager.instance.isLoggedIn) return
            val intent = Intent(context, MineSettingGenderActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * loading,用于更改性别时候的等待
     */
    private var loadingDialog:CommonLoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.mine_setting_act_gender)
        findViewById<ImageView>(R.id.settingGenderBack).setIntervalClickListener {
            finish()
        }
        initGender()
    }

    override fun onDestroy() {
        // The dialog is dismissed before super.onDestroy, while the window it is attached to still
        // exists.
        if (loadingDialog?.isShowing == true) loadingDialog?.dismiss()
        super.onDestroy()
        // Cancels the requests tagged with setCancelSign(this) in saveGender.
        RequestManager.instance().cancel(this)
    }

    /**
     * 初始化性别数据
     */
    private fun initGender(){
        // Codes: 1 selects male, 2 selects female, and null or any other value leaves both
        // unchecked.
        val userInfo = UserLoginManager.instance.getBaseInfo()
        val gander = userInfo?.gender
        when(gander){
            1->{
                findViewById<VRadioButton>(R.id.settingGenderMale)
            }
            2->{
                findViewById<VRadioButton>(R.id.settingGenderFemale)
            }
            else -> {
                null
            }
        }?.changeState(isSelect = true,isAnim = false)


        //绑定选中事件
        findViewById<VRadioButton>(R.id.settingGenderMale).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked){
                // Only a transition to checked saves; the unchecking done in selectGender and
                // revertGender reaches these listeners with isChecked false and is ignored.
                selectGender(1)
            }
        }
        findViewById<VRadioButton>(R.id.settingGenderFemale).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked){
                selectGender(2)
            }
        }

    }

    /**
     * 选中性别
     * [gender]性别:1男2女
     */
    private fun selectGender(gender:Int){
        // The two buttons are kept exclusive by hand: choosing 1 clears female and choosing 2
        // clears male.
        if (gender == 1){
            findViewById<VRadioButton>(R.id.settingGenderFemale).changeState(isSelect = false,isAnim = false)
        }else if(gender == 2){
            findViewById<VRadioButton>(R.id.settingGenderMale).changeState(isSelect = false,isAnim = false)
        }else{
            // Codes other than 1 and 2 neither change the UI nor save.
            return
        }
        saveGender(gender)
    }

    /**
     * 保存性别信息
     * [gender]性别:1男2女
     */
    private fun saveGender(gender:Int){
        // Both options stay disabled while the request is in flight, so a second tap cannot start
        // a parallel save; both callbacks enable them again.
        setGenderEnabled(false)
        showLoading()
        val request = EditUserInfoRequest(gender)
        request.setCancelSign(this)
        RequestManager.instance().sendRequest(request, object : HttpCallback<UserBaseInfoModel?>(){
            override fun onError(e: Exception?, requestException: BusinessRequestException?) {
                setGenderEnabled(true)
                revertGender(gander = gender)
                dismissLoading()
                // An invalid token sends the user to the login page; every other failure shows a
                // generic network message.
                if (requestException?.code == BusinessRequestException.ERROR_CODE_TOKEN_INVALID){
                    ArenaToast.toast("登录状态失效，请重新登录")
                    UserLoginActivity.launch()
                }else{
                    ArenaToast.toast("保存失败，请检查网络配置")
                }
            }

            override fun onSuccess(model: UserBaseInfoModel?) {
                dismissLoading()
                ArenaToast.toast("修改成功")
                model?.let {
                    // The cache is updated only when the server returns a model; a null body still
                    // counts as success.
                    UserLoginManager.instance.setBaseInfo(it)
                }
                finish()
                setGenderEnabled(true)
            }
        })
    }

    private fun setGenderEnabled(isEnabled:Boolean){
        findViewById<VRadioButton>(R.id.settingGenderMale).isEnabled = isEnabled
        findViewById<VRadioButton>(R.id.settingGenderFemale).isEnabled = isEnabled
    }

    /**
     * 保存失败，恢复选中状态
     * [gander]性别:1男2女
     */
    private fun revertGender(gander:Int){
        // The failed value is unchecked again; unchecking does not call selectGender, so no save
        // is started.
        when(gander){
            1->{
                findViewById<VRadioButton>(R.id.settingGenderMale).changeState(isSelect = false,isAnim = false)
            }
            2->{
                findViewById<VRadioButton>(R.id.settingGenderFemale).changeState(isSelect = false,isAnim = false)
            }
        }
    }

    /**
     * 显示loading
     */
    private fun showLoading(){
        // The dialog is created on first use and reused for later saves.
        loadingDialog?:let {
            loadingDialog = CommonLoadingDialog(mContext = this)
        }
        loadingDialog?.showMsg("正在加载")
    }

    /**
     * 销毁loading
     */
    private fun dismissLoading(){
        // Skips dismissing once the activity is finishing or destroyed, because onDestroy already
        // dismisses it.
        if (!isDestroyed && !isFinishing && loadingDialog?.isShowing == true){
            loadingDialog?.dismiss()
        }
    }
}
