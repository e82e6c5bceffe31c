/*
 * Shows a basketball match detail screen: a collapsing header with teams, score, clock and an
 * optional web animation, above a tab strip and a pager of per-tab child pages.
 * BasketDetailPresenter loads data and answers through the BasketDetailView methods. showLiveData
 * binds the header and, once per view, builds the tabs; showLiveDataWithoutTab rebinds the header
 * and pushes updates to the live page; showCollectState sets the favourite icon and background.
 * AppBar offset changes drive updateHeaderAnimation, which scales and fades header parts.
 * Pull-to-refresh and first load lock the tabs and pager until onStateChanged unlocks them.
 */
package com.telrelio.modules.match.business.basket.detail

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.telrelio.core.component.activity.BaseActivity
import com.telrelio.core.component.activity.GlobalAppState
import com.telrelio.core.component.intentparam.BindIntentParam
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.core.global.BuildInfoState
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.simplecallback.SimpleOnPageChangeListener
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.component.fragment.NoDestroyFragmentPageAdapter
import com.telrelio.modules.businessbase.event.BaseEventParentViewPagerFragment
import com.telrelio.modules.businessbase.webkit.ArenaWebView
import com.telrelio.modules.home.view.BlockableTabLayout
import com.telrelio.modules.home.view.BlockableViewPager
import com.telrelio.modules.main.business.MainSpManager
import com.telrelio.modules.main.business.start.model.AppConfigManager
import com.telrelio.modules.main.business.start.model.ConfigDecryptor
import com.telrelio.modules.main.service.model.CommonTabModel
import com.telrelio.modules.main.service.model.CommonTabResponse
import com.telrelio.modules.main.service.pop.AdPopCheckHelper
import com.telrelio.modules.main.service.update.AppVersionCheckHelper
import com.telrelio.modules.main.service.update.PopupQueue
import com.telrelio.modules.match.business.basket.collect.MatchBasketCollectManager
import com.telrelio.modules.match.business.basket.detail.contract.BasketDetailView
import com.telrelio.modules.match.business.basket.detail.model.MatchBasketBaseInfo
import com.telrelio.modules.match.business.basket.detail.model.MatchBasketDetailLiveResp
import com.telrelio.modules.match.business.basket.detail.model.MatchLiveFoulsResp
import com.telrelio.modules.match.business.basket.detail.model.MatchLiveOddsResp
import com.telrelio.modules.match.business.basket.detail.model.PlayerDataResp
import com.telrelio.modules.match.business.basket.detail.model.PlayerKingResp
import com.telrelio.modules.match.business.basket.detail.page.BasketDetailPageDataFragment
import com.telrelio.modules.match.business.basket.detail.page.BasketDetailPageLiveFragment
import com.telrelio.modules.match.business.basket.detail.page.BasketLineupFragment
import com.telrelio.modules.match.business.basket.detail.page.BasketNativeDataFragment
import com.telrelio.modules.match.business.matchcommon.detail.page.article.MatchPageArticleFragment
import com.telrelio.modules.match.business.matchcommon.detail.page.chat.MatchChatFragment
import com.telrelio.modules.match.business.matchcommon.detail.page.index.NewMatchDetailPageIndexSoccerFragment
import com.telrelio.modules.match.business.matchcommon.detail.page.report.MatchReportFragment
import com.telrelio.modules.match.business.matchcommon.detail.page.web.PageMatchWebFragment
import com.telrelio.modules.match.business.soccer.detail.SoccerTabTouchHandler
import com.telrelio.modules.match.business.soccer.detail.contract.SoccerRefreshable
import com.telrelio.modules.match.business.soccer.detail.model.MatchBgResponse
import com.telrelio.modules.match.business.soccer.detail.model.MatchCollectStateResp
import app.webbridge.PageLoadListener
import app.util.StringHelper
import app.util.clampToUnit
import app.util.nanToOne
import app.callback2.StateCallback
import app.callback2.ResultCallback
import app.callback2.LineupListener
import app.link.UrlRouter
import util.rx.DisposableUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import analytics.AnalyticsTracker
import image.ImageLoader
import io.reactivex.disposables.CompositeDisposable
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

/**
 * 篮球详情页面
 *
 * 主要功能：
 * 1. 头部信息显示（比分、时间、球队信息）
 * 2. 直播数据更新
 * 3. Tab切换和ViewPager管理
 * 4. 收藏功能
 * 5. 下拉刷新
 * 6. 头部动画和折叠效果
 */
class MatchBasketDetailFragment : BaseEventParentViewPagerFragment(), BasketDetailView,
    StateCallback, SoccerRefreshable {

    /**
     * Injected from the "match_id" intent parameter. A null or empty value makes initAfterCreate
     * show the error state instead of loading. The value is also passed to the presenter, to every
     * page fragment and to the collect toggle.
     */
    @BindIntentParam(key = "match_id")
    private var matchId: String? = null

    /**
     * Tab code to preselect. It is compared with CommonTabModel.tab in setupTabs and takes
     * priority over the default tab sent in the response.
     */
    @BindIntentParam(key = "tab_index")
    private var tabIndex: String? = null
    
    /**
     * Sent as the "source" parameter of the tab-switch analytics events, as an empty string when
     * null.
     */
    @BindIntentParam(key = "source")
    private var source: String? = null

    /**
     * Created once in initAfterCreate, then torn down and nulled in onDestroyView. Every call uses
     * a safe call, so calls made after the view is gone do nothing.
     */
    private var presenter: BasketDetailPresenter? = null
    /**
     * Page fragment at the pager's current item, set by selectTabAt. unlockInteraction reads it to
     * keep pull-to-refresh off while the chat page is shown.
     */
    private var currentPage: Fragment? = null
    /**
     * Queue for the update and ad popups, created anew in each initAfterCreate and bound to the
     * host activity.
     */
    private var updateManager: PopupQueue? = null
    /**
     * Last favourite state delivered by showCollectState. Until it is set, taps on the collect
     * button are ignored.
     */
    internal var collectState: MatchCollectStateResp? = null
    /**
     * Makes showPopupsIfNeeded run only on the first onResume of this fragment instance.
     */
    private var dialogsChecked = false
    /**
     * Last non-null response from showLiveData. The title click reads the league jump URL from it,
     * so that click does nothing before the first load.
     */
    private var liveResp: MatchBasketDetailLiveResp? = null
    /**
     * Set true after the header web animation loads. While it is true, showMessage does not load
     * the page again; a failed load resets it, so a later call retries.
     */
    private var animLoaded = false
    /**
     * Whether the header currently shows the animation instead of the info frame.
     * updateHeaderAnimation only shows or fades matchAnimFrame while this is true.
     */
    private var animVisible = false
    /**
     * Header data last passed to bindHead. The clock tick decrements its tempTimeTickValue in
     * place, and setupTabs hands it to each page fragment.
     */
    private var baseInfo: MatchBasketBaseInfo? = null
    /**
     * Pending clock tick posted on the section view. It is removed before any new post and in
     * onDestroy, so at most one tick is waiting at a time.
     */
    private var tickRunnable: Runnable? = null
    /**
     * One touch handler per visible tab, in the same order as the pager pages. selectTabAt reads
     * tab models and touch listeners from it by index.
     */
    private var tabItems: List<SoccerTabTouchHandler>? = null
    /**
     * Live page of the current tab set, or null when no "live" tab exists. In that case the data
     * pushed by showLiveData and showLiveDataWithoutTab is not forwarded to any page.
     */
    private var liveFragment: BasketDetailPageLiveFragment? = null
    /**
     * Model of the tab selected last, whichever tab it is. The more-articles icon routes to its
     * article_tags_info.jumpUrl.
     */
    private var articleTab: CommonTabModel? = null
    /**
     * Header collapse fraction computed in updateHeaderAnimation, where 0 means fully expanded.
     * refresh and hideArticleFrame compare against it.
     */
    private var headerOffset = 0f
    /**
     * Whether the more-articles entry is slid off screen. It is kept in step with the saved
     * "more_article_statue" preference, which stores the opposite value.
     */
    private var moreArticleHidden = false
    /**
     * Cleared once a red-dot tab is selected and never set back within this instance. From then on
     * bindTabItem hides every tab's red dot.
     */
    private var redDotVisible = true
    /**
     * Formats the match start time for the header subtitle, using the pattern year-month-day
     * hour:minute.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
    
    // 管理 RxJava 订阅
    private val disposables = CompositeDisposable()
    
    // 为 true 时，下一次收到的数据会用来初始化 Tab
    private var tabsInitialized = true

    /**
     * -1 until the first selection. selectTabAt uses the previous value to flush events of the
     * page being left and skips that step while it is negative.
     */
    private var currentTabIndex = -1

    override fun getLayoutId(): Int = R.layout.match_basket_detail_fragment

    override fun immersionBarEnabled(): Boolean = true

    override fun getEventId(): String = "page_match_detail"

    override fun getEventName(): String = "比赛详情页"

    /**
     * Ends a load cycle; it is also reached through setLoading. The flag is passed to
     * finishRefresh as the refresh result, and the tabs and pager are re-enabled. The view check
     * drops calls that arrive after the view is destroyed.
     */
    override fun onStateChanged(isLoading: Boolean) {
        if (isViewUncreated()) return
        
        requireView().findViewById<SmartRefreshLayout>(R.id.matchDetailRefreshLayout).finishRefresh(isLoading)
        // Re-enables pull-to-refresh, except when the current page is the chat page.
        unlockInteraction()
        onPageChangeHook()
    }

    /**
     * Presenter-side end of a load; it forwards the result to onStateChanged.
     */
    override fun setLoading(success: Boolean) {
        if (isViewUncreated()) return

        onStateChanged(success)
    }

    /**
     * Sets up the screen in a fixed order: status bar, page parameters, popup queue, presenter,
     * refresh listener and click handlers, and finally either the error state or the first load.
     * The presenter is created only when null; onDestroyView nulls it, so a recreated view gets a
     * new one.
     */
    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        // 设置状态栏
        initImmersionBar()
        
        // The same "2" literal stored here under "sport_id" is passed to every page fragment in
        // setupTabs.
        putParam("sport_id", "2")
        putParam("match_id", matchId ?: "")

        // Dialogs for this queue are built in showPopupsIfNeeded on the first resume.
        updateManager = PopupQueue(requireActivity())
        if (presenter == null) {
            presenter = BasketDetailPresenter(matchId)
            presenter?.attachView(this)
        }

        // Registers the pull-to-refresh listener.
        initRefresh(contentView, savedInstanceState)

        // 返回按钮
        requireView().findViewById<View>(R.id.matchDetailBack).setIntervalClickListener {
            // 按返回键的逻辑
            if (requireView().findViewById<ConstraintLayout>(R.id.matchAnimFrame).visibility == View.VISIBLE) {
                // Back button: while the animation is showing, the first press returns to the info
                // header and title; only when it is hidden does the press finish the activity.
                // onBackPressed follows the same rule.
                animVisible = false
                requireView().findViewById<ConstraintLayout>(R.id.matchAnimFrame).visibility = View.INVISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.headInfoFrame).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.basketHeadTitleRoot).visibility = View.VISIBLE
            } else {
                activity?.finish()
            }
        }
        // Any AppBar offset change, whether from scrolling or collapsing, recomputes the header
        // scale, translation and alpha values.
        requireView().findViewById<AppBarLayout>(R.id.matchDetailBarLayout)
            .addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, _ ->
                updateHeaderAnimation()
            })
        // Without a match id the error state is shown, and the presenter is never asked for data.
        if (matchId.isNullOrEmpty()) {
            showError()
        } else {
            loadMatchData()
        }
        // Tapping the header info brings back the collect frame after scheduleArticleFrameHide has
        // hidden it.
        requireView().findViewById<View>(R.id.headInfoFrame).setIntervalClickListener {
            if (requireView().findViewById<FrameLayout>(R.id.articleBasketCollectFrame).visibility == View.INVISIBLE) {
                requireView().findViewById<FrameLayout>(R.id.articleBasketCollectFrame).visibility = View.VISIBLE
            }
        }
        // Tapping the league title opens the league jump URL from the last full response. It does
        // nothing when that URL is missing.
        requireView().findViewById<View>(R.id.basketHeadTitleRoot).setIntervalClickListener {
            val leagueJump = liveResp?.mMatchBasketInfo?.tournament?.jump_url
            if (leagueJump != null) {
                UrlRouter.route(requireContext(), leagueJump)
            }
        }
        // Ties presenter polling to app foreground and background. observe(this) binds the
        // observer to this fragment's lifecycle.
        LiveEventBus.get("app_state", GlobalAppState::class.java).observe(this) {
            when (it) {
                GlobalAppState.FOREGROUND -> presenter?.startPolling()
                GlobalAppState.BACKGROUND -> presenter?.stopPolling()
                else -> Unit
            }
        }
        // A finger-down on the web animation also brings back the collect frame. Returning false
        // leaves the touch unconsumed, so the WebView still handles the gesture.
        requireView().findViewById<ArenaWebView>(R.id.basketDetailHeadAnim).setOnTouchListener { view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                if (requireView().findViewById<FrameLayout>(R.id.articleBasketCollectFrame).visibility == View.INVISIBLE) {
                    requireView().findViewById<FrameLayout>(R.id.articleBasketCollectFrame).visibility = View.VISIBLE
                }
            }
            false
        }
        // The close button slides the entry off screen over 200 ms and does nothing when it is
        // already hidden.
        requireView().findViewById<View>(R.id.moreArticleClose).setIntervalClickListener {
            if (!moreArticleHidden) {
                hideMoreArticleIcon(200)
            }
        }
        // While the entry is hidden, a tap slides it back in. While it is shown, a tap opens the
        // article jump URL of the selected tab.
        requireView().findViewById<View>(R.id.matchMoreIcon).setIntervalClickListener {
            if (moreArticleHidden) {
                showMoreArticleIcon(200)
            } else {
                articleTab?.article_tags_info?.jumpUrl?.let {
                    UrlRouter.route(requireContext(), it)
                }
            }
        }
    }

    /**
     * Passes basketStatusBar to ImmersionBar as the title bar, with a black status bar, keyboard
     * handling enabled and the navigation-bar option set.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .titleBar(view?.findViewById<View>(R.id.basketStatusBar))
            .statusBarColor(R.color.c_black)
            .keyboardEnable(true)
            .navigationBarWithKitkatEnable(true)
            .init()
    }

    /**
     * Handles a full load result. A null config shows the activity error screen and binds nothing.
     * Otherwise the response is stored, the header is bound and tabs are built. setupTabs runs
     * before the live page is used, so on the first call liveFragment already exists when it
     * receives the initial data.
     */
    override fun showLiveData(
        config: MatchBasketDetailLiveResp?,
        tabConfig: CommonTabResponse?,
        kingData: PlayerKingResp?,
        dataStats: PlayerDataResp?,
        odds: MatchLiveOddsResp?,
        explainData: MatchLiveFoulsResp?
    ) {
        if (isViewUncreated()) return
        
        // The loading dialog is dismissed before the null check, so it closes even when the load
        // failed.
        dismissLoadingFloatDialog()
        if (config == null) {
            (activity as? BaseActivity)?.showBaseActError()
            return
        }
        liveResp = config
        bindHead(config.mMatchBasketInfo)
        setupTabs(tabConfig)
        liveFragment?.bindInitialData(config, kingData, dataStats, odds, explainData)
    }

    /**
     * Handles update pushes that do not change the tab set. The header is rebound only when match
     * info is present, while the live page receives the config even when it is null.
     */
    override fun showLiveDataWithoutTab(
        config: MatchBasketDetailLiveResp?,
        kingData: PlayerKingResp?,
        dataStats: PlayerDataResp?,
        odds: MatchLiveOddsResp?,
        explainData: MatchLiveFoulsResp?
    ) {
        if (isViewUncreated()) return
        
        config?.mMatchBasketInfo?.let { bindHead(it) }
        liveFragment?.updateData(config, kingData, dataStats, odds, explainData)
    }

    /**
     * A null state shows the not-collected icon. The header background is reloaded on every call,
     * with or without a state.
     */
    override fun showCollectState(collectState: MatchCollectStateResp?, matchBgResponse: MatchBgResponse?) {
        this.collectState = collectState
        setCollectIcon(collectState?.collectStatus() ?: false)
        loadHeadBackground(matchBgResponse)
    }

    /**
     * Receives the header animation URL. An empty URL hides the switch button and loads nothing.
     * Otherwise, unless a load has already succeeded, the animation frame is hidden, a load
     * listener is attached and the page is requested.
     */
    override fun showMessage(animUrl: String?) {
        if (isViewUncreated()) return
        
        // When animUrl is empty, the animation switch button is hidden
        // and nothing is loaded.
        val noAnim = TextUtils.isEmpty(animUrl)
        if (noAnim) {
            requireView().findViewById<ImageView>(R.id.tvBasketChangeAnim).visibility = View.GONE
            return
        }
        // 如果动画加载好了, 就不加载了
        if (!noAnim && !animLoaded) {
            requireView().findViewById<ConstraintLayout>(R.id.matchAnimFrame).visibility = View.INVISIBLE
            // A text zoom of 100 keeps the page's text at its own size, whatever the system font
            // scale is.
            requireView().findViewById<ArenaWebView>(R.id.basketDetailHeadAnim).settings.textZoom = 100
            requireView().findViewById<ArenaWebView>(R.id.basketDetailHeadAnim).setLoadListener(object :
                PageLoadListener() {
                // On success, a match in play switches the header to the animation at once;
                // otherwise the title stays and the frame remains hidden. The cover view then
                // fades out over 300 ms. The unsafe-state check drops callbacks that arrive after
                // the fragment has left.
                override fun onLoadSuccess() {
                    if (isUnSafeState()) return
                    
                    animLoaded = true
                    val playing = baseInfo?.isPlaying() == true
                    if (playing) {
                        animVisible = true
                        requireView().findViewById<ConstraintLayout>(R.id.matchAnimFrame).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.basketHeadTitleRoot).visibility = View.INVISIBLE
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.basketHeadTitleRoot).visibility = View.VISIBLE
                        requireView().findViewById<ConstraintLayout>(R.id.matchAnimFrame).visibility = View.INVISIBLE
                    }
                    requireView().findViewById<ArenaWebView>(R.id.basketDetailHeadAnim).alpha = 1f
                    requireView().findViewById<View>(R.id.basketDetailHeadAnimCover).animate().alpha(0f)
                        .setDuration(300).start()
                }

                // Clearing the flag lets the next showMessage call try the load again.
                override fun onLoadFailed() {
                    if (isUnSafeState()) return
                    
                    animLoaded = false
                    ArenaToast.toast("动画加载异常～")
                }
            })
            // Guard for the smart cast; an empty URL has already returned above.
            if (animUrl == null) return
            requireView().findViewById<ArenaWebView>(R.id.basketDetailHeadAnim).loadUrl(animUrl)
        }
    }

    /**
     * Slides the more-articles entry away when it is visible and the header is collapsed past 10%.
     * For example, an offset of 0.05 keeps it, while 0.4 hides it over 200 ms.
     */
    override fun refresh() {
        if (!moreArticleHidden) {
            if (requireView().findViewById<FrameLayout>(R.id.matchMoreIcon).visibility == View.VISIBLE && headerOffset > 0.1f) {
                hideMoreArticleIcon(200)
            }
        }
    }

    /**
     * Same two-step rule as the header back button: first leave the animation, then finish the
     * activity.
     */
    override fun onBackPressed() {
        if (requireView().findViewById<ConstraintLayout>(R.id.matchAnimFrame).visibility == View.VISIBLE) {
            animVisible = false
            requireView().findViewById<ConstraintLayout>(R.id.matchAnimFrame).visibility = View.INVISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.headInfoFrame).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.basketHeadTitleRoot).visibility = View.VISIBLE
        } else {
            activity?.finish()
        }
    }

    /**
     * Cancels the pending clock tick. If the view is already gone, the lookup yields null and only
     * the reference is cleared. Pending collect-frame hide timers are released here too.
     */
    override fun onDestroy() {
        view?.findViewById<TextView>(R.id.tvBasketSectionView)?.removeCallbacks(tickRunnable)
        tickRunnable = null
        // 释放 RxJava 订阅
        DisposableUtil.release(disposables)
        super.onDestroy()
    }

    /**
     * The header WebView is destroyed before super.onDestroyView. Resetting tabsInitialized lets a
     * recreated view build its tabs again, and the presenter is torn down so that a new one is
     * made in initAfterCreate.
     */
    override fun onDestroyView() {
        view?.findViewById<ArenaWebView>(R.id.basketDetailHeadAnim)?.destroy()
        super.onDestroyView()
        tabsInitialized = true
        presenter?.onDestroy()
        presenter = null
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Popups are offered on the first resume only, not on each return to the screen.
     */
    override fun onResume() {
        super.onResume()
        if (!dialogsChecked) {
            dialogsChecked = true
            showPopupsIfNeeded()
        }
    }

    /**
     * Builds the version-update dialog and the ad popup with the same "5" scene argument. Each
     * non-null dialog is enqueued, update first, and refresh asks the queue to show them.
     */
    private fun showPopupsIfNeeded() {
        if (isUnSafeState()) return
        
        val updateDialog = AppVersionCheckHelper.getInstanceLazy()
            .buildUpdateDialog(requireActivity(), "5")
        if (updateDialog != null) {
            updateManager?.enqueue(updateDialog)
        }

        val popupDialog = AdPopCheckHelper.getInstanceLazy()
            .createPopupDialog(requireActivity(), "5")
        if (popupDialog != null) {
            updateManager?.enqueue(popupDialog)
        }
        updateManager?.refresh()
    }

    /**
     * Binds all header views from match info. It is called by both data paths and by every clock
     * tick. When the tournament asks for reversal, names, logos, jump URLs and scores are swapped,
     * so the away team shows on the left. All click listeners are rebound on every call, so they
     * use the latest data.
     */
    private fun bindHead(config: MatchBasketBaseInfo?) {
        baseInfo = config
        val state = config?.checkState()
        // Without tournament data no reversal is applied.
        val needReverse = config?.tournament?.needReverse() ?: false
        
        // The info is stored before this check, so a call without a view still updates baseInfo.
        if (view?.findViewById<TextView>(R.id.basketHeadTitle) == null) {
            return
        }
        
        // 顶部信息区域
        requireView().findViewById<TextView>(R.id.basketHeadTitle).text = config?.tournament?.cnAlias
        
        val tournamentId = config?.tournament?.tournamentId

        // Subtitle is the formatted start time, two spaces, then the state label. Either part is
        // empty when its data is missing.
        val time = config?.genStartTime()?.let { dateFormat.format(it) }.orEmpty()
        // The substate string is preferred; otherwise the state's display string is used, or an
        // empty string.
        val stateLabel = config?.genSubstateStr() ?: state?.showStr.orEmpty()
        requireView().findViewById<TextView>(R.id.basketHeadSubtitle).text = "$time  $stateLabel"

        // 比分区域
        val homeInfo = config?.homeInfo
        val awayInfo = config?.awayInfo
        // The home marker is added before any swap, so with reversal it ends up on guestName and
        // shows on the right.
        var hostName: String? = "(主)" + homeInfo?.cnAlias.orEmpty()
        var hostLogo = homeInfo?.logo?.url
        val hostId = homeInfo?.teamId
        var hostJump = homeInfo?.jumpUrl
        var guestName = awayInfo?.cnAlias
        var guestLogo = awayInfo?.logo?.url
        val guestId = awayInfo?.teamId
        var guestJump = awayInfo?.jumpUrl

        // Example: home A and away B with reversal gives A on the right with the home marker, B on
        // the left, and the logos and jump targets swapped with them.
        if (needReverse) {
            // 交换显示（如果需要反转）
            val tempName = hostName
            hostName = guestName
            guestName = tempName

            val tempLogo = hostLogo
            hostLogo = guestLogo
            guestLogo = tempLogo

            val tempJump = hostJump
            hostJump = guestJump
            guestJump = tempJump
        }
        // Scores follow the same swap as the names, with team1 as the home score.
        val homeScore: String?
        val awayScore: String?

        if (needReverse) {
            homeScore = config?.normalScore?.team2
            awayScore = config?.normalScore?.team1
        } else {
            homeScore = config?.normalScore?.team1
            awayScore = config?.normalScore?.team2
        }
        
        // Score, section, difference and total are shown only when both scores are non-empty;
        // otherwise the header reads "VS".
        if (!TextUtils.isEmpty(homeScore) && !TextUtils.isEmpty(awayScore)) {
            requireView().findViewById<TextView>(R.id.tvBasketScoreView).text = "$homeScore  :  $awayScore"
            requireView().findViewById<TextView>(R.id.headTitleVs).text = "$homeScore:$awayScore"
            
            // 显示节次
            requireView().findViewById<TextView>(R.id.tvBasketSectionView).visibility = View.VISIBLE
            
            // 显示分差和总分
            requireView().findViewById<TextView>(R.id.tvBasketDiffView).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvBasketTotalScoreView).visibility = View.VISIBLE
            
            // 设置节次文本
            val sectionText = config?.genTimeTickStr() ?: 
                              config?.genSubstateStr() ?: 
                              config?.checkState()?.showStr.orEmpty()
            val sectionSpannable = SpannableStringBuilder(sectionText)
            
            requireView().findViewById<TextView>(R.id.tvBasketSectionView).text = sectionSpannable
            
            // 分差：未反转时为左侧分数减右侧分数，反转时相反
            val homeScoreInt = homeScore?.toIntOrNull() ?: 0
            val awayScoreInt = awayScore?.toIntOrNull() ?: 0
            val diffScore = if (needReverse) awayScoreInt - homeScoreInt else homeScoreInt - awayScoreInt
            requireView().findViewById<TextView>(R.id.tvBasketDiffView).text =
                "分差: $diffScore"
            
            // 总分 = 主队分数 + 客队分数
            val totalScore = homeScoreInt + awayScoreInt
            // The label before the colon comes from the total_score field of
            // ConfigDecryptor.getSecretKey(), or is empty when that returns null.
            requireView().findViewById<TextView>(R.id.tvBasketTotalScoreView).text =
                "${ConfigDecryptor.getSecretKey()?.total_score ?: ""}:$totalScore"
            
            // 处理时间tick（如果有，用于实时更新时间）
            requireView().findViewById<TextView>(R.id.tvBasketSectionView).removeCallbacks(tickRunnable)
            tickRunnable = null
            // While the clock runs, a tick fires about every 900 ms. tickBasketTime lowers the
            // value by one and calls bindHead, which posts the next tick. Example: 300 becomes
            // 299, then 298, until isTimeRunning is false or the value is missing.
            baseInfo?.tempTimeTickValue?.toLong()?.let { tickValue ->
                if (baseInfo?.isTimeRunning() == true) {
                    tickRunnable = Runnable { tickBasketTime(tickValue.toLong()) }
                    requireView().findViewById<TextView>(R.id.tvBasketSectionView).postDelayed(
                        tickRunnable!!, 900
                    )
                }
            }
        } else {
            // 如果没有分数，只显示VS
            requireView().findViewById<TextView>(R.id.tvBasketScoreView).text = "VS"
            requireView().findViewById<TextView>(R.id.headTitleVs).text = "VS"
            
            // 隐藏节次、分差和总分
            requireView().findViewById<TextView>(R.id.tvBasketSectionView).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvBasketDiffView).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvBasketTotalScoreView).visibility = View.GONE
        }

        // 顶部标题信息
        requireView().findViewById<TextView>(R.id.headTitleHostName).text = hostName
        requireView().findViewById<TextView>(R.id.headTitleGuestName).text = guestName

        // 动画切换按钮
        requireView().findViewById<View>(R.id.tvBasketChangeAnim).setIntervalClickListener {
            animVisible = true
            requireView().findViewById<ConstraintLayout>(R.id.headInfoFrame).visibility = View.INVISIBLE
            requireView().findViewById<LinearLayout>(R.id.basketHeadTitleRoot).visibility = View.INVISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.matchAnimFrame).visibility = View.VISIBLE
        }

        // 主队信息
        requireView().findViewById<TextView>(R.id.tvBasketLeftName).text = hostName
        ImageLoader.loadImage(requireView().findViewById<WebImageView>(R.id.iconBasketLeft), hostLogo)
        // Takes a snapshot of the swapped jump URL, so the logo and name listeners open the team
        // shown on that side.
        val localhostJump = hostJump
        // The logo and name both open the same team page; nothing happens when the URL is null.
        requireView().findViewById<View>(R.id.iconBasketLeft).setIntervalClickListener {
            localhostJump?.let {
                UrlRouter.route(requireContext(), it)
            }
        }
        requireView().findViewById<View>(R.id.tvBasketLeftName).setIntervalClickListener {
            localhostJump?.let {
                UrlRouter.route(requireContext(), it)
            }
        }
        // 客队信息
        requireView().findViewById<TextView>(R.id.tvBasketRightName).text = guestName
        ImageLoader.loadImage(requireView().findViewById<WebImageView>(R.id.iconBasketRight), guestLogo)
        val localGuestJump = guestJump
        requireView().findViewById<View>(R.id.iconBasketRight).setIntervalClickListener {
            localGuestJump?.let {
                UrlRouter.route(requireContext(), it)
            }
        }
        requireView().findViewById<View>(R.id.tvBasketRightName).setIntervalClickListener {
            localGuestJump?.let {
                UrlRouter.route(requireContext(), it)
            }
        }

        // 收藏按钮
        requireView().findViewById<View>(R.id.matchDetailCollect).setIntervalClickListener {
            val collectStatus = collectState ?: return@setIntervalClickListener
            val matchId = matchId
            val targetStatus = if (collectStatus.status == 1) 0 else 1
            MatchBasketCollectManager.getLazyInstance().toggleCollect(
                matchId,
                targetStatus,
                CollectResultHandler(this),
            )
        }
    }

    /**
     * Decrements the countdown stored in baseInfo and rebinds the header, which schedules the next
     * tick.
     */
    private fun tickBasketTime(value: Long) {
        baseInfo?.tempTimeTickValue = value - 1
        bindHead(baseInfo)
    }

    /**
     * Shows the loading dialog and requests match data and collect state. It also turns off
     * pull-to-refresh and the tabs until onStateChanged ends the load.
     */
    private fun loadMatchData() {
        showLoadingFloatDialog()
        presenter?.refresh()
        presenter?.loadCollectState()
        lockInteraction(true)
    }

    /**
     * A pull locks the tabs and pager but leaves refresh enabled, then asks the current page to
     * reload.
     */
    private fun initRefresh(contentView: View, savedInstanceState: Bundle?) {
        requireView().findViewById<SmartRefreshLayout>(R.id.matchDetailRefreshLayout).setOnRefreshListener { it ->
            lockInteraction(false)
            refreshCurrentPage(true)
        }
    }

    /**
     * Only the first load passes true here; the pull path keeps refresh enabled because the
     * gesture is already running.
     */
    private fun lockInteraction(disableRefresh: Boolean) {
        if (disableRefresh) {
            requireView().findViewById<SmartRefreshLayout>(R.id.matchDetailRefreshLayout).setEnableRefresh(false)
        }
        requireView().findViewById<BlockableTabLayout>(R.id.matchDetailMainTabList).canClick = false
        requireView().findViewById<BlockableViewPager>(R.id.matchDetailMainPages).setCanScroll(false)
    }

    /**
     * Returns null once the view is gone.
     */
    override fun getViewPager(): BlockableViewPager? =
        view?.findViewById(R.id.matchDetailMainPages)

    /**
     * Mirrors lockInteraction. Refresh stays off on the chat page, matching what selectTabAt set
     * for that page.
     */
    private fun unlockInteraction() {
        val isChatPage = currentPage is MatchChatFragment
        if (!isChatPage) {
            requireView().findViewById<SmartRefreshLayout>(R.id.matchDetailRefreshLayout).setEnableRefresh(true)
        }
        requireView().findViewById<BlockableTabLayout>(R.id.matchDetailMainTabList).canClick = true
        requireView().findViewById<BlockableViewPager>(R.id.matchDetailMainPages).setCanScroll(true)
    }

    /**
     * Builds tabs and pages once per view. Tabs are filtered by config flags, one page is created
     * per tab, and the adapter and page listener are installed before the initial tab is selected.
     * Codes without a native page fall back to a web page.
     */
    private fun setupTabs(tabData: CommonTabResponse?) {
        // Tabs are built from the first data that arrives. Only onDestroyView sets the flag
        // back to true, so later pushes never rebuild the adapter for the same view.
        if (!tabsInitialized) {
            return
        }
        tabsInitialized = false

        // Preference order is the intent tab, then the response's default tab. When no tab
        // matches, the first page is selected.
        val desiredTabIndex = tabIndex ?: tabData?.tab

        // 过滤掉隐藏的Tab
        val tabList = (tabData?.list ?: emptyList<CommonTabModel>())
            .filter { tab ->
                when (tab.tab) {
                    "member" -> !AppConfigManager.getInstanceLazy().getIsAboutVip()
                    "new_zs" -> !AppConfigManager.getInstanceLazy().getIsAboutOdds()
                    "article" -> !(AppConfigManager.getInstanceLazy().isExpertV()
                            && AppConfigManager.getInstanceLazy().isExpertOverseas())

                    "ai" -> !AppConfigManager.getInstanceLazy().getIsAboutModule()
                    "chat" -> !AppConfigManager.getInstanceLazy().getIsMatchChart()
                    else -> true
                }
            }
        // Each loop step adds exactly one fragment and one handler. fragments, tabList and
        // tabItemList therefore stay the same size and line up by index.
        val fragments = mutableListOf<Fragment>()
        // Stays null when no tab matches; when several match, the last one wins.
        var preselectIndex: Int? = null
        val tabItemList = mutableListOf<SoccerTabTouchHandler>()

        // Indexes count positions after filtering, so they line up with the pager pages.
        tabList.forEachIndexed { index, tab ->
            // 记录需要默认选中的页面的索引位置
            if (desiredTabIndex != null) {
                if (desiredTabIndex == tab.tab) {
                    preselectIndex = index
                }
            }
            // 根据tab的code创建对应的Fragment
            val isNativeTab = when (tab.tab) {
                "live" -> {
                    val liveFrag = BasketDetailPageLiveFragment()
                    liveFrag.setTabData(tab, matchId, "2", this, baseInfo)
                    liveFrag.setRefreshListener(this)
                    fragments.add(liveFrag)
                    // Kept for data pushes; with more than one "live" tab, the last one is kept.
                    liveFragment = liveFrag
                    true
                }
                "data" -> {
                    val dataFrag = BasketDetailPageDataFragment()
                    dataFrag.initArguments(tab, matchId, "2", this, baseInfo)
                    fragments.add(dataFrag)
                    true
                }
                "data_v1" -> {
                    val nativeFrag = BasketNativeDataFragment()
                    nativeFrag.setTabParams(tab, matchId, "2", this, baseInfo)
                    nativeFrag.setListener(this)
                    fragments.add(nativeFrag)
                    true
                }
                "lineup" -> {
                    val lineupFrag = BasketLineupFragment()
                    lineupFrag.setTabParams(tab, matchId, "2", this, baseInfo)
                    fragments.add(lineupFrag)
                    true
                }
                "new_data" -> {
                    // "new_data" uses the native data page only for these two channel names; other
                    // builds load tab.jumpUrl in a web page.
                    if (BuildInfoState.CHANNEL_NAME == "huawei_vzhan" || BuildInfoState.CHANNEL_NAME == "oppo_vzhan") {
                        val dataFrag = BasketDetailPageDataFragment()
                        dataFrag.initArguments(tab, matchId, "2", this, baseInfo)
                        fragments.add(dataFrag)
                    } else {
                        val webFrag = PageMatchWebFragment()
                        webFrag.setTabData(tab, this, tab.jumpUrl, matchId, "2")
                        fragments.add(webFrag)
                    }
                    true
                }
                "new_zs" -> {
                    val indexFrag = NewMatchDetailPageIndexSoccerFragment()
                    indexFrag.setupArgs(tab, matchId, "2", this, baseInfo)
                    fragments.add(indexFrag)
                    true
                }
                "article" -> {
                    val articleFrag = MatchPageArticleFragment()
                    articleFrag.configure(tab, matchId, "2", this, baseInfo)
                    fragments.add(articleFrag)
                    true
                }
                "chat" -> {
                    val chatFrag = MatchChatFragment()
                    chatFrag.setup(tab, matchId, "2", this, baseInfo)
                    fragments.add(chatFrag)
                    true
                }
                "report" -> {
                    val reportFrag = MatchReportFragment()
                    reportFrag.init(tab, matchId, "2", this, baseInfo)
                    fragments.add(reportFrag)
                    true
                }
                else -> false
            }

            // 如果不是原生实现的Tab，使用WebView显示
            if (!isNativeTab) {
                // Web fallback: loads the tab's jumpUrl.
                val webFrag = PageMatchWebFragment()
                webFrag.setTabData(tab, this, tab.jumpUrl, matchId, "2")
                fragments.add(webFrag)
            }

            tabItemList.add(SoccerTabTouchHandler(tab))
        }

        // One empty tab is added per page before the pager is bound.
        tabItems = tabItemList
        addTabs(view?.findViewById<TabLayout>(R.id.matchDetailMainTabList), fragments.size)
        
        // 设置页面适配器
        requireView().findViewById<BlockableViewPager>(R.id.matchDetailMainPages).adapter =
            NoDestroyFragmentPageAdapter(childFragmentManager, fragments)
        // Alias used by the page listener to read tab names for analytics.
        val fragmentList = tabList

        // 页面切换监听
        requireView().findViewById<BlockableViewPager>(R.id.matchDetailMainPages)
            .addOnPageChangeListener(object : SimpleOnPageChangeListener() {
                // On each selection: clear red dots after a red-dot tab, refresh the article entry
                // for the new tab, restyle the tabs and log the switch.
                override fun onPageSelected(position: Int) {
                    onPageChangeHook()
                    // 当前 tab 带红点时，之后不再显示红点
                    val tab = tabItems?.getOrNull(position)?.tabModel
                    val shouldHideRedDot = (tab?.isRedDot() == 1)
                    if (shouldHideRedDot) {
                        redDotVisible = false
                    }
                    // 根据新的 tab 更新文章入口显示
                    updateMoreArticleIcon(tab)
                    // 选中对应的 tab 项目
                    selectTabAt(position)
                    val params = hashMapOf<String, String>()
                    params["tab"] = fragmentList[position].tabName ?: ""
                    params["source"] = source ?: ""
                    // Tabs with this exact name log an extra event; every selection logs the
                    // switch event.
                    if (fragmentList[position].tabName == "情报") {
                        AnalyticsTracker.onEvent(
                            "vzhan_match_basket_information_source",
                            params
                        )
                    }
                    AnalyticsTracker.onEvent(
                        "vzhan_match_basket_detail_tab_switch",
                        params
                    )
                }
            })
        
        // 设置 offscreenPageLimit，让ViewPager缓存指定数量的fragment
        requireView().findViewById<BlockableViewPager>(R.id.matchDetailMainPages).offscreenPageLimit = 10
        
        // 与 TabLayout 绑定
        val blockableLayout = requireView().findViewById<BlockableTabLayout>(R.id.matchDetailMainTabList)
        // With autoRefresh false, the tab strip is not repopulated when the adapter changes later.
        blockableLayout.setupWithViewPager(
            requireView().findViewById<BlockableViewPager>(R.id.matchDetailMainPages),
            false
        )
        
        // 如果有fragments，选择对应的预选索引或第一个
        if (fragments.size > 0) {
            val selectIndex = preselectIndex ?: 0
            // 选择对应的tab item
            selectTabAt(selectIndex)
            // 设置对应的页面
            requireView().findViewById<BlockableViewPager>(R.id.matchDetailMainPages).setCurrentItem(
                selectIndex,
                false
            )
        }
    }

    /**
     * Does nothing for a missing layout or a zero count.
     */
    private fun addTabs(tabLayout: TabLayout?, count: Int) {
        tabLayout ?: return
        if (count > 0) {
            repeat(count) {
                tabLayout.addTab(tabLayout.newTab())
            }
        }
    }

    /**
     * Stores the tab even when it is null. The entry shows only when is_show() is 1, the count is
     * above 0 and the expert flag is off. The count is capped: 150 shows "99+" and 7 shows "7".
     * The saved preference decides, with no animation, whether it starts slid in or out.
     */
    private fun updateMoreArticleIcon(tab: CommonTabModel?) {
        articleTab = tab
        if (tab == null) return
        val articleInfo = tab.article_tags_info
        val articleCount = articleInfo?.num
        val isVisible = articleInfo?.is_show() == 1
        if (isVisible && articleCount != null && articleCount > 0 && !AppConfigManager.getInstanceLazy().isExpertV()) {
            requireView().findViewById<FrameLayout>(R.id.matchMoreIcon).visibility = View.VISIBLE
            val countStr = if (articleCount > 99) "99+" else articleCount.toString()
            requireView().findViewById<TextView>(R.id.moreArticleCount).text = countStr
            val articleState =
                MainSpManager.getInstanceLazy().getPrefs().getNormalType("more_article_statue", Boolean::class.java, true)
            if (articleState) {
                showMoreArticleIcon(0)
            } else {
                hideMoreArticleIcon(0)
            }
        } else {
            requireView().findViewById<FrameLayout>(R.id.matchMoreIcon).visibility = View.GONE
        }
    }

    /**
     * Turns the AppBar position into a collapse fraction. maxHeight is the AppBar height minus the
     * tab height minus the header minimum plus 12 dp. Example: AppBar 600, tabs 100, minimum 200
     * and padding 30 gives 330; a bottom of 435 gives 165/330 = 0.5.
     */
    private fun updateHeaderAnimation() {
        // 响应AppBar偏移，驱动头部缩放/透明度/平移
        val padding = DpiUtil.dp2px(12F)
        val appbarHeight = requireView().findViewById<AppBarLayout>(R.id.matchDetailBarLayout).measuredHeight.toFloat()
        val headMinHeight = requireView().findViewById<ConstraintLayout>(R.id.headContentFrame).minHeight.toFloat()
        val minHeight = headMinHeight - padding
        val maxHeight = appbarHeight - requireView().findViewById<BlockableTabLayout>(R.id.matchDetailMainTabList).measuredHeight - headMinHeight + padding
        
        // 根据appbar的底部位置计算偏移比例（0-1）
        val appbarBottom = requireView().findViewById<AppBarLayout>(R.id.matchDetailBarLayout).bottom.toFloat()
        val rawOffset = (appbarHeight - appbarBottom) / maxHeight
        // headerOffset stores this clamped value, which refresh and hideArticleFrame read later.
        val offsetPercent = rawOffset.clampToUnit()
        headerOffset = offsetPercent
        
        val headWidth = requireView().findViewById<ConstraintLayout>(R.id.headAnimFrame).measuredWidth.toFloat()
        val headAnimFrameBottom = requireView().findViewById<WebImageView>(R.id.iconBasketRight).bottom.toFloat()
        
        // 设置缩放中心点
        requireView().findViewById<ConstraintLayout>(R.id.headAnimFrame).pivotX = headWidth / 2f
        // The pivot sits at the horizontal center and at half the right logo's bottom, so scaling
        // shrinks toward that point.
        requireView().findViewById<ConstraintLayout>(R.id.headAnimFrame).pivotY = headAnimFrameBottom / 2f
        
        // 计算缩放比例
        val scale = ((DpiUtil.dp2px(24F) / headAnimFrameBottom) - 1) * offsetPercent + 1
        requireView().findViewById<ConstraintLayout>(R.id.headAnimFrame).scaleY = scale.nanToOne()
        requireView().findViewById<ConstraintLayout>(R.id.headAnimFrame).scaleX = scale.nanToOne()
        
        // 计算并设置平移
        val translationY = (maxHeight + (minHeight / 2f) - headAnimFrameBottom / 2f - requireView().findViewById<ConstraintLayout>(R.id.headAnimFrame).top) * offsetPercent
        requireView().findViewById<ConstraintLayout>(R.id.headAnimFrame).translationY = translationY
        
        // 设置文字透明度
        val alpha = 1 - offsetPercent
        requireView().findViewById<TextView>(R.id.basketHeadTitle).alpha = alpha
        requireView().findViewById<TextView>(R.id.basketHeadSubtitle).alpha = alpha
        requireView().findViewById<TextView>(R.id.tvBasketLeftName).alpha = alpha
        requireView().findViewById<TextView>(R.id.tvBasketRightName).alpha = alpha
        
        // 头部开始折叠时收起文章入口
        if (alpha != 1f && !moreArticleHidden) {
            if (requireView().findViewById<FrameLayout>(R.id.matchMoreIcon).visibility == View.VISIBLE) {
                hideMoreArticleIcon(200)
            }
        }
        
        // 根据滚动进度控制收藏框的显隐
        updateArticleFrame(offsetPercent)
        
        // 处理动画WebView
        if (requireView().findViewById<ArenaWebView>(R.id.basketDetailHeadAnim).canRetry()) {
            if (offsetPercent <= 0.3f) {
                if (animVisible) {
                    requireView().findViewById<ConstraintLayout>(R.id.matchAnimFrame).visibility = View.VISIBLE
                    requireView().findViewById<ConstraintLayout>(R.id.matchAnimFrame).alpha = 1 - offsetPercent / 0.3f
                }
            } else {
                if (animVisible) {
                    requireView().findViewById<ConstraintLayout>(R.id.matchAnimFrame).visibility = View.INVISIBLE
                    requireView().findViewById<ConstraintLayout>(R.id.matchAnimFrame).alpha = 1f
                }
            }
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.matchAnimFrame).visibility = View.INVISIBLE
        }
        
    // 控制信息框的透明度
    val infoFrameAlpha = 1 - if (offsetPercent >= 0.8f) 1f else offsetPercent
    requireView().findViewById<ConstraintLayout>(R.id.headInfoFrame).alpha = infoFrameAlpha
    val titleFrameAlpha = if (offsetPercent >= 0.5f) offsetPercent else 0f
    requireView().findViewById<ConstraintLayout>(R.id.headTitleFrame).alpha = titleFrameAlpha
    val titleRootAlpha = 1 - if (offsetPercent >= 0.5f) 1f else offsetPercent
    requireView().findViewById<LinearLayout>(R.id.basketHeadTitleRoot).alpha = titleRootAlpha
    }

    /**
     * Fully expanded starts a 3-second hide timer for the collect frame. Any collapse releases the
     * pending timers and shows the frame at once.
     */
    private fun updateArticleFrame(progress: Float) {
        if (progress == 0f) {
            scheduleArticleFrameHide()
        } else {
            DisposableUtil.release(disposables)
            requireView().findViewById<FrameLayout>(R.id.articleBasketCollectFrame).visibility = View.VISIBLE
        }
    }

    /**
     * The timer result is delivered on the main thread, because hideArticleFrame changes a view.
     */
    private fun scheduleArticleFrameHide() {
        // 3 秒后隐藏收藏框，订阅交由 disposables 管理
        val disposable = Observable
            .timer(3, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { hideArticleFrame(it) }
        
        disposables.add(disposable)
    }

    /**
     * Hides the frame only if the fragment is still usable and the header is still fully expanded
     * when the timer ends.
     */
    private fun hideArticleFrame(aLong: Long?) {
        if (isUnSafeState()) return
        
        if (headerOffset != 0f) return
        requireView().findViewById<FrameLayout>(R.id.articleBasketCollectFrame).visibility = View.INVISIBLE
    }
    
    /**
     * Glide ties the request to this fragment's lifecycle. The same default image is used as
     * placeholder and as error image, so a missing or failing URL leaves the default header.
     */
    private fun loadHeadBackground(matchBgResponse: MatchBgResponse?) {
        // 加载头部背景图，没有时使用默认图
        Glide
            .with(this)
            .load(matchBgResponse?.imgUrl?.url)
            .apply(
                RequestOptions
                    .errorOf(R.mipmap.match_basket_detail_head_not_ing)
                    .placeholder(R.mipmap.match_basket_detail_head_not_ing)
            )
            .into(requireView().findViewById<ImageView>(R.id.matchHeadBg))
    }

    /**
     * Guarded against calls after the fragment becomes unusable; shows the focused image when
     * collected and the plain one otherwise.
     */
    internal fun setCollectIcon(collected: Boolean) {
        if (isUnSafeState()) return
        
        val icon = view?.findViewById<ImageView>(R.id.matchDetailCollect)
        icon?.setImageResource(if (collected) R.mipmap.match_detail_focused else R.mipmap.match_detail_focus)
    }

    /**
     * Inflates the custom tab view on first use, then restyles it. Both states use 15 dp text; the
     * selected tab is bold and blue with its indicator shown, and the others are regular grey. The
     * hot icon shows when is_hot() is 1. The dot ends up VISIBLE only when the tab has a red dot
     * and redDotVisible is still true.
     */
    private fun bindTabItem(
        context: Context,
        tab: CommonTabModel?,
        item: TabLayout.Tab?,
        selected: Boolean
    ) {
        val tabLayout = R.layout.match_tab_layout_item
        if (item != null) {
            if (item.customView == null) {
                item.setCustomView(tabLayout)
            }
            item.customView?.findViewById<TextView>(R.id.matchTabItemTitle)?.apply {
                if (selected) {
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15F)
                    setTypeface(Typeface.DEFAULT_BOLD)
                } else {
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15F)
                    setTypeface(Typeface.DEFAULT)
                }
                setTextColor(
                    if (selected) ContextCompat.getColor(context, R.color.c_1678FC) else ContextCompat.getColor(
                        context,
                        R.color.c_666666
                    )
                )
                text = tab?.tabName
            }
            item.customView?.findViewById<ImageView>(R.id.hotIcon)?.apply {
                this.visibility = if (tab?.is_hot() == 1) View.VISIBLE else View.GONE
            }
            item.customView?.findViewById<TextView>(R.id.matchTabDot).apply {
                this?.visibility = View.GONE
            }
            item.customView?.findViewById<View>(R.id.matchTabItemIndicator)?.apply {
                visibility = if (selected) View.VISIBLE else View.GONE
                setBackgroundColor(ColorUtils.getColorInt(R.color.c_1678FC))
            }
            item.customView?.findViewById<TextView>(R.id.matchTabDot)?.apply {
                val isRedDot = tab?.isRedDot() == 1
                val showRedDot = isRedDot && redDotVisible
                visibility = if (showRedDot) View.VISIBLE else View.INVISIBLE
            }
        }
    }


    /**
     * Does nothing without an adapter or pages. Only the first matching branch runs. The live page
     * reloads through the presenter only when allowLive is true, ResultCallback pages get
     * onComplete, LineupListener pages reload, and other pages get no call.
     */
    private fun refreshCurrentPage(allowLive: Boolean) {
        val adapter =
            requireView().findViewById<BlockableViewPager>(R.id.matchDetailMainPages).getAdapter() as? NoDestroyFragmentPageAdapter
        if (adapter == null || adapter.getCount() <= 0) {
            return
        }
        val page = adapter.getItem(requireView().findViewById<BlockableViewPager>(R.id.matchDetailMainPages).currentItem)
        when (page) {
            is BasketDetailPageLiveFragment -> {
                if (allowLive) {
                    presenter?.refresh()
                    page.onComplete()
                }
            }

            is ResultCallback -> {
                page.onComplete()
            }

            is LineupListener -> {
                page.refreshPage()
            }
        }
    }

    /**
     * Flushes events of the page being left, starts events of the new page, restyles every tab and
     * reattaches its touch listener. It then reads the current page from the pager. The chat page
     * pins the AppBar and turns off refresh; every other page re-enables both.
     */
    private fun selectTabAt(index: Int) {
        val previousIndex = currentTabIndex
        if (previousIndex >= 0) {
            // 获取之前选中的fragment并停止其事件
            getChildFragment(previousIndex)?.flushEvent(true)
        }
        currentTabIndex = index
        // 获取新选中的fragment并启动其事件
        getChildFragment(index)?.startEvent(true)

        val context = requireView().findViewById<BlockableTabLayout>(R.id.matchDetailMainTabList).context
        val itemCount = tabItems?.size ?: 0
        for (i in 0 until itemCount) {
            val item = tabItems?.getOrNull(i)
            val tab = item?.tabModel
            bindTabItem(context, tab, view?.findViewById<BlockableTabLayout>(R.id.matchDetailMainTabList)?.getTabAt(i), index == i)
            val tabAt = view?.findViewById<BlockableTabLayout>(R.id.matchDetailMainTabList)?.getTabAt(i)
            val customView = tabAt?.customView
            customView?.setOnTouchListener(item?.touchListener)
        }
        // Expects the adapter installed by setupTabs; currentPage is read from the pager's current
        // item, not from the index argument.
        val adapter =
            requireView().findViewById<BlockableViewPager>(R.id.matchDetailMainPages).getAdapter() as NoDestroyFragmentPageAdapter
        currentPage = adapter.getItem(requireView().findViewById<BlockableViewPager>(R.id.matchDetailMainPages).currentItem)
        val isChat = currentPage is MatchChatFragment
        if (isChat) {
            // 如果选中的是聊天Fragment，禁用下拉刷新
            setAppBarScrollable(false)
            requireView().findViewById<SmartRefreshLayout>(R.id.matchDetailRefreshLayout).setEnableRefresh(false)
        } else {
            // 其他的Tab都填写true允许下拉刷新, 并启用 AppBar 滚动
            setAppBarScrollable(true)
            requireView().findViewById<SmartRefreshLayout>(R.id.matchDetailRefreshLayout).setEnableRefresh(true)
        }
    }


    /**
     * Saves the shown state and slides the entry back to translationX 0. A duration of 0 jumps
     * there without visible motion.
     */
    private fun showMoreArticleIcon(animationDuration: Long) {
        MainSpManager.getInstanceLazy().getPrefs().saveParam("more_article_statue", true)
        moreArticleHidden = false
        val animator = ObjectAnimator.ofFloat(view?.findViewById<View>(R.id.matchMoreIcon), "translationX", 0f)
        animator.duration = animationDuration
        animator.interpolator = DecelerateInterpolator()
        animator.start()
    }

    /**
     * Slides the entry 127.5 dp to the right and saves the hidden state for later visits.
     */
    private fun hideMoreArticleIcon(animationDuration: Long) {
        // 记录文章入口已收起
        MainSpManager.getInstanceLazy().getPrefs().saveParam("more_article_statue", false)
        moreArticleHidden = true
        val animator = ObjectAnimator.ofFloat(view?.findViewById<View>(R.id.matchMoreIcon),"translationX",
            DpiUtil.dp2px(127.5f).toFloat()
        )
        animator.duration = animationDuration
        animator.interpolator = DecelerateInterpolator()
        animator.start()
    }

    /**
     * Changes the scroll flags of the AppBar's first child. Scroll with exit-until-collapsed lets
     * it collapse to its minimum height, while no-scroll pins it. Reassigning layoutParams makes
     * the new flags take effect.
     */
    fun setAppBarScrollable(scrollable: Boolean) {
        val appBarLayout = requireView().findViewById<AppBarLayout>(R.id.matchDetailBarLayout)
        val childView = appBarLayout.getChildAt(0)
        val params = childView.layoutParams as AppBarLayout.LayoutParams
        if (scrollable) {
            params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
            childView.layoutParams = params
        } else {
            params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
            childView.layoutParams = params
        }
    }

    // 页面状态变化时调用，当前无操作
    private fun onPageChangeHook() {
    }
}
