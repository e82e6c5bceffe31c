/*
 * Drives the circle detail page: a collapsible header filled by CirclePresenter, and two pager
 * tabs (all posts and essence posts), each backed by a BallDetailTabFragment. reloadAll asks the
 * presenter for the header and both tabs for their lists, then blocks tab clicks and pager swipes.
 * onListLoaded and onContentReady unblock them again. A change in login state sets pendingExpand,
 * which onResume consumes by expanding the app bar and reloading after 200ms. Every app bar offset
 * change runs updateHeaderParallax, which fades, moves and shrinks the header text.
 */
package com.telrelio.modules.home.business.circle

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.telrelio.core.component.activity.BaseActivity
import com.telrelio.core.component.intentparam.BindIntentParam
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.simplecallback.SimpleOnPageChangeListener
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.component.fragment.NoDestroyFragmentPageAdapter
import com.telrelio.modules.businessbase.event.BaseEventParentViewPagerFragment
import com.telrelio.modules.businesscommon.article.publish.util.publishmanager.HeaderOffsetHelper
import com.telrelio.modules.businesscommon.circle.model.CircleInfoModel
import com.telrelio.modules.home.business.circle.pages.BallDetailTabFragment
import com.telrelio.modules.home.business.circle.pages.RefreshableTab
import com.telrelio.modules.home.business.circle.pages.TabEventListener
import com.telrelio.modules.home.view.BlockableTabLayout
import com.telrelio.modules.home.view.BlockableViewPager
import com.telrelio.modules.mine.service.LoginObserverAdapter
import com.telrelio.modules.mine.service.UserLoginManager
import image.ImageLoader.loadImage
import app.util.clampToUnit
import app.util.nanToOne

/**
 * 球圈详情页面
 */
class CircleDetailFragment : BaseEventParentViewPagerFragment(), CircleView,
    TabEventListener {

    /**
     * 球圈id
     */
    @BindIntentParam(key = "ball_circle_id")
    private var circleId: String? = null

    /**
     * 球圈信息获取
     */
    private var presenter: CirclePresenter? = null

    /**
     * 全部帖子
     */
    private var allTabFragment: BallDetailTabFragment? = null

    /**
     * 精华帖子
     */
    private var essenceTabFragment: BallDetailTabFragment? = null

    /**
     * 待展开,如果登陆后，首先展开头部，通知head回到原位置，然后通知刷新
     */
    private var pendingExpand = false
    private var headerOffsetHelper: HeaderOffsetHelper? = null
    /**
     * Index of the tab whose event tracking is running. It stays -1 until the first selectTab
     * call, which therefore has no earlier tab to flush.
     */
    private var currentTabIndex = -1

    override fun getLayoutId(): Int {
        return R.layout.ball_circle_detail_fragment
    }

    override fun genContentView(inflater: LayoutInflater, container: ViewGroup?): Nothing? {
        return null
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        // A missing intent id becomes an empty string, so the page param and the presenter always
        // get a non-null id.
        val inputCircleId = circleId ?: ""
        putParam("ball_circle_id", inputCircleId)
        initImmersionBar()
        // The presenter is created and attached only when none exists. onDestroyView clears it, so
        // a recreated view builds a fresh one.
        if (presenter == null) {
            val bcPresenter = CirclePresenterImpl(inputCircleId)
            presenter = bcPresenter
            bcPresenter.attachView(this)
        }
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        val statusBarHeightReverse = statusBarHeight

        val circleToolbarFrame =
            requireView().findViewById<FrameLayout>(R.id.circleToolbarFrame)
        // The status bar is made transparent, so the toolbar is pushed down by its height to stay
        // below it.
        circleToolbarFrame.setPadding(0, statusBarHeightReverse, 0, 0)

        val circleDetailHead = requireView().findViewById<View>(R.id.circleDetailHead)
        // The collapsed header keeps a 56dp bar plus the status bar. updateHeaderParallax reads
        // this minimumHeight when it computes the scroll range.
        val headMinHeight = DpiUtil.dp2px(56f) + statusBarHeight
        circleDetailHead.minimumHeight = headMinHeight

        //初始化toolbar事件
        initToolbar(contentView, savedInstanceState)
        //初始化viewPager
        initViewPager(contentView, savedInstanceState)
        //初始化刷新事件
        initRefresh(contentView, savedInstanceState)
        //初始化头部
        initHeaderHelper(contentView, savedInstanceState)
        // The observer only sets pendingExpand. The expand and the reload are done later, in
        // onResume.
        UserLoginManager.getLazyInstance().bindObserver(this, object : LoginObserverAdapter() {
            override fun onLoginStateChanged(isLogin: Boolean) {
                pendingExpand = true
            }
        })
        //加载数据
        reloadAll()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .transparentStatusBar()
            .init()
    }

    override fun immersionBarEnabled(): Boolean {
        return true
    }

    override fun onContentReady() {
        // Callbacks can arrive after the view is gone, so this returns early instead of reaching
        // requireView in unlockInteraction, which would throw.
        if (isViewUncreated()) return
        unlockInteraction()
    }

    override fun onLoadStarted() {
        // Unlike reloadAll, the start of a load also turns off pull-to-refresh.
        lockInteraction(lockRefresh = true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the presenter, which clears its view and calls the requester's onDestroy. This
        // stops later header results from reaching this fragment.
        presenter?.onDestroy()
        presenter = null
    }

    override fun getEventId() = "page_ball_circle_detail"
    override fun getEventName() = "球圈详情页"

    /**
     * 锁定交互
     *
     * [lockRefresh]是否锁定刷新
     */
    private fun lockInteraction(lockRefresh: Boolean = true) {

        //是否锁定刷新
        if (lockRefresh) {
            // requireView throws when there is no view, so locking is only valid while the view
            // exists.
            val refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            refreshLayout.setEnableRefresh(false)
        }

        // Tab clicks and pager swipes are blocked together, so the user cannot switch tabs while a
        // reload runs. unlockInteraction turns the same switches back on.
        val tabList = requireView().findViewById<BlockableTabLayout>(R.id.circleMainTabList)
        // 锁定 tab
        tabList.canClick = false

        // 锁定 viewpager
        val viewPager = requireView().findViewById<BlockableViewPager>(R.id.circleMainPages)
        viewPager.setCanScroll(false)
    }

    /**
     * 是否所有的tab都已加载过
     */
    private fun areTabsLoaded(): Boolean {
        // Returns true only when both tab fragments exist and each reports isDataLoaded. A
        // fragment that was never created counts as not loaded.
        val allTab = allTabFragment
        if (allTab == null) return false
        if (!allTab.isDataLoaded()) return false

        val essenceTab = essenceTabFragment
        if (essenceTab == null) return false
        if (!essenceTab.isDataLoaded()) return false

        return true
    }

    /**
     * 重新加载头部信息和两个tab的列表，并锁定tab和viewpager交互
     */
    private fun reloadAll() {
        // Starts the header request and both tab loads together. lockRefresh is false, so
        // pull-to-refresh stays enabled during this reload.
        presenter?.refreshData()
        allTabFragment?.loadMore()
        essenceTabFragment?.loadMore()
        lockInteraction(lockRefresh = false)
    }


    /**
     * 初始化toolbar
     */
    private fun initToolbar(contentView: View, savedInstanceState: Bundle?) {

        //后退
        val circleBack = requireView().findViewById<View>(R.id.circleBack)
        // The back button closes the hosting activity, with throttled clicks.
        circleBack.setIntervalClickListener { activity?.finish() }

        val appBarLayout = requireView().findViewById<AppBarLayout>(R.id.circleBarLayout)
        // Every offset change recomputes the parallax from the app bar's current bottom. The
        // offset argument itself is not used.
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, _ ->
            updateHeaderParallax()
        })
    }

    /**
     * 初始化viewpager
     */
    private fun initViewPager(contentView: View, savedInstanceState: Bundle?) {

        val tabList = requireView().findViewById<TabLayout>(R.id.circleMainTabList)
        // The range 0..2 is inclusive, so this adds three empty tabs before the pager is set up.
        addTabs(tabList)

        // Tab fragments are created only once and reused if this runs again. Type 1 goes to the
        // all tab and type 2 to the essence tab, which match the titles styled in selectTab.
        if (allTabFragment == null) {
            val tmp = BallDetailTabFragment()
            allTabFragment = tmp
            tmp.setTabType(1)
            tmp.setCircleId(circleId)
            // This fragment is registered as the page listener, so the tab can call back into its
            // TabEventListener methods, such as onListLoaded.
            tmp.setPageListener(this@CircleDetailFragment)
        }
        if (essenceTabFragment == null) {
            val tmp = BallDetailTabFragment()
            essenceTabFragment = tmp
            tmp.setTabType(2)
            tmp.setCircleId(circleId)
            tmp.setPageListener(this@CircleDetailFragment)
        }

        val viewPager = requireView().findViewById<ViewPager>(R.id.circleMainPages)
        // The list order makes page 0 the all tab and page 1 the essence tab. The !! operators
        // hold because both fields are set just above.
        val adapter: NoDestroyFragmentPageAdapter? = NoDestroyFragmentPageAdapter(
            childFragmentManager,
            arrayListOf(allTabFragment!!, essenceTabFragment!!)
        )
        viewPager.adapter = adapter

        // A limit of 2 keeps both pages alive, so switching tabs does not recreate their lists.
        viewPager.offscreenPageLimit = 2
        // A page change restyles the tabs and moves event tracking from the old tab to the new
        // one.
        viewPager.addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                selectTab(position, animate = true)
            }
        })
        // With autoRefresh false, the tabs are not rebuilt when the adapter's data changes later.
        tabList.setupWithViewPager(viewPager, false)

        viewPager.currentItem = 0
        // This first selection passes animate false while currentTabIndex is still -1, so no
        // earlier tab is flushed.
        selectTab(0, animate = false)
    }

    /**
     * 添加tab
     */
    private fun addTabs(tabList: TabLayout?) {
        if (tabList == null) return
        for (i in 0..2) tabList.addTab(tabList.newTab())
    }


    /**
     * 初始化头部
     */
    private fun initHeaderHelper(contentView: View, savedInstanceState: Bundle?) {
        val helper = HeaderOffsetHelper()
        headerOffsetHelper = helper
        helper.attach(this, contentView, ImmersionBar.getStatusBarHeight(this) + DpiUtil.dp2px(20f))
    }

    /**
     * 初始化刷新事件
     */
    private fun initRefresh(contentView: View, savedInstanceState: Bundle?) {

        val refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        // A pull reloads only after both tab lists have loaded at least once; otherwise nothing is
        // started here. Only the current tab is reloaded, unlike reloadAll, which reloads both.
        refreshLayout.setOnRefreshListener { layout ->
            val listLoaded = areTabsLoaded()
            if (listLoaded) {
                presenter?.refreshData()
                //预先加载当前的tab-列表数据
                refreshCurrentTab()
                //锁定tab和viewpager交互
                lockInteraction(lockRefresh = false)
            }
        }
    }

    override fun getViewPager(): ViewPager? {
        // Uses view rather than requireView, so it returns null instead of throwing when no view
        // exists.
        return view?.findViewById<ViewPager>(R.id.circleMainPages)
    }

    /**
     * 刷新当前的tab，或者预加载
     */
    private fun refreshCurrentTab() {
        // Finds the current page through the adapter's getItem and reloads it only if it is a
        // RefreshableTab. An adapter that is not a FragmentPagerAdapter gives null, and nothing is
        // loaded.
        val viewPager = requireView().findViewById<ViewPager>(R.id.circleMainPages)
        val adapter: PagerAdapter? = viewPager.adapter
        val fragmentPageAdapter: FragmentPagerAdapter? = adapter as? FragmentPagerAdapter
        val currentItem: Fragment? = fragmentPageAdapter?.getItem(viewPager.currentItem)
        (currentItem as? RefreshableTab)?.loadMore()
    }

    /**
     * 登录状态变化后，展开头部并重新加载
     */
    override fun onResume() {
        super.onResume()
        // The flag is consumed once, so several login changes while the page was paused lead to
        // one expand and one reload.
        if (pendingExpand) {
            pendingExpand = false

            val appBarLayout = view?.findViewById<AppBarLayout>(R.id.circleBarLayout)
            appBarLayout?.setExpanded(true)

            val refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            // reloadAll runs 200ms later on the refresh layout's handler, after the expand has
            // been requested.
            refreshLayout.postDelayed({ reloadAll() }, 200)
        }
    }

    override fun showCircleInfo(circle: CircleInfoModel?) {
        if (isViewUncreated()) return
        // The presenter sends null on a request error. The whole page then switches to the
        // activity's empty state, when the activity is a BaseActivity.
        if (circle == null) {
            (activity as? BaseActivity)?.showBaseActEmpty()
            return
        }

        // The name gets a leading "#". A null name prints as "#null".
        requireView().findViewById<TextView>(R.id.bcDetailHeadName).text = "#" + circle?.name

        val viewCounts = circle?.genCounts()
        requireView().findViewById<TextView>(R.id.bcDetailHeadViewCounts).text = viewCounts
        requireView().findViewById<TextView>(R.id.bcDetailHeadFeature).text = circle?.featureDes

        val headBg = requireView().findViewById<WebImageView>(R.id.bcDetailHeadBg)
        loadImage(headBg, circle?.image?.url)
    }

    override fun onListLoaded(hasMore: Boolean) {
        if (isViewUncreated()) return

        val view = requireView()
        val refreshLayout = view.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        // The refresh spinner always finishes as successful, whatever hasMore says.
        refreshLayout.finishRefresh(true)
        unlockInteraction()
    }

    /**
     * 解锁交互
     */
    private fun unlockInteraction() {
        // 恢复刷新
        val refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        // Unlike lockInteraction, all three switches are always restored here, including refresh.
        refreshLayout.setEnableRefresh(true)

        // 恢复 tab
        val tabLayout = requireView().findViewById<BlockableTabLayout>(R.id.circleMainTabList)
        tabLayout.canClick = true

        // 恢复 viewpager
        val viewPager = requireView().findViewById<BlockableViewPager>(R.id.circleMainPages)
        viewPager.setCanScroll(true)
    }

    /**
     * 改变被选中的tab
     * [position] tab的位置
     * [animate] 是否先结束上一个tab的事件
     */
    private fun selectTab(position: Int, animate: Boolean) {

        //先刷新老的
        if (currentTabIndex >= 0 && animate) {
            // Only a swipe (animate true) flushes the earlier tab's events. The first selection
            // passes false.
            val prev = getChildFragment(currentTabIndex)
            prev?.flushEvent(true)
        }
        // The index is updated before the new tab starts, so the next switch flushes this tab.
        currentTabIndex = position
        //新的开始
        val current = getChildFragment(position)
        current?.startEvent(true)

        val viewCtx = requireView()
        val tabList = viewCtx.findViewById<BlockableTabLayout>(R.id.circleMainTabList)
        val tabListCtx = tabList.context

        val tabList2 = viewCtx.findViewById<BlockableTabLayout>(R.id.circleMainTabList)
        val tab0 = tabList2?.getTabAt(0)
        // Each tab gets its fixed title and a selected flag from position. For position 1, tab 0
        // gets the unselected style and tab 1 the selected one.
        styleTab(tabListCtx, "全部", tab0, position == 0)

        val tabList3 = viewCtx.findViewById<BlockableTabLayout>(R.id.circleMainTabList)
        val tab1 = tabList3?.getTabAt(1)
        styleTab(tabListCtx, "精华", tab1, position == 1)
    }

    /**
     * 设置tab的样式
     */
    private fun styleTab(
        context: Context,
        title: String,
        tab: TabLayout.Tab?,
        selected: Boolean
    ) {
        // The custom view is inflated only the first time, so later calls restyle the same views.
        // A null tab skips all styling.
        if (tab != null && tab.customView == null) {
            tab.setCustomView(R.layout.common_tab_layout_item)
        }

        val commonTabLayoutTitle = tab?.customView?.findViewById<TextView>(R.id.commonTabLayoutTitle)
        if (commonTabLayoutTitle != null) {

            // A selected title grows to 16sp against 14sp. The colour is the same in both states,
            // so the size and the indicator are the only cues.
            if (selected) {
                commonTabLayoutTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            } else {
                commonTabLayoutTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            }
            commonTabLayoutTitle.setTextColor(ContextCompat.getColor(context, R.color.c_222222))
            commonTabLayoutTitle.text = title
        }

        //显示和隐藏
        val indicator = tab?.customView?.findViewById<View>(R.id.commonTabLayoutIndicator)
        // When the tab is not selected, the indicator is taken out of the layout, not just hidden.
        indicator?.visibility = if (selected) View.VISIBLE else View.GONE
    }


    /**
     * 更新头部偏移量
     */
    private fun updateHeaderParallax() {
        val miniTabHeight = DpiUtil.dp2px(12f).toFloat()
        val appBarLayout = requireView().findViewById<AppBarLayout>(R.id.circleBarLayout)
        val tabLayout = requireView().findViewById<BlockableTabLayout>(R.id.circleMainTabList)
        val appBarHeight = appBarLayout.measuredHeight.toFloat()

        // how far the app bar has collapsed
        val offset = appBarHeight - appBarLayout.bottom

        // The scroll range is the app bar height, minus the tab layout except its last 12dp, minus
        // the header's minimum height. For example, an app bar of 400px, a tab of 60px, 12dp =
        // 20px and a minimum of 150px give 400 - 40 - 150 = 210px.
        val totalScrollRange = appBarHeight - (tabLayout.measuredHeight - miniTabHeight) -
                requireView().findViewById<View>(R.id.circleDetailHead).minimumHeight

        // With the example above, a bottom of 295 gives an offset of 105px and a progress of 105 /
        // 210 = 0.5. The counts and feature text then sit at half opacity.
        val progress = (offset / totalScrollRange).clampToUnit() //clamp 0f..1f

        // counts and feature fade out as the header collapses
        requireView().findViewById<TextView>(R.id.bcDetailHeadViewCounts).alpha = 1f - progress
        requireView().findViewById<TextView>(R.id.bcDetailHeadFeature).alpha = 1f - progress

        // parallax: move title slightly to give depth (horizontal + vertical)
        val titleView = requireView().findViewById<TextView>(R.id.bcDetailHeadName)
        // horizontal parallax 25dp
        val tx = DpiUtil.dp2px(25f) * progress
        // At progress 0.5 the title moves 12.5dp to the right. At full collapse it moves the whole
        // 25dp.
        titleView.translationX = tx

        // top is the layout position, which ignores any translation, so the target gap is measured
        // from the unmoved title.
        val headTop = titleView.top

        val tabBottom = appBarHeight - tabLayout.measuredHeight

        // The target centre line is 22dp above the tab layout's top edge, the middle of a 44dp bar
        // sitting on the tabs.
        val center: Float = tabBottom - DpiUtil.dp2px(44f) / 2

        // topY is where the title's top must be for its unscaled centre to sit on that line,
        // raised by a further 2dp.
        val topY = center - titleView.measuredHeight / 2 - DpiUtil.dp2px(2f)

        // The vertical move grows in step with progress. For example, a gap of -120px at progress
        // 0.5 moves the title up 60px.
        val ty = (topY - headTop) * progress
        titleView.translationY = ty

        // scale parallax: title shrinks as the header collapses
        val scale = (1.0f - 0.3f * progress).nanToOne()
        // Pivoting on the vertical centre keeps the centre on the target line while the title
        // shrinks. The left pivot keeps its left edge in place.
        titleView.pivotY = titleView.measuredHeight / 2f
        titleView.scaleY = scale
        titleView.pivotX = 0f
        // X copies Y, so the title scales evenly.
        titleView.scaleX = titleView.scaleY
    }
}
