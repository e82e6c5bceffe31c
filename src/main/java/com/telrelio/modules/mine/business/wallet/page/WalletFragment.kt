/*
 * Shows the wallet recharge page and starts payments from it. initAfterCreate builds the
 * presenter, the preset grid and the click and focus listeners. Each onResume asks the presenter
 * for data with needCode, and the presenter answers through showRechargePage, which fills the
 * preset list, balance, amount bounds and payment methods. Tapping a preset or submitting a custom
 * amount opens RechargeBottomDialog. Its confirm callback starts a WeChat or Alipay payment
 * through PayManager. A "0" result on the WeChat pay event closes the page when needCode is
 * positive.
 */
package com.telrelio.modules.mine.business.wallet.page

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import app.link.UrlRouter
import app.pay2.PayManager
import app.wallet.order.RechargePresenter
import app.wallet.order.RechargeView
import app.wechat.WeChatManager

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.telrelio.core.component.fragment.BaseFragment
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.itemdecoration.RvGridItemDecoration
import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshAdapter
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import com.telrelio.modules.mine.business.wallet.model.RechargeConfigModel
import com.telrelio.modules.mine.business.wallet.model.RechargeConfigResponse
import com.telrelio.modules.mine.business.wallet.model.WalletInfoResponse
import com.telrelio.modules.mine.business.wallet.vhs.RechargeListener
import com.telrelio.modules.mine.business.wallet.views.RechargeBottomDialog
import com.telrelio.modules.mine.business.wallet.views.RechargeConfirmListener

import kotlinx.android.synthetic.main.my_wallet_activity_layout.*

class WalletFragment : BaseFragment(), RechargeView {
    // Created in initAfterCreate and released in onDestroy, so every use goes through a safe call.
    private var presenter: RechargePresenter? = null
    private var adapter: BaseSelfRefreshAdapter? = null
    // Becomes true only after a showRechargePage call gets past the empty-list check, so a
    // server-preselected item opens the dialog automatically at most once, even though data is
    // re-requested on every resume.
    private var dialogShown = false
    // Stays null until the first showRechargePage, and showRechargeDialog does nothing while it is
    // null or empty.
    private var payMethods: List<String>? = null
    // Forwarded to requestRecharge on every resume. A value above 0 makes a "0" WeChat pay result
    // finish the activity.
    private var needCode: Int? = -1
    // Default inclusive bounds for a custom amount, replaced by server values whenever they are
    // present.
    private var minAmount = 6
    private var maxAmount = 10000

    fun setNeedCode(needCode: Int?) {
        this.needCode = needCode
    }

    override fun getLayoutId(): Int {
        return R.layout.my_wallet_activity_layout
    }

    override fun initAfterCreate(
        contentView: View, savedInstanceState: Bundle?
    ) {
        initImmersionBar()

        showLoading()
        presenter = RechargePresenter()
        presenter!!.bindView(this)
        // Clearing the input's focus restores its normal background through the focus listener
        // before the preset is highlighted and its dialog opens.
        presenter?.setListener(object : RechargeListener {
            override fun onSelected(item: RechargeConfigModel?, position: Int) {
                walletChargeInputView.clearFocus()
                presenter?.updateSelection(position)
                showRechargeDialog(item, null)
            }
        })

        // Presets are laid out in three columns with 10dp spacing between cells.
        walletRecycleView.layoutManager = GridLayoutManager(context, 3)
        adapter = CommonSelfRefreshAdapter()
        walletRecycleView.adapter = adapter
        walletRecycleView.addItemDecoration(RvGridItemDecoration(DpiUtil.dp2px(10f)))

        // Banner height keeps a 124:375 ratio to the screen width, so a 1080 px wide screen gives
        // 1080 × 124 / 375 = 357.12, truncated to 357 px.
        val layoutParams = walletTopLayout.layoutParams
        layoutParams.height =
            (ScreenUtils.getScreenWidth() * 124f / 375f).toInt()
        walletTopLayout.layoutParams = layoutParams

        walletDetailButton.setIntervalClickListener {
            activity?.let {
                WalletOrderListActivity.launch(it)
            }
        }

        walletBackIcon.setIntervalClickListener {
            activity?.finish()
        }

        // The observer is tied to this fragment's lifecycle, and every result other than "0" is
        // ignored.
        LiveEventBus.get("app_wx_pay_result", String::class.java)
            .observe(this) { result ->
                if (result == "0") {
                    if (needCode != null && needCode!! > 0) {
                        // need > 0 时收到结果 "0" 后关闭钱包页面
                        activity?.finish()
                    }
                }
            }


        // Focusing the custom input clears the preset selection with -1, so a highlighted preset
        // and a typed amount are never active together.
        walletChargeInputView.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                presenter?.updateSelection(-1)
                walletChargeInputView.setBackgroundResource(R.drawable.charge_edit_focus_bg)
            } else {
                walletChargeInputView.setBackgroundResource(R.drawable.charge_edit_normal_bg)
            }
        }

        // The keyboard is hidden before validation. On failure the toast shows the bounds
        // currently in force, which may have come from the server.
        walletChargeInputButton.setIntervalClickListener {
            KeyboardUtils.hideSoftInput(requireActivity())
            val amountStr = walletChargeInputView.text.toString()
            if (isAmountValid(amountStr)) {
                showRechargeDialog(null, amountStr)
            } else {
                ArenaToast.toast("充值金额需在${minAmount}V币~${maxAmount}V币之间")
            }
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .titleBarMarginTop(myWalletTitleLayout)
            .statusBarColor(R.color.c_white)
            .autoDarkModeEnable(true, 0.2f)
            .statusBarDarkFont(true, 0.2f)
            .keyboardEnable(true)
            .navigationBarWithKitkatEnable(true)
            .init()
    }

    // Empty, non-numeric, decimal or beyond-Int text fails toIntOrNull. With the default bounds,
    // "6" and "10000" pass, while "5", "10001" and "6.5" fail.
    private fun isAmountValid(amount: String?): Boolean {
        val amountInt = amount?.toIntOrNull() ?: return false
        return amountInt in minAmount..maxAmount
    }

    override fun immersionBarEnabled(): Boolean {
        return true
    }

    override fun showRechargePage(
        response: RechargeConfigResponse?,
        items: ArrayList<Any>?,
        info: WalletInfoResponse?,
        payMethods: List<String>?,
        selected: RechargeConfigModel?
    ) {
        // Called by the presenter after each requestRecharge. The loading shown in initAfterCreate
        // is dismissed here.
        dismissLoading()
        this.payMethods = payMethods
        walletChargeDesc.text = response?.explainText

        // A missing bound keeps the previous value, so the bounds from an earlier response carry
        // over.
        minAmount = response?.rechargeAmount?.min ?: minAmount
        maxAmount = response?.rechargeAmount?.max ?: maxAmount

        // Set before the empty-list check, so the agreement link works even when no presets
        // arrive.
        walletAgreement.setIntervalClickListener {
            activity?.let {
                UrlRouter.route(it, response?.agreementUrl)
            }
        }

        // An empty or null list stops here, leaving the balance, the online-service row and
        // dialogShown untouched.
        if (items.isNullOrEmpty()) {
            return
        }
        adapter?.setDataList(items)

        info?.let {
            rechargeUsableCountView.text = it.usableBalance
        }

        if (selected != null && !dialogShown) {
            showRechargeDialog(selected, null)
        }

        // The online-service row is hidden when the response has none. Otherwise it shows the icon
        // and title and routes to its jumpUrl.
        if (null == response?.onlineService) {
            walletOnlineLayout.visibility = View.GONE
        } else {
            walletOnlineLayout.visibility = View.VISIBLE
            walletOnlineIcon.setImageURI(response.onlineService?.icon)
            walletOnlineTitle.text = response.onlineService?.title
            walletOnlineLayout.setIntervalClickListener {
                UrlRouter.route(requireContext(), response.onlineService?.jumpUrl)
            }
        }

        dialogShown = true
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Requesting on every resume refreshes the balance and presets after returning from
        // payment or the order list.
        presenter?.requestRecharge(needCode)
    }

    // Callers pass either a preset item or a typed amount, never both. The dialog opens only while
    // the page is alive and payment methods are known.
    private fun showRechargeDialog(item: RechargeConfigModel?, editInput: String?) {
        if (isUnSafeState) {
            //页面不存在了
            return
        }
        if (payMethods == null || payMethods!!.isEmpty()) return
        RechargeBottomDialog(item,
            payMethods!!,
            editInput,
            object : RechargeConfirmListener {
                // A preset pays by its id after setting the WeChat support level from its
                // rechargeNumber. Without a preset, the amount captured when the dialog was opened
                // (editInput) is sent instead of an id.
                override fun onConfirm(useWeiXin: Boolean, selected: RechargeConfigModel?, input: String?) {
                    if (isUnSafeState) {
                        //页面不存在了
                        return
                    }
                    val activity = this@WalletFragment.activity!!
                    if (selected != null) {
                        WeChatManager.setSupportApiLevel(selected.rechargeNumber)
                        if (useWeiXin) {
                            //调起微信支付
                            val api = WeChatManager.createApi(activity)
                            // WeChat pay goes ahead only when the WeChat app reports as installed.
                            // Otherwise the user is told to install it and no request is made.
                            if (api?.isWXAppInstalled == true) {
                                PayManager.getInstance(activity).requestWeChatPay(selected.id, null, null)
                            } else {
                                ArenaToast.toast("请先安装微信客户端")
                            }
                        } else {
                            //调起支付宝支付
                            PayManager.getInstance(activity).requestAliPay(selected.id, activity, null)
                        }
                    } else {
                        if (useWeiXin) {
                            val api = WeChatManager.createApi(activity)
                            if (api?.isWXAppInstalled == true) {
                                PayManager.getInstance(activity).requestWeChatPay(
                                    null, null, editInput
                                )
                            } else {
                                ArenaToast.toast("请先安装微信客户端")
                            }
                        } else {
                            PayManager.getInstance(activity).requestAliPay(
                                null, activity, editInput
                            )
                        }
                    }
                }
            })
            .show(requireFragmentManager(), "charge")
    }
}
