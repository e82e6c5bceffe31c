/*
 * Shows a paid article's detail page: a list of article content followed by recommendations, a top
 * bar that reveals the author once the author row scrolls out of view, and a bottom pay area whose
 * text and click action depend on price type, coupons and set cards. ArticleDetailPresenter loads
 * the data and answers through the ArticleView methods. showArticleDetail stores detailInfo,
 * couponList and price, then renderPrice rebuilds the pay area, handing card offers to setCardData
 * and coupon choices to the two coupon render helpers. Purchases go through showConfirmDialog or
 * the card buttons into mPresenter.payArticle, and results come back in showPayResult. A WeChat
 * pay-result event can also set needRefresh, which onResume acts on. mPresenter is created in
 * initAfterCreate and must exist before onResume or any click handler runs.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.article

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.util.clamp
import app.util.DateUtils
import app.navigation.HomeNavigator
import app.link.UrlRouter
import app.match.navigation.MatchNavigator
import app.wechat.WeChatManager
import zalvilix.RewardPriceInfo
import dialog.CircleDialogFactory
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import imageload.loadImg

import com.blankj.utilcode.util.ScreenUtils
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.telrelio.core.component.activity.BaseActivity
import com.telrelio.core.component.intentparam.BindIntentParam
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.PostScrollRecyclerView
import com.telrelio.core.view.rv.groupadapter.ChildAdapter
import com.telrelio.core.view.rv.groupadapter.GroupAdapter
import com.telrelio.core.view.simplecallback.SimpleAnimatorLisenter
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.event.BaseEventFragment
import com.telrelio.modules.businessbase.vhs.empty.EmptyStates
import com.telrelio.modules.businesscommon.article.action.ArticleShareController
import com.telrelio.modules.businesscommon.article.view.ArticleRewardDialog
import com.telrelio.modules.businesscommon.event.ArticleEventTracker
import com.telrelio.modules.home.business.maintab.model.CouponModel
import com.telrelio.modules.home.business.maintab.model.LiaoMatchBaseInfo
import com.telrelio.modules.home.business.maintab.model.VArticleDetailBaseInfo
import com.telrelio.modules.home.business.maintab.tabv.page.article.pop.ApplyCardPopDialog
import com.telrelio.modules.home.business.maintab.tabv.page.article.pop.UnlockCardPopDialog
import com.telrelio.modules.home.business.maintab.tabv.page.article.vhs.AuthorFollowPresenter
import com.telrelio.modules.home.business.maintab.tabv.view.VCouponDialog
import com.telrelio.modules.mine.business.login.extra.UserExtraInfoManager
import com.telrelio.modules.mine.service.UserFollowManager
import com.telrelio.modules.mine.service.UserLoginManager
import com.telrelio.modules.main.service.notification.NotificationDialogChecker
import com.telrelio.modules.mine.service.LoginObserverAdapter
import com.telrelio.modules.mine.service.PhoneCallback
import com.telrelio.modules.businesscommon.article.view.ArticleRewardSelectListener
import com.telrelio.network.response.BusinessRequestException

import io.reactivex.disposables.CompositeDisposable

import java.util.Calendar
import java.util.Collections
import java.util.Locale
import java.util.concurrent.TimeUnit

class VArticleDetailFragment : BaseEventFragment(), ArticleView {

    override fun getLayoutId(): Int = R.layout.v_article_detail_fragment_layout

    /**
     * Filled from the launch intent through BindIntentParam. It is passed to the presenter, used
     * as the share id, and stored as the WeChat pending id that the pay-result observer compares
     * against.
     */
    @BindIntentParam(key = "article_id")
    private var articleId: String? = null

    @BindIntentParam(key = "source")
    private var source: String? = null

    @BindIntentParam(key = "source_id")
    private var sourceId: String? = null

    private lateinit var mPresenter: ArticleDetailPresenter
    private lateinit var mShareHelper: ArticleShareController

    /**
     * Amount passed to requestWalletJumpUrl when a payment fails with code 6102. It is set from
     * info.price on each detail, replaced by card.price while the recommended card is checked, and
     * shown as the label in the usable-card branch of setCardData.
     */
    private var price: Int? = null
    /**
     * Set to true only by the two coupon render helpers when selectedCoupon is non-null.
     * renderPrice reads it to choose between showing the chosen coupon's price and the "N张券可用"
     * count.
     */
    var isCouponSelected: Boolean = false
    private var needRefresh: Boolean = false
    /**
     * Null means no coupon is chosen. It is set from VCouponDialog; its id goes to payArticle and
     * its priceDesc replaces the "${price}V币" text in labels and confirm tips.
     */
    private var selectedCoupon: CouponModel? = null
    private var detailInfo: VArticleDetailBaseInfo? = null
    private var couponList: List<CouponModel>? = null
    /**
     * Index into cardInfo.card_usable_list. It starts at 0 and is replaced by the index picked in
     * UnlockCardPopDialog; later renders check it with getOrNull, so an index beyond the list is
     * tolerated.
     */
    var selectedCardIndex: Int = 0
    /**
     * The author row from the latest content list. The scroll listener looks up its position to
     * decide whether the top author bar should show.
     */
    private var authorItem: AuthorFollowPresenter? = null

    /**
     * Guards the follow-state binding, so reloads that call showArticleDetail again register
     * FollowCallback only for the first detail received.
     */
    private var followInitialized = false

    /**
     * Single list adapter: contentAdapter rows come first and recommendAdapter rows after them, in
     * the order they are added in initAfterCreate.
     */
    private var groupAdapter = GroupAdapter()

    private var contentAdapter = ChildAdapter()

    private var recommendAdapter = ChildAdapter()

    /**
     * The current top-bar animation, kept so that a change of direction can cancel it before
     * starting the reverse one.
     */
    private var titleAnimator: ValueAnimator? = null

    /**
     * Null until the first scroll event. setTopBarVisible only records that first value, so the
     * bar never animates on the first scroll.
     */
    private var topVisible: Boolean? = null

    /**
     * Holds the set-card countdown subscription. setCardData clears it on every call and onDestroy
     * disposes it.
     */
    private var disposables = CompositeDisposable()

    /**
     * Uses vArticleDetailStatusBar as the status-bar placeholder view, coloured white with dark
     * status-bar icons.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .statusBarView(view?.findViewById<View>(R.id.vArticleDetailStatusBar))
            .statusBarColor(R.color.c_white)
            .autoDarkModeEnable(true, 0.2f)
            .statusBarDarkFont(true)
            .init()
    }

    /**
     * 是否使用沉浸色
     */
    override fun immersionBarEnabled(): Boolean {
        return true
    }

    /**
     * Wires up the list, back and share buttons, creates and starts the presenter, and registers
     * three event sources: login changes, the WeChat pay result and web reloads. Each leads to
     * loadDetail or to a deferred payment.
     */
    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        requireView().findViewById<View>(R.id.vArticleDetailBack).setIntervalClickListener {
            activity?.finish()
        }
        requireView().findViewById<PostScrollRecyclerView>(R.id.vArticleDetailList).apply {
            groupAdapter.addChildAdapter(contentAdapter)
            groupAdapter.addChildAdapter(recommendAdapter)
            adapter = groupAdapter
        }
        requireView().findViewById<PostScrollRecyclerView>(R.id.vArticleDetailList).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<PostScrollRecyclerView>(R.id.vArticleDetailList)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val linearLayoutManager =
                        recyclerView.layoutManager as? LinearLayoutManager ?: return
                    // indexOfItem gives the author row's position within groupAdapter. A null or
                    // missing authorItem yields a negative index, and the method returns without
                    // changing the bar.
                    val index =
                        groupAdapter.indexOfItem(authorItem).takeIf { it >= 0 } ?: return
                    // The bar shows whenever the author row is not the first visible position. For
                    // example, with the author at 0 and first visible item 3, isShow is true.
                    val isShow = index != linearLayoutManager.findFirstVisibleItemPosition()
                    setTopBarVisible(isShow)
                }
            })
        // Full-page loading stays up until showArticleDetail dismisses it.
        super.showLoading()
        // The trailing lambda receives reward configuration. It does nothing in an unsafe state or
        // when the price list is empty; otherwise it opens ArticleRewardDialog, and a selection
        // shows the float loader and creates a reward order.
        mPresenter = ArticleDetailPresenter(articleId, source, sourceId) {
            if (isUnSafeState) {
                return@ArticleDetailPresenter
            }

            val config = it.list
            if (config.isNullOrEmpty()) return@ArticleDetailPresenter
            val rewardDialog = ArticleRewardDialog(requireActivity(), it, object : ArticleRewardSelectListener {
                override fun onSelect(data: RewardPriceInfo?) {
                    showLoadingFloatDialog()
                    data?.apply {
                        mPresenter.createRewardOrder(this)
                    }
                }
            })
            if (!rewardDialog.isShowing) {
                rewardDialog.show()
            }
        }
        // attachView comes first so that callbacks have a view to reach. loadDetail fills the
        // content and pay area, and requestOtherAndAd fills the recommendations.
        mPresenter.attachView(this)
        mPresenter.loadDetail()
        mPresenter.requestOtherAndAd()
        // Any login state change reloads the detail behind the float loader, so the pay area is
        // rebuilt for the new login state.
        UserLoginManager.getInstance()
            .bindObserver(this, object : LoginObserverAdapter() {
                override fun onLoginStateChanged(isLoggedIn: Boolean) {
                    super.onLoginStateChanged(isLoggedIn)
                    showLoadingFloatDialog()
                    mPresenter.loadDetail()
                }
            })
        // Bound to the activity lifecycle. Only the value "0" counts, and only when the pending id
        // set in showConfirmDialog equals this article; the flag is then consumed in onResume.
        LiveEventBus.get("app_wx_pay_result", String::class.java)
            .observe(requireActivity()) {
                if (it != "0") return@observe
                if (WeChatManager.getPendingOpenId() == articleId) {
                    needRefresh = true
                }
            }

        mShareHelper = ArticleShareController(true, false, false)
        mShareHelper.setActivity(activity)
        requireView().findViewById<View>(R.id.vArticleTopShareBt).setIntervalClickListener {
            mShareHelper.share(
                "dv_article",
                mutableMapOf("article_id" to articleId!!),
                null,
                articleId
            )
        }
        // Any reload request reloads the detail; the delivered Int value is not read.
        LiveEventBus.get("web_app_native_reload", Int::class.java)
            .observe(this) {
                mPresenter.loadDetail()
            }

    }

    /**
     * Dismisses both loaders and fills the content list, or shows the empty-state row. A null info
     * stops after the list, keeping the previous detailInfo, couponList and price.
     */
    @SuppressLint("SetTextI18n")
    override fun showArticleDetail(
        dataList: List<Any>?,
        info: VArticleDetailBaseInfo?,
        couponList: List<CouponModel>?
    ) {
        dismissLoading()
        dismissLoadingFloatDialog()
        if (!dataList.isNullOrEmpty()) {
            dataList.forEach {
                // Each AuthorFollowPresenter in the list fills the top author bar and becomes
                // authorItem. If the list holds several, the last one wins.
                if (it is AuthorFollowPresenter) {
                    this@VArticleDetailFragment.authorItem = it
                    requireView().findViewById<WebImageView>(R.id.vArticleDetailTopAuthorAvatar)
                        .loadImg(it.itemData.avatar?.url)
                    requireView().findViewById<TextView>(R.id.vArticleDetailTopAuthorName).text =
                        it.itemData.nickName
                    requireView().findViewById<View>(R.id.vArticleDetailTopAuthorFrame)
                        .setIntervalClickListener { _ ->
                            HomeNavigator.openHome(context, it.itemData.uid)
                        }
                }
            }
            contentAdapter.setDataList(dataList)
        } else {
            contentAdapter.setDataList(
                Collections.singletonList(
                    EmptyStates.articleEmpty()
                )
            )
        }
        info ?: return
        this.detailInfo = info
        this.couponList = couponList
        this.price = info.price

        if (!followInitialized) {
            followInitialized = true
            UserFollowManager.getInstanceLazy()
                .bindToLifecycle(
                    this,
                    info.author?.uid,
                    FollowCallback(info, this)
                )
        }
        // renderPrice reads the detailInfo, couponList and price fields that were just assigned.
        renderPrice()
    }

    /**
     * Keeps the info from the first detail, because it is bound only once. It reloads the detail
     * when a followed id matches that article's author and its price type is "4". When phoneCount
     * is 1, it may show a notification dialog, but only if the activity is a BaseActivity in a
     * safe state.
     */
    private class FollowCallback(
        private val info: VArticleDetailBaseInfo,
        private val fragment: VArticleDetailFragment
    ) : PhoneCallback {

        override fun onPhoneSelected(id: String, phoneCount: Int) {
            if (info.priceType == "4" && id == info.author?.uid) {
                fragment.showLoadingFloatDialog()
                fragment.mPresenter.loadDetail()
            }
            if (phoneCount == 1) {
                val baseActivity = fragment.activity as? BaseActivity ?: return
                if (!baseActivity.isSafeState) return
                NotificationDialogChecker.createDialogIfNeeded(baseActivity)?.show()
            }
        }
    }

    /**
     * A null or empty result leaves the previous recommendations in place.
     */
    override fun showRecommendList(recommendList: List<Any>?) {
        if (recommendList.isNullOrEmpty()) return
        recommendAdapter.setDataList(recommendList)
    }

    /**
     * The message is treated as a recharge route: showRechargeDialog opens it only when the user
     * taps the positive button.
     */
    override fun showToast(msg: String?) {
        showRechargeDialog(msg)
    }

    /**
     * On success, refreshes user extra info and reloads the detail, which rebuilds the pay area.
     * On failure, the exception goes to handleRequestError.
     */
    override fun showPayResult(success: Boolean, exception: Exception?) {
        dismissLoadingFloatDialog()
        if (success) {
            UserExtraInfoManager.getInstanceLazy()
                .requestUserExtraInfo()
            mPresenter.loadDetail()
        } else {
            handleRequestError(exception)
        }
    }

    /**
     * Chooses the action by price type. "2" and "3" require login and then a purchase
     * confirmation; "4" follows the author; any other type opens the match detail, with ids that
     * may be null.
     */
    override fun showMatchInfo(detail: VArticleDetailBaseInfo, info: LiaoMatchBaseInfo?) {
        when (detail.priceType) {
            "2", "3" -> {
                // A true result means the login UI was shown instead, so the purchase stops here.
                if (UserLoginManager.getInstance().showLoginIfNeeded(true)) return
                val priceDesc =
                    if (selectedCoupon != null) selectedCoupon!!.priceDesc else "${detail.price}V币"
                val tip = "购买本方案需要消耗" + priceDesc + "，确认购买吗？"
                showConfirmDialog(tip)
            }

            "4" -> {
                UserFollowManager.getInstanceLazy()
                    .followUser(detail.author?.uid, 1)
            }

            else -> {
                MatchNavigator.openMatchDetail(context, info?.sportId, info?.matchId)
            }
        }
    }

    override fun hideLoading() {
        dismissLoadingFloatDialog()
    }

    override fun showLikeState(state: Int) {}

    /**
     * The error carries a URL that is routed in-app; nothing happens once the fragment has no
     * context.
     */
    override fun showError(url: String?) {
        context?.let {
            UrlRouter.route(it, url)
        }
    }

    /**
     * Runs when the coupon popup is dismissed. Unlike renderCouponPrice, with no coupon it shows
     * the coupon count view again and hides the arrow. With a coupon it shows the arrow and leaves
     * the count view's visibility unchanged.
     */
    private fun refreshCouponPriceAndDetail(info: VArticleDetailBaseInfo) {
        val coupon = selectedCoupon
        if (coupon == null) {
            isCouponSelected = false
            requireView().findViewById<TextView>(R.id.vArticleDetailBottomPriceView).text =
                "${info.price}V币"
            requireView().findViewById<TextView>(R.id.vArticleCouponNumView).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.vArticleCouponArrowView).visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.vArticleCatView).text = ""
        } else {
            isCouponSelected = true
            requireView().findViewById<TextView>(R.id.vArticleDetailBottomPriceView).text =
                coupon.priceDesc
            requireView().findViewById<TextView>(R.id.vArticleCatView).text =
                coupon.discountDesc
            requireView().findViewById<TextView>(R.id.vArticleCouponArrowView).visibility =
                View.VISIBLE
        }
    }

    /**
     * Selection callback of the coupon popup. It always hides the count and arrow views, then
     * shows either the base price with an empty discount or the coupon's discount and price.
     */
    private fun renderCouponPrice(info: VArticleDetailBaseInfo) {
        requireView().findViewById<TextView>(R.id.vArticleCouponNumView).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.vArticleCouponArrowView).visibility =
            View.GONE
        if (selectedCoupon == null) {
            isCouponSelected = false
            requireView().findViewById<TextView>(R.id.vArticleCatView).text = ""
            requireView().findViewById<TextView>(R.id.vArticleDetailBottomPriceView).text =
                "${info.price}V币"
        } else {
            isCouponSelected = true
            requireView().findViewById<TextView>(R.id.vArticleCatView).text =
                selectedCoupon!!.discountDesc
            requireView().findViewById<TextView>(R.id.vArticleDetailBottomPriceView).text =
                selectedCoupon!!.priceDesc
        }
    }

    /**
     * Rebuilds the bottom pay area from detailInfo, after each detail and whenever the card
     * checkbox is unchecked. The steps run in order: the canView shortcut, the price-type branch,
     * then the match-status check.
     */
    private fun renderPrice() {
        val info = detailInfo ?: return
        // canView 1 hides every pay and card view and also skips the match-status loop.
        if (info.canView == 1) {
            requireView().findViewById<LinearLayout>(R.id.vArticleDetailBottomPayLayout).visibility =
                View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.vArticleSetCardLayout).visibility =
                View.GONE
            requireView().findViewById<FrameLayout>(R.id.set_card_more).visibility = View.GONE
            return
        }
        when (info.priceType) {
            "2", "3" -> {
                // True means a usable card now drives the pay button, so the base-price setup is
                // skipped. False covers both the no-card case and a recommended card shown beside
                // the normal price.
                if (!setCardData(info)) {
                    // Restores the article price, so that unchecking the card after card.price was
                    // stored brings the amount back.
                    price = info.price

                    requireView().findViewById<TextView>(R.id.vArticleDetailBottomMoneyView).text =
                        "需支付："
                    requireView().findViewById<TextView>(R.id.vArticleDetailBottomPriceView).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.vArticleDetailBottomPriceView).text =
                        "${info.price}V币"
                    requireView().findViewById<TextView>(R.id.vArticlePayButton).text =
                        "立即支付"
                    // Any non-null isFirstOrder takes precedence. Otherwise only price type "3"
                    // shows the other tag, and type "2" hides it.
                    if (info.isFirstOrder != null) {
                        requireView().findViewById<TextView>(R.id.vFirstOrderTag).text =
                            "(首购不中退)"
                        requireView().findViewById<TextView>(R.id.vFirstOrderTag).visibility =
                            View.VISIBLE
                    } else if (info.priceType == "3") {
                        requireView().findViewById<TextView>(R.id.vFirstOrderTag).text =
                            "(不中退)"
                        requireView().findViewById<TextView>(R.id.vFirstOrderTag).visibility =
                            View.VISIBLE
                    } else {
                        requireView().findViewById<TextView>(R.id.vFirstOrderTag).visibility =
                            View.GONE
                    }
                    requireView().findViewById<View>(R.id.vArticleDetailBottomPayButton)
                        .setIntervalClickListener(2000) {
                            if (UserLoginManager.getInstance().showLoginIfNeeded(true)) return@setIntervalClickListener
                            val priceDesc =
                                if (selectedCoupon != null) selectedCoupon!!.priceDesc else "${info.price}V币"
                            val tip = "购买本方案需要消耗$priceDesc，确认购买吗？"
                            showConfirmDialog(tip)
                        }

                    // Any non-null list enables the coupon UI, even an empty one. For example, a
                    // list of 3 reads "3张券可用" and an empty list reads "0张券可用".
                    val localCouponList = couponList
                    if (localCouponList != null) {
                        // A re-render keeps a coupon already chosen: its price and arrow show
                        // instead of the count.
                        if (isCouponSelected) {
                            renderCouponPrice(info)
                            requireView().findViewById<TextView>(R.id.vArticleCouponArrowView).visibility =
                                View.VISIBLE
                        } else {
                            requireView().findViewById<TextView>(R.id.vArticleCouponNumView)
                                .visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.vArticleCouponNumView).text =
                                "${couponList?.size}张券可用"
                        }
                        // Both views open the same popup with the list captured at this render.
                        requireView().findViewById<View>(R.id.vArticleCouponNumView)
                            .setIntervalClickListener {
                                showCouponDialog(localCouponList, info)
                            }
                        requireView().findViewById<View>(R.id.vArticleCouponShowView)
                            .setIntervalClickListener {
                                showCouponDialog(localCouponList, info)
                            }
                    }
                }
            }

            "4" -> {
                // INVISIBLE keeps the price's layout space. The pay button follows the author, and
                // the reload comes back through FollowCallback.
                requireView().findViewById<TextView>(R.id.vArticleDetailBottomPriceView).visibility =
                    View.INVISIBLE
                requireView().findViewById<TextView>(R.id.vArticleDetailBottomMoneyView).text =
                    "方案结果仅TA的粉丝查看"
                requireView().findViewById<View>(R.id.vArticleDetailBottomPayButton)
                    .setIntervalClickListener(2000) {
                        UserFollowManager.getInstanceLazy()
                            .followUser(info.author?.uid, 1)
                    }
            }
        }
        // 任一比赛状态为 2 时隐藏底部支付区域
        val matchInfoList = info.matchInfo ?: return
        // Each match whose status is not 2 re-shows the pay layout. A missing or non-numeric
        // status counts as -1, so it never hides the layout.
        for (matchInfo in matchInfoList) {
            if ((matchInfo.baseInfo?.status?.toIntOrNull() ?: -1) == 2) {
                requireView().findViewById<LinearLayout>(R.id.vArticleDetailBottomPayLayout).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.vArticleSetCardLayout).visibility =
                    View.GONE
                requireView().findViewById<FrameLayout>(R.id.set_card_more).visibility =
                    View.GONE
                return
            }
            requireView().findViewById<LinearLayout>(R.id.vArticleDetailBottomPayLayout).visibility =
                View.VISIBLE
        }
    }

    /**
     * Returns true only when card_usable_list drives the pay button. The card_recommend path shows
     * the offer and wires its checkbox but returns false, so renderPrice still lays out the normal
     * price. With no card info, or neither list, the card views are hidden.
     */
    private fun setCardData(info: VArticleDetailBaseInfo): Boolean {
        // Stops any previous countdown before a new one may start, so repeated renders do not
        // stack timers.
        disposables.clear()
        val cardInfo = info.cardInfo ?: return false
        // card_recommend takes priority; card_usable_list is examined only when there is no
        // recommendation.
        cardInfo.card_recommend?.let { card ->
            requireView().findViewById<ConstraintLayout>(R.id.vArticleSetCardLayout).visibility =
                View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.set_card_more).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.set_card_taoka).applyGradientText()
            requireView().findViewById<TextView>(R.id.set_card_taoka).text =
                card.name
            requireView().findViewById<TextView>(R.id.set_card_content).text =
                card.price.toString() + "V币 /" + card.num + "方案"
            requireView().findViewById<TextView>(R.id.set_card_original_price).text =
                card.old_amount + "V币"
            requireView().findViewById<TextView>(R.id.set_card_original_price).paintFlags =
                requireView().findViewById<TextView>(R.id.set_card_original_price).paintFlags or
                        Paint.STRIKE_THRU_TEXT_FLAG

            // Per-article saving. For example, a price of 38 and an avg_price of 20 show "18V币". A
            // null avg_price counts as 0, and a null price yields 0, which hides the row.
            val reduceCosts = info.price?.let { it - (card.avg_price ?: 0) } ?: 0
            requireView().findViewById<LinearLayout>(R.id.reduceCostsRoot).visibility =
                if (reduceCosts > 0) {
                    requireView().findViewById<TextView>(R.id.reduceCosts).text =
                        "${info.price?.let { it - (card.avg_price ?: 0) }}V币"
                    View.VISIBLE
                } else {
                    View.GONE
                }

            // A countdown appears only for card type "1" with an end time; other cards show the
            // more-cards text.
            if (card.type == "1" && !card.buy_end_time.isNullOrEmpty()) {
                // Whole seconds until buy_end_time, computed as the parsed end millis / 1000 minus
                // now / 1000. For example, 3600 makes the first label show 3599.
                val validTime =
                    (DateUtils.parseDateTimeMillis(card.buy_end_time) / 1000) - Calendar.getInstance().timeInMillis / 1000
                val finalTime = validTime - 1
                if (finalTime >= 0) {
                    requireView().findViewById<TextView>(R.id.set_card_time).text =
                        formatCountdown(finalTime.toInt())
                    // Ticks every second and updates the text on the main thread. take(validTime)
                    // emits sec 0 through validTime−1, so the last tick shows
                    // finalTime−(validTime−1) = 0. view? avoids touching a destroyed view.
                    val disposable = Observable.interval(1, TimeUnit.SECONDS)
                        .take(validTime)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { sec ->
                            view?.findViewById<TextView>(R.id.set_card_time)?.text =
                                formatCountdown((finalTime - sec).toInt())
                        }
                    // The subscription is held until the next render or onDestroy disposes it.
                    disposables.add(disposable)
                } else {
                    requireView().findViewById<TextView>(R.id.set_card_time).text =
                        formatCountdown(0)
                }
            } else {
                requireView().findViewById<TextView>(R.id.set_card_time).text = "更多套卡>"
            }

            requireView().findViewById<View>(R.id.set_card_more).setIntervalClickListener {
                UrlRouter.route(it.context, cardInfo.dv_card_jump_url)
            }
            // Checking switches the bar to buying the recommended card. It hides the coupon views,
            // shows the card price, stores card.price and rebinds the pay button to a confirmation
            // with the card id and "buy". Unchecking calls renderPrice, which re-enters this
            // method, restarts the countdown and re-binds this listener.
            requireView().findViewById<CheckBox>(R.id.setCardCheck)
                .setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        // Card type "3" omits the validity line; every other type states
                        // card.days.
                        val validityTips =
                            if (card.type == "3") "" else "有效期: 套卡次数需在" + card.days + "天内用完"
                        val valueTips = "本单自动为您使用一次套卡解锁次数\n" +
                                "方案: " + card.num + "篇\n" + validityTips

                        ApplyCardPopDialog(requireActivity(), card.name, valueTips).show()

                        requireView().findViewById<TextView>(R.id.vArticleCouponNumView).visibility =
                            View.GONE
                        requireView().findViewById<TextView>(R.id.vArticleCouponArrowView).visibility =
                            View.GONE
                        requireView().findViewById<TextView>(R.id.vArticleCatView).text = ""
                        requireView().findViewById<TextView>(R.id.vArticleCardView).visibility =
                            View.VISIBLE
                        requireView().findViewById<TextView>(R.id.vArticleDetailBottomMoneyView).text =
                            "需支付："
                        requireView().findViewById<TextView>(R.id.vArticleDetailBottomPriceView).visibility =
                            View.VISIBLE
                        requireView().findViewById<TextView>(R.id.vArticleDetailBottomPriceView).text =
                            card.price.toString() + "V币"
                        requireView().findViewById<TextView>(R.id.vArticlePayButton).text =
                            "立即支付"
                        requireView().findViewById<TextView>(R.id.vFirstOrderTag).visibility =
                            View.GONE

                        price = card.price
                        requireView().findViewById<View>(R.id.vArticleDetailBottomPayButton)
                            .setIntervalClickListener(2000) {
                                if (UserLoginManager.getInstance().showLoginIfNeeded(true)) return@setIntervalClickListener
                                val tip =
                                    "购买本套卡需要消耗" + card.price.toString() + "V币" + "，确认购买吗？"
                                showConfirmDialog(tip, card.id, "buy")
                            }

                        ArticleEventTracker
                            .trackCardCheck("文章-详情", card.id, card.name)
                    } else {
                        requireView().findViewById<TextView>(R.id.vArticleCardView).visibility =
                            View.GONE
                        renderPrice()
                    }
                }
            return false
        }
        // Hides the offer views. When selectedCardIndex is within range, it labels the bar with
        // the current price and a card-unlock button. It returns true even when the index is out
        // of range, which leaves the pay button as it was.
        if (!cardInfo.card_usable_list.isNullOrEmpty()) {
            requireView().findViewById<ConstraintLayout>(R.id.vArticleSetCardLayout).visibility =
                View.GONE
            requireView().findViewById<FrameLayout>(R.id.set_card_more).visibility = View.GONE
            if (cardInfo.card_usable_list.getOrNull(selectedCardIndex) != null) {
                requireView().findViewById<TextView>(R.id.vArticleCouponNumView).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.vArticleCouponArrowView).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.vArticleCatView).text = ""
                requireView().findViewById<TextView>(R.id.vArticleCardView).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.vArticleDetailBottomMoneyView).text =
                    "需支付："
                requireView().findViewById<TextView>(R.id.vArticleDetailBottomPriceView).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.vArticleDetailBottomPriceView).text =
                    "${price}V币"
                requireView().findViewById<TextView>(R.id.vArticlePayButton).text =
                    "使用套卡解锁"
                requireView().findViewById<TextView>(R.id.vFirstOrderTag).visibility =
                    View.GONE

                requireView().findViewById<View>(R.id.vArticleDetailBottomPayButton)
                    .setIntervalClickListener(2000) {
                        if (UserLoginManager.getInstance().showLoginIfNeeded(true)) return@setIntervalClickListener

                        // With exactly one card, it pays with that card at once. With several, the
                        // picker's choice updates selectedCardIndex and then pays with "use".
                        // Neither path shows a confirmation dialog or the float loader.
                        if (cardInfo.card_usable_list.size == 1) {
                            val card = cardInfo.card_usable_list.getOrNull(selectedCardIndex)
                            mPresenter.payArticle(null, card?.id, "use")
                        } else {
                            UnlockCardPopDialog(
                                requireActivity(),
                                cardInfo.card_usable_list
                            ) { index ->
                                selectedCardIndex = index
                                val card = cardInfo.card_usable_list.getOrNull(index)
                                mPresenter.payArticle(null, card?.id, "use")
                            }.show()
                        }
                    }
            }
            return true
        }
        requireView().findViewById<ConstraintLayout>(R.id.vArticleSetCardLayout).visibility =
            View.GONE
        requireView().findViewById<FrameLayout>(R.id.set_card_more).visibility = View.GONE
        return false
    }

    override fun onResume() {
        super.onResume()
        // Wallet info is requested on every resume, not only after a payment.
        mPresenter.requestWalletInfo()
        // needRefresh is raised by the pay-result event for this article and cleared here or in
        // onStop. Resuming re-sends the payment with the same choice: the recommended card when
        // its checkbox is checked, otherwise the selected coupon or none.
        if (needRefresh) {
            needRefresh = false
            if (requireView().findViewById<CheckBox>(R.id.setCardCheck).isChecked) {
                mPresenter.payArticle(
                    null, detailInfo?.cardInfo?.card_recommend?.id,
                    "buy"
                )
            } else {
                mPresenter.payArticle(selectedCoupon?.id)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        needRefresh = false
    }

    /**
     * Only BusinessRequestException is handled. Code 6102 requests a wallet jump URL for the
     * current price; any other code shows its message as a toast. Other exception types produce no
     * message.
     */
    private fun handleRequestError(exception: Exception?) {
        if (exception is BusinessRequestException) {
            if (exception.code == 6102) {
                mPresenter.requestWalletJumpUrl(price)
            } else {
                ArenaToast.toast(exception.msg)
            }
        }
    }

    /**
     * Zero or less returns all zeros. One day or more returns days+1: 90061 gives days 1, so
     * "倒计时：2天", and exactly 86400 also gives 2天. Under a day, 3725 formats as 01:02:05.
     */
    private fun formatCountdown(countdownSeconds: Int): String {
        if (countdownSeconds <= 0) {
            return "倒计时：" + "00" + ":" + "00" + ":" + "00"
        }
        val days: Int = countdownSeconds / 86400
        if (days > 0) {
            return "倒计时：" + (days + 1).toString() + "天"
        }
        val hours: Int = countdownSeconds / 60 / 60
        val minutes: Int = countdownSeconds / 60 - hours * 60
        val seconds: Int = countdownSeconds - hours * 60 * 60 - minutes * 60
        val strHour = String.format(Locale.CHINA, "%02d", hours)
        val strMin = String.format(Locale.CHINA, "%02d", minutes)
        val strSec = String.format(Locale.CHINA, "%02d", seconds)
        return "倒计时：$strHour:$strMin:$strSec"
    }

    /**
     * Animates the top author bar only on an actual change of direction. Equal values, or the
     * first call while topVisible is null, just record the state.
     */
    private fun setTopBarVisible(isShow: Boolean) {
        if (isShow == topVisible || topVisible == null) {
            topVisible = isShow
            return
        }

        titleAnimator?.cancel()
        topVisible = isShow
        val imageAnimator = ValueAnimator()
        // Showing runs from 1 to 0, moving translationY from full height to 0 and alpha from 0 to
        // 1. Hiding runs in reverse and ends INVISIBLE. onAnimationStart always sets VISIBLE so
        // that either direction is drawn.
        if (isShow) {
            imageAnimator.setFloatValues(1f, 0f)
        } else {
            imageAnimator.setFloatValues(0f, 1f)
        }
        imageAnimator.addUpdateListener {
            val layout =
                view?.findViewById<LinearLayout>(R.id.vArticleDetailTopAuthorFrame)
                    ?: return@addUpdateListener
            // For example, a value of 0.25 with a measured height of 120 px gives translationY 30
            // and alpha 0.75.
            val animatedValue = it.animatedValue as Float
            layout.apply {
                translationY = measuredHeight * animatedValue
                alpha = (1 - animatedValue).clamp(0f, 1f)
            }
        }
        imageAnimator.addListener(object : SimpleAnimatorLisenter() {
            override fun onAnimationEnd(animation: Animator) {
                val layout =
                    view?.findViewById<LinearLayout>(R.id.vArticleDetailTopAuthorFrame)
                        ?: return
                if (isShow) {
                    layout.visibility = View.VISIBLE
                } else {
                    layout.visibility = View.INVISIBLE
                }
            }

            override fun onAnimationStart(animation: Animator) {
                val layout =
                    view?.findViewById<LinearLayout>(R.id.vArticleDetailTopAuthorFrame)
                        ?: return
                layout.visibility = View.VISIBLE
            }
        })
        titleAnimator = imageAnimator
        imageAnimator.start()
    }

    /**
     * Clears both adapters and disposes the countdown. Once disposed, the CompositeDisposable
     * immediately disposes anything added to it later.
     */
    override fun onDestroy() {
        super.onDestroy()
        contentAdapter.clearDataList()
        recommendAdapter.clearDataList()
        disposables.dispose()
        disposables.clear()
    }

    /**
     * Vertical gradient from y 0 down to the text size, mirrored beyond that. It is set on the
     * paint, so it survives text changes, and invalidate redraws the view.
     */
    private fun TextView.applyGradientText() {
        val linearGradient = LinearGradient(
            0f, 0f,
            0f, paint.textSize,
            Color.parseColor("#EBD8C4"),
            Color.parseColor("#AD8E73"),
            Shader.TileMode.MIRROR
        )
        paint.shader = linearGradient
        invalidate()
    }

    /**
     * The positive button shows the loader and stores articleId as the pending WeChat id, which
     * the pay-result observer matches. It then pays: a non-empty payType makes a card payment with
     * cardId, otherwise it pays with the selected coupon id or none.
     */
    private fun showConfirmDialog(
        tip: String,
        cardId: String? = null,
        payType: String? = null
    ) {
        CircleDialogFactory.CircleDialogBuilder()
            .configText {
                it.b = tip
                it.f = 14
                it.e = Color.parseColor("#FF333333")
            }
            .setWidth(0.7f)
            .setNegative("取消", null)
            .configNegative {
                it.b = Color.parseColor("#ff2f86f6")
            }
            .configPositive {
                it.b = Color.parseColor("#ff2f86f6")
            }
            .setPositive("确定") {
                showLoadingFloatDialog()
                WeChatManager.setPendingOpenId(articleId)
                if (!payType.isNullOrEmpty()) {
                    mPresenter.payArticle(null, cardId, payType)
                } else {
                    mPresenter.payArticle(selectedCoupon?.id)
                }
            }
            .show(childFragmentManager)
    }

    /**
     * The dialog text is fixed, and msg is used only as the route target. A null price becomes 0
     * before routing.
     */
    private fun showRechargeDialog(msg: String?) {
        CircleDialogFactory.CircleDialogBuilder()
            .configText {
                it.b = "您当前账户V币不足，请进行充值"
                it.f = 14
                it.e = Color.parseColor("#FF333333")
            }
            .setWidth(0.7f)
            .setNegative("关闭", null)
            .configNegative {
                it.b = Color.parseColor("#ff2f86f6")
            }
            .configPositive {
                it.b = Color.parseColor("#ff2f86f6")
            }
            .setPositive("去充值") {
                if (isUnSafeState) return@setPositive
                if (price == null) {
                    price = 0
                }
                UrlRouter.route(requireActivity(), msg)
            }
            .show(childFragmentManager)
    }

    private fun showCouponDialog(
        couponList: List<CouponModel>,
        info: VArticleDetailBaseInfo
    ) {
        val location = IntArray(2)
        requireView().findViewById<LinearLayout>(R.id.vArticleDetailBottomPayLayout)
            .getLocationInWindow(location)

        val context = requireContext()
        // Window y of the pay layout plus 60dp, minus the status bar height. For example, 1800 +
        // 180 − 72 = 1908 when 60dp equals 180 px and the status bar is 72 px.
        val positionY = location[1] + DpiUtil.dp2px(60f) - ImmersionBar.getStatusBarHeight(this)

        val popupWindow = VCouponDialog(
            context,
            positionY,
            selectedCoupon?.id,
            couponList,
            info,
            {
                selectedCoupon = it
                renderCouponPrice(info)
            },
            {
                val priceDesc =
                    if (selectedCoupon != null) selectedCoupon!!.priceDesc else "${info.price}V币"
                showConfirmDialog("购买本方案需要消耗$priceDesc，确认购买吗？")
            }
        )

        // The popup is built before this check, so in an unsafe state it is simply never shown.
        if (isUnSafeState) return
        popupWindow.showAtLocation(
            requireView().findViewById<View>(R.id.vArticleDetailBottomPayLayout),
            Gravity.START or Gravity.BOTTOM,
            0,
            -ScreenUtils.getScreenHeight()
        )

        // On close, refreshCouponPriceAndDetail syncs the bar with the final selection.
        popupWindow.setOnDismissListener {
            refreshCouponPriceAndDetail(info)
        }
    }
}
