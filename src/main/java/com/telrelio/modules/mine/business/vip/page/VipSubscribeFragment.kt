/*
 * Subscription screen for the overseas-expert VIP. It takes pay ids, source and article id from
 * the intent, lets VipSubscribePresenter load the offer and shows its price. The pay button then
 * picks a recharge or confirm dialog by comparing the price with the balance. Presenter callbacks
 * write entity, payPid/payLid, recommended and balance, and the pay path reads them. Confirming
 * calls loadMore for a recommended offer or loadMatchList for a regular one. Success posts
 * vip_pay_success and shows a closing dialog, and business errors lead to the recharge dialog or a
 * toast.
 */
package com.telrelio.modules.mine.business.vip.page

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.link.UrlRouter
import app.match.contract.MatchListPresenter
import app.match.contract.VipSubscribeView
import analytics.AnalyticsTracker
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.mylhyl.circledialog.params.ButtonParams
import com.mylhyl.circledialog.params.TextParams
import dialog.CircleDialogFactory
import com.telrelio.core.component.fragment.BaseFragment
import com.telrelio.core.component.intentparam.BindIntentParam
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.vhs.empty.EmptyStates
import com.telrelio.modules.businesscommon.event.BrowseArticlePop
import com.telrelio.modules.mine.business.vip.entity.VipSubscribeEntity
import com.telrelio.modules.mine.business.vip.presenter.VipSubscribePresenter
import com.telrelio.modules.mine.business.vip.wedgit.VipSubDialog
import com.telrelio.network.response.BusinessRequestException

class VipSubscribeFragment : BaseFragment(), VipSubscribeView {

    private val adapter = CommonSelfRefreshAdapter()
    private var presenter: MatchListPresenter? = null

    /**
     * Used for the first loadSubscribeInfo call; showVipSubscribe and applyEntity later overwrite
     * both ids with the loaded entity's values.
     */
    @BindIntentParam(key = "pay_pid")
    private var payPid: String? = null

    @BindIntentParam(key = "pay_lid")
    private var payLid: String? = null

    @BindIntentParam(key = "source")
    private var source: String? = null

    //海外专家文章的id
    @BindIntentParam(key = "article_id")
    private var articleId: String? = null

    /**
     * The offer on screen. It stays null until the presenter delivers one, and while it is null
     * the pay button and both dialogs do nothing.
     */
    private var entity: VipSubscribeEntity? = null
    /**
     * True when the offer came through the presenter's constructor callback and false after
     * showVipSubscribe. It decides both the confirm text and which presenter call pay() makes.
     */
    private var recommended: Boolean = false
    /**
     * Compared with the whole-number price. It stays 0 until showErrorCode runs, so before that
     * any positive price leads to the recharge dialog.
     */
    private var balance = 0


    override fun getLayoutId(): Int = R.layout.fragment_vip_subscribe_page_layout

    override fun immersionBarEnabled(): Boolean {
        return true
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).titleBarMarginTop(view?.findViewById<View>(R.id.vipSubTitleLayout))
            .statusBarColor(R.color.c_white)
            .statusBarDarkFont(true, 0.2f)
            .autoDarkModeEnable(true, 0.2f)
            .keyboardEnable(true)
            .navigationBarWithKitkatEnable(true)
            .init()
    }

    override fun initAfterCreate(contentView: View, bundle: Bundle?) {
        initImmersionBar()
        requireView().findViewById<TextView>(R.id.commonTopCount).text = "海外专家VIP订购"
        val mCloseBtn = requireView().findViewById<View>(R.id.commonTopClose)
        mCloseBtn.setIntervalClickListener {
            activity?.finish()
        }
        requireView().findViewById<RecyclerView>(R.id.vip_sub_recycle).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.vip_sub_recycle).layoutManager =
            LinearLayoutManager(context)
        // The callback marks the offer as recommended, calls selectTab with empty arguments and
        // displays the entity. The view is set before loadSubscribeInfo, so results have somewhere
        // to go.
        presenter = VipSubscribePresenter(source, articleId) {
            recommended = true
            presenter?.selectTab("", "")
            applyEntity(it)
        }.apply {
            setView(this@VipSubscribeFragment)
            loadSubscribeInfo(this@VipSubscribeFragment.payPid, this@VipSubscribeFragment.payLid)

        }
        requireView().findViewById<View>(R.id.btn_pay).setIntervalClickListener {
            entity?.let {
                // Example: price "30" with balance 20 gives 30 > 20, so the recharge dialog opens;
                // with balance 30 the check fails and the pay confirmation opens. A null price
                // counts as 0.
                val price = it.price?.toInt() ?: 0
                if (price > balance) {
                    showRechargeDialog(null)
                } else {
                    showPayDialog()
                }
            }
        }
    }

    override fun showErrorCode(code: Int) {
        // This callback carries the balance rather than an error. The value is stored for the
        // pay-button comparison and the recharge message.
        balance = code
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the wallet route that openWallet opens.
        presenter?.refresh()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun showEmpty() {
        adapter.setDataList(listOf(EmptyStates.basketEmpty()))
    }

    override fun showProducts(list: List<Any>) {
        adapter.setDataList(list)
    }

    override fun showVipSubscribe(item: VipSubscribeEntity) {
        // Shows the same fields as applyEntity but resets recommended, so pay() takes the regular
        // loadMatchList path; a title such as "VIP-30" is shown as "（VIP30）".
        recommended = false
        entity = item
        payPid = item.pay_pid
        payLid = item.pay_lid
        requireView().findViewById<TextView>(R.id.price_textTv).text = item.price
        requireView().findViewById<TextView>(R.id.price_unit_tv).text = item.price_unit
        requireView().findViewById<TextView>(R.id.price_desc_tv).text =
            "（" + item.title?.replace("-", "") + "）"
    }

    private fun applyEntity(entity: VipSubscribeEntity) {
        this.entity = entity
        payPid = entity.pay_pid
        payLid = entity.pay_lid
        requireView().findViewById<TextView>(R.id.price_textTv).text = entity.price
        requireView().findViewById<TextView>(R.id.price_unit_tv).text = entity.price_unit
        requireView().findViewById<TextView>(R.id.price_desc_tv).text =
            "（" + entity.title?.replace("-", "") + "）"
    }

    override fun showError(errorCode: Int, e: Exception?) {
        dismissLoadingFloatDialog()
        // Only business exceptions are handled; any other error just closes the loading dialog
        // that pay() opened.
        if (e !is BusinessRequestException) return
        when (e.code) {
            // Code 6102 reuses the recharge dialog, with the server message in place of the built
            // balance text.
            6102 -> showRechargeDialog(e.msg)
            else -> ArenaToast.toast(e.msg)
        }
    }

    //订阅成功
    override fun showSubscribeSuccess() {
        dismissLoadingFloatDialog()
        // Posts the same vip_pay_success event as hideSubscribeLoading, then reports the analytics
        // event with the article popup's parameters.
        LiveEventBus.get<Any>("vip_pay_success").post("")
        AnalyticsTracker.StatsReporterInstance.onEvent(
            "vzhan_oversea_article_unlock",
            BrowseArticlePop.getInstance().toParamMap()
        )
        // Dialog at 0.7 width whose positive button finishes the activity through onCloseClick.
        CircleDialogFactory.CircleDialogBuilder().setWidth(0.7f).configText(this@VipSubscribeFragment::configureTitle)
            .configButton(this@VipSubscribeFragment::configureButton)
            .setPositiveButton("确定", this@VipSubscribeFragment::onCloseClick).create().H3(activity?.supportFragmentManager)
    }

    private fun configureTitle(params: TextParams) {
        params.b = "会员订阅成功"
        params.f = 14
        params.e = Color.parseColor("#333333")
    }

    private fun configureButton(params: ButtonParams) {
        params.b = Color.parseColor("#ff2f86f6")
    }

    private fun onCloseClick(v: View) {
        activity?.finish()
    }

    override fun hideSubscribeLoading() {
        dismissLoadingFloatDialog()
        LiveEventBus.get<Any>("vip_pay_success").post("")
        // Unlike showSubscribeSuccess, this path finishes right away with no confirmation dialog.
        activity?.finish()
    }

    private fun showPayDialog() {
        entity?.let {
            context?.let { ctx ->
                val price = "您将付费" + it.price + it.price_unit + "\n"+(if (recommended)"购买推荐" else "购买会员")
                VipSubDialog(ctx, content = price, btnTitle = "确认") {
                   pay()
                }.show()
            }
        }
    }

    private fun pay() {
        // The loading dialog stays up until showError, showSubscribeSuccess or
        // hideSubscribeLoading dismisses it.
        showLoadingFloatDialog()
        if (recommended) {
            presenter?.loadMore()
        } else {
            presenter?.loadMatchList(
                entity?.pay_pid,
                "${entity?.pay_lid}",
                source ?: ""
            )
        }
    }

    private fun showRechargeDialog(s: String?) {
        entity?.let {
            context?.let { ctx ->
                val price = s ?: ("您${it.price_unit}不足\n当前余额" + balance + it.price_unit)
                VipSubDialog(ctx, content = price, btnTitle = "去充值") {
                    openWallet()
                }.show()
            }
        }
    }

    private fun openWallet() {
        context?.let {
            // Routes to the entity's wallet URL; the context check skips this once the fragment is
            // detached.
            UrlRouter.instance.route(it, entity?.walletJumpUrl)
        }
    }
}
