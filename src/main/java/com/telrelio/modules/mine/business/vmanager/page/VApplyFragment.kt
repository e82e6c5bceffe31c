/*
 * Shows the big-V application entry page and reacts to the application status. initAfterCreate
 * attaches a new ApplyRootPresenter to this fragment, shows loading and calls loadRootPage.
 * Results come back through the ResultView callbacks onSuccess and showResult, which hide loading.
 * showResult stores the status that decides what tapping the self-media entry does. The enterprise
 * and MCN entries both open the service WeChat page, and the presenter is released in onDestroy.
 */
package com.telrelio.modules.mine.business.vmanager.page

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.gyf.immersionbar.ImmersionBar
import com.telrelio.core.component.fragment.BaseFragment
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.modules.R
import com.telrelio.modules.mine.business.vmanager.wedgit.ApplyRootPageStatusDialog

import kotlinx.android.synthetic.main.v_apply_root_fragment_layout.*

import app.contract.ResultView
import app.mine.presenter.ApplyRootPresenter

/**
 * 申请大V页面
 */
class VApplyFragment : BaseFragment(), ResultView {

    private var presenter: ApplyRootPresenter? = null
    /**
     * Null until showResult runs. Any value other than 0, including null before the status loads,
     * sends a tap to the application page.
     */
    private var applyStatus: Int? = null
    /**
     * Created only when status 0 arrives while isSafeState() holds. Later taps during review reuse
     * this same dialog.
     */
    private var statusDialog: ApplyRootPageStatusDialog? = null

    override fun getLayoutId() = R.layout.v_apply_root_fragment_layout

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        initImmersionBar()
        presenter = ApplyRootPresenter()
        presenter?.attachView(this)
        commonTopCount.text = "申请大V号"
        commonTopClose.setIntervalClickListener {
            activity?.finish()
        }
        vApplyZhimeiLayout.setIntervalClickListener {
            val status = applyStatus
            // 非审核中时进入申请页，审核中时展示状态弹窗
            if (status != 0) {
                val intent = Intent(context, ApplyWeMediaActivity::class.java)
                startActivity(intent)
            } else {
                // If the dialog was never created, for example because the state was not safe when
                // the result came, the tap does nothing.
                if (isSafeState() && statusDialog != null) {
                    statusDialog?.show()
                }
            }
        }
        vApplyQiyeLayout.setIntervalClickListener {
            openServiceWeChat()
        }
        vApplyMcnLayout.setIntervalClickListener {
            openServiceWeChat()
        }
        // 先展示loading面板
        showLoading()
        presenter?.loadRootPage()
    }

    private fun openServiceWeChat() {
        val intent = Intent(context, ApplyServiceWeChatPage::class.java)
        startActivity(intent)
    }

    /**
     * Only hides loading; applyStatus and the button text stay unchanged.
     */
    override fun onSuccess() {
        dismissLoading()
    }

    override fun showResult(vmStatus: Int, title: String?, desc: String?) {
        dismissLoading()
        applyStatus = vmStatus
        // A status other than 0, 1 or 2 leaves the button text as it was, but it is still stored
        // in applyStatus.
        when (vmStatus) {
            0 -> {
                if (isSafeState()) {
                    statusDialog = ApplyRootPageStatusDialog(
                        requireContext(),
                        title, desc
                    )
                    statusDialog?.show()
                }
                vRootApplyButton?.text = "审核中"
            }

            1 -> {
                vRootApplyButton.text = "审核通过"
            }

            2 -> {
                vRootApplyButton.text = "审核拒绝"
            }
        }
    }

    override fun immersionBarEnabled(): Boolean {
        return true
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).titleBarMarginTop(vApplyTitleLayout)
            .statusBarColor(R.color.c_white).statusBarDarkFont(true, 0.2f).autoDarkModeEnable(true, 0.2f).keyboardEnable(true).navigationBarWithKitkatEnable(true).init()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the presenter after the fragment is destroyed.
        presenter?.onDestroy()
    }

}
