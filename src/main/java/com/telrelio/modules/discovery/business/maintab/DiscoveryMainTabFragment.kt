/*
 * Hosts the discovery section as a ViewPager of child pages. The tabs come from a remote top-tab
 * config, or from a fixed four-tab list when that config is missing, and are then filtered by the
 * user's expert flags. initAfterCreate builds the tabs first and then starts polling and wires the
 * event-bus and login observers, so tabModels is set before any jump or follow-icon event is
 * handled. A ten-second polling loop runs only while logged in and in the foreground. It compares
 * the latest article id against a stored one and posts "v_follow_icon", which this fragment also
 * observes to show a new-content dot on the follow tab. selectTab is the one place that reports
 * analytics, hands event tracking between child pages and restyles every tab.
 */
package com.telrelio.modules.discovery.business.maintab

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.telrelio.core.component.activity.BaseActivity
import com.telrelio.core.component.activity.GlobalAppState
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.sp.PreferencesUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.component.fragment.NoDestroyFragmentPageAdapter
import com.telrelio.modules.businessbase.event.BaseEventParentViewPagerFragment
import com.telrelio.modules.businessbase.webkit.h5contract.AppTabBarModel
import com.telrelio.modules.discovery.business.model.VArticleMaxResp
import com.telrelio.modules.discovery.business.pages.DiscoveryPageCircleFragment
import com.telrelio.modules.discovery.business.pages.DiscoveryPageFollowFragment
import com.telrelio.modules.discovery.business.pages.DiscoveryPageModelFragment
import com.telrelio.modules.discovery.business.pages.DiscoveryPageOrgFragment
import com.telrelio.modules.discovery.business.pages.DiscoveryPageProfessorFragment
import com.telrelio.modules.discovery.business.pages.DiscoveryPageStarFragment
import com.telrelio.modules.discovery.business.pages.DiscoveryWebFragment
import com.telrelio.modules.home.business.maintab.search.HomeSearchActivity
import com.telrelio.modules.home.business.maintab.tabv.page.home.VHomeFragment
import com.telrelio.modules.home.business.maintab.tabv.page.home.model.VHomeGodItemModel
import com.telrelio.modules.home.business.maintab.tabv.view.VHomeRecProfessorDialog
import com.telrelio.modules.home.view.BlockableTabLayout
import com.telrelio.modules.main.business.MainSpManager
import com.telrelio.modules.main.business.start.UserSpManager
import com.telrelio.modules.main.business.start.model.AppConfigManager
import com.telrelio.modules.main.service.model.CommonTabModel
import com.telrelio.modules.main.service.model.CommonTabResponse
import com.telrelio.modules.main.service.notification.NotificationDialogChecker
import com.telrelio.modules.mine.service.LoginObserverAdapter
import com.telrelio.modules.mine.service.UserLoginManager
import com.telrelio.network.response.BusinessRequestException
import discovery.NewArticleNumRequest
import app.callback.HttpCallback
import analytics.AnalyticsTracker
import common.Tuple1
import io.reactivex.schedulers.Schedulers
import network.RequestManager
import io.reactivex.disposables.Disposable
import util.rx.DisposableUtil
import sport.request.ExpertRecommendRequest
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * Parent pager fragment that supplies its layout, pager, event id and event name through the
 * overrides at the bottom of the class.
 */
class DiscoveryMainTabFragment : BaseEventParentViewPagerFragment() {
    override fun getLayoutId(): Int {
        return R.layout.discovery_main_tab_fragment
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // The status bar is drawn through the layout's placeholder view, with a white background
        // and dark icons.
        ImmersionBar.with(this)
            .statusBarView(view?.findViewById(R.id.DiscoveryMainTabStatusBarView))
            .statusBarColor(R.color.c_white)
            .autoDarkModeEnable(true, 0.2f)
            .keyboardEnable(true)
            .statusBarDarkFont(true)
            .navigationBarWithKitkatEnable(true)
            .init()
    }


    /**
     * Order matters here: initTabs fills tabModels before the sticky jump observers are
     * registered, because sticky events are delivered as soon as an observer registers and the
     * jump helpers do nothing while tabModels is null.
     */
    override fun initAfterCreate(contentView: View, bundle: Bundle?) {
        initImmersionBar()
        initTabs()
        refreshOnLogin()
        // Coming to the foreground resumes polling through refreshOnLogin, and going to the
        // background stops it, so no article requests run while the app is hidden.
        LiveEventBus.get("app_state", GlobalAppState::class.java)
            .observe(this) { onAppStateChanged(it) }

        // On logout the follow dot is cleared, the last seen id is forgotten and polling stops; on
        // login the stored id is reloaded and polling restarts.
        UserLoginManager.lazyInstance.bindObserver(this, object : LoginObserverAdapter() {
            override fun onLoginStateChanged(isLogin: Boolean) {
                if (isLogin) {
                    refreshOnLogin()
                } else {
                    // Posting false reaches onFollowIconEvent, which clears followHasNew unless
                    // page 0 is currently showing.
                    LiveEventBus.get<Any>("v_follow_icon").post(false)
                    maxArticleId = null
                    stopArticleMaxPolling()
                }
            }
        })

        // observeSticky delivers the last posted value even if it was posted before this fragment
        // existed, so a jump requested elsewhere still lands once the tabs are built.
        LiveEventBus.get<Any>("discovery_event_jump_tab_ball_circle").observeSticky(this) {
            jumpToCircleTab(it)
        }

        LiveEventBus.get<Any>("discovery_event_jump_tab_pro").observeSticky(this) {
            jumpToProTab(it)
        }

        LiveEventBus.get("h5_jump_tab", AppTabBarModel::class.java).observeSticky(this) {
            onJumpTabEvent(it)
        }

        LiveEventBus.get("v_follow_icon", Boolean::class.java).observe(this) {
            onFollowIconEvent(it)
        }

        val dvSearchBtn = requireView().findViewById<ImageView>(R.id.DvSearchBtn)
        dvSearchBtn.setIntervalClickListener {
            HomeSearchActivity.start(requireActivity(), "dv")
        }
        // For isExpertV users the search button is hidden from the start, and updateSearchButton
        // returns early, so it never reappears.
        if(AppConfigManager.instanceLazy.isExpertV){
            dvSearchBtn.visibility = View.INVISIBLE
        }
    }

    private fun onAppStateChanged(appState: GlobalAppState?) {
        // Null or any other state is ignored.
        when (appState) {
            GlobalAppState.FOREGROUND -> refreshOnLogin()
            GlobalAppState.BACKGROUND -> stopArticleMaxPolling()
            else -> {}
        }
    }

    private fun jumpToCircleTab(key: Any?) {
        // The key payload is unused. The target is matched by the tab id "ball_circle"; if several
        // tabs match, the last one wins, and nothing happens when there are no tabs.
        tabModels?.takeIf { it.isNotEmpty() }?.let { models ->
            models.indices.filter { models[it].tab == "ball_circle" }.forEach { index ->
                val disTopTabPages = requireView().findViewById<ViewPager>(R.id.disTopTabPages)
                disTopTabPages.setCurrentItem(index, false)
            }
        }
    }

    private fun jumpToProTab(key: Any?) {
        tabModels?.takeIf { it.isNotEmpty() }?.let { models ->
            models.indices.filter { models[it].tab == "pro_list" }.forEach { index ->
                val disTopTabPages = requireView().findViewById<ViewPager>(R.id.disTopTabPages)
                disTopTabPages.setCurrentItem(index, false)
            }
        }
    }

    private fun onJumpTabEvent(model: AppTabBarModel) {
        // Events whose index is not 2 are ignored; otherwise the target is found by comparing
        // model.tab with each tab id.
        if (model.index != 2) {
            return
        }
        tabModels?.takeIf { it.isNotEmpty() }?.let { models ->
            models.indices.filter { models[it].tab == model.tab }.forEach { index ->
                val disTopTabPages = requireView().findViewById<ViewPager>(R.id.disTopTabPages)
                disTopTabPages.setCurrentItem(index, false)
            }
        }
    }

    private fun onFollowIconEvent(needShow: Boolean) {
        // While page 0 is showing the flag is left unchanged, so no dot appears on the page the
        // user is already viewing. The selectTab call with false restyles the tabs without
        // flushing the current child's events, and it also re-sends the analytics event.
        if (currentTab != 0) {
            followHasNew = needShow
            selectTab(currentTab, false)
        }
    }

    // ------------------- Tab 初始化 -------------------
    private var followHasNew = false
    /**
     * Set in initTabs when the expert_manager tab's article id differs from the saved one; cleared
     * when that page is opened.
     */
    private var expertHasNew = false
    /**
     * Handle to the polling subscription; it is null whenever polling is stopped.
     */
    private var articleMaxTimer: Disposable? = null
    /**
     * Last seen max article id; it becomes null on logout and is reloaded from user prefs on
     * login.
     */
    private var maxArticleId: String? = null
    /**
     * Taken from the expert_manager tab and saved under key_v_manager_save_id once that page is
     * opened.
     */
    private var expertArticleId: String? = null
    private var pageAdapter: NoDestroyFragmentPageAdapter? = null
    /**
     * Filtered tab list; index i matches both pager page i and tab i.
     */
    private var tabModels: List<CommonTabModel>? = null
    /**
     * Guards startArticleMaxPolling so that the foreground and login triggers don't start a second
     * interval.
     */
    private var pollingActive = false
    private var preferences: PreferencesUtil = MainSpManager.instanceLazy.prefs

    private fun initTabs() {
        var discoveryConfig = AppConfigManager.instanceLazy.getTopTab("expert")
        // If the config is missing or its list is empty, a fixed four-tab list is used, with "dv"
        // as the default tab.
        if (discoveryConfig == null || discoveryConfig.list.isNullOrEmpty()) {
            discoveryConfig = CommonTabResponse(
                "dv", listOf(
                    CommonTabModel("follow", "关注", null),
                    CommonTabModel("dv", "大V号", null),
                    CommonTabModel("ball_circle", "热圈", null),
                    CommonTabModel("org", "机构", null),
                )
            )
        }
        // For example, with isExpertV true the fallback list keeps only ball_circle and org, and
        // initPageIndex stays 0 because "dv" is gone.
        tabModels = discoveryConfig.list?.filter {
            when (it.tab) {
                "dv",
                "follow" -> !AppConfigManager.instanceLazy.isExpertV
                "expert_manager" -> !AppConfigManager.instanceLazy.isExpertManager
                "expert_plan" -> !AppConfigManager.instanceLazy.isExpertWall
                else -> true
            }
        }
        addEmptyTabs(
            requireView().findViewById(R.id.disTopTabLayout),
            tabModels!!.size
        )

        val fragments = mutableListOf<Fragment>()
        // Defaults to 3 and only moves when an expert_manager tab exists; without such a tab
        // expertHasNew stays false, so the default is never compared.
        var vManagerIndex = 3
        // Index of the tab whose id equals the config's default tab; the last match wins, and it
        // stays 0 when no tab matches.
        var initPageIndex = 0
        tabModels?.takeIf { it.isNotEmpty() }?.let { models ->
            models.forEachIndexed { index, item ->
                // 添加对应的frgment
                val itemFrag:Fragment= when (item.tab) {
                    "follow" -> DiscoveryPageFollowFragment()
                    "pro_list" -> DiscoveryPageProfessorFragment()
                    "beauty_list" -> DiscoveryPageStarFragment()
                    "dv" -> VHomeFragment()
                    "org" -> DiscoveryPageOrgFragment()
                    "mould" -> DiscoveryPageModelFragment()
                    "ball_circle" -> DiscoveryPageCircleFragment()
                    else -> {
                        // Any unrecognised tab id becomes a web page that loads the tab's jumpUrl.
                        DiscoveryWebFragment().apply {
                            setUrl(item.jumpUrl)
                        }
                    }
                }
                fragments.add(itemFrag)

                if (item.tab == discoveryConfig.tab) {
                    initPageIndex = index
                }

                if (item.tab == "expert_manager") {
                    // 记录经理人最新文章ID
                    vManagerIndex = index
                    expertArticleId = item.new_article_info?.article_id ?: ""
                    val expertHistoryId = preferences.getNormalType("key_v_manager_save_id", String::class.java, "")
                    // Any difference from the saved id marks the manager tab as new.
                    if (expertArticleId != expertHistoryId) {
                        // 有新
                        expertHasNew = true
                    }
                }
            }
        }

        pageAdapter = NoDestroyFragmentPageAdapter(childFragmentManager, fragments)
        // This listener is added before the adapter. It clears the follow flag only when page 0 is
        // selected, and it notifies the follow page through "v_follow_article". It saves the
        // expert id when the manager page is opened, so that dot does not come back.
        requireView().findViewById<ViewPager>(R.id.disTopTabPages).addOnPageChangeListener(object :
            ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (followHasNew) {
                    if (position == 0) {
                        followHasNew = false
                        LiveEventBus.get<Any>("v_follow_article").post(true)
                    }
                }
                if (expertHasNew) {
                    if (vManagerIndex == position) {
                        this@DiscoveryMainTabFragment.expertHasNew = false
                        preferences.saveParam("key_v_manager_save_id", expertArticleId)
                    }
                }
                updateSearchButton(position)
                selectTab(position)
            }
        })

        requireView().findViewById<ViewPager>(R.id.disTopTabPages).adapter = pageAdapter
        // setupWithViewPager fills the tab strip from the adapter, so the titles are later applied
        // through custom views in applyTabStyle.
        requireView().findViewById<TabLayout>(R.id.disTopTabLayout)
            .setupWithViewPager(requireView().findViewById(R.id.disTopTabPages))
        // Moving away from page 0 here can also fire onPageSelected. The explicit call below with
        // false makes sure the tabs are styled even when initPageIndex is 0 and no page change
        // occurs.
        requireView().findViewById<ViewPager>(R.id.disTopTabPages).currentItem = initPageIndex
        selectTab(initPageIndex, false)
    }

    /**
     * The search button is visible only on page 1.
     */
    private fun updateSearchButton(i: Int) {
        if(AppConfigManager.instanceLazy.isExpertV){
            return
        }
        requireView().findViewById<ImageView>(R.id.DvSearchBtn).visibility =
            if (i == 1) View.VISIBLE else View.INVISIBLE
    }

    // 预先添加 count + 1 个空 tab
    private fun addEmptyTabs(tabLayout: TabLayout?, count: Int) {
        if (tabLayout == null) return
        // The range is inclusive: a count of 4 adds 5 tabs.
        for (i in 0..count) {
            tabLayout.addTab(tabLayout.newTab())
        }
    }

    // ------------------- 文章 Max 轮询 -------------------
    private fun refreshOnLogin() {
        // Does nothing when logged out. Reloading the id from prefs means ids already seen before
        // a restart don't trigger the dot again.
        if (UserLoginManager.lazyInstance.isLoggedIn) {
            maxArticleId = UserSpManager().prefs.getNormalType("key_max_article_id", String::class.java, "")
            startArticleMaxPolling()
        }
    }

    private fun startArticleMaxPolling() {
        if (pollingActive) return
        pollingActive = true
        // The first tick fires at once and then every 10 seconds. map runs the blocking request on
        // the io scheduler, and the results are handled on the main thread.
        articleMaxTimer = Observable.interval(0, 10, TimeUnit.SECONDS)
            .map { fetchMaxArticle(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onMaxArticleFetched(it) }
    }

    private fun stopArticleMaxPolling() {
        // Clearing pollingActive lets the next foreground or login event restart polling.
        DisposableUtil.dispose(articleMaxTimer)
        articleMaxTimer = null
        pollingActive = false
    }

    private fun fetchMaxArticle(ignored: Long): Tuple1<VArticleMaxResp?> {
        val result = RequestManager.getInstance().requestSync(NewArticleNumRequest(), VArticleMaxResp::class.java)
        // The response is kept only when the result's b() check passes; otherwise it is null. The
        // value is wrapped in Tuple1 because an RxJava 2 map may not emit null.
        val resp = result?.takeIf { it.b() }?.get()
        return Tuple1(resp)
    }

    private fun onMaxArticleFetched(wrapper: Tuple1<VArticleMaxResp?>?) {
        val resp = wrapper?.value
        val newMaxId = resp?.maxDvarticleId
        // Example: with "100" stored and the server returning "105", true is posted and "105" is
        // stored; the next tick returns "105" and nothing happens. A null or empty id is ignored.
        if (!newMaxId.isNullOrEmpty() && maxArticleId != newMaxId) {
            LiveEventBus.get<Any>("v_follow_icon").post(true)
            maxArticleId = newMaxId
            // The id is persisted so that a restart does not repeat the dot for the same article.
            UserSpManager().prefs.saveParam("key_max_article_id", maxArticleId!!)
        }
    }

    // ------------------- 推荐大V -------------------
    private var needsExpertLoad = true

    private fun loadRecommendedExperts() {
        // Errors are ignored, and a null or empty result shows nothing.
        RequestManager.getInstance().request(ExpertRecommendRequest(), object : HttpCallback<List<VHomeGodItemModel>>() {
                override fun onSuccess(result: List<VHomeGodItemModel>?) {
                    if (!result.isNullOrEmpty()) showRecommendedExperts(result)
                }

                override fun onError(e: Exception?, exception: BusinessRequestException?) {}
            })
    }

    fun showRecommendedExperts(experts: List<VHomeGodItemModel>) {
        // Skips the dialog when the fragment is not in a safe state.
        if (isUnSafeState()) return
        VHomeRecProfessorDialog(experts, context).apply {
            setOnDismissListener {
                // After the dialog closes, if the user followed an expert, the notification prompt
                // is offered. This happens only when the host is a BaseActivity in a safe state,
                // and createDialogIfNeeded may return nothing.
                if (hasFollowedExpert()) {
                    (activity as? BaseActivity)
                        ?.takeIf { it.isSafeState() }
                        ?.let { activity ->
                            NotificationDialogChecker.instance
                                .createDialogIfNeeded(activity)
                                ?.show()
                        }
                }
            }
        }.show()
    }

    // ------------------- 选择 Tab 样式 -------------------
    private var currentTab = -1

    /**
     * k is the target index. When z is false the previous page's events are not flushed; the
     * initial call and the restyle calls use false.
     */
    private fun selectTab(k: Int, z: Boolean = true) {
        val props = HashMap<String, String>()
        val tabName = tabModels?.getOrNull(k)?.tabName ?: ""
        props["tab"] = tabName
        // Analytics fire on every call, including the restyle calls from onFollowIconEvent.
        AnalyticsTracker.StatsReporterInstance.onEvent("vzhan_expert_switch", props)

        val preTab = currentTab
        // preTab is -1 before the first selection, so no page is flushed then.
        if (preTab >= 0 && z) {
            getChildFragment(preTab)?.flushEvent(true)
        }

        currentTab = k

        // Runs once, the first time page 1 is selected, unless isAboutOdds is set. The flag is
        // cleared before the request, so a failed request is never retried.
        if (needsExpertLoad && k == 1 && !AppConfigManager.instanceLazy.isAboutOdds) {
            needsExpertLoad = false
            loadRecommendedExperts()
        }

        getChildFragment(k)?.startEvent(true)
        val context = requireView().findViewById<BlockableTabLayout>(R.id.disTopTabLayout).context

        // Every tab is restyled, not just the old and new ones, so the dot flags show on all tabs.
        tabModels?.forEachIndexed { index, model ->
            val tabName = model.tabName ?: ""
            applyTabStyle(
                context,
                tabName,
                view?.findViewById<BlockableTabLayout>(R.id.disTopTabLayout)?.getTabAt(index),
                k == index
            )
        }
    }

    private fun applyTabStyle(
        context: Context,
        title: String?,
        tab: TabLayout.Tab?,
        selected: Boolean
    ) {
        tab?.apply {
            // The custom view is inflated once per tab and reused on later calls.
            if (customView == null) {
                setCustomView(R.layout.common_tab_layout_item)
            }
            customView?.findViewById<TextView>(R.id.commonTabLayoutTitle)?.apply {
                if (selected) {
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                    typeface = Typeface.DEFAULT_BOLD
                } else {
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                    typeface = Typeface.DEFAULT
                }
                setTextColor(ContextCompat.getColor(context, R.color.c_333333))
                text = title
            }
            customView?.findViewById<ImageView>(R.id.commonTabVNewIcon)?.apply {
                // The dots are matched by display title rather than by tab id; the icon for any
                // other title keeps its inflated visibility.
                if (title == "关注") visibility = if (followHasNew) View.VISIBLE else View.GONE
                if (title == "经理人") visibility = if (expertHasNew) View.VISIBLE else View.GONE
            }
            customView?.findViewById<View>(R.id.commonTabLayoutIndicator)?.apply {
                // The indicator shows only under the selected tab.
                visibility = if (selected) View.VISIBLE else View.GONE
                setBackgroundColor(ColorUtils.getColorInt(R.color.c_1678FC))
            }
        }
    }

    override fun onDestroy() {
        // Stops polling so the interval does not outlive the fragment.
        stopArticleMaxPolling()
        super.onDestroy()
    }

    override fun immersionBarEnabled() = true

    override fun getViewPager(): ViewPager? {
        // Returns null when the fragment's view has not been created.
        return view?.findViewById(R.id.disTopTabPages)
    }

    override fun getEventId(): String {
        return "page_found_tab"
    }

    override fun getEventName(): String {
        return "发现tab"
    }
}
