/*
 * Builds the home screen's top tab bar and its pager from the "home" top-tab configuration,
 * creating one child page per tab that survives the config-based filtering. initAfterCreate styles
 * the status bar, fills tabModels and the pager in setupTabs, and only then registers event-bus
 * listeners that read tabModels. Tab selection, analytics and jump handling all look up tabModels
 * by pager position, so list order and page order must stay aligned. selectTab remembers the
 * selected index so it can flush the old child's event before starting the new one, and it
 * restyles every tab label.
 */
package com.telrelio.modules.home.business.maintab

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.component.fragment.NoDestroyFragmentPageAdapter
import com.telrelio.modules.businessbase.event.BaseEventParentViewPagerFragment
import com.telrelio.modules.businessbase.webkit.h5contract.AppTabBarModel
import com.telrelio.modules.businessbase.webkit.h5contract.TouchMoveModel
import com.telrelio.modules.discovery.business.pages.DiscoveryPageProfessorFragment
import com.telrelio.modules.home.business.maintab.search.HomeSearchActivity
import com.telrelio.modules.home.business.maintab.tabfollow.PageFollowFragment
import com.telrelio.modules.home.business.maintab.tabrec.NewPageRecFragment
import com.telrelio.modules.home.business.maintab.tabrec.PageRecFragment
import com.telrelio.modules.home.business.maintab.tabstar.PageStarFragment
import com.telrelio.modules.home.business.maintab.tabv.page.home.VHomeFragment
import com.telrelio.modules.home.business.maintab.tabv.page.news.GenFragment
import com.telrelio.modules.home.business.web.HomePageWebFragment
import com.telrelio.modules.home.view.BlockableTabLayout
import com.telrelio.modules.home.view.BlockableViewPager
import com.telrelio.modules.main.business.start.model.AppConfigManager
import com.telrelio.modules.main.service.model.CommonTabModel
import com.telrelio.modules.main.service.model.CommonTabResponse
import analytics.AnalyticsTracker as StatsReporter
import java.util.HashMap

/**
 * 首页主 Tab Fragment：根据配置构建标签栏与对应页面。
 */
class HomeMainTabFragmentNew : BaseEventParentViewPagerFragment() {
    /** Tab 数据列表。 */
    private var tabModels: List<CommonTabModel>? = null

    /** ViewPager 适配器。 */
    private var pageAdapter: NoDestroyFragmentPageAdapter? = null

    /** 当前选中的 Tab 索引。 */
    private var selectedIndex = -1

    override fun getLayoutId() = R.layout.home_main_tab_fragment_new

    /**
     * setupTabs must run before setupListeners, because the sticky "h5_jump_tab" observer can fire
     * at registration and then needs tabModels to be filled.
     */
    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        initImmersionBar()
        setupTabs(AppConfigManager.getInstanceLazy().getTopTab("home"))
        setupListeners()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .statusBarView(view?.findViewById<View>(R.id.homeMainTabStatusBarView))
            .statusBarColor(R.color.c_white)
            .autoDarkModeEnable(true, 0.2f)
            .keyboardEnable(true)
            .statusBarDarkFont(true)
            .init()
    }

    /**
     * 配置 TabLayout 和 ViewPager。
     */
    private fun setupTabs(data: CommonTabResponse?) {
        // With no config, no pages or tabs are built, but the listeners are still registered
        // afterwards.
        if (data == null) return

        val isOverseasV2 =
            AppConfigManager.getInstanceLazy().isExpertOverseas && AppConfigManager.getInstanceLazy().isExpertV
        // In this mode the tab bar and search button are hidden and the configured list is
        // replaced by a single web tab, so the start index is 0.
        if (isOverseasV2) {
            view?.findViewById<BlockableTabLayout>(R.id.homeTableLayout)?.visibility = View.GONE
            view?.findViewById<ImageView>(R.id.homeSearchBtn)?.visibility = View.GONE
            data.list = listOf(CommonTabModel("web", "情报", "https://m.portal.example/home/report/list"))
        }

        // Outside that mode the second tab is the default start page, unless a tab key later
        // matches data.tab.
        var index = if (isOverseasV2) 0 else 1
        val fragmentList = ArrayList<Fragment>()
        // 过滤掉按配置需要隐藏的 Tab
        tabModels = data.list?.filterNot {
            // A tab is dropped when its flag is true; "recommend" is dropped only when both
            // isExpertV and isExpertOverseas are true, and unlisted keys are always kept.
            val hidden = when (it.tab) {
                "expert_plan" -> AppConfigManager.getInstanceLazy().isExpertWall
                "expert_manager" -> AppConfigManager.getInstanceLazy().isExpertManager
                "overseas_expert" -> AppConfigManager.getInstanceLazy().isExpertOverseas
                "recommend" -> {
                    AppConfigManager.getInstanceLazy().isExpertV && AppConfigManager.getInstanceLazy().isExpertOverseas
                }

                else -> false
            }
            hidden

        }
        if (!tabModels.isNullOrEmpty()) {
            // Every branch below adds exactly one fragment, so fragmentList index i is the page
            // for tabModels index i.
            tabModels?.forEachIndexed { i, tabModel ->
                //选中逻辑
                if (tabModel.tab == data.tab) {
                    // If several tabs match data.tab, the last one wins.
                    index = i
                }

                //逻辑一: 页面创建逻辑
                when (tabModel.tab) {
                    "follow" -> {
                        val model = tabModel
                        fragmentList.add(PageFollowFragment().also { it.setTabModel(model) })
                    }

                    "net_famous" -> {
                        val model = tabModel
                        fragmentList.add(PageStarFragment().also { it.setTabModel(model) })
                    }

                    "recommend" -> {
                        val model = tabModel
                        fragmentList.add(PageRecFragment().also { it.setTabModel(model) })
                    }

                    "new_recommend" -> {
                        val model = tabModel
                        fragmentList.add(NewPageRecFragment().also { it.setTabModel(model) })
                    }

                    "dv" -> {
                        fragmentList.add(VHomeFragment())
                    }

                    "report_station_new" -> {
                        fragmentList.add(GenFragment())
                    }

                    "overseas_expert" -> {
                        fragmentList.add(DiscoveryPageProfessorFragment())
                    }

                    else -> {
                        // Any unrecognised key, including the "web" tab built above, becomes a web
                        // page that loads the tab's jumpUrl.
                        val model = tabModel
                        fragmentList.add(
                            HomePageWebFragment().also {
                                it.bind(this@HomeMainTabFragmentNew, tabModel.jumpUrl, model)
                            }
                        )
                    }
                }
            }
        }

        // 构建标签
        addTabsToLayout(fragmentList)
        //分页适配器
        pageAdapter = NoDestroyFragmentPageAdapter(childFragmentManager, fragmentList)
        view?.findViewById<BlockableViewPager>(R.id.homePages)?.apply {
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                //页面切换事件
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    //子Fragment事件
                    this@HomeMainTabFragmentNew.selectTab(position)
                    val obj = HashMap<String, String?>()
                    // Reports the switch with the tab's name; a null name is sent as an empty
                    // string, and a position with no model sends nothing.
                    val tabModel = tabModels!!.getOrNull(position)
                    if (tabModel != null) {
                        val name = tabModel.tabName
                        obj["home_switch_tab"] = name ?: ""
                        StatsReporter.trackEvent("vzhan_home_tab_switch", obj)
                    }
                }
            })
            // A message with stop true disables swiping and stop false re-enables it; a null stop
            // leaves the pager unchanged.
            LiveEventBus.get("h5_stop_move", TouchMoveModel::class.java).observe(
                this@HomeMainTabFragmentNew
            ) { touchData ->
                touchData.stop?.let { scroll ->
                    this@HomeMainTabFragmentNew.view?.findViewById<BlockableViewPager>(R.id.homePages)?.setCanScroll(
                        !scroll)
                }
            }
            adapter = pageAdapter
            // Keeps up to 10 pages on each side of the current one attached, so switching tabs
            // does not recreate them.
            offscreenPageLimit = 10
        }
        view?.findViewById<BlockableTabLayout>(R.id.homeTableLayout)?.apply {
            // setupWithViewPager rebuilds the tabs from the adapter's pages, so the custom title
            // views are attached later by selectTab.
            setupWithViewPager(view?.findViewById(R.id.homePages))
        }
        setCurrentPage(index)
        // Called directly with force false so the first child gets its start event and the tab
        // views get their styling even if the pager reports no page change; selectedIndex is still
        // -1, so nothing is flushed.
        this@HomeMainTabFragmentNew.selectTab(index, force = false)
    }

    /**
     * Adds one blank tab per page; titles and styling come later from bindTabView.
     */
    private fun addTabsToLayout(fragmentList: List<Fragment>) {
        val tabLayout = view?.findViewById<BlockableTabLayout>(R.id.homeTableLayout) ?: return
        // 逻辑一：构建标签
        repeat(fragmentList.size) {
            tabLayout.addTab(tabLayout.newTab())
        }
    }

    private fun setupListeners() {
        LiveEventBus.get("jump_home_oversea_page", String::class.java)
            .observe(this) { name -> handleJumpTab(name) }

        LiveEventBus.get("h5_jump_tab", AppTabBarModel::class.java)
            .observeSticky(this) { model -> handleH5JumpTab(model) }

        // The search button opens the search screen; setIntervalClickListener handles the click
        // instead of a plain listener.
        requireView().findViewById<View>(R.id.homeSearchBtn).setIntervalClickListener {
            startActivity(Intent(activity, HomeSearchActivity::class.java))
        }
    }

    /**
     * The name is compared with tab keys, not display names; an unmatched name changes nothing.
     */
    private fun handleJumpTab(name: String) {
        findTabIndex(name)?.let { index ->
            requireView().findViewById<BlockableViewPager>(R.id.homePages).currentItem = index
            selectTab(index, force = false)
        }
    }

    private fun handleH5JumpTab(model: AppTabBarModel) {
        // Only index 0 is acted on; any other index is ignored.
        when (model.index) {
            0 -> {
                val jumpTab = model.tab
                if (tabModels.isNullOrEmpty()) return
                // 未匹配到时默认切到第二个 Tab
                var index = 1
                tabModels!!.forEachIndexed { i, tabModel -> if (tabModel.tab == jumpTab) index = i }
                requireView().findViewById<BlockableViewPager>(R.id.homePages).currentItem = index
                selectTab(index, force = false)
            }
        }
    }

    /** 返回最后一个匹配的 Tab 索引，没有时返回 null。 */
    private fun findTabIndex(tabName: String?): Int? {
        var index: Int? = null
        // Scans the whole list, so a key that appears twice returns the later position, e.g. [dv,
        // follow, dv] with "dv" gives 2.
        tabModels?.forEachIndexed { i, t -> if (tabName == t.tab) index = i }
        return index
    }

    /**
     * With force true (the page-change path) the previously selected child has its event flushed
     * before the new child starts; force false skips that flush.
     */
    fun selectTab(index: Int, force: Boolean = true) {
        if (selectedIndex >= 0 && force) getChildFragment(selectedIndex)?.flushEvent(true)
        selectedIndex = index
        getChildFragment(index)?.startEvent(true)
        // Each tab index is paired with the model at the same position, and only the tab at index
        // is styled as selected.
        val context = requireView().findViewById<BlockableTabLayout>(R.id.homeTableLayout).context
        tabModels?.forEachIndexed { i, tabModel ->
            bindTabView(
                context,
                tabModel,
                view?.findViewById<BlockableTabLayout>(R.id.homeTableLayout)?.getTabAt(i),
                selected = index == i
            )
        }
    }

    /**
     * Inflates the shared tab layout once per tab and reuses it on later calls, then sets the
     * title text and size on it.
     */
    private fun bindTabView(
        context: Context,
        model: CommonTabModel?,
        tab: TabLayout.Tab?,
        selected: Boolean
    ) {
        val layoutId = R.layout.common_tab_layout_item
        tab?.apply {
            if (customView == null) setCustomView(layoutId)
            customView?.findViewById<TextView>(R.id.commonTabLayoutTitle)?.apply {
                // The selected title is 18dp bold and the others are 14dp regular; the color is
                // the same in both states.
                if (selected) {
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                    typeface = Typeface.DEFAULT_BOLD
                } else {
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                    typeface = Typeface.DEFAULT
                }
                setTextColor(ColorUtils.getColorInt(R.color.c_333333))
                text = model?.tabName
            }
        }
    }

    override fun getViewPager() = view?.findViewById<ViewPager>(R.id.homePages)

    /** 是否启用沉浸式状态栏。 */
    override fun immersionBarEnabled(): Boolean = true

    override fun getEventId(): String = "page_home_tab"

    override fun getEventName(): String = "首页"

    /**
     * 设置当前页面。
     * @param index 页面索引。
     */
    fun setCurrentPage(index: Int) {
        // Does nothing when the view is gone; when the page actually changes, the pager listener
        // in setupTabs also runs selectTab.
        view?.findViewById<BlockableViewPager>(R.id.homePages)?.currentItem = index
    }

    companion object
}
