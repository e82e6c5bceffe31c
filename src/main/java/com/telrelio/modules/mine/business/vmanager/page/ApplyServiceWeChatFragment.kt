/*
 * Shows a fixed service screen: it sets the top bar text, copies a hard-coded WeChat id to the
 * clipboard when the copy button is tapped, and finishes the host activity from the close button.
 * initAfterCreate applies the status bar styling first and then wires both buttons. The styling
 * pushes the title layout below the status bar and uses a white bar with dark icons.
 */
package com.telrelio.modules.mine.business.vmanager.page

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.gyf.immersionbar.ImmersionBar
import com.telrelio.core.component.fragment.BaseFragment
import com.telrelio.core.device.ClipBoardUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.modules.R

class ApplyServiceWeChatFragment : BaseFragment() {
    override fun getLayoutId() = R.layout.fragment_apply_service_wechat_layout

    override fun initAfterCreate(contentView: View, bundle: Bundle?) {
        initImmersionBar()
        // requireView throws if the fragment has no view yet, so these lookups rely on
        // initAfterCreate running after the layout is inflated.
        requireView().findViewById<TextView>(R.id.commonTopCount).text = "暂未开通"

        requireView().findViewById<View>(R.id.copyBtn).setIntervalClickListener {
            ClipBoardUtil.copyWeChat(context, "demo_service_wechat")
        }

        requireView().findViewById<View>(R.id.commonTopClose).setIntervalClickListener {
            // When the fragment is already detached, activity is null and the tap does nothing.
            activity?.finish()
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
                .titleBarMarginTop(view?.findViewById<View>(R.id.applyWeMediaTitleLayout))
                .statusBarColor(R.color.c_white)
                .autoDarkModeEnable(true, 0.2f)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true)
                .navigationBarWithKitkatEnable(true)
                .init()
    }

    override fun immersionBarEnabled(): Boolean {
        return true
    }
}
