/*
 * Hosts the home follow tab: a flexbox filter row above a pull-to-refresh article list driven by
 * FollowTabPresenter. initAfterCreate creates and attaches the presenter and wires the article
 * adapter and preload handler. It then builds the filters, which selects the overseas filter on
 * the presenter before any load. Full reloads come from the first visibility, pull-to-refresh, a
 * filter change, a login change or a phone selection, and all go through load(true); paging uses
 * load(false). The presenter reports back through showRewardList, showMoreRewards and the two
 * state callbacks, which fill the adapter and finish the refresh layout.
 */
package com.telrelio.modules.home.business.maintab.tabfollow

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexboxLayoutManager
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.view.rv.clearDefaultAnim
import com.telrelio.core.view.rv.setPreLoadMoreHandler
import com.telrelio.core.view.rv.itemdecoration.RvMiddleItemGap
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.vhs.empty.EmptyDecorationHelper
import com.telrelio.modules.home.business.maintab.model.HomePageFilterModel
import com.telrelio.modules.home.business.maintab.tabbase.HomePageBaseFragment
import com.telrelio.modules.home.business.maintab.tabpredict.filter.FilterItemPresenter
import com.telrelio.modules.home.business.maintab.tabpredict.filter.FilterSelectListener
import com.telrelio.modules.home.business.video.VideoPlayManager
import com.telrelio.modules.mine.service.LoginObserverAdapter
import com.telrelio.modules.mine.service.PhoneCallback
import com.telrelio.modules.mine.service.UserFollowManager
import com.telrelio.modules.mine.service.UserLoginManager
import kotlinx.android.synthetic.main.home_main_page_follow_fragment.*
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
首页关注tab
*/
class PageFollowFragment : HomePageBaseFragment() ,FollowPageView ,FilterSelectListener {
    private var articleAdapter: CommonSelfRefreshAdapter?=null
    private var filterAdapter: CommonSelfRefreshAdapter? = null
    /**
     * The currently highlighted filter. onFilterSelected uses it to unselect the previous filter
     * and to ignore taps on the same one.
     */
    private var selectedFilter: FilterItemPresenter? =null
    private var presenter:FollowPagePresenter?=null
    /**
     * Set on the first visible hint, so the automatic first refresh happens only once per fragment
     * instance.
     */
    private var hasLoaded=false
    /**
     * A 1dp divider in the F5F5F5 color between articles, passed to EmptyDecorationHelper with
     * each full list.
     */
    private val itemGap= RvMiddleItemGap(DpiUtil.dp2px(1f),false , ColorUtils.getColorInt(R.color.c_F5F5F5))
    private fun setupFilterList(){
        filterAdapter= CommonSelfRefreshAdapter()
        filterList.adapter=filterAdapter
        clearDefaultAnim(filterList)
        filterList.layoutManager= FlexboxLayoutManager(filterList.context)
        val models= mutableListOf<FilterItemPresenter>()
        val filter1=FilterItemPresenter(HomePageFilterModel("follow_filter_overseas","海外专家"),this)
        filter1.setSelected(true)
        selectedFilter= filter1
        // The presenter is assigned in initAfterCreate before setupFilterList runs, so the default
        // filter id reaches it before the first load.
        presenter?.selectFilter("follow_filter_overseas")
        models.add(filter1)
        models.add(FilterItemPresenter(HomePageFilterModel("follow_filter_dv","大V号"),this))
        models.add(FilterItemPresenter(HomePageFilterModel("follow_filter_infomation","资讯"),this))
        models.add(FilterItemPresenter(HomePageFilterModel("follow_filter_video","视频"),this))
        filterAdapter?.setDataList(models)
    }
    override fun onFilterSelected(filter: FilterItemPresenter?) {
        // A null filter or a tap on the selected filter returns early, so no redundant reload is
        // started.
        if(filter==null||filter==selectedFilter){
            return
        }
        // Only the old and new filter rows are redrawn through refreshSelf, not the whole adapter.
        selectedFilter?.setSelected(false)
        selectedFilter?.refreshSelf()

        selectedFilter=filter
        filter.setSelected(true)
        filter.refreshSelf()

        presenter?.selectFilter(filter.itemData?.id)
        // autoRefresh triggers onRefresh, which calls load(true) with the newly selected filter.
        refreshLayout?.autoRefresh()
    }


    override fun getLayoutId(): Int =R.layout.home_main_page_follow_fragment

    override fun initAfterCreate(contentView: View, bundle: Bundle?) {
        super.initAfterCreate(contentView, bundle)
        presenter= FollowTabPresenter()
        presenter!!.attachView(this)
        articleAdapter= CommonSelfRefreshAdapter()
        articleList.apply {
            adapter=articleAdapter
            layoutManager= LinearLayoutManager(this.context)
        }
        articleList.setPreLoadMoreHandler {
            // Preload paging runs only while the presenter has more data and the refresh layout is
            // idle, so it does not overlap a refresh or a manual load-more.
            if(presenter?.hasMore()==true&&refreshLayout.state== RefreshState.None){
                presenter?.load(false)
            }
        }
        setupFilterList()
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                presenter?.load(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                presenter?.load(false)
            }
        })

        // A login state change reloads through load(true), the same call used by onRefresh.
        UserLoginManager.getInstance().bindObserver(this,object :LoginObserverAdapter(){
            override fun onLoginStateChanged(loggedIn: Boolean) {
                presenter?.load(true)
            }
        })

        // Any phone selection that UserFollowManager reports under the all key reloads the whole
        // list; the id and position are ignored.
        val clazz=object :PhoneCallback{
            override fun onPhoneSelected(id: String, position: Int) {
                presenter?.load(true)
            }
        }
        UserFollowManager.getInstanceLazy().bindToLifecycle(this,"all", clazz)
    }

    override fun flushEvent(force: Boolean) {
        super.flushEvent(force)
        // Each flush also passes this fragment's scene name to VideoPlayManager.
        VideoPlayManager.getInstance().setVideoScene(getVideoScene())
    }

    override fun onDestroy() {
        presenter?.onDestroy()
        super.onDestroy()
    }


    override fun getRecyclerView(): RecyclerView? {
        return articleList
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Lazy first load: the first time the tab becomes visible, autoRefresh starts the
        // pull-to-refresh path, and later visibility changes do not reload.
        if(!hasLoaded&&isVisibleToUser){
            hasLoaded=true
            refreshLayout?.autoRefresh()
        }
    }


    override fun showRewardList(list: List<Any>?) {
        super.showRewardList(list)
        // Results are dropped when isUnSafeState reports true, because articleList and the adapter
        // are touched below.
        if(isUnSafeState()){ return}
        // The gap decoration is recomputed from each full list through EmptyDecorationHelper
        // before the adapter data is replaced.
        EmptyDecorationHelper.updateDecoration(list,articleList,itemGap)
        articleAdapter?.setDataList(list)
    }

    override fun showMoreRewards(list: List<Any>?) {
        super.showMoreRewards(list)
        if(isUnSafeState()){ return}
        // Paged results are appended to the existing rows rather than replacing them.
        articleAdapter?.appendList(list)
    }
    /**
     * Ends the pull-to-refresh after 100 ms, passing success and the negation of noMore to the
     * refresh layout.
     */
    override fun showEmptyState(success: Boolean, noMore: Boolean) {
        if(isUnSafeState()){ return}
        refreshLayout?.finishRefresh(100, success,!noMore)
    }

    /**
     * Ends the load-more after 100 ms, with the same success flag and negated noMore as the
     * refresh case.
     */
    override fun showLoadingState(success: Boolean, noMore: Boolean) {
        if(isUnSafeState()){ return}
        refreshLayout?.finishLoadMore(100, success,!noMore)
    }

    override fun getVideoScene(): String {
        // The class simple name serves as the scene key that flushEvent hands to VideoPlayManager.
        return PageFollowFragment::class.java.simpleName
    }

}
