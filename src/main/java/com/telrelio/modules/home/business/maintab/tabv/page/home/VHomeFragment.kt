/*
 * Runs an expert-recommendation page that stacks sport radio tabs, a banner, a horizontal
 * hot-match row, an expert wall with segment tabs, a filter row, a paged article feed and a bottom
 * ad. setupViews builds the adapters, attaches a HomePresenter and wires refresh, preload, radio
 * and login listeners, then calls renderSportTabs, whose radio check starts the first load through
 * requestFirstPage. Every loadAll call carries the shared fields loadType, page, sportType,
 * fourteenMode, firstPageFlag, filterType and moreFilterKey. The presenter answers through
 * showHomeData, which replaces the feed and redraws the headers, or showLoadMore, which appends.
 * The feed pages through a first stream, then a second one once a page returns fewer than 10
 * items.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.home

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.link.UrlRouter
import analytics.AnalyticsTracker
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.setPreLoadMoreHandler
import com.telrelio.core.view.rv.itemdecoration.RvMiddleItemGap
import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshAdapter
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.event.BaseEventFragment
import com.telrelio.modules.businessbase.vhs.empty.CommonEmptyReloadPresenter
import com.telrelio.modules.businessbase.vhs.empty.EmptyStates
import com.telrelio.modules.businessbase.view.rv.ArenaRecyclerView
import com.telrelio.modules.businesscommon.ads.CommonAdsResp
import com.telrelio.modules.businesscommon.event.AdClickTracker
import com.telrelio.modules.discovery.business.model.DiscoveryProfessorWallModel
import com.telrelio.modules.discovery.business.model.ProfessorWallUserModel
import com.telrelio.modules.home.business.maintab.tabv.page.expert.VExpertRankActivity
import com.telrelio.modules.home.business.maintab.tabv.page.home.model.VFilterModel
import com.telrelio.modules.home.business.maintab.tabv.page.home.model.VHomeFilterResponse
import com.telrelio.modules.home.business.maintab.tabv.page.home.model.VHomeHotMatchModel
import com.telrelio.modules.home.business.maintab.tabv.page.home.vhs.HomeRecProfessorItemPresenter
import com.telrelio.modules.home.business.maintab.tabv.page.home.vhs.LinearFilterPresenter
import com.telrelio.modules.home.business.maintab.tabv.page.home.vhs.RecMatchItemPresenter
import com.telrelio.modules.home.business.maintab.tabv.tools.VHomeProfessorRecDecoration
import com.telrelio.modules.home.business.maintab.tabv.view.VHomeMoreFilterWindow
import com.telrelio.modules.main.business.MainSpManager
import com.telrelio.modules.main.business.start.model.AppConfigManager
import com.telrelio.modules.main.service.manager.AppBaseInfoManager
import com.telrelio.modules.main.service.model.CommonTabResponse
import com.telrelio.modules.mine.business.login.UserLoginActivity
import com.telrelio.modules.mine.service.LoginObserverAdapter
import com.telrelio.modules.mine.service.UserLoginManager
import com.stx.xhb.androidx.XBanner
import popup.PopupBanner
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

// 大v号专家推荐
class VHomeFragment : BaseEventFragment(), HomeView {
    /**
     * Created and attached in setupViews. Until then every presenter?.loadAll call is skipped, and
     * the preload check `presenter?.loading == false` is false.
     */
    private var presenter: HomePresenter? = null

    /**
     * Marks that the feed is showing an empty state. Only showLoadMore sets it. While it is
     * non-null, the next non-empty batch clears the feed before appending. showHomeData resets it
     * to null.
     */
    private var emptyItem: CommonEmptyReloadPresenter? = null

    /**
     * Created eagerly, unlike the other adapters, which setupViews creates.
     */
    private var matchAdapter: BaseSelfRefreshAdapter = CommonSelfRefreshAdapter()
    private var professorAdapter: BaseSelfRefreshAdapter? = null
    /**
     * Selected expert-wall tab. It survives refreshes, and renderExpertWall resets it to 0 when a
     * new wall has fewer entries.
     */
    private var professorTabIndex = 0
    /**
     * Type of the selected wall tab. The more-rank button sends "hit_high_num" instead when this
     * is "recommend".
     */
    private var professorType = "recommend"

    private var filterAdapter: BaseSelfRefreshAdapter? = null
    /**
     * Key of the selected item in the linear filter row. Every sport switch resets it to
     * "recommend", and the value "follow" picks the login or empty placeholder in showLoadMore.
     */
    private var filterType = "recommend"//筛选的id

    /**
     * Selected key from the more-filter window. Every sport switch clears it.
     */
    private var moreFilterKey = ""//更多筛选的id
    private var feedAdapter: BaseSelfRefreshAdapter? = null


    // 是否是14场任9模式
    private var fourteenMode = false
    /**
     * Set on the first non-empty tab config, so the radio buttons are bound once. An empty config
     * never sets it.
     */
    private var tabsBound = false //是否绑定了 tabs
    /**
     * Items received since the last reset, counted by both showHomeData and showLoadMore.
     * onRefresh and requestFirstPage reset it. showLoadMore reads it to detect a second stream
     * that delivered nothing.
     */
    private var loadedCount = 0//已加载的条数
    private var loadType: Int = 1//1 初始化 2筛选切换 3 加载更多

    // 体育的单选项 全部 足球 篮球 14场任9
    // ID
    private var sportType = "1"//0 全部id

    /**
     * Incremented before each load-more request. showLoadMore may set it to 0, so the next
     * increment asks for page 1 of the second stream.
     */
    private var page = 1//页码
    /**
     * Sent to loadAll on every request. Pull-to-refresh and requestFirstPage set it back to 1, and
     * a batch of fewer than 10 items with the flag still 1 drops it to 0.
     */
    private var firstPageFlag = 1 //1 首次加载的数据流，0 数据不足后已切换
    override fun getLayoutId() = R.layout.v_home_fragment_layout

    override fun initAfterCreate(contentView: View, bundle: Bundle?) {
        setupViews()
    }

    /**
     * Handles a first-page answer, for an initial load, a sport switch or a filter change. It
     * replaces the feed instead of appending, and it rebuilds the header sections only when
     * loadType is 1.
     */
    override fun showHomeData(
        bannerlist: List<CommonAdsResp>?,
        rankList: List<VHomeHotMatchModel>?,
        professorWall: List<DiscoveryProfessorWallModel>?,
        filterTitleModel: VHomeFilterResponse?,
        articleitems: List<Any>,
        setCardBanner:CommonAdsResp?
    ) {
        requireView().findViewById<LinearLayout>(R.id.vHomeTopLayout).visibility = View.VISIBLE
        requireView().findViewById<SmartRefreshLayout>(R.id.vHomeRefreshLayout).finishRefresh()
        dismissLoadingFloatDialog()
        // Hides the vRadioFrame button that requestFirstPage made visible while the request was
        // running.
        requireView().findViewById<Button>(R.id.vRadioFrame).visibility = View.GONE

        // Replaces the whole feed, which also drops any placeholder from an earlier empty state.
        feedAdapter?.setDataList(articleitems)
        setEmptyItem(null)
        // Filter changes come in with loadType 2, so the banner, matches, expert wall, set card
        // and filter row are left as they are.
        if (loadType == 1) {
            renderBanner(bannerlist)
            renderHotMatches(rankList)
            renderExpertWall(professorWall)
            renderSetCard(setCardBanner)
            renderFilter(filterTitleModel)
        }
        loadedCount += articleitems.size
        // A short first stream on a sport tab switches straight to the second stream. Example:
        // football returns 6 items with flag 1, so the flag becomes 0, page becomes 1 and loadAll
        // runs with flag 0 and loadType 3. The all tab never switches.
        if (articleitems.size < 10 && firstPageFlag == 1 && sportType != "0") {
            firstPageFlag = 0
//            重新请求第一页新的数据
            page = 1
            loadType = 3
            presenter?.loadAll(loadType, page, sportType, fourteenMode, 0, filterType, moreFilterKey)
        }
        // Redrawn on every first-page answer from the adverts kept by AppBaseInfoManager.
        renderBottomAd(AppBaseInfoManager.instanceLazy.bottomAdverts)
    }


    /**
     * Lets the presenter clean up before the feed data is cleared and the base fragment is
     * destroyed.
     */
    override fun onDestroy() {
        presenter?.onDestroy()
        feedAdapter?.clearDataList()
        super.onDestroy()
    }

    /**
     * The order matters. The presenter must be attached and the radio listener set before
     * renderSportTabs runs, because checking a radio button there fires the listener, which calls
     * requestFirstPage and then loadAll.
     */
    private fun setupViews() {
        // 设置推荐专家
        val gridLayoutManager = GridLayoutManager(context, 4)
        requireView().findViewById<ArenaRecyclerView>(R.id.vHomeRecProfessorList).layoutManager = gridLayoutManager
        requireView().findViewById<ArenaRecyclerView>(R.id.vHomeRecProfessorList).addItemDecoration(VHomeProfessorRecDecoration())
        professorAdapter = CommonSelfRefreshAdapter()
        requireView().findViewById<ArenaRecyclerView>(R.id.vHomeRecProfessorList).adapter = professorAdapter

        // 设置推荐比赛
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<ArenaRecyclerView>(R.id.vHomeRecMatchList).layoutManager = linearLayoutManager
        requireView().findViewById<ArenaRecyclerView>(R.id.vHomeRecMatchList).adapter = matchAdapter

        // 设置文章列表
        requireView().findViewById<ArenaRecyclerView>(R.id.vHomeList).layoutManager = LinearLayoutManager(context)
        // Draws a 0.5dp line in colour EEEEEE between feed items.
        requireView().findViewById<ArenaRecyclerView>(R.id.vHomeList).addItemDecoration(RvMiddleItemGap(DpiUtil.dp2px(0.5f), false, ColorUtils.getColorInt(R.color.c_EEEEEE)))
        feedAdapter = CommonSelfRefreshAdapter()
        requireView().findViewById<ArenaRecyclerView>(R.id.vHomeList).adapter = feedAdapter
        requireView().findViewById<RecyclerView>(R.id.vHomeList).setPreLoadMoreHandler {
            //            刷新控件空闲的时候才能加载更多
            if (requireView().findViewById<SmartRefreshLayout>(R.id.vHomeRefreshLayout).getState() == RefreshState.None && presenter?.loading == false && sportType != "0") {
                page++
                loadType = 3
                presenter?.loadAll(loadType, page, sportType, fourteenMode, firstPageFlag, filterType, moreFilterKey)
            }
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.vHomeRefreshLayout).setOnRefreshLoadMoreListener(
            object : OnRefreshLoadMoreListener {
                // Pull-to-refresh resets paging to the first stream and rebuilds the headers
                // through loadType 1. Unlike requestFirstPage, it shows no loading dialog.
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    loadType = 1
                    page = 1
                    firstPageFlag = 1//下拉刷新的时候归为1
                    loadedCount = 0
                    presenter?.loadAll(loadType, page, sportType, fourteenMode, firstPageFlag, filterType, moreFilterKey)
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // The all tab has no paging, so the load-more gesture is closed at once.
                    if (sportType == "0") {
                        requireView().findViewById<SmartRefreshLayout>(R.id.vHomeRefreshLayout).finishLoadMore()
                        return
                    }
                    page++
                    loadType = 3
                    presenter?.loadAll(loadType, page, sportType, fourteenMode, firstPageFlag, filterType, moreFilterKey)
                }
            })
        presenter = HomePresenter()
        presenter?.attachView(this)
        // 筛选列表
        val linearLayoutManagerFilter = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.vHomeLinearFilterView).layoutManager = linearLayoutManagerFilter
        filterAdapter = CommonSelfRefreshAdapter()
        requireView().findViewById<RecyclerView>(R.id.vHomeLinearFilterView).adapter = filterAdapter
        // One map is shared by all switches, and its "tab" key is overwritten each time.
        val map = HashMap<String, String>()
        requireView().findViewById<RadioGroup>(R.id.vRadioGroup).setOnCheckedChangeListener { group, checkedId ->
            if (requireView().findViewById<SmartRefreshLayout>(R.id.vHomeRefreshLayout).state != RefreshState.None) {
                return@setOnCheckedChangeListener
            }
            // Each branch resets the filter, the more-filter key and the page. All gives sport "0"
            // and hides more-rank. Football and basketball give "1" and "2" and show more-rank.
            // Fourteen gives "1" with fourteenMode, and shows the vHomeRecLzcSwitch label in place
            // of the segment tabs.
            if (checkedId == R.id.vRadioAll) {
                sportType = "0"
                filterType = "recommend"
                moreFilterKey = ""
                page = 1
                fourteenMode = false
                requireView().findViewById<LinearLayout>(R.id.vHomeMoreRankLayout).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.vHomeRecLzcSwitch).visibility = View.GONE
                requireView().findViewById<SegmentTabLayout>(R.id.vHomeRecSwitchView).visibility = View.VISIBLE
                map["tab"] = "全部"
            } else if (checkedId == R.id.vRadioSoccer) {
                sportType = "1"
                filterType = "recommend"
                moreFilterKey = ""
                page = 1
                fourteenMode = false
                requireView().findViewById<LinearLayout>(R.id.vHomeMoreRankLayout).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.vHomeRecLzcSwitch).visibility = View.GONE
                requireView().findViewById<SegmentTabLayout>(R.id.vHomeRecSwitchView).visibility = View.VISIBLE
                map["tab"] = "足球"
            } else if (checkedId == R.id.vRadioBasket) {
                sportType = "2"
                filterType = "recommend"
                moreFilterKey = ""
                page = 1
                fourteenMode = false
                requireView().findViewById<LinearLayout>(R.id.vHomeMoreRankLayout).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.vHomeRecLzcSwitch).visibility = View.GONE
                requireView().findViewById<SegmentTabLayout>(R.id.vHomeRecSwitchView).visibility = View.VISIBLE
                map["tab"] = "篮球"
            } else if (checkedId == R.id.vRadioFourteen) {
                sportType = "1"
                filterType = "recommend"
                moreFilterKey = ""
                page = 1
                fourteenMode = true
                requireView().findViewById<LinearLayout>(R.id.vHomeMoreRankLayout).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.vHomeRecLzcSwitch).visibility = View.VISIBLE
                requireView().findViewById<SegmentTabLayout>(R.id.vHomeRecSwitchView).visibility = View.GONE
                map["tab"] = "14场任九"
            }
            AnalyticsTracker.trackEvent("vzhan_expert_game_switch", map)
            // loadType 1 makes showHomeData rebuild every header section for the new sport.
            loadType = 1
            requestFirstPage()
        }
        renderSportTabs(AppConfigManager.instanceLazy.getExpertTab())
        // This event always reports the football tab at setup, whichever radio button
        // renderSportTabs checks.
        val filterMap = HashMap<String, String>()
        filterMap["tab"] = "足球"
        AnalyticsTracker.trackEvent("vzhan_expert_game_switch", filterMap)
        UserLoginManager.instance.bindObserver(this, object : LoginObserverAdapter() {
            override fun onLoginStateChanged(isLogin: Boolean) {
                super.onLoginStateChanged(isLogin)
                // Any login change reloads the page through the onRefresh path.
                requireView().findViewById<SmartRefreshLayout>(R.id.vHomeRefreshLayout).autoRefresh()
            }
        })
    }

    /**
     * Shows the loading dialog and the vRadioFrame button, then resets paging to the first stream.
     * showHomeData hides both again when the answer arrives.
     */
    private fun requestFirstPage() {
        showLoadingFloatDialog()
        requireView().findViewById<Button>(R.id.vRadioFrame).visibility = View.VISIBLE
        firstPageFlag = 1
        page = 1
        loadedCount = 0
        // This always asks for the first stream (flag 1) at page 1. loadType is taken as it
        // stands: 2 after a filter change, 1 after a sport tab switch or on first setup, and
        // showHomeData rebuilds the header sections only when it is 1.
        presenter?.loadAll(loadType, page, sportType, fourteenMode, 1, filterType, moreFilterKey)
    }

    /**
     * A null or empty list hides the banner and skips binding.
     */
    private fun renderBanner(banners: List<CommonAdsResp>?) {
        if (banners.isNullOrEmpty()) {
            requireView().findViewById<XBanner>(R.id.vHomeBanner).visibility = View.GONE
            return
        }
        requireView().findViewById<XBanner>(R.id.vHomeBanner).visibility = View.VISIBLE
        val layoutParams = requireView().findViewById<XBanner>(R.id.vHomeBanner).layoutParams as LinearLayout.LayoutParams
        // Keeps a 345:115 width-to-height ratio in integer math. Example: a 1080px screen gives
        // 1080 * 115 / 345 = 360px.
        layoutParams.height = ScreenUtils.getScreenWidth() * 115 / 345
        requireView().findViewById<XBanner>(R.id.vHomeBanner).setBannerData(banners)
        requireView().findViewById<XBanner>(R.id.vHomeBanner).r { xBanner: XBanner, model: Any?, view: View?, i: Int ->
            val model = model as? CommonAdsResp
            // A null image URL or click URL still gets passed on. The view must be a non-null
            // ImageView, or the `!!` or the cast throws.
            val url = model?.imgUrl?.url
            val requestManager = Glide.with(view!!.context)
            requestManager.load(url).into(view as ImageView)
            view.setIntervalClickListener {
                UrlRouter.route(it.context, model?.url)

                // Reports each banner tap with its slot name, target URL, content and id.
                AdClickTracker.trackAdClick("大V号专家页顶部banner广告位", model?.url, model?.content, model?.id)
            }
        }
    }

    /**
     * Uses the last advert whose position is "2". When there is none, the ad layout keeps whatever
     * visibility it already had.
     */
    private fun renderBottomAd(verts: List<PopupBanner>?) {
        val list = verts
        val model = list?.lastOrNull { it.position == "2" }
        if (model != null) {
            if (!model.imgUrl.isNullOrEmpty()) {
                // Logic "1" honours an earlier close. The flag is stored as an Int under
                // "key_show_bottom_advert_2", defaults to 1, and 0 means closed. Adverts with
                // other logic values show even after a close.
                if (model.logic == "1") {
                    val close = MainSpManager.instanceLazy.getSpUtil().getNormalType("key_show_bottom_advert_" + model.position, Int::class.java, 1)
                    if (close == 0) {
                        return
                    }
                }
                requireView().findViewById<FrameLayout>(R.id.bottomAdLayout).visibility = View.VISIBLE
                requireView().findViewById<WebImageView>(R.id.bottomAdImage).setImageURI(model.imgUrl)
                requireView().findViewById<View>(R.id.bottomAdClose).setIntervalClickListener {
                    // Saves the closed flag that the logic "1" check reads on later renders.
                    MainSpManager.instanceLazy.getSpUtil().saveParam("key_show_bottom_advert_" + model.position, 0)
                    requireView().findViewById<FrameLayout>(R.id.bottomAdLayout).visibility = View.GONE
                }
                requireView().findViewById<View>(R.id.bottomAdImage).setIntervalClickListener {
                    UrlRouter.route(requireContext(), model.jumpUrl)
                }
            } else {
                requireView().findViewById<FrameLayout>(R.id.bottomAdLayout).visibility = View.GONE
            }
        }
    }

    // professorList 推荐专家
    private fun bindProfessorList(professorList: List<ProfessorWallUserModel>?, name: String?) {
        val items = ArrayList<Any>()
        professorList?.forEach {
            items.add(HomeRecProfessorItemPresenter(it, name))
        }
        professorAdapter?.setDataList(items)

    }

    private fun renderExpertWall(wallList: List<DiscoveryProfessorWallModel>?) {
        // An empty wall hides both the title row and the grid.
        if (wallList.isNullOrEmpty()) {
            requireView().findViewById<ConstraintLayout>(R.id.vHomeRecProfessorTitleLayout).visibility = View.GONE
            requireView().findViewById<ArenaRecyclerView>(R.id.vHomeRecProfessorList).visibility = View.GONE
            return
        }
        requireView().findViewById<ConstraintLayout>(R.id.vHomeRecProfessorTitleLayout).visibility = View.VISIBLE
        requireView().findViewById<ArenaRecyclerView>(R.id.vHomeRecProfessorList).visibility = View.VISIBLE
//        更新14场任九的名字
        requireView().findViewById<TextView>(R.id.vHomeRecLzcSwitch).text = wallList.firstOrNull()?.name
        if (fourteenMode) {
//            永远取第一个
            bindProfessorList(wallList[0].list, null)
        } else {
            val layoutParams = requireView().findViewById<SegmentTabLayout>(R.id.vHomeRecSwitchView).layoutParams as ConstraintLayout.LayoutParams
            // Each tab gets 60dp. Example: three walls make the switch view 180dp wide.
            layoutParams.width = DpiUtil.dp2px(60f) * wallList.size
            requireView().findViewById<SegmentTabLayout>(R.id.vHomeRecSwitchView).setTabData(Array(wallList.size) { wallList[it].name })
            // Keeps the remembered tab when it still exists. Example: index 2 with a two-wall
            // answer falls back to 0.
            if (professorTabIndex < wallList.size) {
                requireView().findViewById<SegmentTabLayout>(R.id.vHomeRecSwitchView).currentTab = professorTabIndex
            } else {
                professorTabIndex = 0
                requireView().findViewById<SegmentTabLayout>(R.id.vHomeRecSwitchView).currentTab = 0
            }
            // The listener is replaced on each render, so it indexes the current wallList.
            requireView().findViewById<SegmentTabLayout>(R.id.vHomeRecSwitchView).setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    professorTabIndex = position
                    professorType = wallList[position].type ?: "recommend"
                    bindProfessorList(wallList[position].list, wallList[position].name)

                    AnalyticsTracker.trackEvent(
                        "vzhan_expert_wall_switch", mapOf("tab" to (wallList[position].name ?: "推荐专家"), "sport_name" to if (sportType == "1") {
                            "足球"
                        } else {
                            "篮球"
                        })
                    )
                }

                override fun onTabReselect(position: Int) {

                }
            })
            requireView().findViewById<View>(R.id.vHomeMoreRankLayout).setIntervalClickListener {
                // Opens the rank page for the current sport, mapping the "recommend" type to
                // "hit_high_num".
                VExpertRankActivity.start(requireContext(), sportType, if (professorType == "recommend") {
                    "hit_high_num"
                } else {
                    professorType
                }, null)
            }
//            绑定当前选中的榜单
            professorType = wallList[professorTabIndex].type ?: "recommend"
            bindProfessorList(wallList[professorTabIndex].list, wallList[professorTabIndex].name)

            // The wall-switch event is also sent on every render, not only on taps.
            AnalyticsTracker.trackEvent(
                "vzhan_expert_wall_switch", mapOf("tab" to (wallList[professorTabIndex].name
                    ?: "推荐专家"), "sport_name" to if (sportType == "1") {
                    "足球"
                } else {
                    "篮球"
                })
            )
        }
    }

    //筛选
    private fun renderFilter(filterTitleModel: VHomeFilterResponse?) {
        val filters = filterTitleModel?.list
        // The allEmptyFilterLayout block is visible only on the all tab.
        if (sportType == "0") {
            requireView().findViewById<LinearLayout>(R.id.allEmptyFilterLayout).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.vHomeFilterLayout).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.allEmptyFilterLayout).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.vHomeFilterLayout).visibility = View.VISIBLE
        }
        // The filter section is hidden whenever there are no filter items, which overrides the
        // visibility set just above.
        if (filterTitleModel == null || filters.isNullOrEmpty()) {
            requireView().findViewById<ConstraintLayout>(R.id.vHomeFilterLayout).visibility = View.GONE
            return
        }
        requireView().findViewById<ConstraintLayout>(R.id.vHomeFilterLayout).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.vHomeMoreFilterView).visibility = if (fourteenMode) {
            View.GONE
        } else {
            View.VISIBLE
        }
        val items = ArrayList<Any>()
        // Each presenter gets the current filterType so it can mark itself as selected.
        filters.forEach { filter ->
            val presenter = LinearFilterPresenter(filter, filterType) { it ->
                // 处理选中的筛选项
                filterType = it?.key ?: "recommend"
                loadType = 2
                requestFirstPage()
                // 全量刷新所有 item
                items.forEach { item ->
                    if (item is LinearFilterPresenter) {
                        item.setItemData(filterType)
                        item.refreshSelf()
                    }
                }
                AnalyticsTracker.trackEvent(
                    "vzhan_expert_line_filter_switch", mapOf("tab" to (it?.name
                        ?: "推荐"), "sport_name" to if (fourteenMode) {
                        "14场任九"
                    } else {
                        if (sportType == "1") {
                            "足球"
                        } else {
                            "篮球"
                        }
                    })
                )
            }
            items.add(presenter)
        }
        filterAdapter?.setDataList(items)

        //        14场任九没有这个筛选
        if (fourteenMode) {
            return
        }
        //       不为空展示这个筛选按钮
        if (filterTitleModel.complexName.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.vHomeMoreFilterView).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.vHomeMoreFilterView).visibility = View.VISIBLE
            // Starts from complexName and switches to the name of a complexList entry whose key
            // equals moreFilterKey. If several match, the last one wins.
            var filterTitle = filterTitleModel.complexName
            filterTitleModel.complexList?.forEach {
                if (moreFilterKey == it.key) {
                    filterTitle = it.name
                }
            }
            requireView().findViewById<TextView>(R.id.vHomeMoreFilterView).text = filterTitle
            //            点击更多筛选弹窗
            requireView().findViewById<View>(R.id.vHomeMoreFilterView).setIntervalClickListener {
                //           更多筛选没有数据，不弹窗
                val filterList = filterTitleModel.complexList
                if (filterList.isNullOrEmpty()) return@setIntervalClickListener

                // Shows the up arrow while the window is open. setCompoundDrawables needs explicit
                // bounds, so 8x5dp is set here, and resetFilterArrow puts the down arrow back on
                // dismiss.
                var drawable = ContextCompat.getDrawable(requireContext(), R.mipmap.top_fill_triangle_icon)
                drawable?.setBounds(0, 0, DpiUtil.dp2px(8f), DpiUtil.dp2px(5f))
                requireView().findViewById<TextView>(R.id.vHomeMoreFilterView).setCompoundDrawables(null, null, drawable, null)

                showDetailFilterWindow(filterTitleModel.complexList)
            }
        }
    }

    // ---比赛卡片
    private fun renderHotMatches(hotMatches: List<VHomeHotMatchModel>?) {
        // Empty data or fourteen mode hides the row and its spacer. The adapter keeps its old
        // items.
        if (hotMatches.isNullOrEmpty() || fourteenMode) {
            requireView().findViewById<ArenaRecyclerView>(R.id.vHomeRecMatchList).visibility = View.GONE
            requireView().findViewById<View>(R.id.vHomeRecMatchBlankView).visibility = View.GONE

        } else {
            requireView().findViewById<ArenaRecyclerView>(R.id.vHomeRecMatchList).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.vHomeRecMatchBlankView).visibility = View.VISIBLE
            val items = ArrayList<Any>()
            hotMatches.forEach {
                items.add(RecMatchItemPresenter(it))
            }
            matchAdapter.setDataList(items)
        }
    }

    /**
     * Handles an appended page from either stream, and decides when to switch to the second
     * stream.
     */
    override fun showLoadMore(
        loadType: Boolean, articleItems: List<Any>
    ) {
        requireView().findViewById<SmartRefreshLayout>(R.id.vHomeRefreshLayout).finishLoadMore()
        loadedCount += articleItems.size
//        firstPageFlag 1 有数据直接加载
//        firstPageFlag 0 没数据 又开始加载更多
        if ((firstPageFlag == 0 && page == 1 && loadedCount == 0)) {
            // Stores the marker with a reload action that triggers autoRefresh. The feed itself
            // gets an EmptyStates item below.
            setEmptyItem(CommonEmptyReloadPresenter(true, {
                requireView().findViewById<SmartRefreshLayout>(R.id.vHomeRefreshLayout).autoRefresh()
            }))
            // The follow filter prompts for login when logged out. Otherwise it shows the normal
            // article-empty state.
            if (filterType == "follow") {//关注筛选
                if (!UserLoginManager.instance.isLoggedIn()) {
                    feedAdapter?.setDataList(listOf(EmptyStates.loginEmpty(true, clickListener = {
                        UserLoginActivity.startLogin(true)
                    })))
                } else {
                    feedAdapter?.setDataList(listOf(EmptyStates.articleEmpty()))
                }
            } else {
                feedAdapter?.setDataList(listOf(EmptyStates.articleEmpty()))
            }
        } else {
            // Clears the placeholder before the first real items are appended.
            if (emptyItem != null && articleItems.isNotEmpty()) feedAdapter?.clearDataList()
            feedAdapter?.appendList(articleItems)
//            有了数据之后 删除这个空布局
            if (articleItems.isNotEmpty()) emptyItem?.let {
                feedAdapter?.removeItem(it)
                setEmptyItem(null)
            }
        }
        // A short first-stream page switches streams. Page 0 makes the next page++ ask for page 1.
        // Example: page 3 returns 4 items, so the flag becomes 0, page becomes 0 and the next
        // preload loads page 1 with flag 0.
        if (articleItems.size < 10 && firstPageFlag == 1) {
            firstPageFlag = 0
            page = 0
        }
    }

    /**
     * Does nothing when isUnSafeState reports true.
     */
    private fun showDetailFilterWindow(filterList: List<VFilterModel>?) {
        if (isUnSafeState()) return
        val popupWindow = VHomeMoreFilterWindow(context, moreFilterKey, filterList.orEmpty()) {
            // A null pick clears the key. loadType 2 then reloads only the feed.
            moreFilterKey = it?.key ?: ""

            loadType = 2
            // Updated here because renderFilter, which sets this title, does not run for loadType
            // 2.
            requireView().findViewById<TextView>(R.id.vHomeMoreFilterView).text = it?.name
            requestFirstPage()
            AnalyticsTracker.trackEvent(
                "vzhan_expert_click_dialog_filter", mapOf("filter_name" to (it?.name ?: ""), "sport_name" to if (sportType == "1") {
                    "足球"
                } else {
                    "篮球"
                })
            )
        }
        // Shifts the window 140dp left and 14dp up from the more-filter button.
        val offX = -DpiUtil.dp2px(140f)
        val offY = -DpiUtil.dp2px(14f)
        val yoff = Gravity.END
        popupWindow.showAsDropDown(
            requireView().findViewById<View>(R.id.vHomeMoreFilterView), offX, offY, yoff
        )
        // Puts the down arrow back however the window is closed.
        popupWindow.setOnDismissListener { resetFilterArrow() }
    }

    private fun resetFilterArrow() {
        // Skipped when isUnSafeState reports true, for example on a dismiss that comes after the
        // fragment is gone.
        if (isUnSafeState()) return
        var drawable = ContextCompat.getDrawable(requireContext(), R.mipmap.bottom_fill_triangle_icon)
        drawable?.setBounds(0, 0, DpiUtil.dp2px(8f), DpiUtil.dp2px(5f))
        requireView().findViewById<TextView>(R.id.vHomeMoreFilterView).setCompoundDrawables(null, null, drawable, null)
    }

    /**
     * The server config decides which sport buttons appear and which one is checked first.
     */
    private fun renderSportTabs(tabResponse: CommonTabResponse?) {
//       由服务器控制显示哪些选项
        val tabs = tabResponse?.list
        // With no tabs, the group is hidden and the page loads with the default football sport and
        // the "recommend" filter.
        if (tabs.isNullOrEmpty()) {
            requireView().findViewById<RadioGroup>(R.id.vRadioGroup).visibility = View.GONE
            requestFirstPage()
            return
        }
        if (tabsBound) return
        tabsBound = true
        requireView().findViewById<RadioGroup>(R.id.vRadioGroup).visibility = View.VISIBLE
        // Unknown tab values are skipped. Buttons not named in the list keep their layout
        // visibility.
        tabResponse?.list?.forEach {
            when (it.tab) {
                "all" -> {
                    requireView().findViewById<RadioButton>(R.id.vRadioAll).visibility = View.VISIBLE
                    requireView().findViewById<RadioButton>(R.id.vRadioAll).text = it.tabName
                }
                "football" -> {
                    requireView().findViewById<RadioButton>(R.id.vRadioSoccer).visibility = View.VISIBLE
                    requireView().findViewById<RadioButton>(R.id.vRadioSoccer).text = it.tabName
                }
                "basketball" -> {
                    requireView().findViewById<RadioButton>(R.id.vRadioBasket).visibility = View.VISIBLE
                    requireView().findViewById<RadioButton>(R.id.vRadioBasket).text = it.tabName
                }
                "lzc" -> {
                    requireView().findViewById<RadioButton>(R.id.vRadioFourteen).visibility = View.VISIBLE
                    requireView().findViewById<RadioButton>(R.id.vRadioFourteen).text = it.tabName
                }
            }
        }
        // Any tab value other than the three named ones, null included, checks the fourteen
        // button.
        when (tabResponse?.tab) {
            "all" -> requireView().findViewById<RadioButton>(R.id.vRadioAll).setChecked(true)
            "football" -> requireView().findViewById<RadioButton>(R.id.vRadioSoccer).setChecked(true)
            "basketball" -> requireView().findViewById<RadioButton>(R.id.vRadioBasket).setChecked(true)
            else -> requireView().findViewById<RadioButton>(R.id.vRadioFourteen).setChecked(true)
        }
    }

    /**
     * Only stores the marker. It does not add anything to the feed.
     */
    fun setEmptyItem(presenter: CommonEmptyReloadPresenter?) {
        emptyItem = presenter
    }

    //    广告位
    private fun renderSetCard(resp: CommonAdsResp?) {
        // A null response returns early without hiding the section, so an earlier card stays
        // visible.
        if (resp == null) return
        requireView().findViewById<ConstraintLayout>(R.id.setCardBannerRoot).visibility = View.VISIBLE
        requireView().findViewById<WebImageView>(R.id.setCardBanner).setImageURI(resp.imgUrl?.url)
        requireView().findViewById<View>(R.id.setCardBanner).setIntervalClickListener {
            UrlRouter.route(it.context, resp.url)

            // Reports each set-card tap with its slot name, URL, content and id.
            AdClickTracker.trackAdClick("大v号列表套卡banner", resp.url, resp.content, resp.id)
        }
    }
}
