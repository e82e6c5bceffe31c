/*
 * Shows the recommendation feed tab as a list with a header section and a content section, plus a
 * closable bottom advert area and a one-time no-pay hint. initAfterCreate attaches
 * RecommendPresenterImpl, sets up the list and starts a pull-to-refresh that asks the presenter
 * for the feed. The presenter answers through showFeed, which fills the content section and then
 * decides what goes in the advert area. A login change, or the tab becoming visible after the last
 * refresh has gone stale, triggers fresh loads. Closed adverts and the closed hint are kept in
 * preferences so they stay hidden.
 */
package com.telrelio.modules.home.business.maintab.tabrec

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ishumei.smantifraud.SmAntiFraud
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.telrelio.core.global.DeviceInfoState
import com.telrelio.core.sp.PreferencesUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.groupadapter.ChildAdapter
import com.telrelio.core.view.rv.groupadapter.GroupAdapter
import com.telrelio.core.view.rv.setDefault
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.vhs.empty.EmptyStates
import com.telrelio.modules.home.business.maintab.tabbase.HomePageBaseFragment
import com.telrelio.modules.home.business.maintab.tabrec.request.RecActivityResp
import com.telrelio.modules.main.business.MainSpManager
import com.telrelio.modules.main.service.manager.AppBaseInfoManager
import com.telrelio.modules.mine.service.LoginObserverAdapter
import com.telrelio.modules.mine.service.UserLoginManager
import app.link.UrlRouter
import popup.PopupBanner
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import java.util.Calendar
import java.util.Collections

class NewPageRecFragment : HomePageBaseFragment(), RecommendView {

    private var presenter: RecommendPresenter? = null
    private var groupAdapter: GroupAdapter? = null
    /**
     * Time in millis of the last pull-to-refresh; while it is 0 the staleness check in
     * setUserVisibleHint is skipped.
     */
    private var lastRefreshTime: Long = 0L
    /**
     * Kept once the hint stub is inflated, so the stub is inflated at most once per fragment
     * instance.
     */
    private var noPayHintView: View? = null
    private val contentAdapter = ChildAdapter()
    private val headerAdapter = ChildAdapter()
    private var preferences: PreferencesUtil = MainSpManager.getInstanceLazy().prefs

    /**
     * Fills activityConfigLayout: a bottom advert from the app base info takes priority, and only
     * when none matches is the feed response's icon used.
     */
    private fun renderBottomAd(
        list: List<PopupBanner>?,
        resp: RecActivityResp?,
    ) {
        // The last banner whose position is "1" is the one shown
        val banner = list?.lastOrNull { it.position == "1" }
        // For banners at positions "1", "2", "1" the third is chosen; if no banner has position
        // "1", control falls to setActivityConfig.
        if (banner == null) {
            setActivityConfig(resp)
            return
        }
        // A chosen banner without an image hides the area and does not fall back to the response
        // icon.
        if (banner.imgUrl.isNullOrEmpty()) {
            requireView().findViewById<FrameLayout>(R.id.activityConfigLayout).isVisible = false
            return
        }
        // Only banners with logic "1" honour a stored close; any other banner reappears on every
        // render.
        if (banner.logic == "1") {
            // 0 is stored once the user has closed this advert
            val show =
                MainSpManager.getInstanceLazy()
                    .prefs
                    .getNormalType("key_show_bottom_advert_${banner.position}", Int::class.java, 1)
            // Returning here leaves the area's visibility and listeners as an earlier render set
            // them.
            if (show == 0) {
                return
            }
        }
        requireView().findViewById<FrameLayout>(R.id.activityConfigLayout).isVisible = true
        requireView().findViewById<WebImageView>(R.id.activityConfigImg).setImageURI(banner.imgUrl)
        requireView().findViewById<View>(R.id.activityConfigClose).setIntervalClickListener {
            // The key includes the position, so a close is remembered per position and read back
            // by the check above.
            MainSpManager
                .getInstanceLazy()
                .prefs
                .saveParam("key_show_bottom_advert_${banner.position}", 0)
            requireView().findViewById<FrameLayout>(R.id.activityConfigLayout).isVisible = false
        }
        requireView().findViewById<View>(R.id.activityConfigImg).setIntervalClickListener {
            UrlRouter.instance.route(requireContext(), banner.jumpUrl)
        }
    }

    /**
     * Nothing happens if the response or its icon is null; closing here only hides the view and is
     * not stored, so the next feed shows it again.
     */
    private fun setActivityConfig(resp: RecActivityResp?) {
        if (resp == null) return
        if (resp.icon == null) return
        requireView().findViewById<FrameLayout>(R.id.activityConfigLayout).setVisibility(View.VISIBLE)
        requireView().findViewById<View>(R.id.activityConfigClose).setIntervalClickListener {
            requireView().findViewById<FrameLayout>(R.id.activityConfigLayout).setVisibility(View.GONE)
        }
        requireView().findViewById<WebImageView>(R.id.activityConfigImg).setImageURI(resp.icon)
        requireView().findViewById<View>(R.id.activityConfigImg).setIntervalClickListener {
            // With is_login 1 the link opens only for a logged-in user; with any other value it
            // opens for everyone, and a null jump_url does nothing.
            if (resp.is_login == 1) {
                if (UserLoginManager.getInstance().isLoggedIn()) {
                    val url = resp.jump_url
                    if (url != null) {
                        UrlRouter.instance.route(requireContext(), url)
                    }
                    return@setIntervalClickListener
                }
            } else {
                val url = resp.jump_url
                if (url != null) {
                    UrlRouter.instance.route(requireContext(), url)
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.new_rec_fragment_layout

    override fun initAfterCreate(
        contentView: View,
        bundle: Bundle?,
    ) {
        super.initAfterCreate(contentView, bundle)
        groupAdapter = GroupAdapter()
        // Header is added first, so its items come before the feed items in the shared list.
        groupAdapter!!.addChildAdapter(headerAdapter)
        groupAdapter!!.addChildAdapter(contentAdapter)

        presenter = RecommendPresenterImpl()
        // Attached before any load below can be started, so replies have a view to reach.
        presenter?.attachView(this)
        requireView().findViewById<RecyclerView>(R.id.newRecRecycle).adapter = groupAdapter
        requireView().findViewById<RecyclerView>(R.id.newRecRecycle).setDefault()
        requireView().findViewById<RecyclerView>(R.id.newRecRecycle).layoutManager =
            LinearLayoutManager(
                context,
            )
        // Bound to this fragment's lifecycle; every change of login state reloads both the feed
        // and the welfare card.
        UserLoginManager.getInstance().bindObserver(
            lifecycleOwner = this,
            observer =
                object : LoginObserverAdapter() {
                    override fun onLoginStateChanged(isLoggedIn: Boolean) {
                        presenter?.loadFeed()
                        presenter?.loadWelfareCard()
                    }
                },
        )
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).apply {
            setOnRefreshLoadMoreListener(
                object : OnRefreshLoadMoreListener {
                    override fun onRefresh(refreshLayout: RefreshLayout) {
                        // Stamped on each refresh, including the first one started by autoRefresh
                        // below.
                        lastRefreshTime = Calendar.getInstance().timeInMillis
                        presenter?.loadFeed()
                    }

                    override fun onLoadMore(refreshLayout: RefreshLayout) {
                    }
                },
            )
            // Starts the first load as soon as the view is set up, without user action.
            autoRefresh()
        }
        // The hint shows until its close icon stores true under this key.
        if (!preferences.getNormalType("key_no_pay_hint_show", Boolean::class.java, false)) {
            if (noPayHintView == null) {
                noPayHintView = requireView().findViewById<ViewStub>(R.id.noPayHintStub).inflate()
                requireView().findViewById<View>(R.id.noBuyHintCloseIcon).setIntervalClickListener {
                    this.preferences.saveParam("key_no_pay_hint_show", true)
                    noPayHintView?.isVisible = false
                }
            }
        }
    }

    override fun onDestroy() {
        // The presenter is released before the base class tears the fragment down.
        presenter?.onDestroy()
        super.onDestroy()
    }

    override fun getRecyclerView(): RecyclerView? = view?.findViewById<RecyclerView>(R.id.newRecRecycle)

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Refreshes only when the tab becomes visible, a refresh has already run, and more than
        // cacheDurationMillis have passed since it.
        if (isVisibleToUser && lastRefreshTime > 0) {
            val now = Calendar.getInstance().timeInMillis
            if (now - lastRefreshTime > cacheDurationMillis) {
                this.getRefreshLayout()?.autoRefresh()
            }
        }
    }

    fun getRefreshLayout(): SmartRefreshLayout? {
        return view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
    }

    override fun showFeed(
        list: List<Any>,
        resp: RecActivityResp?,
    ) {
        // Stores the anti-fraud device id globally each time a feed arrives.
        DeviceInfoState.DEVICE_SMID = SmAntiFraud.getDeviceId()
        // Ends the refresh animation right away, whether the list is empty or not.
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh(0, true, true)
        // An empty feed becomes a single empty-state item whose action starts another refresh.
        if (list.isEmpty()) {
            contentAdapter.setDataList(
                Collections.singletonList(
                    EmptyStates.actionState(true) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
                },
                ),
            )
        } else {
            contentAdapter.setDataList(list)
        }
        // Runs after the content is set, using the bottom adverts held by AppBaseInfoManager
        // together with this response.
        renderBottomAd(AppBaseInfoManager.getInstanceLazy().bottomAdverts, resp)
    }
}
