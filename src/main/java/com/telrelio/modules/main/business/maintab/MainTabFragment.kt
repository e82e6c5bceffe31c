/*
 * Hosts the main screen's bottom tab bar: it builds one tab per key in the config's tab list,
 * shows that tab's child fragment in mainActTabContainer, and layers tracking, badges and promos
 * on top. On creation it uses a cached config if there is one and refetches the config quietly.
 * With no cached config it shows a loading dialog and builds the tabs only when the config
 * response arrives. The tabs map is shared by click listeners, event-bus observers, the public
 * select methods and the bottom promo image, and every one of these does nothing until setupTabs
 * fills it. It also fetches and caches the open-screen image, refreshes the unread-message badge
 * on each resume, and may show a newcomer welfare popup on home or match clicks.
 */
package com.telrelio.modules.main.business.maintab

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.telrelio.core.component.fragment.BaseFragment
import com.telrelio.core.component.fragment.FragmentUtil
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.core.global.BuildInfoState
import com.telrelio.core.sp.PreferencesUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.utils.MainTabAddImageHelper
import com.telrelio.modules.businessbase.webkit.h5contract.AppTabBarModel
import com.telrelio.modules.businesscommon.event.TabClickTracker
import com.telrelio.modules.home.business.maintab.HomeMainTabFragmentNew
import com.telrelio.modules.home.business.maintab.model.MainMessageCountModel
import com.telrelio.modules.home.view.NewBoyPopDialog
import com.telrelio.modules.main.business.MainSpManager
import com.telrelio.modules.main.business.start.model.AppConfig
import com.telrelio.modules.main.business.start.model.AppConfigManager
import com.telrelio.modules.main.business.start.model.ConfigIndexUrl
import com.telrelio.modules.main.business.start.model.MainTabResponse
import com.telrelio.modules.main.business.start.model.OpenScreenConfigUrl
import com.telrelio.modules.main.business.start.model.OpenScreenImageResponse
import com.telrelio.modules.main.business.start.tools.HomeDataCache
import com.telrelio.modules.mine.service.UserLoginManager
import com.telrelio.network.response.BusinessRequestException
import common.Tuple1
import app.callback.HttpCallback
import app.link.UrlRouter
import app.util.DateUtils
import network.RequestManager
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.main_act_total_tabs.*
import request.home.MessageNumRequest
import startup.MainTabHost
import ui.maintab.BaseMainTab
import ui.maintab.DataMainTab
import ui.maintab.DiscoveryMainTab
import ui.maintab.HomeMainTab
import ui.maintab.MatchMainTab
import ui.maintab.MineMainTab
import util.rx.DisposableUtil
import java.util.Calendar

/**
 * 说明：主界面tab容器 承载各种子tab
 */
class MainTabFragment : BaseFragment(), MainTabHost {
    override fun getLayoutId(): Int = R.layout.main_act_total_tabs

    /**
     * Tab objects keyed by config key ("home", "match", "my", "expert", "data"). Only the add*Tab
     * methods called from setupTabs put entries in it, so lookups before that find nothing.
     */
    private val tabs = HashMap<String, BaseMainTab>()
    /**
     * The tab whose fragment is on screen. It is null until the first switchTab, which then has no
     * old fragment to hide.
     */
    private var currentTab: BaseMainTab? = null

    /**非首次切换，就是底部切换时发送*/
    private var hasSwitched = false
    /**
     * Assigned by subscribeOpenScreenImage inside initAfterCreate, so it is initialised before
     * onDestroy disposes it.
     */
    private lateinit var adDisposable: Disposable
    private val prefs: PreferencesUtil = MainSpManager.instance().prefs
    /**底部展示的运营弹窗*/
    private var bottomImageUrl: String? = null
    /**判断停留哪个tab */
    private var bottomImageTabIndex: Int = -1
    /**
     * With a cached config the tabs and promo image are built at once, and loadAppConfig(false)
     * only saves the fresh config. Otherwise loadAppConfig(true) builds both when the response
     * comes back.
     */
    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        val configResponse = AppConfigManager.instance().getAppConfig()
        if (configResponse != null) {
            setupTabs(configResponse.tabInfo)
            tryAddBottomAdImage()
            loadAppConfig(false)
        } else {
            loadAppConfig(true)
        }
        //首页曝光埋点
        TabClickTracker.trackTabClick("首页")
        LiveEventBus
            .get<Any>("discovery_event_jump_tab_ball_circle")
            .observeSticky(this) {
                // Sticky observers also replay the last event posted before this fragment
                // subscribed. Until setupTabs has registered "expert" the event is ignored.
                tabs["expert"]?.let { switchTab(it) }
            }
        LiveEventBus
            .get<Any>("discovery_event_jump_tab_pro")
            .observeSticky(this) {
                tabs["expert"]?.let { switchTab(it) }
            }
        LiveEventBus
            .get("h5_jump_tab", AppTabBarModel::class.java)
            .observeSticky(this) { result ->
                when (result.index) {
                    0 -> {
                        tabs["home"]?.let { switchTab(it) }
                    }
                    1 -> {
                        tabs["match"]?.let { switchTab(it) }
                    }
                    2 -> {
                        tabs["expert"]?.let { switchTab(it) }
                    }
                }
            }
        LiveEventBus
            .get<Any>("home_event_jump_tab_discovery")
            .observeSticky(this) {
                tabs["expert"]?.let { switchTab(it) }
            }
        // Runs whether or not a cached config exists; it does not depend on the tabs.
        subscribeOpenScreenImage()
    }

    /**
     * Each add*Tab method shows its frame, registers the tab and sets an interval click listener
     * on the frame. The tab object is captured in the closure, so a click switches to this exact
     * instance even if the map entry is later replaced.
     */
    private fun addHomeTab() {
        mainTabHomeFrame.visibility = View.VISIBLE
        val tab = HomeMainTab(this, mainTabHomeFrame)
        tabs["home"] = tab
        mainTabHomeFrame.setIntervalClickListener {
            switchTab(tab)
            //****** start 埋点 ****//
            TabClickTracker.trackTabClick("首页")
            //****** end 埋点 ****//
            checkShowNewBoyPop()
        }
    }

    private fun addMatchTab() {
        mainTabMatchFrame.visibility = View.VISIBLE
        val tab = MatchMainTab(this, mainTabMatchFrame)
        tabs["match"] = tab
        mainTabMatchFrame.setIntervalClickListener {
            switchTab(tab)
            // When the promo image sits over the match tab (index 1) and is still visible, tapping
            // the tab counts like tapping the image: the show time is saved and the image is
            // hidden.
            if (bottomImageTabIndex == 1) {
                if (!bottomImageUrl.isNullOrEmpty()) {
                    if (mainTabBottomImage.visibility == View.VISIBLE) {
                        MainTabAddImageHelper.instance().saveShowTime(bottomImageUrl!!)
                        mainTabBottomImage.visibility = View.GONE
                    }
                }
            }
            //****** start 埋点 ****//
            TabClickTracker.trackTabClick("比赛")
            //****** end 埋点 ****//
            checkShowNewBoyPop()
        }
    }

    /**
     * The mine tab has no promo-image handling and no newcomer-popup check.
     */
    private fun addMineTab() {
        mainTabMineFrame_rl.visibility = View.VISIBLE
        val tab = MineMainTab(this, mainTabMineFrame_rl)
        tabs["my"] = tab
        mainTabMineFrame_rl.setIntervalClickListener {
            switchTab(tab)
            //****** start 埋点 ****//
            TabClickTracker.trackTabClick("我的")
            //****** end 埋点 ****//
        }
    }

    private fun addFoundTab() {
        val isExpertV = AppConfigManager.instance().isExpertV
        // Only when isExpertV is true is the title text replaced; otherwise the layout's own text
        // stays. The tab is stored under "expert", the key that every jump event looks up.
        if (isExpertV) {
            mainTabDiscoveryTitle.text = "发现"
        }
        mainTabDiscoveryFrame.visibility = View.VISIBLE
        val tab = DiscoveryMainTab(this, mainTabDiscoveryFrame)
        tabs["expert"] = tab
        mainTabDiscoveryFrame.setIntervalClickListener {
            switchTab(tab)
            // The value 2 is compared with the list position computed in tryAddBottomAdImage.
            if (bottomImageTabIndex == 2) {
                if (!bottomImageUrl.isNullOrEmpty()) {
                    if (mainTabBottomImage.visibility == View.VISIBLE) {
                        MainTabAddImageHelper.instance().saveShowTime(bottomImageUrl!!)
                        mainTabBottomImage.visibility = View.GONE
                    }
                }
            }
            TabClickTracker.trackTabClick("专家")
        }
    }

    /**
     * The select* methods are public entry points for callers outside the tab bar. Each one does
     * nothing if its key was missing from the config.
     */
    fun selectDataTab() {
        val tab = tabs["data"]
        tab?.let {
            switchTab(it)
        }
    }

    fun selectHomeTab() {
        val tab = tabs["home"]
        tab?.let {
            switchTab(it)
            // switchTab has just shown this tab's fragment. setCurrentPage(1) runs only when the
            // fragment returned is a HomeMainTabFragmentNew.
            val homeFragment = tab.findOrCreateFragment(childFragmentManager)
            if (homeFragment is HomeMainTabFragmentNew) {
                homeFragment.setCurrentPage(1)
            }
        }
    }

    fun selectMatchTab() {
        val tab = tabs["match"]
        tab?.let {
            switchTab(it)
        }
    }

    fun selectExpertTab() {
        val tab = tabs["expert"]
        tab?.let {
            switchTab(it)
        }
    }

    /**
     * Refreshing here updates the badge every time the screen returns to the foreground, not only
     * on creation.
     */
    override fun onResume() {
        super.onResume()
        loadMessageCount()
    }

    private fun loadMessageCount() {
        RequestManager.get().execute(
            MessageNumRequest(),
            object : HttpCallback<MainMessageCountModel>() {
                override fun onSuccess(result: MainMessageCountModel?) {
                    if (isUnSafeState) return
                    // A null result, a null count and a count of zero all hide the badge. Text is
                    // capped at "99+": for example, 150 shows "99+" and 42 shows "42".
                    val messageUnreadNum = result?.messageUnreadNum
                    if (messageUnreadNum != null && messageUnreadNum > 0) {
                        mainMessageView.visibility = View.VISIBLE
                        var messageCount = messageUnreadNum.toString()
                        if (messageUnreadNum > 99) {
                            messageCount = "99+"
                        }
                        mainMessageView.text = messageCount
                    } else {
                        mainMessageView.visibility = View.GONE
                    }
                }

                // A failed request leaves the badge as it was.
                override fun onError(e: Exception?, exception: BusinessRequestException?) {
                }
            }
        )

    }

    override fun onDestroy() {
        super.onDestroy()

        // Disposing stops the open-screen chain, so its main-thread subscriber no longer runs
        // after the fragment is destroyed.
        DisposableUtil.dispose(adDisposable)
    }

    /**
     * 实例化配置
     */
    private fun loadAppConfig(isShowLoadingDialog: Boolean = false) {
        // isShowLoadingDialog also acts as the "no cached config" flag. Only in that mode does a
        // successful response build the tabs and the promo image.
        if (isShowLoadingDialog) {
            showLoadingFloatDialog()
        }
        RequestManager.get().execute(
            ConfigIndexUrl(),
            object : HttpCallback<AppConfig>() {
                override fun onSuccess(result: AppConfig?) {
                    if (isUnSafeState) return
                    // The config is saved in both modes. The tabs are built only in the
                    // loading-dialog mode, so a quiet refresh never rebuilds tabs that are already
                    // on screen.
                    AppConfigManager.instance().saveAppConfig(result)
                    if (isShowLoadingDialog) {
                        setupTabs(result?.tabInfo)
                        //设置底部图标运营弹窗
                        tryAddBottomAdImage()
                    }
                }

                // The dialog is dismissed here rather than in onSuccess or onError, and this also
                // happens in the mode that showed no dialog.
                override fun onFinish2() {
                    super.onFinish2()
                    dismissLoadingFloatDialog()
                }

                override fun onError(e: Exception?, exception: BusinessRequestException?) {
                    // A failure only shows a toast; no retry is made from this method.
                    ArenaToast.toast(R.string.common_network_error)
                }
            },
        )
    }

    /**
     * The popup needs every gate to pass, in this order: welfare data is cached, the odds switch
     * is off, welfare.show is 1, the user is logged out, the never-show pref is not 1, and the
     * install time is older than the limit.
     */
    private fun checkShowNewBoyPop() {
        val welfare = HomeDataCache.getWelfareModel()?.getWelfare() ?: return
        //博彩开关
        if (AppConfigManager.instance().isAboutOdds) {
            return
        }
        if (welfare.show != 1) {
            return
        }
        val isSign = UserLoginManager.instance().isLoggedIn()
        if (isSign) {
            return
        }
        val isNoMoreShow =
            prefs.getNormalType("key_new_boy_dialog_show", Int::class.java, 0) == 1
        if (isNoMoreShow) {
            return
        }
        // If no install time was stored, the default is now, so the elapsed time is 0 and the
        // popup does not show.
        val saveInstallTime = MainSpManager.instance().prefs.getNormalType(
            "check_install_time", Long::class.java, DateUtils.now()
        )
        // The limit is in milliseconds: 10000 (10 s) in debug builds, otherwise 5 * 60 * 1000 =
        // 300000 (5 min). For example, an install time 6 minutes old passes the check in a release
        // build.
        val limit = if (BuildInfoState.isDebug()) 10000L else 5 * 60 * 1000L
        if ((DateUtils.now() - saveInstallTime) > limit) {
            NewBoyPopDialog(requireContext(), welfare.popup_img) {
               // Tapping the popup starts login for result with code 112. If startLoginForResult
               // returns false, the welfare jump_url is routed at once instead.
               if (!UserLoginManager.instance().startLoginForResult(this@MainTabFragment, 112)) {
                   UrlRouter.route(requireContext(), welfare.jump_url)
               }
            }.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This handles the return from the login started with code 112. Only a token whose
        // isFirst() is true leads on to jump_url, which is read again from HomeDataCache.
        if (requestCode == 112 && resultCode == Activity.RESULT_OK) {
            val tokenInfo = UserLoginManager.instance().getToken()
            if (tokenInfo?.isFirst() == true) {
                UrlRouter.route(requireContext(), HomeDataCache.getWelfareModel()?.getWelfare()?.jump_url)
            }
        }
    }

    /**
     * Tabs are added in config order and unknown keys are skipped. A repeated key calls its add
     * method again, which replaces both the map entry and the frame's click listener.
     */
    private fun setupTabs(configResponse: MainTabResponse?) {
        if (configResponse == null) {
            return
        }
        configResponse.list?.forEach { tabItem ->
            when (tabItem.key) {
                "home" -> addHomeTab()
                "match" -> addMatchTab()
                "my" -> addMineTab()
                "expert" -> addFoundTab()
                "data" -> addDataTab()
            }
        }
        // Home is selected first, so the config must contain a "home" entry: the !! throws if it
        // does not.
        switchTab(tabs["home"]!!)
    }

    /**
     * 切换tab
     */
    private fun switchTab(toTab: BaseMainTab) {
        // Re-selecting the current tab returns early, so no lifecycle calls or events are posted.
        if (currentTab == toTab) {
            return
        }

        // The old tab is sent onConnectionChanged(false) and its fragment is hidden, not removed,
        // under its client id. Switching back later reuses that same fragment.
        currentTab?.let { currentTab ->
            currentTab.onConnectionChanged(false)
            FragmentUtil.addAndHideFragment(
                childFragmentManager,
                currentTab.findOrCreateFragment(childFragmentManager),
                R.id.mainActTabContainer, currentTab.getClientId()
            )
        }

        // The target's fragment is found or created through the child fragment manager, then added
        // the first time or shown on later switches.
        toTab.onConnectionChanged(true)
        FragmentUtil.addOrShowFragment(
            childFragmentManager,
            toTab.findOrCreateFragment(childFragmentManager),
            R.id.mainActTabContainer, toTab.getClientId()
        )

        this.currentTab = toTab

        // Posted on every real switch, the first one included.
        LiveEventBus
            .get<Any>("trace_gray_view_click")
            .post(Any())

        //埋点埋上
        val pageAid = when (currentTab?.getClientId()) {
            "HomeMainTabContainer" -> "1"
            "MatchMainTabContainer" -> "2"
            "DataMainTabContainer" -> "3"
            "MineMainTabContainer" -> "4"
            else -> ""
        }
        // Client ids map to "1" to "4", and any other id gets an empty string. The switch event is
        // skipped only for the first switchTab, which is the home selection in setupTabs, because
        // the map is empty before that.
        if (hasSwitched) {

            LiveEventBus.get<Any>("home_bottom_tab_click_switch")
                .post(pageAid)
        }
        hasSwitched = true

    }
    @SuppressLint("CheckResult")
    private fun subscribeOpenScreenImage() {
        // Observable.just("") only triggers one map step, which runs the request synchronously on
        // the io scheduler. The result is wrapped in Tuple1 because RxJava 2 cannot emit null.
        adDisposable = Observable.just("")
            .map { _ ->
                val businessDoResponse =
                    RequestManager.get().executeForResult(
                        OpenScreenConfigUrl(),
                        OpenScreenImageResponse::class.java
                    )
                var json: OpenScreenImageResponse? = null
                // A null response, or one whose b() returns false, is handled the same as having
                // no image config.
                if (businessDoResponse != null && businessDoResponse.b()) {
                    json = businessDoResponse.get()
                }
                return@map Tuple1<OpenScreenImageResponse?>(json)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { data: Tuple1<OpenScreenImageResponse?> ->
                if (data.value == null) {
                    // With no config, the stored open-screen entry is removed.
                    MainSpManager.instance().prefs.remove("open_screen_image")
                    return@subscribe
                }

                // The fetch time is stamped in milliseconds before the whole object is saved as
                // JSON under "open_screen_image".
                data.value!!.saveTime = Calendar.getInstance().timeInMillis
                MainSpManager.instance().prefs
                    .saveObjectAsJson("open_screen_image", data.value)

                // Glide preloads the image at full-screen size into its cache; nothing here
                // displays it.
                Glide
                    .with(this@MainTabFragment)
                    .load(data.value!!.imgUrl?.url)
                    .preload(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
            }
    }

    //底部图标运营弹窗
    private fun tryAddBottomAdImage() {
        //博彩开关
        if (AppConfigManager.instance().isAboutOdds) {
            return
        }
        // The image needs img_url, position and a non-empty list. If any of them is missing,
        // nothing is set up and bottomImageTabIndex stays -1.
        val info = AppConfigManager.instance().getMainTabInfo()
        if (info != null) {
            if (!info.img_url.isNullOrEmpty() && !info.position.isNullOrEmpty()) {
                info.list?.let { tabList ->
                    if (tabList.isNotEmpty()) {
                        bottomImageUrl = info.img_url
                        // The stub is made visible before the code decides whether the image
                        // itself should show.
                        mainBottomStub.visibility = View.VISIBLE
                        //判断展示时间是否过期
                        val isShowTimeExpired =
                            MainTabAddImageHelper.instance().isShowTimeExpired(info.img_url)
                        // When isShowTimeExpired returns true the image is loaded and shown again;
                        // when it returns false the image is hidden.
                        if (isShowTimeExpired) {
                            mainTabBottomImage.setImageURI(info.img_url)
                        } else {
                            mainTabBottomImage.visibility = View.GONE
                        }
                        // bottomImageTabIndex becomes the index of the entry whose key equals
                        // position, and with duplicate keys the last match wins. For example, the
                        // list home, match, expert with position "expert" gives 2. If no key
                        // matches, it keeps its earlier value.
                        for (i in 0 until tabList.size) {
                            if (info.position == tabList[i].key) {
                                bottomImageTabIndex = i
                            }
                        }
                        mainTabBottomImage.setIntervalClickListener {
                            // For index 0 or -1 no tab is switched; the image is still hidden and
                            // the time is saved.
                            when (bottomImageTabIndex) {
                                1 -> {
                                    tabs["match"]?.let { switchTab(it) }
                                }
                                2 -> {
                                    tabs["expert"]?.let { switchTab(it) }
                                }
                                3 -> {
                                    tabs["data"]?.let { switchTab(it) }
                                }
                            }
                            mainTabBottomImage.visibility = View.GONE
                            //记录展示运营弹窗,点击时间
                            MainTabAddImageHelper.instance().saveShowTime(info.img_url)
                        }
                        // Only indexes 1 and 3 re-anchor the image between guidelines. Every other
                        // index keeps the layout's own constraints.
                        if (bottomImageTabIndex == 1) {
                            val lp = mainTabBottomImage.layoutParams as? ConstraintLayout.LayoutParams
                            lp?.leftToLeft = R.id.mainTabLGuideline0
                            lp?.rightToRight = R.id.mainTabLGuideline6
                            mainTabBottomImage.layoutParams = lp
                        }
                        if (bottomImageTabIndex == 3) {
                            val lp = mainTabBottomImage.layoutParams as? ConstraintLayout.LayoutParams
                            lp?.leftToLeft = R.id.mainTabLGuideline4
                            lp?.rightToRight = R.id.mainTabLGuideline10
                            mainTabBottomImage.layoutParams = lp
                        }
                    }
                }
            }
        }
    }

    /**
     * Same pattern as the match tab. Index 3 is the data tab's promo slot, which is also the slot
     * the promo image's click handler switches to "data".
     */
    private fun addDataTab() {
        mainTabDataFrame.visibility = View.VISIBLE
        val tab = DataMainTab(this, mainTabDataFrame)
        tabs["data"] = tab
        mainTabDataFrame.setIntervalClickListener {
            switchTab(tab)
            if (bottomImageTabIndex == 3) {
                if (!bottomImageUrl.isNullOrEmpty()) {
                    if (mainTabBottomImage.visibility == View.VISIBLE) {
                        MainTabAddImageHelper.instance().saveShowTime(bottomImageUrl!!)
                        mainTabBottomImage.visibility = View.GONE
                    }
                }
            }
            //****** start 埋点 ****//
            TabClickTracker.trackTabClick("数据")
        }
    }

}
