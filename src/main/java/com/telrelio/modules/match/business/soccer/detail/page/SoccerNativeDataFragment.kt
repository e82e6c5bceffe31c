/*
 * Fragment that shows match data under segmented tabs for basic, technical and corner data, using
 * one list adapter and one cached list per tab. setupParams must run before the view is built,
 * because initAfterCreate creates the presenter from the stored ids and match info. The presenter
 * gets two function references that open the company picker and the compare-edit dialog. Results
 * come back through showFutureItems, showTopItems and showHistoryItems. Each fills its tab's cache
 * and updates the adapter only when that tab is selected. Switching tabs shows a non-empty cache
 * or otherwise reloads, and a login change drops the technical cache and reloads.
 */
package com.telrelio.modules.match.business.soccer.detail.page

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.telrelio.core.component.fragment.BaseFragment
import com.telrelio.core.sp.PreferencesUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.view.rv.ArenaListView
import com.telrelio.modules.businessbase.view.rv.ArenaRecyclerView
import com.telrelio.modules.businesscommon.ads.ScreenWidthAdPresenter
import com.telrelio.modules.businesscommon.event.AdClickTracker
import com.telrelio.modules.main.business.MainSpManager
import com.telrelio.modules.main.business.start.model.AppConfigManager
import com.telrelio.modules.main.service.model.CommonTabModel
import com.telrelio.modules.match.business.matchcommon.detail.model.MatchBaseInfo
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.IndexCompanyBean
import com.telrelio.modules.match.business.soccer.detail.contract.SoccerNativeDataPresenter
import com.telrelio.modules.match.business.soccer.detail.contract.SoccerRefreshable
import com.telrelio.modules.match.business.soccer.detail.model.NativeTeamDataCompareEdit
import com.telrelio.modules.match.business.soccer.detail.view.CompareEditDialog
import com.telrelio.modules.mine.business.login.BottomScrollSelectPop
import com.telrelio.modules.mine.service.LoginObserverAdapter
import com.telrelio.modules.mine.service.UserLoginManager
import app.callback2.ResultCallback
import app.callback2.StateCallback
import analytics.AnalyticsTracker
import java.util.Collections
import java.util.HashMap

class SoccerNativeDataFragment : BaseFragment(), ResultCallback, SoccerDetailView {
    /**
     * The ids, match info and tab model stay null until setupParams is called.
     */
    private var matchId: String? = null
    private var sportId: String? = null
    private var matchInfo: MatchBaseInfo? = null
    private var tabModel: CommonTabModel? = null
    /**
     * Told onStateChanged(true) whenever results for any tab arrive.
     */
    private var parentView: StateCallback? = null
    private var presenter: SoccerNativeDataPresenter? = null
    /**
     * Asked to refresh on every scroll callback of the data list.
     */
    private var listener: SoccerRefreshable? = null
    /**
     * Shared by all tabs; its content is swapped to the matching cache on tab switch.
     */
    private val dataAdapter = CommonSelfRefreshAdapter()
    /**
     * Holds at most one item, the banner ad, and stays empty otherwise.
     */
    private val adAdapter = CommonSelfRefreshAdapter()
    /**
     * Selected tab: 0 is basic, 1 is technical, 2 or more is corner. It is sent to the presenter
     * and decides which incoming result reaches the adapter.
     */
    private var tabIndex = 0

    private val preferences: PreferencesUtil = MainSpManager.getInstanceLazy().prefs

    /**
     * Per-tab caches. An empty cache makes a tab selection trigger a reload instead of a
     * redisplay.
     */
    private val basicList = mutableListOf<Any>()
    private val techList = mutableListOf<Any>()
    private val cornerList = mutableListOf<Any>()

    override fun getLayoutId(): Int = R.layout.soccer_native_data_layout

    /**
     * Reloads the current tab without switching the list to its loading state, unlike loadData().
     */
    override fun onComplete() {
        presenter?.loadData(tabIndex, sportId, matchId)
    }

    override fun initAfterCreate(contentView: View, bundle: Bundle?) {
        val recyclerView = view!!.findViewById<ArenaListView>(R.id.dataRecyclerView).getRecyclerView()
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.clearAnimation()
        recyclerView.adapter = dataAdapter
        // Built from the fields set by setupParams, so calling that method late leaves the
        // presenter with null ids.
        val presenter = SoccerNativeDataPresenter(
            sportId,
            matchId,
            matchInfo,
            ::showCompanyChoice,
            ::showCompareEditDialog
        )
        presenter.attachView(this)
        this.presenter = presenter
        view!!.findViewById<ArenaRecyclerView>(R.id.matchDataAdRecycler)
            .layoutManager = LinearLayoutManager(context)
        view!!.findViewById<ArenaRecyclerView>(R.id.matchDataAdRecycler).clearAnimation()
        view!!.findViewById<ArenaRecyclerView>(R.id.matchDataAdRecycler).adapter = adAdapter
        // The banner is added only when isAboutAd() is false and the tab model carries a banner
        // image URL; the click reports the banner's url, content and id.
        if (!AppConfigManager.getInstanceLazy().isAboutAd() && tabModel?.banner?.imgUrl != null) {
            val data = tabModel?.banner!!
            adAdapter.setDataList(Collections.singletonList(ScreenWidthAdPresenter(data) {
                AdClickTracker.trackAdClick(
                    "比赛详情-数据页广告位", data.url, data.content, data.id
                )
            }))
        }

        // 按配置决定是否显示角球标签
        val titles = if (AppConfigManager.getInstanceLazy().isAboutOdds()) {
            // With only two titles, tabIndex never reaches 2, so the corner cache stays unused.
            arrayOf("基本面", "技术面")
        } else {
            arrayOf("基本面", "技术面", "角球")
        }

        view!!.findViewById<SegmentTabLayout>(R.id.soccerDataSegment)
            .setTabData(titles)

        view!!.findViewById<SegmentTabLayout>(R.id.soccerDataSegment)
            .setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    view!!.findViewById<ImageView>(R.id.moveTopImg).visibility = View.INVISIBLE
                    tabIndex = position
                    // Example: returning to tab 1 after its data arrived redisplays techList
                    // without a request; if techList is empty, loadData runs with the new
                    // tabIndex.
                    when (position) {
                        0 -> {
                            if (basicList.isNotEmpty()) {
                                dataAdapter.setDataList(basicList)
                            } else {
                                loadData()
                            }
                        }

                        1 -> {
                            if (techList.isNotEmpty()) {
                                dataAdapter.setDataList(techList)
                            } else {
                                loadData()
                            }
                        }

                        else -> {
                            if (cornerList.isNotEmpty()) {
                                dataAdapter.setDataList(cornerList)
                            } else {
                                loadData()
                            }
                        }
                    }
                    val params = HashMap<String, String>()
                    // Maps the position to the tracked tab label: 1 is technical, 2 or more is
                    // corner, and anything else is basic.
                    params["tab"] =
                        if (position != 0) if (position == 1) "技术面" else "角球" else "基本面"
                    AnalyticsTracker.trackEvent("vzhan_match_detail_data_switch", params)
                }

                override fun onTabReselect(position: Int) {
                }
            })

        // The back-to-top threshold is 1.5 screen heights.
        val offsetLimit = ScreenUtils.getScreenHeight()
        // 滚动距离超过阈值后显示回到顶部按钮
        view!!.findViewById<ArenaListView>(R.id.dataRecyclerView).getRecyclerView().addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            private var scrollOffset = 0
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Scrolling down gives positive dy, so the running offset goes negative; the
                // absolute value below is the distance from where tracking began.
                scrollOffset -= dy
                // Example: with screen height 2000 the threshold is 3000, so after 3000 px of net
                // downward scroll tag becomes 0 and the button shows.
                val tag = Math.abs(scrollOffset) - (offsetLimit * 1.5).toInt()
                if (tag >= 0) {
                    view!!.findViewById<ImageView>(R.id.moveTopImg).visibility = View.VISIBLE
                } else {
                    view!!.findViewById<ImageView>(R.id.moveTopImg).visibility = View.INVISIBLE
                }
                listener?.refresh()
            }
        })

        view!!.findViewById<View>(R.id.moveTopImg).setIntervalClickListener {
            view!!.findViewById<ArenaListView>(R.id.dataRecyclerView).getRecyclerView().smoothScrollToPosition(0)
        }
        // Only the technical data is reset on a login change: the local cache and the presenter's
        // cache are cleared before the current tab reloads.
        UserLoginManager.getLazyInstance().bindObserver(this,object :LoginObserverAdapter(){
            override fun onLoginStateChanged(loggedIn: Boolean) {
                super.onLoginStateChanged(loggedIn)
                techList.clear()
                this@SoccerNativeDataFragment.presenter?.clearTechCache()
                this@SoccerNativeDataFragment.presenter?.loadData(tabIndex,sportId,matchId)
            }
        })
        // Initial load of tab 0 with the loading state shown.
        loadData()
    }

    /**
     * Shows a bottom picker of company names with the current company preselected. Nothing is
     * shown when the list is null or empty or the fragment is in an unsafe state.
     */
    private fun showCompanyChoice(companyId: Int?, list: List<IndexCompanyBean>?) {
        if (isUnSafeState()) return
        if (list.isNullOrEmpty()) return
        // Stays -1 when no company matches companyId, so no entry is preselected.
        var selectIndex = -1
        val titles = arrayListOf<String>()
        for (i in list.indices) {
            // Each company must have a non-null name, or the !! throws.
            titles.add(list[i].companyName!!)
            if (list[i].companyId == companyId) {
                selectIndex = i
            }
        }
        val pop = BottomScrollSelectPop()
            .initList(titles)
        // The chosen row's companyId is handed back to the presenter to rebuild the index list.
        pop.selectById(selectIndex) { index, areaName ->
            presenter?.buildPreIndexList(list[index].companyId)
        }
        pop.show(requireFragmentManager(), "soccer_data")
    }


    /**
     * Opens the compare editor seeded from the saved settings, or from a default
     * NativeTeamDataCompareEdit when none are stored. The dialog's callback makes the presenter
     * rebuild the compare list.
     */
    private fun showCompareEditDialog() {
        if (isUnSafeState()) return
        val editBean =
            preferences.getObjectFromJson("key_native_data_compare_edit",NativeTeamDataCompareEdit::class.java)
                ?: NativeTeamDataCompareEdit()
        val dialog = CompareEditDialog(editBean) {
            presenter?.buildCompareList()
        }
        dialog.show(requireFragmentManager(), "compare")

    }

    /**
     * Requests data for the current tab and puts the list into its loading state until a show
     * method reports content.
     */
    private fun loadData() {
        presenter?.loadData(tabIndex, sportId, matchId)
        view!!.findViewById<ArenaListView>(R.id.dataRecyclerView).showLoading()
    }

    override fun onDestroyView() {
        // The presenter is destroyed before the view is torn down.
        presenter?.destroy()
        super.onDestroyView()
    }

    /**
     * Must be called before the fragment's view is created, because initAfterCreate reads all of
     * these values.
     */
    fun setupParams(
        tab: CommonTabModel,
        matchId: String?,
        sportId: String,
        parent: StateCallback,
        matchInfo: MatchBaseInfo?
    ) {
        this.tabModel = tab
        this.sportId = sportId
        this.matchId = matchId
        this.parentView = parent
        this.matchInfo = matchInfo
    }

    fun setListener(listener: SoccerRefreshable) {
        this.listener = listener
    }

    /**
     * Fills the basic (tab 0) cache. The cache is always replaced, but the adapter changes only if
     * tab 0 is selected; for example, results arriving while on tab 1 update basicList alone.
     */
    override fun showFutureItems(result: List<Any>) {
        if (isUnSafeState()) return
        view!!.findViewById<ArenaListView>(R.id.dataRecyclerView).showContent(true)
        parentView?.onStateChanged(true)
        basicList.clear()
        if (tabIndex == 0) dataAdapter.setDataList(result)
        basicList.addAll(result)
    }

    /**
     * Same pattern for the technical cache, applied to the adapter only on tab 1.
     */
    override fun showTopItems(result: List<Any>) {
        if (isUnSafeState()) return
        view!!.findViewById<ArenaListView>(R.id.dataRecyclerView).showContent(true)
        parentView?.onStateChanged(true)
        techList.clear()
        if (tabIndex == 1) dataAdapter.setDataList(result)
        techList.addAll(result)
    }

    override fun showHistoryItems(result: List<Any>) {
        if (isUnSafeState()) return
        view!!.findViewById<ArenaListView>(R.id.dataRecyclerView).showContent(true)
        parentView?.onStateChanged(true)
        cornerList.clear()
        // Any index of 2 or more counts as the corner tab.
        if (tabIndex >= 2) dataAdapter.setDataList(result)
        cornerList.addAll(result)
    }

    override fun getContext2(): Context {
        // Throws if the fragment is not attached to a context.
        return requireContext()
    }
}
