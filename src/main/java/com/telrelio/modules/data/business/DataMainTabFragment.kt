/*
 * Hosts the data section: a segmented tab bar above a pager whose pages are built from the
 * server's "data" top-tab config, or from two built-in tabs when that config is missing. setupTabs
 * filters the list, sizes the bar at 73dp per tab, places an optional hot icon at its right edge,
 * and creates one fragment per tab in the same order as the titles. Tab clicks move the pager and
 * page changes move the bar. A sticky bus event can later jump to the "mould" tab through
 * indexOfTab, which reads the tabModels list that setupTabs stores.
 */
package com.telrelio.modules.data.business

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.telrelio.core.device.DpiUtil
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.component.fragment.NoDestroyFragmentPageAdapter
import com.telrelio.modules.businessbase.event.BaseEventParentViewPagerFragment
import com.telrelio.modules.data.business.pages.DataCommonWebFragment
import com.telrelio.modules.data.business.pages.DataHotFragment
import com.telrelio.modules.data.business.pages.NewMaterialFragment
import com.telrelio.modules.discovery.business.pages.DiscoveryPageModelFragment
import com.telrelio.modules.home.view.BlockableViewPager
import com.telrelio.modules.main.business.start.model.AppConfigManager
import com.telrelio.modules.main.service.model.CommonTabModel

class DataMainTabFragment : BaseEventParentViewPagerFragment() {

    private var pageAdapter: NoDestroyFragmentPageAdapter? = null
    /**
     * The filtered list that is actually shown; its indices match both tab bar and pager
     * positions, which indexOfTab relies on.
     */
    private var tabModels: List<CommonTabModel>? = null

    override fun immersionBarEnabled(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.data_main_tab_fragment
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        initImmersionBar()
        val tabList =
            AppConfigManager.instanceLazy.getTopTab("data")?.list
        // A null or empty config list falls back to the "mould" and "football_data" tabs, which
        // still pass through the filter in setupTabs.
        if (tabList.isNullOrEmpty()) {
            val model1 = CommonTabModel().apply {
                tab = "mould"
                tabName = "模型"
            }
            val model2 = CommonTabModel().apply {
                tab = "football_data"
                tabName = "足球"
            }
            val defaultTabs = listOf(model1, model2)
            tabModels = defaultTabs
            setupTabs(defaultTabs)
        } else {
            setupTabs(tabList)
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .statusBarView(view?.findViewById<View>(R.id.DataMainTabStatusBarView))
            .statusBarColor(R.color.c_white)
            .autoDarkModeEnable(true, 0.2f)
            .keyboardEnable(true)
            .statusBarDarkFont(true)
            .navigationBarWithKitkatEnable(true)
            .init()
    }

    /**
     * Needs the view to exist because every lookup uses requireView; each call also adds another
     * page-change listener and another bus observer.
     */
    private fun setupTabs(list: List<CommonTabModel>) {
        // 过滤tab，获得用于展示和生成页面的数据源列表
        val filteredList = list.filter { tabModel ->
            if (tabModel.tab == "mould" && AppConfigManager.instanceLazy.isAboutModule) {
                // Drops "mould" whenever isAboutModule is set, so selectModuleTab later finds no
                // index and does nothing.
                false
            } else {
                true
            }
        }
        tabModels = filteredList
        val tabArray = arrayOfNulls<String>(filteredList.size)
        val pages = ArrayList<Fragment>()
        var hotIconUrl: String? = null
        var hasHotIcon = false
        // If several tabs carry an iconUrl, the last one wins: with icons on tabs 0 and 2, tab 2's
        // url is shown.
        for (i in filteredList.indices) {
            tabArray[i] = filteredList[i].tabName
            if (!filteredList[i].iconUrl.isNullOrEmpty()) {
                hotIconUrl = filteredList[i].iconUrl
                hasHotIcon = true
            }
        }
        val layoutParams = requireView().findViewById<SegmentTabLayout>(R.id.dataTabTopSwitch).layoutParams

        // Each tab gets 73dp, so three tabs give a 219dp wide bar.
        layoutParams.width = DpiUtil.dp2px(73.0f) * filteredList.size
        requireView().findViewById<SegmentTabLayout>(R.id.dataTabTopSwitch).layoutParams = layoutParams

        if (hasHotIcon) {
            requireView().findViewById<WebImageView>(R.id.dataHotImg).visibility = View.VISIBLE
            val layoutParams2 =
                requireView().findViewById<WebImageView>(R.id.dataHotImg).layoutParams as ConstraintLayout.LayoutParams
            // Puts the icon 10dp inside the bar's right edge: for two tabs, a margin of 146dp
            // minus 10dp, each converted to pixels separately.
            layoutParams2.marginStart = DpiUtil.dp2px(73.0f) * filteredList.size - DpiUtil.dp2px(10.0f)
            requireView().findViewById<WebImageView>(R.id.dataHotImg).layoutParams = layoutParams2

            requireView().findViewById<WebImageView>(R.id.dataHotImg)
                .setImageURI(hotIconUrl)
        } else {
            requireView().findViewById<WebImageView>(R.id.dataHotImg).visibility = View.GONE
        }

        requireView().findViewById<SegmentTabLayout>(R.id.dataTabTopSwitch).setTabData(tabArray)
        requireView().findViewById<SegmentTabLayout>(R.id.dataTabTopSwitch)
            .setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    requireView().findViewById<BlockableViewPager>(R.id.dataTabViewPager)
                        .setCurrentItem(position)
                }

                override fun onTabReselect(position: Int) {
                }

            })

        // Scrolling is turned off; page changes come from the tab listener and from
        // selectModuleTab.
        requireView().findViewById<BlockableViewPager>(R.id.dataTabViewPager).setCanScroll(false)
        // A single tab hides the whole tab container and shows only its page.
        if (filteredList.size == 1) {
            requireView().findViewById<ConstraintLayout>(R.id.dataTabContainer).visibility = View.GONE
        }
        // Pages are added in the order of filteredList, so page i matches tab title i; unknown tab
        // keys become a web page loaded from the tab's jumpUrl.
        filteredList.forEach {
            when (it.tab) {
                "mould" -> {
                    pages.add(DiscoveryPageModelFragment())
                }
                "hot" -> {
                    pages.add(DataHotFragment())
                }
                "football_data" -> {
                    pages.add(NewMaterialFragment())
                }
                else -> {
                    pages.add(DataCommonWebFragment().apply {
                        setTabData(this@DataMainTabFragment, it.jumpUrl, it)
                    })
                }
            }
        }
        pageAdapter = NoDestroyFragmentPageAdapter(childFragmentManager, pages)
        requireView().findViewById<BlockableViewPager>(R.id.dataTabViewPager).adapter =
            pageAdapter

        // Keeps the bar in step when the pager changes page from code, such as from
        // selectModuleTab.
        requireView().findViewById<BlockableViewPager>(R.id.dataTabViewPager)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    requireView().findViewById<SegmentTabLayout>(R.id.dataTabTopSwitch)
                        .currentTab = position
                }

            })
        // Registered after the adapter is set, so a sticky value posted earlier is delivered only
        // once the pages exist and the index can be selected.
        observeJumpEvent()
    }

    private fun observeJumpEvent() {
        LiveEventBus.get<Any>("jump_data_module_page")
            .observeSticky(this) { stickUp ->
                selectModuleTab(stickUp)
            }
    }

    // 跳转到“模型”tab
    private fun selectModuleTab(url: Any?) {
        // 在 tabModels 中查找“模型” tab 的位置
        val index = indexOfTab("mould")
        // Null when the "mould" tab was filtered out or never configured; then the current page
        // stays.
        if (index != null) {
            val viewPager = requireView().findViewById<BlockableViewPager>(R.id.dataTabViewPager)
            viewPager.currentItem = index
        }
    }

    // 返回最后一个匹配的 tab 位置
    private fun indexOfTab(tabName: String): Int? {
        // Stays null when tabModels is null or no tab key matches; later matches overwrite earlier
        // ones.
        var foundIndex: Int? = null
        tabModels?.forEachIndexed { index, commonTabModel ->
            if (commonTabModel.tab == tabName) {
                foundIndex = index
            }
        }

        return foundIndex
    }

    /**
     * Returns null before the view is created or after it is destroyed.
     */
    override fun getViewPager(): ViewPager? {
        return view?.findViewById(R.id.dataTabViewPager)
    }

    override fun getEventId(): String {
        return "page_data_tab"
    }

    override fun getEventName(): String {
        return "数据"
    }
}
