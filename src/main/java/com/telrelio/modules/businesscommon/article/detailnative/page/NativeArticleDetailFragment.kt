/*
 * Shows a native article detail page made of a list of article items followed by a paged comment
 * list, a top bar with share, like, collect and a sliding author strip, and a bottom bar that
 * depends on pay info. An ArticleDetailPresenter is created in initAfterCreate and attached as the
 * ArticleDetailNativeView. From then on it drives the page through callbacks such as renderDetail,
 * renderArticleList, onRefreshComments and the like and collect state methods. Commenting needs a
 * login and a bound phone, so the comment button runs one-key login or binding first, then
 * launches the input with request code 100; its result is inserted locally and published. Rx
 * disposables, the delayed share-icon message and tagged requests are released in onDestroy, while
 * the presenter and share controller are released in onDestroyView.
 */
package com.telrelio.modules.businesscommon.article.detailnative.page

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import app.callback.HttpCallback
import cn.jiguang.verifysdk.api.JVerificationInterface
import com.airbnb.lottie.LottieAnimationView
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.mylhyl.circledialog.params.ButtonParams
import com.mylhyl.circledialog.params.TextParams
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.telrelio.core.component.activity.BaseActivity
import com.telrelio.core.component.intentparam.BindIntentParam
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.core.global.BuildInfoState
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.PostScrollRecyclerView
import com.telrelio.core.view.rv.setDefault
import com.telrelio.core.view.rv.groupadapter.ChildAdapter
import com.telrelio.core.view.rv.groupadapter.GroupAdapter
import com.telrelio.core.view.simplecallback.SimpleAnimatorLisenter
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.event.BaseEventFragment
import com.telrelio.modules.businessbase.utils.NumberFormatUtils
import com.telrelio.modules.businesscommon.article.action.ArticleShareController
import com.telrelio.modules.businesscommon.article.comments.ArticleCommentUtil
import com.telrelio.modules.businesscommon.article.comments.model.ArticleCommentModel
import com.telrelio.modules.businesscommon.article.comments.model.ArticleCommentUserModel
import com.telrelio.modules.businesscommon.article.comments.view.ArticleCommentPresenter
import com.telrelio.modules.businesscommon.article.detailnative.contract.NativeArticleCommentsAdapter
import com.telrelio.modules.businesscommon.article.detailnative.model.ArticleDetailResp
import com.telrelio.modules.businesscommon.article.detailnative.model.ArticleRewardConfigResponse
import com.telrelio.modules.businesscommon.article.detailnative.vhs.ArticleAuthorPresenter
import com.telrelio.modules.businesscommon.article.detailnative.vhs.ArticleRewardListener
import com.telrelio.modules.businesscommon.article.view.ArticleRewardDialog
import com.telrelio.modules.businesscommon.article.view.ArticleRewardSelectListener
import com.telrelio.modules.businesscommon.event.ItemEventTracker
import com.telrelio.modules.businesscommon.input.CommonInputCacheModel
import com.telrelio.modules.businesscommon.input.EmojiManager
import com.telrelio.modules.main.service.notification.NotificationDialogChecker
import com.telrelio.modules.mine.business.login.OneKeyLoginManager
import com.telrelio.modules.mine.business.login.ResultCallback
import com.telrelio.modules.mine.business.login.UserSessionRepository
import com.telrelio.modules.mine.business.login.extra.UserExtraInfoManager
import com.telrelio.modules.mine.business.login.model.UserBaseInfoModel
import com.telrelio.modules.mine.business.login.model.UserTokenModel
import com.telrelio.modules.mine.business.setting.userinfo.MineBindMobileActivity
import com.telrelio.modules.mine.service.LoginObserverAdapter
import com.telrelio.modules.mine.service.UserLoginManager
import com.telrelio.modules.platform.share.model.BaseShareResponse
import com.telrelio.modules.platform.share.view.ShareRecListenScreenPop
import com.telrelio.network.response.BusinessRequestException
import app.comment.PublishCommentRequest
import dialog.CircleDialogFactory
import eventbus.EventBusHelper
import app.navigation.HomeNavigator
import imageext.bindImage
import io.reactivex.disposables.Disposable
import app.user.BindOneKeySaveRequest
import app.user.OneKeyLoginRequest
import network.RequestManager
import com.telrelio.modules.businesscommon.article.detailnative.page.ArticleDetailNativePresenter
import app.article.presenter.ArticleDetailPresenter
import io.reactivex.Observable
import common.Tuple1 as DataResponse
import zalvilix.RewardPriceInfo
import app.link.UrlRouter
import util.rx.DisposableUtil
import io.reactivex.schedulers.Schedulers
import app.share.ShareHelper
import app.share.ShareParamsRequest
import app.util.DateUtils
import app.util.clamp
import vip.ArticleVipNavigator

/**
 * Implements ArticleDetailNativeView; the presenter callbacks that check isUnSafeState return
 * early once the page is no longer usable, and several others look views up through view? so they
 * do nothing without a view.
 */
class NativeArticleDetailFragment : BaseEventFragment(), ArticleDetailNativeView {
    /**
     * Holds the session-save subscription started by onUserTokenLoaded; it is disposed in
     * onDestroy.
     */
    private var loadDisposable: Disposable? = null

    /**
     * Intent-bound URL whose article_id query parameter takes priority over intentArticleId in
     * initAfterCreate; it is also passed to the share controller.
     */
    @BindIntentParam(key = "article_url")
    private var articleUrl: String? = null

    @BindIntentParam(key = "source")
    private var source: String? = null

    /**
     * One-shot flag: when true, onLoginState opens the comment input once after a logged-in result
     * and then sets it to false.
     */
    @BindIntentParam(key = "to_comment")
    private var toComment: Boolean? = null

    @BindIntentParam(key = "article_id")
    private var intentArticleId: String? = null

    /**
     * Effective id resolved in initAfterCreate from articleUrl, else from intentArticleId; it may
     * stay null, in which case an empty string is used wherever a non-null value is required.
     */
    private var articleId: String? = null
    private var presenter: ArticleDetailNativePresenter? = null
    private var groupAdapter: GroupAdapter? = null
    private var childAdapter: ChildAdapter? = null
    private var commentsAdapter: NativeArticleCommentsAdapter? = null
    private var shareHelper: ArticleShareController? = null

    /**
     * Author item from the latest renderDetail; the scroll listener looks it up in groupAdapter to
     * decide whether the top strip is shown, and its itemData id is opened when the strip is
     * tapped.
     */
    private var authorModel: ArticleAuthorPresenter? = null

    private var commentPopup: PopupWindow? = null

    private var topAuthAnimator: ValueAnimator? = null
    /**
     * Tri-state: null until renderDetail sets it to false, so before that setTopAuthVisible only
     * records the value without animating.
     */
    private var topAuthShown: Boolean? = null

    /**
     * Message what value shared by refreshHandler and restartRefreshTimer.
     */
    private val refreshWhat = 10
    /**
     * 300000 ms (5 minutes) in release builds, 20000 ms otherwise.
     */
    private val refreshDelayMillis =
        if (BuildInfoState.isRelease()) 5 * 60 * 1000L else 20 * 1000L

    /**
     * Unsent draft returned from the comment input; openCommentInput reuses it so the text
     * survives reopening, and it is cleared once sent or when the input returns no result.
     */
    private var commentInputCache: CommonInputCacheModel? = null
    private var collectAnimator: ValueAnimator? = null
    private var likeAnimator: ValueAnimator? = null
    private var sharePopup: PopupWindow? = null

    // After the delay the top share button switches to the WeChat icon
    @SuppressLint("HandlerLeak")
    private val refreshHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == refreshWhat) {
                setShareIconMode(false)
            }
        }
    }

    /**
     * Releases work that can outlive the view: both Rx subscriptions, every request tagged with
     * this fragment (the publish-comment request sets that tag), adapter data, and any pending
     * share-icon message so it cannot fire after destruction.
     */
    override fun onDestroy() {
        DisposableUtil.dispose(loadDisposable)
        DisposableUtil.dispose(shareDisposable)
        RequestManager.getInstance().cancel(this)
        commentsAdapter?.clearDataList()
        childAdapter?.clearDataList()
        refreshHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * The presenter and share controller follow the view lifecycle, so they are dropped here, and
     * the event bus listener registered in initLoginAndShare is stopped for the same activity.
     */
    override fun onDestroyView() {
        shareHelper?.release()
        shareHelper = null
        presenter?.onDestroy()
        presenter = null
        EventBusHelper.getInstance().stopListen(requireActivity())
        super.onDestroyView()
    }

    /**
     * Forwards page visibility to the presenter, which is null once onDestroyView has run.
     */
    override fun onPause() {
        super.onPause()
        presenter?.onPagePause()
    }

    override fun onResume() {
        super.onResume()
        presenter?.onPageResume()
    }

    override fun getLayoutId(): Int {
        return R.layout.common_article_n_detail_activity
    }

    override fun immersionBarEnabled(): Boolean {
        return true
    }

    /**
     * titleBarMarginTop pushes the top frame below the status bar, and keyboardEnable lets the
     * layout adjust for the soft keyboard.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .titleBarMarginTop(view?.findViewById<View>(R.id.articleDetailTopFrame))
            .statusBarColor(R.color.c_white)
            .statusBarDarkFont(true, 0.2f)
            .keyboardEnable(true)
            .autoDarkModeEnable(true, 0.2f)
            .navigationBarWithKitkatEnable(true)
            .init()
    }

    /**
     * Order matters here: articleId must be resolved before putParam and the presenter use it,
     * views and adapters must exist before the presenter is attached, and attachView must come
     * before loadDetail and refreshComments so their callbacks reach this fragment.
     */
    override fun initAfterCreate(
        contentView: View,
        bundle: Bundle?
    ) {
        // Parse failures are swallowed, which leaves articleId null so the intent value is used
        // below.
        try {
            articleUrl?.let { articleId = Uri.parse(it).getQueryParameter("article_id") }
        } catch (e: Exception) {
        }
        // Also covers a URL with no article_id parameter or an empty one.
        if (articleId.isNullOrEmpty()) {
            articleId = intentArticleId
        }
        putParam("article_id", articleId ?: "")
        initImmersionBar()
        initToolViews()
        initCommentsButton()
        initRecyclerView()
        setLoading(true)
        // After the id and source, the presenter receives a reward listener, an unlock action, a
        // VIP page action and a callback that takes notDisableDays.
        presenter = ArticleDetailPresenter(articleId, source, object : ArticleRewardListener {
            override fun onConfigReceived(response: ArticleRewardConfigResponse?) {
                // The reward dialog is shown only while the page is usable and the config has at
                // least one entry.
                if (isUnSafeState) return
                val list = response?.list
                if (list.isNullOrEmpty()) return
                val mReward: Dialog = ArticleRewardDialog(activity!!, response, RewardCallback(this@NativeArticleDetailFragment))
                if (!mReward.isShowing) {
                    mReward.show()
                }
            }
        }, {
            // The float loading dialog shown here stays up until a dismissing callback runs;
            // showPayResult and dismissLoading2 are the methods in this class that dismiss it.
            showLoadingFloatDialog()
            presenter?.requestUnlock()
        }, {
            ArticleVipNavigator.openArticleVip(context, "4", "1", "article_detail", articleId)
        }) { notDisableDays: Int ->
            if (notDisableDays == 1) {
                (activity as? BaseActivity)?.let {
                    if (it.isSafeState) {
                        val dialog: Dialog? =
                            NotificationDialogChecker.createDialog(activity as BaseActivity)
                        dialog?.show()
                    }
                }
            }
        }
        presenter!!.attachView(this)
        presenter?.loadDetail()
        presenter?.refreshComments()
        // Lifecycle-bound observer: each vip_pay_success event reloads the detail while this
        // fragment is active.
        LiveEventBus.get<Any>("vip_pay_success").observe(this) {
            presenter?.loadDetail()
        }
        initLoginAndShare()
    }

    /**
     * Static nested class that holds the fragment explicitly; a chosen price shows the loading
     * dialog and is submitted through the presenter, which may already be null after
     * onDestroyView.
     */
    private class RewardCallback(private val fragment: NativeArticleDetailFragment) :
        ArticleRewardSelectListener {
        override fun onSelect(item: RewardPriceInfo?) {
            fragment.showLoadingFloatDialog()
            fragment.presenter?.submitReward(item)
        }
    }

    /**
     * The input opens directly only for a logged-in user whose isBoundPhone is not false, so a
     * null value counts as bound. In every other case one-key login or binding runs first, and
     * when one-key verification is unavailable the code falls back to the regular login page or
     * the bind-mobile activity.
     */
    private fun initCommentsButton() {
        val commentsView = requireView().findViewById<View>(R.id.articleCommentsBt)
        commentsView.setIntervalClickListener {
            ItemEventTracker.trackCommentBox(articleId)
            val manager = UserLoginManager.getInstance()
            if (!manager.isLoggedIn()) {
                if (JVerificationInterface.checkVerifyEnable(activity)) {
                    showLoadingFloatDialog()
                    // OneKeyLoginCallback turns the returned token into a full login through
                    // bindAccount(token, true).
                    OneKeyLoginManager.getInstance().loginWithDialog(
                        requireActivity(),
                        true,
                        OneKeyLoginCallback(this)
                    )
                } else {
                    manager.showLoginIfNeeded(false)
                }
            } else {
                if (manager.isBoundPhone() == false) {
                    if (JVerificationInterface.checkVerifyEnable(activity)) {
                        showLoadingFloatDialog()
                        OneKeyLoginManager.getInstance().loginWithDialog(
                            requireActivity(),
                            false,
                            BindMobileLoginCallback(this)
                        )
                    } else {
                        activity?.let {
                            ArenaToast.toast("请先绑定手机号")
                            MineBindMobileActivity.start(it)
                        }
                    }
                } else {
                    openCommentInput()
                }
            }
        }
    }

    /**
     * Dismisses the loading dialog shown before loginWithDialog. On success, an empty token falls
     * back to the normal login flow and a non-empty one logs in through bindAccount; on failure
     * only the dialog is dismissed.
     */
    private class OneKeyLoginCallback(
        private val fragment: NativeArticleDetailFragment
    ) : ResultCallback {
        override fun onResult(
            success: Boolean,
            bindToken: String?
        ) {
            fragment.dismissLoadingFloatDialog()
            if (success) {
                if (bindToken.isNullOrEmpty()) {
                    UserLoginManager.getInstance().showLoginIfNeeded(false)
                } else {
                    fragment.bindAccount(bindToken, true)
                }
            }
        }
    }

    /**
     * Same shape as OneKeyLoginCallback, except that an empty token sends the user to the
     * bind-mobile screen and a token is bound through bindAccount(token, false).
     */
    private class BindMobileLoginCallback(
        private val fragment: NativeArticleDetailFragment
    ) : ResultCallback {
        override fun onResult(
            success: Boolean,
            bindToken: String?
        ) {
            fragment.dismissLoadingFloatDialog()
            if (success) {
                if (bindToken.isNullOrEmpty()) {
                    fragment.activity?.let {
                        ArenaToast.toast("请先绑定手机号")
                        MineBindMobileActivity.start(it)
                    }
                } else {
                    fragment.bindAccount(bindToken, false)
                }
            }
        }
    }

    /**
     * Returns early when detached, registering nothing. Any later login state change reloads both
     * the detail and the comments, and the event bus listener opens the share popup.
     */
    private fun initLoginAndShare() {
        val activity = activity ?: return
        UserLoginManager.getInstance().bindObserver(this, object : LoginObserverAdapter() {
            override fun onLoginStateChanged(isLogin: Boolean) {
                presenter?.loadDetail()
                presenter?.refreshComments()
            }
        })
        EventBusHelper.getInstance().startListen(activity) {
            showSharePopup()
        }
    }

    /**
     * One RecyclerView is fed by a GroupAdapter, with the article child adapter first and the
     * comments adapter second, so comment positions come after all article items. Load-more on the
     * refresh layout pages comments only.
     */
    private fun initRecyclerView() {
        childAdapter = ChildAdapter()
        commentsAdapter = NativeArticleCommentsAdapter()
        groupAdapter = GroupAdapter().also {
            it.addChildAdapter(childAdapter!!)
            it.addChildAdapter(commentsAdapter!!)
        }
        setDefault(requireView().findViewById(R.id.contentList))
        requireView().findViewById<PostScrollRecyclerView>(R.id.contentList).layoutManager =
            LinearLayoutManager(
                requireView().findViewById<PostScrollRecyclerView>(R.id.contentList).context
            )
        requireView().findViewById<PostScrollRecyclerView>(R.id.contentList).adapter = groupAdapter
        val layout1 = requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        layout1.setOnLoadMoreListener { presenter?.loadMoreComments() }
        requireView().findViewById<PostScrollRecyclerView>(R.id.contentList)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                        ?: return
                    val groupAdapter = groupAdapter ?: return
                    // Returns while the author item is not in the list (index below 0). Example:
                    // with the author at position 2, a first visible position of 5 shows the strip
                    // and 2 hides it; any other position, including ones above the author, also
                    // shows it.
                    val position = groupAdapter.indexOfItem(this@NativeArticleDetailFragment.authorModel)
                    if (position < 0) {
                        return
                    }
                    val position1 = layoutManager.findFirstVisibleItemPosition()
                    setTopAuthVisible(position != position1)
                }
            })
    }

    /**
     * Wires the top bar buttons, starts the share-icon timer and hides the bottom bar until
     * renderDetail decides to show it.
     */
    private fun initToolViews() {
        requireView().findViewById<ImageView>(R.id.articleDetailBack).setOnClickListener {
            activity?.finish()
        }
        val articleTopAuthBt = requireView().findViewById<View>(R.id.topAuthFrame)
        articleTopAuthBt.setIntervalClickListener { view ->
            if (view.visibility == View.VISIBLE && authorModel != null) {
                val context = view.context
                HomeNavigator.openHome(context, authorModel?.itemData?.id)
            }
        }
        shareHelper = ArticleShareController(
            true,
            true,
            true
        ).also { it.setActivity(activity) }
        val articleTopShareBt = requireView().findViewById<View>(R.id.articleTopShareBt)
        articleTopShareBt.setIntervalClickListener {
            // A tap switches the icon to the menu drawable with no padding before the share
            // controller opens.
            setShareIconMode(true)
            shareHelper?.share(
                "article_detail",
                mutableMapOf(
                    "article_id" to (articleId ?: "")
                ),
                articleUrl,
                articleId
            )
            ItemEventTracker.trackMore(articleId)
        }
        // After refreshDelayMillis the handler switches the share button to the mipmap icon with
        // 12 dp padding.
        restartRefreshTimer()
        val collectFrame = requireView().findViewById<View>(R.id.articleCollectFrame)
        collectFrame.setIntervalClickListener {
            val collectView = view?.findViewById<View>(R.id.collectView)
            val collectAnim = view?.findViewById<LottieAnimationView>(R.id.collectAnim)
            toggleCollectAnim(collectView, collectAnim)
        }
        val likeFrame = requireView().findViewById<View>(R.id.articleLikeFrame)
        likeFrame.setIntervalClickListener {
            playLikeAnimOnClick()
        }
        requireView().findViewById<ConstraintLayout>(R.id.articleDetailBottomFrame)
            .visibility = View.GONE
    }

    /**
     * The count text appears only for positive counts. With stopAnim, any running like animation
     * is cancelled, and the static icon is forced visible and the Lottie view hidden whatever
     * state the animator left them in.
     */
    override fun onLikeStateChange(liked: Boolean, likeCount: Int, stopAnim: Boolean) {
        if (isUnSafeState) return
        if (likeCount > 0) {
            requireView().findViewById<TextView>(R.id.articleTopLikeNum).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.articleTopLikeNum).text =
                NumberFormatUtils.formatCount(likeCount)
        } else {
            requireView().findViewById<TextView>(R.id.articleTopLikeNum).visibility = View.GONE
        }
        if (liked) {
            requireView().findViewById<ImageView>(R.id.actionLike)
                .setImageResource(R.drawable.common_icon_liked)
        } else {
            requireView().findViewById<ImageView>(R.id.actionLike)
                .setImageResource(R.drawable.common_icon_unlike)
        }
        if (stopAnim) {
            likeAnimator?.cancel()
            requireView().findViewById<ImageView>(R.id.actionLike).visibility = View.VISIBLE
            requireView().findViewById<LottieAnimationView>(R.id.likeAnim).visibility = View.GONE
        }
    }

    /**
     * Mirror of onLikeStateChange for the collect button and its count.
     */
    override fun onCollectStateChange(collected: Boolean, collectCount: Int, stopAnim: Boolean) {
        if (isUnSafeState) return
        if (collectCount > 0) {
            requireView().findViewById<TextView>(R.id.collectNum).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.collectNum).text =
                NumberFormatUtils.formatCount(collectCount)
        } else {
            requireView().findViewById<TextView>(R.id.collectNum).visibility = View.GONE
        }
        requireView().findViewById<ImageView>(R.id.collectView)
            .setImageResource(if (collected) R.drawable.common_icon_collected else R.drawable.common_icon_uncollect)
        if (stopAnim) {
            collectAnimator?.cancel()
            requireView().findViewById<ImageView>(R.id.collectView).visibility = View.VISIBLE
            requireView().findViewById<LottieAnimationView>(R.id.collectAnim).visibility = View.GONE
        }
    }

    /**
     * Clears the loading state on every result. When not logged in, an empty token shows the error
     * state and a non-empty one is passed to showEmpty; when logged in, a pending toComment opens
     * the input 50 ms later through a post on the list.
     */
    override fun onLoginState(
        login: Boolean,
        bindToken: String?
    ) {
        setLoading(false)
        if (!login) {
            if (bindToken.isNullOrEmpty()) {
                showError()
            } else {
                showEmpty(bindToken)
            }
        } else {
            if (toComment == true) {
                toComment = false
                view?.findViewById<PostScrollRecyclerView>(R.id.contentList)?.postDelayed({
                    openCommentInput()
                }, 50)
            }
        }
    }

    override fun onFollowStateChange(message: Int?) {

    }

    /**
     * Appends the page and ends the load-more state after a 300 ms delay; hasMore false marks that
     * there is no more data.
     */
    override fun onLoadMoreComments(
        success: Boolean,
        datas: List<Any?>?,
        hasMore: Boolean
    ) {
        commentsAdapter?.appendList(datas)
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            ?.finishLoadMore(300, success, !hasMore)
    }

    /**
     * Data is replaced only when refresh is true; load-more is enabled here, so paging starts only
     * after the first comment refresh callback.
     */
    override fun onRefreshComments(
        refresh: Boolean,
        datas: List<Any?>?,
        hasMore: Boolean
    ) {
        if (refresh) {
            commentsAdapter?.setDataList(datas)
        }
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setEnableLoadMore(true)
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            ?.finishRefresh(300, refresh, !hasMore)
    }

    /**
     * Article items go to the first child adapter, and the title is stored as a page param, empty
     * when null.
     */
    override fun renderArticleList(articleList: List<Any>?, title: String?) {
        childAdapter?.setDataList(articleList)
        putParam("title", title ?: "")
    }

    /**
     * Returns without changes when the author item has no itemData. Otherwise it resets the top
     * strip to hidden: it cancels any running animator, sets the state to false, makes the strip
     * INVISIBLE and pushes it down by its own measured height, which matches progress 1 in
     * setTopAuthVisible.
     */
    override fun renderDetail(
        authorModel: ArticleAuthorPresenter?,
        payInfoModel: ArticleDetailResp?
    ) {
        val userModel = authorModel?.itemData ?: return
        this.authorModel = authorModel
        topAuthAnimator?.cancel()
        topAuthShown = false
        requireView().findViewById<LinearLayout>(R.id.topAuthFrame).visibility = View.INVISIBLE
        requireView().findViewById<LinearLayout>(R.id.topAuthFrame).translationY =
            requireView().findViewById<LinearLayout>(R.id.topAuthFrame).measuredHeight.toFloat()
        requireView().findViewById<WebImageView>(R.id.topAuthAvatar).bindImage(userModel.avatar?.simgUrl)
        requireView().findViewById<TextView>(R.id.topAuthName).text = userModel.nickName
        // The bottom bar is shown, and the presenter told, only when there is no pay info or
        // lockStyle is the string 0. Any other lock style, or a null payInfoModel, leaves it gone.
        if (payInfoModel == null) return
        if (payInfoModel.payInfo == null) {
            requireView().findViewById<ConstraintLayout>(R.id.articleDetailBottomFrame).visibility =
                View.VISIBLE
            presenter?.onBottomBarShown()
        } else if ("0" == payInfoModel.payInfo?.lockStyle) {
            requireView().findViewById<ConstraintLayout>(R.id.articleDetailBottomFrame).visibility =
                View.VISIBLE
            presenter?.onBottomBarShown()
        }
    }

    /**
     * A result of 0 or 6203 reloads the detail; any other value, null included, shows msg as a
     * toast.
     */
    override fun showCommentTotal(
        pay_result: Int?,
        msg: String?
    ) {
        if (pay_result == 0) {
            presenter?.loadDetail()
        } else if (pay_result == 6203) {
            presenter?.loadDetail()
        } else {
            ArenaToast.toast(msg)
        }
    }

    override fun getHostFragment(): NativeArticleDetailFragment {
        return this
    }

    /**
     * Closes any open comment popup, then shows the menu for the given model at the root view;
     * nothing is shown if either the menu or the root view is null.
     */
    override fun appendComment(model: ArticleCommentModel?) {
        commentPopup?.dismiss()
        val bottomPop = ArticleCommentUtil.createPopMenu(activity, model)
        val rootView = view
        if (bottomPop != null && rootView != null) {
            bottomPop.show(rootView)
        }
    }

    /**
     * Dismisses the loading dialog whenever the page is usable. Code 6201 opens the retry dialog,
     * 6202 the purchase dialog, and any other code shows a toast; a null code shows nothing.
     */
    override fun showPayResult(
        pay_result: Int?,
        msg: String?
    ) {
        if (isUnSafeState) return
        dismissLoadingFloatDialog()
        if (pay_result != null) {
            when (pay_result) {
                6201 -> {
                    showRetryDialog(msg)
                }

                6202 -> {
                    showPurchaseDialog(msg)
                }

                else -> {
                    ArenaToast.toast(msg)
                }
            }
        }
    }

    /**
     * The positive button calls presenter.confirmPay; the negative button has no action.
     */
    private fun showRetryDialog(msg: String?) {
        if (isUnSafeState) return
        CircleDialogFactory.CircleDialogBuilder()
            .setWidth(0.7f)
            .configText { params: TextParams ->
                params.b = msg
                params.f = 14
                params.e = Color.parseColor(
                    "#333333"
                )
            }
            .configPositive { params: ButtonParams ->
                params.b =
                    Color.parseColor(
                        "#ff2f86f6"
                    )
            }
            .configNegative { params: ButtonParams ->
                params.b =
                    Color.parseColor(
                        "#ff2f86f6"
                    )
            }
            .setNegative("取消", null)
            .setPositive("确定") { presenter?.confirmPay() }
            .create()
            .H3(activity?.supportFragmentManager)
    }

    /**
     * The positive button opens the VIP page with the same arguments as the presenter's VIP
     * action.
     */
    private fun showPurchaseDialog(msg: String?) {
        if (isUnSafeState) return
        CircleDialogFactory.CircleDialogBuilder()
            .setWidth(0.7f)
            .configText { params: TextParams ->
                params.b = msg
                params.f = 14
                params.e = Color.parseColor(
                    "#333333"
                )
            }
            .configPositive { params: ButtonParams ->
                params.b =
                    Color.parseColor(
                        "#ff2f86f6"
                    )
            }
            .configNegative { params: ButtonParams ->
                params.b =
                    Color.parseColor(
                        "#ff2f86f6"
                    )
            }
            .setNegative("取消", null)
            .setPositive("购买") {
                ArticleVipNavigator.openArticleVip(context, "4", "1", "article_detail", articleId)
            }
            .create()
            .H3(activity?.supportFragmentManager)
    }

    override fun dismissLoading2() {
        dismissLoadingFloatDialog()
    }

    /**
     * The message is handed to UrlRouter as a route rather than displayed as text.
     */
    override fun showErrorMessage(message: String?) {
        activity?.let { UrlRouter.route(it, message) }
    }

    private fun setLoading(loading: Boolean) {
        if (loading) showLoading() else dismissLoading()
    }

    override fun getEventId(): String {
        return "page_article_detail"
    }

    override fun getEventName(): String {
        return "文章页"
    }

    private fun playLikeAnimOnClick() {
        val likeIcon = view?.findViewById<View>(R.id.actionLike)
        val likeAnim = view?.findViewById<LottieAnimationView>(R.id.likeAnim)
        playLikeAnim(likeIcon, likeAnim)
    }

    /**
     * toClose true shows the menu drawable with zero padding; false shows the mipmap icon with 12
     * dp padding on every side.
     */
    private fun setShareIconMode(toClose: Boolean) {
        val shareView = view?.findViewById<ImageView>(R.id.articleTopShareBt) ?: return
        if (toClose) {
            shareView.setImageResource(R.drawable.common_icon_menu)
            shareView.setPadding(0, 0, 0, 0)
        } else {
            shareView.setImageResource(R.mipmap.common_article_icon_wechat)
            val padding = DpiUtil.dp2px(12f)
            shareView.setPadding(padding, padding, padding, padding)
        }
    }

    /**
     * Animates the top author strip only when the value actually changes after renderDetail has
     * made topAuthShown non-null; a repeated value returns early, and before renderDetail the
     * value is only recorded.
     */
    private fun setTopAuthVisible(show: Boolean) {
        if (show == this.topAuthShown) {
            this.topAuthShown = show
            return
        }
        if (this.topAuthShown != null) {
            topAuthAnimator?.cancel()
            this.topAuthShown = show
            val authAnim = ValueAnimator()
            // Progress 1 means hidden (pushed down a full height, alpha 0) and 0 means shown, so
            // showing runs from 1 to 0 and hiding from 0 to 1.
            if (show) {
                authAnim.setFloatValues(1f, 0f)
            } else {
                authAnim.setFloatValues(0f, 1f)
            }
            authAnim.addUpdateListener { animation ->
                val layout =
                    view?.findViewById<LinearLayout>(
                        R.id.topAuthFrame
                    ) ?: return@addUpdateListener
                val progress = animation.animatedValue as Float
                // Example: a height of 120 px at progress 0.25 gives translationY 30 and alpha
                // 0.75.
                layout.translationY = layout.measuredHeight * progress
                layout.alpha = (1f - progress).clamp(0f, 1f)
            }
            // The strip becomes visible at the start so the slide can be seen; ending as INVISIBLE
            // keeps it laid out, so measuredHeight stays valid for the next run.
            authAnim.addListener(object : SimpleAnimatorLisenter() {
                override fun onAnimationStart(animation: Animator) {
                    val layout =
                        view?.findViewById<LinearLayout>(
                            R.id.topAuthFrame
                        ) ?: return
                    layout.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    val layout =
                        view?.findViewById<LinearLayout>(
                            R.id.topAuthFrame
                        ) ?: return
                    if (show) {
                        layout.visibility = View.VISIBLE
                    } else {
                        layout.visibility = View.INVISIBLE
                    }
                }
            })
            // Stored so the next change or renderDetail can cancel it.
            topAuthAnimator = authAnim
            authAnim.start()
        } else {
            this.topAuthShown = show
        }
    }

    /**
     * Reads the like state from presenter.getPageState (first is liked, second is count) and
     * refreshes the counters. When liked, it tracks 1 and plays the Lottie animation for 500 ms by
     * copying animatedFraction into its progress; otherwise it tracks 0 and shows the static icon.
     * Cancelling the previous animator first runs its end callback, which restores the icon.
     */
    private fun playLikeAnim(likeIconView: View?, likeAnimView: LottieAnimationView?) {
        if (likeIconView == null) return
        if (likeAnimView == null) return
        likeAnimator?.cancel()
        val dataPair = presenter?.getPageState() ?: return
        val like: Boolean = dataPair.first
        val likeCount: Int = dataPair.second
        onLikeStateChange(like, likeCount)
        if (like == false) {
            likeIconView.visibility = View.VISIBLE
            likeAnimView.visibility = View.GONE
            ItemEventTracker.trackLike(articleId, "0")
        } else {
            likeIconView.visibility = View.INVISIBLE
            likeAnimView.visibility = View.VISIBLE
            ItemEventTracker.trackLike(articleId, "1")
            val likeAnim = ValueAnimator()
            likeAnim.setFloatValues(0.0f, 1.0f)
            likeAnim.duration = 500
            likeAnim.addListener(LikeAnimListener(likeIconView, likeAnimView))
            likeAnim.addUpdateListener { animation -> likeAnimView.progress = animation.animatedFraction }
            likeAnim.start()
            this.likeAnimator = likeAnim
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * Clears every pending message before scheduling, so only one timer is ever pending.
     */
    private fun restartRefreshTimer() {
        refreshHandler.removeCallbacksAndMessages(null)
        refreshHandler.sendEmptyMessageDelayed(refreshWhat, refreshDelayMillis)
    }

    /**
     * Reuses the saved draft when there is one; request code 100 is the value handleActivityResult
     * checks for.
     */
    private fun openCommentInput() {
        val cache = commentInputCache ?: CommonInputCacheModel()
        cache.articleId = articleId
        ArticleCommentUtil.launchCommentInput(this, 100, cache)
    }

    /**
     * Skips while a popup is already showing, and disposes any earlier fetch so only the latest
     * response can open a popup.
     */
    private fun showSharePopup() {
        if (sharePopup != null && sharePopup!!.isShowing) {
            return
        }
        val request = ShareParamsRequest(
            "article_detail", mutableMapOf(
                "article_id" to (articleId ?: "")
            )
        )
        DisposableUtil.dispose(shareDisposable)
        shareDisposable = ShareHelper.fetchShareResponse(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                onShareInfoLoaded(response)
            }, { error ->
                onShareFetchError(error)
            })
    }

    private var shareDisposable: Disposable? = null

    /**
     * Shown only while the fragment is in a safe state and attached, placed on the root view with
     * gravity 0 at offset 0, 0.
     */
    private fun onShareInfoLoaded(response: DataResponse<BaseShareResponse?>) {
        if (isSafeState) {
            val activity = activity
            if (activity != null) {
                val window: PopupWindow = ShareRecListenScreenPop(activity, response.value?.sharePreview)
                window.showAtLocation(view?.findViewById<View>(R.id.rootView), 0, 0, 0)
                sharePopup = window
            }
        }
    }

    private fun onShareFetchError(error: Throwable) {
    }

    /**
     * Same flow as playLikeAnim, using the pair from presenter.getCommentState for the collected
     * flag and the count.
     */
    private fun toggleCollectAnim(collectView: View?, collectAnim: LottieAnimationView?) {
        if (collectView == null) return
        if (collectAnim == null) return
        collectAnimator?.cancel()
        val pair = presenter?.getCommentState() ?: return
        val collected: Boolean = pair.first
        val collectCount: Int = pair.second
        onCollectStateChange(collected, collectCount)
        if (collected == false) {
            ItemEventTracker.trackCollect(articleId, "0")
            collectView.visibility = View.VISIBLE
            collectAnim.visibility = View.GONE
        } else {
            collectView.visibility = View.INVISIBLE
            collectAnim.visibility = View.VISIBLE
            ItemEventTracker.trackCollect(articleId, "1")
            val collectAnimator = ValueAnimator()
            collectAnimator.setFloatValues(0.0f, 1.0f)
            collectAnimator.duration = 500
            collectAnimator.addListener(CollectAnimListener(collectView, collectAnim))
            collectAnimator.addUpdateListener { animation -> collectAnim.progress = animation.animatedFraction }
            collectAnimator.start()
            this.collectAnimator = collectAnimator
        }
    }

    /**
     * Swaps the static icon and the Lottie view for the length of the animation; the end callback
     * also runs when the animator is cancelled.
     */
    private class CollectAnimListener(
        private val collectView: View,
        private val collectAnim: LottieAnimationView
    ) : SimpleAnimatorLisenter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            collectView.visibility = View.VISIBLE
            collectAnim.visibility = View.GONE
        }

        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            collectView.visibility = View.GONE
            collectAnim.visibility = View.VISIBLE
        }
    }

    private class LikeAnimListener(
        private val likeView: View,
        private val likeAnim: LottieAnimationView
    ) : SimpleAnimatorLisenter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            likeView.visibility = View.VISIBLE
            likeAnim.visibility = View.GONE
        }

        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            likeView.visibility = View.GONE
            likeAnim.visibility = View.VISIBLE
        }
    }

    /**
     * A null result clears the draft, and a result with toSend false is kept as the draft for next
     * time. Otherwise a local comment built from the current user's base info is inserted at the
     * top of the comments adapter before the server answers. The list then scrolls to it after 150
     * ms, and the publish request is sent tagged with this fragment so onDestroy cancels it.
     */
    private fun handleCommentResult(data: Intent?) {
        if (view?.findViewById<PostScrollRecyclerView>(R.id.contentList) == null) return
        val adapter = groupAdapter ?: return
        val listAdapter = commentsAdapter ?: return
        val cache = data?.getSerializableExtra("result_comment") as? CommonInputCacheModel
        if (cache == null) {
            commentInputCache = null
            return
        }
        if (!cache.toSend) {
            commentInputCache = cache
            return
        }
        val author = ArticleCommentModel()
        val user = UserLoginManager.getInstance().getBaseInfo()
        val userModel = ArticleCommentUserModel().apply {
            avatar = user?.avatar
            nickName = user?.nickName
            role = user?.role
            level = user?.level
        }
        // isAuthor is 1 when the current user matches the id of the presenter's user, and 0
        // otherwise.
        author.isAuthor = if (UserLoginManager.getInstance().isCurrentUser(presenter?.getUser()?.id)) 1 else 0
        author.author = userModel
        author.comment = cache.tempContent
        author.createTime = DateUtils.currentTimeSeconds()
        val commentPresenter = ArticleCommentPresenter(author)
        commentPresenter.setJustSent(true)
        // The raw text stays on the model, while the presenter receives emoji-parsed content for
        // display.
        commentPresenter.setCommentContent(EmojiManager.parseEmoji(cache.tempContent))
        listAdapter.insert(0, commentPresenter)
        requireView().findViewById<PostScrollRecyclerView>(R.id.contentList).postDelayed({
            scrollToNewComment(adapter, listAdapter)
        }, 150)
        val commentRequest = PublishCommentRequest(articleId, cache.tempContent)
        commentRequest.setTag(this)
        RequestManager.getInstance().enqueue(commentRequest, PublishCommentCallback())
        commentInputCache = null
    }

    /**
     * Static nested callback that only shows a toast for the outcome.
     */
    private class PublishCommentCallback : HttpCallback<Any>() {
        override fun onError(error: Exception?, businessError: BusinessRequestException?) {
            ArenaToast.toast("发布失败")
        }

        override fun onSuccess(data: Any?) {
            ArenaToast.toast(R.string.common_article_comment_publish_toast)
        }
    }

    /**
     * Only request code 100 with RESULT_OK is handled; a cancelled input leaves the existing draft
     * untouched.
     */
    private fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            handleCommentResult(data)
        }
    }

    /**
     * Converts the first comment item into its GroupAdapter position, which is offset by the
     * article items before it; nothing happens if the item is not found.
     */
    private fun scrollToNewComment(
        adapter: GroupAdapter,
        listAdapter: NativeArticleCommentsAdapter
    ) {
        val position = adapter.indexOfItem(listAdapter.getItem(0))
        if (position >= 0) {
            val listView = view?.findViewById<PostScrollRecyclerView>(R.id.contentList)
            listView?.startSmoothScroll(position)
        }
    }

    /**
     * true logs in with the one-key token and then saves the session; false binds the token to the
     * current account, stores the returned base info and opens the input. Both paths show the
     * float loading dialog and dismiss it only after checking isUnSafeState.
     */
    private fun bindAccount(
        bindToken: String?,
        shouldLogin: Boolean
    ) {
        (activity as BaseActivity).showFloatLoadingDialog()
        if (shouldLogin) {
            RequestManager.getInstance()
                .enqueue(
                    OneKeyLoginRequest(
                        bindToken.orEmpty(),
                        null,
                        null
                    ),
                    object : HttpCallback<UserTokenModel>() {
                        override fun onSuccess(data: UserTokenModel?) {
                            onUserTokenLoaded(data)
                        }

                        override fun onError(
                            error: Exception?,
                            businessError: BusinessRequestException?
                        ) {
                            if (isUnSafeState) return
                            (activity as BaseActivity).dismissFloatLoadingDialog()
                            ArenaToast.toast(businessError?.msg)
                        }
                    })
        } else {
            RequestManager.getInstance().submit(
                BindOneKeySaveRequest(bindToken.orEmpty()),
                object : HttpCallback<UserBaseInfoModel>() {
                    override fun onSuccess(data: UserBaseInfoModel?) {
                        if (isUnSafeState) return
                        (activity as BaseActivity).dismissFloatLoadingDialog()
                        UserLoginManager.getInstance().setBaseInfo(data)
                        openCommentInput()
                        ArenaToast.toast("绑定成功")
                    }

                    override fun onError(
                        error: Exception?,
                        businessError: BusinessRequestException?
                    ) {
                        if (isUnSafeState) return
                        (activity as BaseActivity).dismissFloatLoadingDialog()
                        ArenaToast.toast(businessError?.msg)
                    }
                })
        }
    }

    /**
     * Runs the session save on the io scheduler and delivers the result on the main thread; the
     * empty string only seeds the chain.
     */
    private fun onUserTokenLoaded(userTokenModel: UserTokenModel?) {
        loadDisposable = Observable.just("")
            .flatMap { buildAuthorRequest(userTokenModel, it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ pair ->
                onSessionSaved(pair)
            }, { error ->
                onSessionSaveError(error)
            })
    }

    /**
     * A null token in the pair counts as failure and logs the user out; otherwise the extra user
     * info is requested and the comment input opens.
     */
    private fun onSessionSaved(pair: Pair<UserTokenModel?, *>) {
        if (isUnSafeState) return
        (activity as BaseActivity).dismissFloatLoadingDialog()
        if (pair.first == null) {
            ArenaToast.toast("操作失败")
            UserLoginManager.getInstance().logout()
            return
        }
        UserExtraInfoManager.getInstance().requestUserExtraInfo()
        openCommentInput()
        ArenaToast.toast("操作成功")
    }

    private fun onSessionSaveError(error: Throwable) {
        if (isUnSafeState) return
        (activity as BaseActivity).dismissFloatLoadingDialog()
        ArenaToast.toast("操作失败")
    }

    /**
     * Delegates to UserSessionRepository.saveSession with the token model.
     */
    private fun buildAuthorRequest(payload: UserTokenModel?, bindToken: String) =
        UserSessionRepository.saveSession(payload)

    companion object
}
