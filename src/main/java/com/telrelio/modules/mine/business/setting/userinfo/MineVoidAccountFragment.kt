/*
 * Shows an account-deletion screen that runs inside a hosting activity. The close button finishes
 * that activity, and the action button sends a DeleteAccountRequest through RequestManager. A
 * loading dialog is shown before the request goes out and is dismissed in the callback's onFinish2
 * hook. On success, the user is logged out through UserLoginManager, MainTabActivity is started
 * and the current activity is finished.
 */
package com.telrelio.modules.mine.business.setting.userinfo

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.callback.HttpCallback
import network.RequestManager
import app.user.DeleteAccountRequest
import com.gyf.immersionbar.ImmersionBar
import com.telrelio.core.component.fragment.BaseFragment
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.modules.R
import com.telrelio.modules.main.business.maintab.MainTabActivity
import com.telrelio.modules.mine.service.UserLoginManager
import com.telrelio.network.response.BusinessRequestException

class MineVoidAccountFragment : BaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.mine_void_account_fragment_layout
    }

    override fun initAfterCreate(contentView: View, bundle: Bundle?) {
        // Each view lookup ends in a non-null assertion, so the layout must contain these ids or
        // setup throws a NullPointerException.
        view?.findViewById<TextView>(R.id.commonTopCount)!!.text = "注销账号"
        view?.findViewById<View>(R.id.commonTopClose)!!.setIntervalClickListener {
            activity?.finish()
        }
        view?.findViewById<View>(R.id.voidAccountBtn)!!.setIntervalClickListener {
            requestVoidAccount()
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .statusBarView(view?.findViewById<View>(R.id.voidAccountStatus))
            .statusBarColor(R.color.c_white)
            .autoDarkModeEnable(true, .2f)
            .statusBarDarkFont(true, .2f)
            .transparentStatusBar()
            .navigationBarWithKitkatEnable(true)
            .init()
    }

    override fun immersionBarEnabled(): Boolean {
        return true
    }

    private fun requestVoidAccount() {
        showLoadingFloatDialog()
        RequestManager.getInstance().sendRequest(
            DeleteAccountRequest(),
            object : HttpCallback<Any>() {

                // A failure only shows a generic toast, so the user stays on this screen and can
                // press the button again.
                override fun onError(e: java.lang.Exception?, errorResp: BusinessRequestException?) {
                    ArenaToast.toast("请求错误")
                }

                override fun onFinish2() {
                    super.onFinish2()
                    dismissLoadingFloatDialog()
                }

                // The response body is ignored, and any successful reply leads to logout and
                // navigation.
                override fun onSuccess(response: Any?) {
                    ArenaToast.toast("注销账号成功")
                    logoutAndGoHome()
                }
            }
        )
    }

    private fun logoutAndGoHome() {
        // Logout is called before MainTabActivity is started, so the home screen is launched only
        // after this call returns.
        UserLoginManager.getLazyInstance().logout()
        startActivity(Intent(activity, MainTabActivity::class.java))
        activity?.finish()
    }
}
