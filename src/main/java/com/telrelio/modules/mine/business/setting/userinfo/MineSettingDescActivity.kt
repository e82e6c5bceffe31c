/*
 * Edits the user's custom description and saves it to the server. onCreate wires the save and
 * cancel buttons and fills the input from the shared login info. A text watcher keeps the save
 * button enabled only while the text length is in nameLengthRange and the trimmed text differs
 * from the stored description. Saving sends the raw input in an EditCustomDescRequest, stores the
 * returned user info and closes the screen.
 */
package com.telrelio.modules.mine.business.setting.userinfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.gyf.immersionbar.ImmersionBar
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.dialog.CommonLoadingDialog
import com.telrelio.core.view.simplecallback.SimpleTextWatcher
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.component.activity.BusinessBaseActivity
import com.telrelio.modules.mine.business.login.UserLoginActivity
import com.telrelio.modules.mine.business.login.model.UserBaseInfoModel
import com.telrelio.modules.mine.business.setting.userinfo.model.EditCustomDescRequest
import com.telrelio.modules.mine.service.UserLoginManager
import com.telrelio.network.response.BusinessRequestException
import network.RequestManager
import app.callback.HttpCallback

/**
 * 个人信息 - 编辑用户描述
 */
class MineSettingDescActivity : BusinessBaseActivity() {

    companion object Launcher {

        fun launch(context: Context) {
            val intent = Intent(context, MineSettingDescActivity::class.java)
            context.startActivity(intent)
        }
    }


    private var loadingDialog: CommonLoadingDialog? = null
    /**
     * Allowed description length, 1 to 50 characters, checked against the raw input length
     * including spaces.
     */
    private val nameLengthRange = 1..50

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mine_setting_act_user_desc)
        ImmersionBar.with(this)
            .statusBarView(findViewById<View>(R.id.mineSettingStatusBar))
            .statusBarColor(R.color.c_white)
            .autoDarkModeEnable(true, 0.2f)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .init()

        // The base info may be null; bindDescription then leaves the input empty.
        UserLoginManager.getInstance().baseInfo.run {
            findViewById<TextView>(R.id.settingNameSave).setIntervalClickListener {
                submitDesc()
            }
            findViewById<TextView>(R.id.settingNameCancel).setIntervalClickListener {
                finish()
            }
            bindDescription(this)
        }
    }

    /**
     * 绑定默认的用户描述☆
     */
    private fun bindDescription(model: UserBaseInfoModel?) {
        // A null or empty description becomes null, so the input is only pre-filled when the user
        // already has one.
        val nickName = model?.custom_desc.run { if (this.isNullOrEmpty()) null else this }
        val finalNickName = if (nickName.isNullOrEmpty()) null else nickName
        nickName?.let { findViewById<EditText>(R.id.settingNameInput).setText(finalNickName) }
        // The watcher is added after setText, so the pre-fill does not trigger it; the explicit
        // updateSaveButton call below sets the initial button state instead.
        findViewById<EditText>(R.id.settingNameInput).addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                updateSaveButton(s?.length?: 0, finalNickName)
            }
        })
        val currentEditLength = findViewById<EditText>(R.id.settingNameInput).text?.length ?: 0
        updateSaveButton(currentEditLength, finalNickName)
    }

    override fun onDestroy() {
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
        super.onDestroy()
        // Cancels the save request tagged with this activity in submitDesc.
        RequestManager.getInstance().cancelByTag(this)
    }

    /**
     * 提交用户描述
     */
    private fun submitDesc() {
        val content = findViewById<EditText>(R.id.settingNameInput).text?.toString()?: ""
        // Empty input does nothing and shows no message; whitespace-only input is not empty and is
        // still sent.
        if (content.isEmpty()) {
            // 编辑为空
            return
        }
        showLoading()
        val request = EditCustomDescRequest(content)
        request.setTag(this)
        RequestManager.getInstance().enqueue(request, object : HttpCallback<UserBaseInfoModel>() {
            override fun onSuccess(model: UserBaseInfoModel?) {
                dismissLoading()
                ArenaToast.toast("修改成功")
                model?.let {
                    // Writes the server's returned info into the shared login manager so other
                    // screens show the new description.
                    UserLoginManager.getInstance().setBaseInfo(it)
                }
                finish()
            }

            override fun onError(exception: Exception?, requestException: BusinessRequestException?) {
                dismissLoading()
                // An invalid token sends the user to login; any other error shows the server
                // message and keeps the screen open for a retry.
                val authFailure = requestException?.code == BusinessRequestException.ERROR_CODE_TOKEN_INVALID
                if (authFailure) {
                    ArenaToast.toast("登录状态失效，请重新登录")
                    UserLoginActivity.Launcher.startLogin()
                    return
                }
                ArenaToast.toast(requestException?.msg)
            }

        })
    }

    /**
     * 更新保存按钮
     */
    private fun updateSaveButton(textLength: Int, nickName: String?) {
        // Example: with a stored description "hi", typing "hi " gives length 3, which is in range,
        // but the trimmed text equals "hi", so save stays disabled.
        val needUpdateAvatar = textLength in nameLengthRange && nickName != findViewById<EditText>(R.id.settingNameInput).text.toString().trim()
        if (needUpdateAvatar) {
            findViewById<TextView>(R.id.settingNameSave).run {
                isClickable = true
                setTextColor(ContextCompat.getColor(this.context, R.color.c_2F86F6))
            }
        } else {
            findViewById<TextView>(R.id.settingNameSave).run {
                // Save is disabled through isClickable and shown in the faded color.
                isClickable = false
                setTextColor(ContextCompat.getColor(this.context, R.color.c_2F86F6_50))
            }
        }
    }

    /**
     * 显示 修改中
     */
    private fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = CommonLoadingDialog(this)
        }
        loadingDialog?.showMsg("正在加载")
    }

    /**
     * 请求结束
     */
    private fun dismissLoading() {
        // Skips the dismiss once the activity is finishing or destroyed, because onDestroy already
        // dismisses a showing dialog itself.
        if (isDestroyed || isFinishing) return
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog?.dismiss()
        }
    }
}
