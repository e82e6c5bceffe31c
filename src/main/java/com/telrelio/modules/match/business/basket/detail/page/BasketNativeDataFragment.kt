/*
 * Shows the basketball data tab, where a radio switch flips one list between basic info (index 0)
 * and live features (index 1), beside an optional banner ad list. The presenter sends basic-info
 * rows through appendContent and live-feature rows through showContent. Each method fills its own
 * cache and updates the adapter only when its mode is selected. Switching modes shows the cached
 * rows, or asks the presenter to load if that cache is empty. The presenter can also pass a
 * company id and list, which opens a bottom picker, and choosing another company makes the
 * presenter rebuild its index items.
 */
package com.telrelio.modules.match.business.basket.detail.page

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback2.LineupListener
import app.callback2.StateCallback
import com.blankj.utilcode.util.ScreenUtils
import com.telrelio.core.component.fragment.BaseFragment
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import com.telrelio.modules.businesscommon.ads.ScreenWidthAdPresenter
import com.telrelio.modules.businesscommon.event.AdClickTracker
import com.telrelio.modules.main.business.start.model.AppConfigManager
import com.telrelio.modules.main.service.model.CommonTabModel
import com.telrelio.modules.match.business.basket.detail.contract.BasketNativeDataPresenter
import com.telrelio.modules.match.business.basket.detail.model.MatchBasketBaseInfo
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.IndexCompanyBean
import com.telrelio.modules.match.business.soccer.detail.contract.SoccerRefreshable
import com.telrelio.modules.mine.business.login.BottomScrollSelectPop
import kotlinx.android.synthetic.main.basket_page_native_data_layout.*
import kotlin.math.absoluteValue

/**
 * 篮球数据页加载
 */
class BasketNativeDataFragment : BaseFragment(), LineupListener,
    DetailContentView {

    private var matchId: String? = null
    private var sportId: String? = null
    private var parentCallback: StateCallback? = null
    private var baseInfo: MatchBasketBaseInfo? = null
    private var presenter: BasketNativeDataPresenter? = null
    private var tab: CommonTabModel? = null
    private val dataAdapter = CommonSelfRefreshAdapter()
    private val adAdapter = CommonSelfRefreshAdapter()
    private val fundamentalsList = mutableListOf<Any?>()
    private val liveFeatureList = mutableListOf<Any?>()
    /**
     * Receives a refresh call on every scroll event of the data list.
     */
    private var listener: SoccerRefreshable? = null

    /**
     * 0:基本资料 1:即时特征
     */
    private var selectedIndex = 0

    override fun getLayoutId(): Int {
        return R.layout.basket_page_native_data_layout
    }

    override fun loadData() {
        // Reloads only the mode that is currently selected.
        presenter?.loadData(selectedIndex)
    }

    override fun initAfterCreate(contentView: View, bundle: Bundle?) {
        switchDataFrame.setOnCheckedChangeListener { _, checkedId -> onSwitchChecked(checkedId) }
        indexBasketDataRecyclerView.layoutManager = LinearLayoutManager(context)
        indexBasketDataRecyclerView.clearAnimation()
        indexBasketDataRecyclerView.adapter = dataAdapter

        matchBasketDataAdRecycler.layoutManager = LinearLayoutManager(context)
        matchBasketDataAdRecycler.clearAnimation()
        matchBasketDataAdRecycler.adapter = adAdapter

        val configManager = AppConfigManager.getInstanceLazy()
        val bannerInfo = tab?.banner
        if (!configManager.isAboutAd() && bannerInfo?.imgUrl != null) {
            adAdapter.setDataList(listOf(ScreenWidthAdPresenter(bannerInfo) {
                AdClickTracker.trackAdClick(
                    "比赛详情-数据页广告位",
                    bannerInfo.url,
                    bannerInfo.content,
                    bannerInfo.id
                )
            }))
        }

        // The presenter calls this lambda with the current company id and the list of companies,
        // and the lambda opens the picker.
        val dataPresenter = BasketNativeDataPresenter(sportId, matchId, baseInfo) { integer, list ->
            showCompanyChoice(integer, list)
        }
        presenter = dataPresenter
        dataPresenter.attachView(this)

        // The screen height is read once. Scrolling more than 1.5 screen heights shows the
        // back-to-top button.
        val height = ScreenUtils.getScreenHeight()

        indexBasketDataRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Running sum of the negated dy values. It starts at 0 when the listener is added, so
            // its absolute value tracks how far the list has moved from that starting point.
            private var scrollDistance = 0


            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollDistance -= dy
                // Example: with a 2000 px screen the threshold is 3000. After scrolling down 3100
                // px the sum is -3100, scaleValue is 100 and the button shows. Scrolling back up
                // 200 px gives 2900 - 3000 = -100, which hides it again.
                val scaleValue = scrollDistance.absoluteValue - (height * 1.5).toInt()
                if (scaleValue >= 0) {
                    basketMoveTopImg.visibility = View.VISIBLE
                } else {
                    basketMoveTopImg.visibility = View.INVISIBLE
                }
                listener?.refresh()
            }
        })

        basketMoveTopImg.setIntervalClickListener {
            // Only the list scrolls here; the distance sum drops back as the scroll events report
            // the upward movement, which hides the button.
            indexBasketDataRecyclerView.smoothScrollToPosition(0)
        }

        // First load for the selected mode, which is basic info unless the switch has already
        // changed it.
        presenter?.loadData(selectedIndex)
    }

    private fun showCompanyChoice(
        companyId: Int?,
        books: List<IndexCompanyBean>?
    ) {
        if (isUnSafeState()) {
            return
        }
        // A null or empty company list opens nothing.
        if (books.isNullOrEmpty()) return
        val titleList = arrayListOf<String>()
        // Picker position of the current company, or -1 if companyId matches none. This local
        // variable shadows the fragment's mode index.
        var selectedIndex = -1
        for (i in 0..books.lastIndex) {
            // companyName is asserted non-null, so a company without a name throws here.
            titleList.add(books[i].companyName!!)
            if (books[i].companyId == companyId) {
                selectedIndex = i
            }
        }
        BottomScrollSelectPop()
            .initList(titleList)
            .also { pop ->
                pop.selectById(selectedIndex) { index, areaName ->
                    if (companyId == books[index].companyId) {
                        return@selectById
                    }
                    presenter?.buildIndexItems(books[index].companyId)

                }
            }
            .show(requireFragmentManager(), "basket_data")
    }

    /**
     * Any checked id other than the basic-info button is treated as live features.
     */
    private fun onSwitchChecked(checkedId: Int) {
        if (checkedId == R.id.radio_text_fundamentals) {
            selectedIndex = 0
            // Cached rows are shown directly, so switching back to a mode does not reload it.
            if (fundamentalsList.isNotEmpty()) {
                dataAdapter.setDataList(fundamentalsList)
            } else {
                presenter?.loadData(selectedIndex)
            }
            // The selected radio button is shown in bold and the other in normal type.
            radio_text_fundamentals.setTypeface(null, Typeface.BOLD)
            radio_live_feature.setTypeface(null, Typeface.NORMAL)

        } else {
            //即时特征
            selectedIndex = 1
            if (liveFeatureList.isNotEmpty()) {
                dataAdapter.setDataList(liveFeatureList)
            } else {
                presenter?.loadData(selectedIndex)
            }
            radio_text_fundamentals.setTypeface(null, Typeface.NORMAL)
            radio_live_feature.setTypeface(null, Typeface.BOLD)
        }
    }

    /**
     * Live-feature result: it is always cached, but shown only if mode 1 is still selected. This
     * way a late response does not replace the other mode's rows on screen.
     */
    override fun showContent(result: List<Any>) {
        if (isUnSafeState()) {
            return
        }
        parentCallback?.onStateChanged(true)
        liveFeatureList.clear()
        if (selectedIndex == 1) dataAdapter.setDataList(result)
        liveFeatureList.addAll(result)
    }

    /**
     * Basic-info counterpart of showContent. Despite its name, it replaces the cached list rather
     * than appending to it.
     */
    override fun appendContent(result: List<Any>) {
        if (isUnSafeState()) {
            return
        }
        parentCallback?.onStateChanged(true)
        fundamentalsList.clear()
        if (selectedIndex == 0) dataAdapter.setDataList(result)
        fundamentalsList.addAll(result)
    }

    /**
     * Must be called before the view is created, because initAfterCreate reads these values only
     * once.
     */
    fun setTabParams(
        tab: CommonTabModel,
        matchId: String?,
        sportId: String,
        parent: StateCallback,
        baseInfo: MatchBasketBaseInfo?
    ) {
        this.tab = tab
        this.matchId = matchId
        this.sportId = sportId
        parentCallback = parent
        this.baseInfo = baseInfo
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detached together with the view, so the presenter does not keep calling back into a
        // destroyed view.
        presenter?.detachView()
    }

    /**
     * Optional. The scroll listener is the only code that calls it.
     */
    fun setListener(listener: SoccerRefreshable) {
        this.listener = listener
    }
}
