/*
 * Shows purchasable packages in a horizontal list, works out how much of the selected package the
 * V-coin balance covers, and starts payment through ComboPayPresenter. Each resume reloads the
 * package data. showComboResult then rebuilds the list, the pay-method rows and the pay button,
 * and renderComboInfo fills the summary and picks payType. The presenter answers through
 * showWxPayInfo or showWxPayOrder, which cache tradeNo and open the payment SDK, and through
 * showPayError, which shows the outcome dialog. A WeChat result of "0" on the event bus makes the
 * fragment confirm the cached tradeNo.
 */
package com.telrelio.modules.mine.business.combo.page

import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.link.UrlRouter
import app.pay.ComboPayPresenter
import app.pay2.PayManager
import app.util.StringHelper
import app.wechat.WeChatManager
import dialog.CircleDialogFactory
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.telrelio.core.component.fragment.BaseFragment
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.clearAllDecoration
import com.telrelio.core.view.rv.clearDefaultAnim
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.view.rv.ArenaRecyclerView
import com.telrelio.modules.businesscommon.event.H5PayTracker
import com.telrelio.modules.mine.business.combo.model.InternalComboDetail
import com.telrelio.modules.mine.business.combo.model.InternalComboResponse
import com.telrelio.modules.mine.business.combo.vhs.InternalComboClickListener
import com.telrelio.modules.mine.business.combo.vhs.InternalComboPresenter
import com.telrelio.modules.mine.business.task.view.TaskCenterImageItemDecoration
import com.telrelio.modules.mine.business.wallet.model.WXPayInfoResponse
import com.telrelio.modules.mine.business.wallet.page.WalletActivity

class ComboFragment :
    BaseFragment(),
    InternalComboPayView {
    /**
     * Index of the chosen package. It is kept across reloads so a resume renders the same choice
     * again, and it is reset to 0 when the new list no longer contains it.
     */
    private var selectedIndex = 0
    /**
     * Trade number from the latest WeChat or Alipay order. The WeChat result observer confirms
     * this order, and does nothing while it is still null.
     */
    private var tradeNo: String? = null
    /**
     * Package shown in the summary; its payLid is what the pay button sends to the presenter.
     */
    private var selectedDetail: InternalComboDetail? = null
    /**
     * Passed to every loadCombo call and to both pay trackers.
     */
    private var comboOrderId: String? = null

    // 支付方式 -1初始，0 V币，1 微信 2阿里
    private var payType: Int = -1

    /**
     * Holds one InternalComboPresenter per package; setDataList replaces the whole list on each
     * showComboResult.
     */
    private val adapter: CommonSelfRefreshAdapter = CommonSelfRefreshAdapter()

    override fun getLayoutId(): Int {
        return R.layout.subscribe_combo_fragment_layout
    }

    override fun initAfterCreate(
        contentView: View,
        bundle: Bundle?,
    ) {

        initImmersionBar()

        // The close button finishes the whole host activity, not just this fragment.
        requireView().findViewById<View>(R.id.commonTopClose).setIntervalClickListener {
            activity?.finish()
        }
        requireView().findViewById<View>(R.id.commonBottomLine).visibility = View.GONE
        // 初始化RecyclerView
        requireView().findViewById<ArenaRecyclerView>(R.id.internalComboRecyclerView).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.internalComboRecyclerView).clearAllDecoration()
        requireView().findViewById<RecyclerView>(R.id.internalComboRecyclerView).clearDefaultAnim()
        // Existing decorations and the default animation are cleared first, so this 8dp spacing is
        // the only decoration applied.
        requireView().findViewById<ArenaRecyclerView>(R.id.internalComboRecyclerView).addItemDecoration(
            TaskCenterImageItemDecoration(
                DpiUtil.dp2px(8f),
                DpiUtil.dp2px(8f),
            ),
        )
        requireView().findViewById<ArenaRecyclerView>(R.id.internalComboRecyclerView).adapter = adapter
        // 给下划线
        requireView().findViewById<TextView>(R.id.comboChargeButton).paint.flags = Paint.UNDERLINE_TEXT_FLAG

        // 点击微信支付
        requireView().findViewById<View>(R.id.comboWxPayLayout).setIntervalClickListener {
            // Choosing a method only records payType and swaps the radio images; nothing is
            // charged until the pay button is tapped.
            payType = 1
            updatePayTypeSelection()
        }
        // 点击支付宝支付
        requireView().findViewById<View>(R.id.comboAliPayLayout).setIntervalClickListener {
            payType = 2
            updatePayTypeSelection()
        }

        // The loading state stays up until showComboResult dismisses it. Attaching here, before
        // onResume calls loadCombo, lets the presenter deliver results to this view.
        showLoading()
        presenter.attachView(this)

        // 监听微信支付回调
        LiveEventBus.get("app_wx_pay_result", String::class.java).observe(this) { result ->
            if (result == "0") {
                // A result of "0" counts as WeChat success, and the order cached by showWxPayInfo
                // is sent to confirmOrder.
                showLoadingFloatDialog()
                tradeNo?.let {
                    presenter.confirmOrder(it)
                }
            }
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Pads the title layout below the status bar and uses dark status-bar text on the white
        // bar.
        ImmersionBar.with(this)
            .titleBarMarginTop(view?.findViewById<View>(R.id.comboTitleLayout))
            .statusBarColor(R.color.c_white)
            .autoDarkModeEnable(true, 0.2f).statusBarDarkFont(true, 0.2f)// 状态栏字体深色，不写默认为亮色
            .keyboardEnable(true)
            .navigationBarWithKitkatEnable(true)
            .init()
    }

    override fun immersionBarEnabled() = true

    override fun onResume() {
        super.onResume()
        // Runs on first show and on every return, for example from the wallet page, so the package
        // list and balance are fetched again each time.
        presenter.loadCombo(comboOrderId)
    }

    /**
     * Fills the summary for one package and decides payType from the balance. Example: amount 30
     * with vCurrency 50 sets payType 0, shows "-30V币" and hides the cash section. With vCurrency
     * 10 it keeps or picks a cash method, shows "-10V币" and "20元" to pay. It reads the visibility
     * of the WeChat and Alipay rows, so those must be set before it runs, as showComboResult does.
     */
    private fun renderComboInfo(
        item: InternalComboDetail?,
        vCurrency: Int,
    ) {
        if (isUnSafeState()) {
            return
        }
        selectedDetail = item
        selectedDetail?.let {
            requireView().findViewById<TextView>(R.id.internalComboTitle).text = it.title
            val amount = StringHelper.instance.parseIntOr(it.amount, 0)
            // 赋值V币
            requireView().findViewById<TextView>(R.id.comboValueView).text = "${amount}V币"

            // 判断处理V币 余额支付
            if (vCurrency >= amount) {
                // A large enough balance always forces V-coin, overriding any cash method the user
                // tapped earlier.
                payType = 0
                // 赋值V币余额
                requireView().findViewById<TextView>(R.id.comboWalletBalance).text = "-${amount}V币"
                requireView().findViewById<LinearLayout>(R.id.chargePayContainer).visibility = View.GONE
            } else {
                // 判断默认支付 V币 > 微信 > 支付宝
                val wxVisible = requireView().findViewById<LinearLayout>(R.id.comboWxPayLayout).visibility == View.VISIBLE
                val aliVisible = requireView().findViewById<LinearLayout>(R.id.comboAliPayLayout).visibility == View.VISIBLE
                // Keeps a cash method the user already chose while its row is visible. Otherwise
                // it falls back to WeChat, then Alipay, then -1 when neither row is shown.
                if (payType == -1 || payType == 0 || (payType == 1 && !wxVisible) || (payType == 2 && !aliVisible)) {
                    if (wxVisible) {
                        payType = 1
                    } else if (aliVisible) {
                        payType = 2
                    } else {
                        payType = -1
                    }
                }

                updatePayTypeSelection()

                // 赋值V币余额
                requireView().findViewById<TextView>(R.id.comboWalletBalance).text =
                    if (vCurrency == 0) "0V币" else "-${vCurrency}V币"
                requireView().findViewById<LinearLayout>(R.id.chargePayContainer).visibility = View.VISIBLE
                // Cash due is the amount minus the whole balance. A zero balance shows "0V币"
                // rather than "-0V币".
                requireView().findViewById<TextView>(R.id.comboNeedPayRMBValue).text = "${amount - vCurrency}元"
            }
        }
    }

    /**
     * The caller supplies the order id before the fragment resumes; otherwise the first loadCombo
     * receives null.
     */
    fun setComboOrderId(comboOrderId: String?) {
        this.comboOrderId = comboOrderId
    }

    /**
     * Rebuilds the screen from a load result. A null response or an empty list shows the empty
     * state and leaves the earlier summary and listeners as they were. The order of steps matters:
     * pay-row visibility is set before renderComboInfo reads it, and the pay button is bound last
     * so it acts on the payType that call chose.
     */
    override fun showComboResult(
        data: InternalComboResponse?,
        payOrderType: List<String>?,
    ) {
        if (isUnSafeState()) {
            return
        }
        dismissLoading()

        if (data == null) {
            showEmpty()
            return
        }

        val list = data.list
        if (list.isNullOrEmpty()) {
            showEmpty()
            return
        }

        // 赋值标题
        requireView().findViewById<TextView>(R.id.commonTopCount).text = data.title

        // Balance text that is absent or not a whole number counts as 0; for example "12.5" gives
        // 0. The item click closures below keep this value until the next reload.
        val vCurrency = data.usableBalance?.toIntOrNull() ?: 0

        if (selectedIndex !in list.indices) selectedIndex = 0
        val items = mutableListOf<InternalComboPresenter>()
        for (i in list.indices) {
            items.add(
                InternalComboPresenter(selectedIndex, list[i], object : InternalComboClickListener {
                    override fun onItemClick(position: Int) {
                        selectedIndex = position
                        renderComboInfo(list[position], vCurrency)
                        // 更新所有项的选中状态
                        items.forEach { it.selectedPosition = position }
                    }
                }),
            )
        }
        adapter.setDataList(items)

        // 是否展示充值
        requireView().findViewById<TextView>(R.id.comboChargeButton).visibility =
            if (data.isShowRecharge == 1) View.VISIBLE else View.INVISIBLE

        // 跳转充值页面
        requireView().findViewById<TextView>(R.id.comboChargeButton).setIntervalClickListener {
            // Opens the wallet page; when the user comes back, onResume reloads the balance.
            WalletActivity.launcher.launch(activity!!)
        }

        // 设置用户协议文字
        val spannable =
            SpannableStringBuilder(
                "支付即表示同意《V站用户服务条款》",
            )

        // Indices 7 to 17 cover the bracketed title from 《 to the end of the string, so they must
        // change if the text changes.
        spannable.setSpan(ForegroundColorSpan(Color.parseColor("#1678FC")), 7, 17, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        requireView().findViewById<TextView>(R.id.comboUserAgreementView).text = spannable
        // Without a URL the text stays colored but gets no click listener.
        if (data.userAgreementUrl.isNullOrEmpty().not()) {
            requireView().findViewById<View>(R.id.comboUserAgreementView).setIntervalClickListener {
                UrlRouter.instance.route(context!!, data.userAgreementUrl)
            }
        }

        // 是否展示微信支付
        if (payOrderType?.contains("wechat_pay") == true) {
            // Each pay row is shown only if the server lists its key ("wechat_pay" or "ali_pay");
            // a null list hides both rows.
            requireView().findViewById<LinearLayout>(R.id.comboWxPayLayout).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.comboWxPayLayout).visibility = View.GONE
        }

        // 是否展示阿里支付
        if (payOrderType?.contains("ali_pay") == true) {
            requireView().findViewById<LinearLayout>(R.id.comboAliPayLayout).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.comboAliPayLayout).visibility = View.GONE
        }

        // 渲染右侧套餐信息
        renderComboInfo(list[selectedIndex], vCurrency)

        // Tracking fires on every tap before the branch, including when payType is -1 and nothing
        // is requested.
        requireView().findViewById<View>(R.id.comboPayButton).setIntervalClickListener {
            showLoadingFloatDialog()
            H5PayTracker.trackH5PayClick(comboOrderId)
            if (payType == 0) {
                // V币支付
                presenter.cancelOrder(selectedDetail?.payLid)
            } else if (payType == 1) {
                // 微信支付
                val iwxapi = WeChatManager.instance.createApi(context)
                // Without an installed WeChat client no order is requested; the dialog is closed
                // and a toast is shown instead.
                if (iwxapi != null && iwxapi.isWXAppInstalled) {
                    presenter.payWithWechat(selectedDetail?.payLid)
                } else {
                    dismissLoadingFloatDialog()
                    ArenaToast.toast("请先安装微信客户端")
                }
            } else if (payType == 2) {
                // 阿里支付
                presenter.payWithAlipay(selectedDetail?.payLid)
            } else {
                // Reached when no pay method is available, so the dialog opened above is simply
                // closed.
                dismissLoadingFloatDialog()
            }
        }
    }

    /**
     * 更新支付方式选中状态
     */
    private fun updatePayTypeSelection() {
        // Only the two cash radio images change; payType 0 and -1 both leave them unselected.
        when (payType) {
            1 -> {
                requireView().findViewById<ImageView>(R.id.comboWxImage).setImageResource(
                    R.mipmap.common_icon_radio_bt_select,
                )
                requireView().findViewById<ImageView>(R.id.comboAliImage).setImageResource(
                    R.mipmap.common_icon_radio_bt,
                )
            }
            2 -> {
                requireView().findViewById<ImageView>(R.id.comboWxImage).setImageResource(
                    R.mipmap.common_icon_radio_bt,
                )
                requireView().findViewById<ImageView>(R.id.comboAliImage).setImageResource(
                    R.mipmap.common_icon_radio_bt_select,
                )
            }
            else -> {
                requireView().findViewById<ImageView>(R.id.comboWxImage).setImageResource(
                    R.mipmap.common_icon_radio_bt,
                )
                requireView().findViewById<ImageView>(R.id.comboAliImage).setImageResource(
                    R.mipmap.common_icon_radio_bt,
                )
            }
        }
    }

    /**
     * Caches tradeNo and hands sdkData to PayManager's Alipay launch; a null response only closes
     * the dialog.
     */
    override fun showWxPayOrder(data: WXPayInfoResponse?) {
        if (isUnSafeState()) {
            return
        }
        dismissLoadingFloatDialog()

        if (data == null) {
            return
        }

        // 缓存流水号
        tradeNo = data.tradeNo

        // 调起支付宝支付
        PayManager.getInstance(activity!!).launchAliPay(data.sdkData, activity!!)
    }

    /**
     * Caches tradeNo before sending the WeChat request, so the bus observer set up in
     * initAfterCreate can confirm it when the result "0" arrives.
     */
    override fun showWxPayInfo(data: WXPayInfoResponse?) {
        if (isUnSafeState()) {
            return
        }

        dismissLoadingFloatDialog()

        if (data == null) {
            return
        }
        tradeNo = data.tradeNo

        // 发起微信支付
        PayManager.getInstance(activity!!).sendWeChatRequest(data)
    }

    /**
     * Shows the outcome of a payment: code 0 reads as success and any other code shows msg. A null
     * code only closes the loading dialog, with no dialog and no navigation.
     */
    override fun showPayError(
        code: Int?,
        msg: String?,
    ) {
        if (isUnSafeState()) {
            return
        }
        dismissLoadingFloatDialog()
        if (code == null) return

        // 展示支付结果
        CircleDialogFactory.CircleDialogBuilder()
            .setWidth(0.7f)
            .setTitle("提示")
            .configText {
                it.b = if (code == 0) "订阅成功" else msg
                it.f = 14
                it.e = Color.parseColor("#FF333333")
            }
            .configPositive {
                it.b =
                    Color.parseColor("#ff2f86f6")
            }
            .setPositive("确定", null)
            .setOnDismissListener {
                // Every dismissal posts the subscribe-success event. After that, codes 6102 and
                // 6103 reload the packages and keep the page open, while all other codes finish
                // the activity.
                LiveEventBus.get<Any>("key_subscribe_combo_success").post("")
                if (code == 6102 || code == 6103) {
                    // 重新请求套餐数据
                    presenter.loadCombo(comboOrderId)
                } else {
                    activity?.finish()
                }
            }
            .create()
            .show(childFragmentManager)

        // 订阅成功时上报
        if (code == 0) {
            // Success is tracked as soon as the dialog is shown, not when it is dismissed.
            H5PayTracker.trackH5PaySuccess(comboOrderId)
        }
    }

    /**
     * Created with the fragment, so it already exists when initAfterCreate attaches the view and
     * when onResume loads.
     */
    private val presenter = ComboPayPresenter()
}
