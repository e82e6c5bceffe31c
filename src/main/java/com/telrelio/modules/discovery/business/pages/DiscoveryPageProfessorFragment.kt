/*
 * Drives the overseas expert page: a pull-to-refresh list fed by ProfessorPresenter, topped by a
 * banner, a strip of wall sections, a four-column user wall, a follow-service link and a VIP pay
 * panel. initAfterCreate builds the presenter, attaches this fragment as its view, then wires the
 * three RecyclerViews, the refresh layout and the click handlers. The presenter answers through
 * showProfessorAndAds, showRewardList and showMoreRewards. Most reloads go through finishRefresh,
 * which calls autoRefresh so that onRefresh issues loadData with refresh set to true. listType,
 * categoryId and selectedWallType are state shared between tab clicks, presenter callbacks and
 * later re-renders.
 */
package com.telrelio.modules.discovery.business.pages

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.global.DomainState
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.setDefault
import com.telrelio.core.view.rv.setPreLoadMoreHandler
import com.telrelio.core.view.rv.itemdecoration.RvGridItemDecoration
import com.telrelio.core.view.rv.itemdecoration.RvMiddleItemGap
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.view.rv.ArenaRecyclerView
import com.telrelio.modules.businesscommon.ads.CommonAdsResp
import com.telrelio.modules.businesscommon.event.AdClickTracker
import com.telrelio.modules.discovery.business.model.DiscoveryProfessorResp
import com.telrelio.modules.discovery.business.model.DiscoveryProfessorWallModel
import com.telrelio.modules.discovery.business.model.DiscoveryVipColumn
import com.telrelio.modules.discovery.business.model.ProfessorWallUserModel
import com.telrelio.modules.discovery.business.model.WechatInfo
import com.telrelio.modules.discovery.business.vhs.ProfessorWallSectionItem
import com.telrelio.modules.discovery.business.vhs.ProfessorWallUserItem
import com.telrelio.modules.discovery.business.vhs.WallSectionSelectListener
import com.telrelio.modules.home.business.maintab.tabbase.HomePageBaseFragment
import com.telrelio.modules.main.business.MainSpManager
import com.telrelio.modules.mine.service.LoginObserverAdapter
import com.telrelio.modules.mine.service.UserLoginManager
import com.stx.xhb.androidx.XBanner
import app.discovery.professor.ProfessorPresenter
import app.link.UrlRouter
import app.util.DateUtils
import analytics.AnalyticsTracker
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import vip.ArticleVipNavigator
import java.util.Calendar
import java.util.HashMap

/**
 * 海外 - 瞧瞧专家页
 */
class DiscoveryPageProfessorFragment : HomePageBaseFragment(), ProfessorAdsView {
    /**
     * Created in initAfterCreate and set to null in onDestroy; every other use goes through ?. so
     * late callbacks after destroy do nothing.
     */
    private var presenter: ProfessorPresenter? = null
    /**
     * Set by the login observer and consumed in onResume, so a login change triggers one reload on
     * the next resume, not inside the callback.
     */
    private var needRefresh = false
    private var categoryId: String? = null
    /**
     * 1 selects the all-articles tab and 2 the all-experts tab; it is passed unchanged to every
     * loadData call, including load-more.
     */
    private var listType = 1
    /**
     * Lets the first visible setUserVisibleHint trigger the initial refresh exactly once.
     */
    private var hasLoadedOnce = false
    /**
     * Set only in onRefresh, so it stays 0 until the first refresh runs; setUserVisibleHint skips
     * the interval check while it is 0.
     */
    private var lastRefreshTime = 0L
    /**
     * Minimum gap before becoming visible again triggers another refresh; e.g. last refresh at
     * 10,000 ms, visible at 10,500 is skipped, visible at 11,200 refreshes.
     */
    private val refreshIntervalMs = 1000L

    private var filterAdapter: CommonSelfRefreshAdapter? = null
    private var wallAdapter: CommonSelfRefreshAdapter? = null
    private var allProAdapter: CommonSelfRefreshAdapter? = null
    /**
     * Remembers the chosen wall section across renderWall calls, so a reload keeps the same
     * section when its type is still present.
     */
    private var selectedWallType: String? = null

    override fun getLayoutId(): Int {
        return R.layout.page_professor_fragment_layout
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        super.initAfterCreate(contentView, savedInstanceState)
        // The presenter hands back a category id; it is stored first so that later loadData and
        // load-more calls use it, then a refresh for that category is requested.
        presenter = ProfessorPresenter { categoryId ->
            this@DiscoveryPageProfessorFragment.categoryId = categoryId
            this@DiscoveryPageProfessorFragment.presenter?.refresh(this.categoryId, "")
        }
        this.presenter!!.attachView(this)
        filterAdapter = CommonSelfRefreshAdapter()
        this.requireView().findViewById<RecyclerView>(R.id.professorFilterRecycler).adapter = filterAdapter
        this.requireView().findViewById<RecyclerView>(R.id.professorFilterRecycler).layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
        this.requireView().findViewById<RecyclerView>(R.id.professorFilterRecycler).addItemDecoration(RvMiddleItemGap(DpiUtil.dp2px(5F), true))
        wallAdapter = CommonSelfRefreshAdapter()
        this.requireView().findViewById<RecyclerView>(R.id.professorWallRecycler).adapter = wallAdapter
        // Four columns, matching the cap of four users that renderWallSection puts into this
        // adapter.
        this.requireView().findViewById<RecyclerView>(R.id.professorWallRecycler).layoutManager = GridLayoutManager(this.context, 4)
        this.requireView().findViewById<RecyclerView>(R.id.professorWallRecycler).addItemDecoration(RvGridItemDecoration(0, DpiUtil.dp2px(12F)))
        allProAdapter = CommonSelfRefreshAdapter()
        this.requireView().findViewById<ArenaRecyclerView>(R.id.professorList).setDefault()
        this.requireView().findViewById<ArenaRecyclerView>(R.id.professorList).layoutManager = LinearLayoutManager(this.context)
        this.requireView().findViewById<ArenaRecyclerView>(R.id.professorList).adapter = allProAdapter
        // Starts loading the next page early while scrolling, but only when the refresh layout is
        // idle and the presenter is not already loading, so it cannot overlap a pull-to-refresh, a
        // load-more or another preload.
        this.requireView().findViewById<ArenaRecyclerView>(R.id.professorList).setPreLoadMoreHandler {
            val refreshLayout: SmartRefreshLayout? = this.view?.findViewById(R.id.professorRefreshLayout)
            if (refreshLayout?.getState() == RefreshState.None) {
                if (presenter?.loading == false) {
                    presenter?.loadData(listType, false, categoryId)
                }
            }
        }
        this.requireView().findViewById<SmartRefreshLayout>(R.id.professorRefreshLayout).setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                presenter?.loadData(listType, false, categoryId)
            }

            // Records the time before loading so setUserVisibleHint can measure the interval from
            // this refresh; every autoRefresh call ends up here.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                lastRefreshTime = Calendar.getInstance().timeInMillis
                presenter?.loadData(listType, true, categoryId)
            }
        })
        UserLoginManager.getInstance().bindObserver(this, object : LoginObserverAdapter() {
            override fun onLoginStateChanged(isExitLogin: Boolean) {
                needRefresh = true
            }
        })

        // Switches to tab 1: restyles both labels and indicators, then reloads from the first
        // page; the loading dialog shown here is dismissed in showRewardList.
        this.requireView().findViewById<View>(R.id.professorAllArticles).setIntervalClickListener {
            showLoadingFloatDialog()
            listType = 1
            this.requireView().findViewById<TextView>(R.id.professorAllArticles).setTextColor(Color.parseColor("#222222"))
            this.requireView().findViewById<TextView>(R.id.professorAllArticles).setTypeface(null, Typeface.BOLD)
            this.requireView().findViewById<View>(R.id.professorAllArticlesIndicator).visibility = View.VISIBLE

            this.requireView().findViewById<TextView>(R.id.professorAllPro).setTextColor(Color.parseColor("#999999"))
            this.requireView().findViewById<TextView>(R.id.professorAllPro).setTypeface(null, Typeface.NORMAL)
            this.requireView().findViewById<View>(R.id.professorAllProIndicator).visibility = View.GONE

            presenter?.loadData(listType, true, categoryId)
            val map = HashMap<String, String>()
            map["tab_name"] = ""
            AnalyticsTracker.report("vzhan_oversea_article_expert_switch", map)
        }

        // Mirror of the tab 1 handler with the styles swapped, setting listType to 2 before
        // reloading.
        this.requireView().findViewById<View>(R.id.professorAllPro).setIntervalClickListener {
            showLoadingFloatDialog()
            listType = 2
            this.requireView().findViewById<TextView>(R.id.professorAllPro).setTextColor(Color.parseColor("#222222"))
            this.requireView().findViewById<TextView>(R.id.professorAllPro).setTypeface(null, Typeface.BOLD)
            this.requireView().findViewById<View>(R.id.professorAllProIndicator).visibility = View.VISIBLE

            this.requireView().findViewById<TextView>(R.id.professorAllArticles).setTextColor(Color.parseColor("#999999"))
            this.requireView().findViewById<TextView>(R.id.professorAllArticles).setTypeface(null, Typeface.NORMAL)
            this.requireView().findViewById<View>(R.id.professorAllArticlesIndicator).visibility = View.GONE

            presenter?.loadData(listType, true, categoryId)
            val map = HashMap<String, String>()
            map["tab_name"] = ""
            AnalyticsTracker.report("vzhan_oversea_article_expert_switch", map)
        }

        //订阅vip支付结果
        LiveEventBus.get<Any>("vip_pay_success").observe(this) {
            this.requireView().findViewById<SmartRefreshLayout>(R.id.professorRefreshLayout).autoRefresh()
        }
        // Reads the stored install time, defaulting to now, so with no stored value the difference
        // is about zero and the shortcut stays visible.
        val time = MainSpManager.getInstance().prefs
            .getNormalType("check_install_time", Long::class.java, DateUtils.now())
        val now = DateUtils.now()
        // hide the shortcut two days after install
        if (now - time > 172800000L) {
            this.requireView().findViewById<ImageView>(R.id.jumpToHome).visibility = View.GONE
        } else {
            this.requireView().findViewById<ImageView>(R.id.jumpToHome).visibility = View.VISIBLE
            // The click listener is set only in the visible branch; when hidden the view has no
            // handler.
            this.requireView().findViewById<View>(R.id.jumpToHome).setIntervalClickListener {
                UrlRouter.route(requireActivity(), "${DomainState.API_DOMAIN}/special/home/recommend")
            }
        }
        val map = HashMap<String, String>()
        map["tab_name"] = ""
        AnalyticsTracker.report("vzhan_oversea_article_expert_switch", map)
    }

    override fun onDestroy() {
        this.presenter?.onDestroy()
        this.presenter = null
        super.onDestroy()
    }

    /**
     * Runs the refresh deferred by the login observer and clears the flag first, so one login
     * change causes one reload.
     */
    override fun onResume() {
        super.onResume()
        if (needRefresh) {
            needRefresh = false
            finishRefresh()
        }
    }

    override fun getRecyclerView(): RecyclerView? {
        return this.view?.findViewById(R.id.professorList)
    }

    /**
     * Shows the title area and renders the four header sections from the presenter result; each
     * renderer hides its section when its data is null or empty.
     */
    override fun showProfessorAndAds(list: MutableList<CommonAdsResp>?, resp: DiscoveryProfessorResp?) {
        this.requireView().findViewById<ConstraintLayout>(R.id.professorTitleLayout).visibility = View.VISIBLE
        renderBanner(list)
        renderWall(resp)
        renderFollowService(resp?.wechat_info)
        renderVipPay(resp?.member_desc)
    }

    private fun renderBanner(list: List<CommonAdsResp>?) {

        if (list.isNullOrEmpty()) {
            this.requireView().findViewById<XBanner>(R.id.pageProfessorBanner).visibility = View.GONE
        } else {
            this.requireView().findViewById<XBanner>(R.id.pageProfessorBanner).visibility = View.VISIBLE

            val layoutParams=this.requireView().findViewById<XBanner>(R.id.pageProfessorBanner).layoutParams as ConstraintLayout.LayoutParams
            // Height is the screen width minus 16 dp on each side, scaled by 120/375 in integer
            // math; e.g. 1080 px width with 48 px margins gives (1080 − 96) × 120 / 375 = 314 px
            // after truncation.
            layoutParams.height=(ScreenUtils.getScreenWidth()-DpiUtil.dp2px(16F)*2)*120/375
            this.requireView().findViewById<XBanner>(R.id.pageProfessorBanner).setBannerData(list)
            this.requireView().findViewById<XBanner>(R.id.pageProfessorBanner)
                .r { _, item, view, _ ->
                    val data: CommonAdsResp? = item as? CommonAdsResp
                    // Each banner page loads its image with centre crop and 5 dp rounded corners;
                    // a missing image url leaves the load call with a null source.
                    Glide.with(view.context).load(data?.imgUrl?.url).centerCrop().transform(RoundedCorners(
                        DpiUtil.dp2px(5F))).into(view as ImageView)
                    // Routes to the ad url and reports the click with the ad's url, content and
                    // id; all may be null when the item is not a CommonAdsResp.
                    view.setIntervalClickListener {
                        UrlRouter.route(view.context, data?.url)
                        AdClickTracker.trackAdClick(
                            "",
                            data?.url,
                            data?.content,
                            data?.id
                        )
                    }
                }
        }
    }

    private fun renderFollowService(info: WechatInfo?) {
        // The section is shown only when a jump url exists; a describe text alone is not enough.
        if (info != null && !info.jumpUrl.isNullOrEmpty()) {
            this.requireView().findViewById<LinearLayout>(R.id.followServiceLayout).visibility = View.VISIBLE
            this.requireView().findViewById<TextView>(R.id.followServiceContent).text = info.describe
            this.requireView().findViewById<TextView>(R.id.followService).paint.flags = Paint.UNDERLINE_TEXT_FLAG
            this.requireView().findViewById<View>(R.id.followService).setIntervalClickListener {
                // Routing happens only when checkLogin returns false.
                if (!UserLoginManager.getInstance().checkLogin()) {
                    UrlRouter.route(it.context, info.jumpUrl)
                }
            }
        } else {
            this.requireView().findViewById<LinearLayout>(R.id.followServiceLayout).visibility = View.GONE
        }
    }

    private fun renderVipPay(column: DiscoveryVipColumn?) {
        if (column == null) {
            this.requireView().findViewById<ConstraintLayout>(R.id.overseaPayDescLayout).visibility =
                View.GONE
        } else {
            this.requireView().findViewById<ConstraintLayout>(R.id.overseaPayDescLayout).visibility =
                View.VISIBLE
            // Each of the three columns is filled only when present; a missing column leaves its
            // views holding whatever they showed before.
            column.column_1?.let {
                this.requireView().findViewById<TextView>(R.id.overseaDayValue).text = it.row_1_num
                this.requireView().findViewById<TextView>(R.id.overseaDayUnit).text = it.row_1_text
                this.requireView().findViewById<TextView>(R.id.overseaDayTitle).text = it.row_2_text
            }
            column.column_2?.let {
                // Joins row 1 and row 2 with a line break when row 2 exists, then appends red_text
                // directly with no separator; e.g. "A", "B", "C" gives "A\nB" followed immediately
                // by "C".
                val stringBuffer = StringBuffer()
                stringBuffer.append(it.row_1_text)
                if (!it.row_2_text.isNullOrEmpty()) {
                    stringBuffer.append("\n")
                    stringBuffer.append(it.row_2_text)
                }
                if (!it.red_text.isNullOrEmpty()) {
                    stringBuffer.append(it.red_text)
                }
                this.requireView().findViewById<TextView>(R.id.overseaDescView).text =
                    stringBuffer.toString()
            }
            column.column_3?.let {
                this.requireView().findViewById<TextView>(R.id.oversea_pay_top).text = it.row_1_text
                // The bottom line is hidden when empty, so the top line stands alone.
                if (!it.row_2_text.isNullOrEmpty()) {
                    this.requireView().findViewById<TextView>(R.id.oversea_pay_bottom).visibility =
                        View.VISIBLE
                    this.requireView().findViewById<TextView>(R.id.oversea_pay_bottom).text =
                        it.row_2_text
                } else {
                    this.requireView().findViewById<TextView>(R.id.oversea_pay_bottom).visibility =
                        View.GONE
                }
            }
            this.requireView().findViewById<View>(R.id.overseaPayDescLayout).setIntervalClickListener {
                ArticleVipNavigator.openArticleVip(this.requireContext(), "", "")
            }
        }
    }

    private fun renderWall(resp: DiscoveryProfessorResp?) {
        val dataList = resp?.list
        if (dataList.isNullOrEmpty()) {
            this.requireView().findViewById<LinearLayout>(R.id.overseas_wall_container).visibility =
                View.GONE
        } else {
            this.requireView().findViewById<LinearLayout>(R.id.overseas_wall_container).visibility =
                View.VISIBLE
            val wallList = arrayListOf<Any>()
            // Defaults the selection to the first section only when nothing was chosen before.
            if (selectedWallType.isNullOrEmpty()) {
                this.selectedWallType = dataList.get(0).type
            }
            // Starts from the first section and switches to the one whose type matches
            // selectedWallType; if that type is gone the first section is shown while
            // selectedWallType keeps the old value.
            var defaultSelect: DiscoveryProfessorWallModel = dataList.get(0)
            dataList.forEach {
                if (it.type == selectedWallType) {
                    defaultSelect = it
                }
            }
            // All items are built with the type actually shown, so exactly the rendered section is
            // marked selected.
            val nowType = defaultSelect.type
            renderWallSection(defaultSelect)
            dataList.forEach {
                val item = ProfessorWallSectionItem(it, nowType)
                item.setListener(object : WallSectionSelectListener {
                    override fun onSelected(
                        model: DiscoveryProfessorWallModel?,
                        currSelectedType: String?
                    ) {
                        // On selection the stored type is updated, the user wall is re-rendered
                        // once per section with the same type, and every item in this render's
                        // list is told the new type so the highlight moves.
                        selectedWallType = model?.type
                        dataList.forEach {
                            if (it.type == model?.type) {
                                renderWallSection(model)
                            }
                        }
                        wallList.forEach {
                            if (it is ProfessorWallSectionItem) {
                                it.updateSelected(selectedWallType)
                            }
                        }
                    }

                })
                wallList.add(item)
            }
            filterAdapter?.setDataList(wallList)
        }
    }

    private fun renderWallSection(select: DiscoveryProfessorWallModel?) {
        // With no section or an empty user list nothing changes, so the previous title click
        // target and wall items stay in place.
        if (select != null && !select.list.isNullOrEmpty()) {
            this.requireView().findViewById<View>(R.id.professorTitleView).setIntervalClickListener {
                UrlRouter.route(requireContext(), select.jumpUrl)
            }
            val wallList = arrayListOf<Any>()
            val dataList = arrayListOf<ProfessorWallUserModel>()
            // Keeps at most the first four users, one grid row; e.g. six users show users 0 to 3.
            if (select.list.size > 4) {
                dataList.addAll(select.list.subList(0, 4))
            } else {
                dataList.addAll(select.list)
            }
            dataList.forEach {
                wallList.add(ProfessorWallUserItem(it, select))
            }
            wallAdapter?.setDataList(wallList)
            // Reports the section name on every render, including the first one from renderWall,
            // with an empty string when the name is null.
            val map = HashMap<String, String>()
            map["tab_name"] = select.name ?: ""
            AnalyticsTracker.report("vzhan_oversea_wall_switch", map)
        }
    }

    /**
     * Despite the name, this starts a refresh: autoRefresh on the layout leads to onRefresh, which
     * records the time and reloads page one; it does nothing when the view is gone.
     */
    private fun finishRefresh() {
        val refreshLayout: SmartRefreshLayout = this.view?.findViewById(R.id.professorRefreshLayout)
            ?: return
        refreshLayout.autoRefresh()
    }

    /**
     * Presenter callback for a first-page load; returns early when isUnSafeState reports true,
     * then ends the refresh state and replaces the list.
     */
    override fun showRewardList(list: List<Any>?) {
        if (isUnSafeState()) {
            return
        }
        this.requireView().findViewById<ConstraintLayout>(R.id.professorTitleLayout).visibility = View.VISIBLE
        dismissLoadingFloatDialog()
        val refreshLayout: SmartRefreshLayout = this.view?.findViewById(R.id.professorRefreshLayout)
            ?: return
        refreshLayout.finishRefresh()
        // Load-more is re-enabled here because finishLoadMoreWithNoMoreData in showMoreRewards may
        // have turned it off.
        refreshLayout.setEnableLoadMore(true)
        allProAdapter?.setDataList(list)
    }

    /**
     * Presenter callback for a further page; returns early when isUnSafeState reports true.
     */
    override fun showMoreRewards(list: List<Any>?) {
        if (isUnSafeState()) {
            return
        }
        val refreshLayout: SmartRefreshLayout = this.view?.findViewById(R.id.professorRefreshLayout)
            ?: return
        // Only a non-null empty page ends paging; a null list takes the else branch, which
        // finishes load-more and passes null to appendList.
        if (list != null && list.isEmpty()) {
            refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            refreshLayout.finishLoadMore()
            allProAdapter?.appendList(list)
        }
    }

    /**
     * The first time the page becomes visible it refreshes and returns; later visibility refreshes
     * only if a refresh has run and more than refreshIntervalMs has passed since it.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && !hasLoadedOnce) {
            hasLoadedOnce = true
            finishRefresh()
            return
        }
        if (isVisibleToUser && lastRefreshTime > 0L) {
            val now = Calendar.getInstance().timeInMillis
            if (now - lastRefreshTime > refreshIntervalMs) {
                finishRefresh()
            }
        }
    }

    override fun getEventId(): String {
        return "page_found_pro_list"
    }

    override fun getEventName(): String {
        return "发现专家列表"
    }
}
