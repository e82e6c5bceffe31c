/*
 * Runs the discovery page: a pull-to-refresh asks DiscoveryPagePresenter for data using the
 * current wallType, and the presenter answers through showDiscoveryContent or, after a switch
 * change, showExpertWall. showDiscoveryContent fills the top and main recycler adapters, sets up
 * the expert-wall switch, its header image and its pager, and shows or hides the activity banner.
 * The wall switch keeps its selection in checkedId and wallType across refreshes. A banner click
 * that needs login stores jumpUrl, and onActivityResult routes to it after the login screen
 * returns RESULT_OK.
 */
package com.telrelio.modules.discovery.business.pages

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.component.fragment.NoDestroyFragmentPageAdapter
import com.telrelio.modules.businessbase.event.BaseEventChildPageFragment
import com.telrelio.modules.businessbase.utils.NightModeHelper
import com.telrelio.modules.businessbase.vhs.empty.EmptyStates
import com.telrelio.modules.discovery.business.model.DiscoveryActivityInfo
import com.telrelio.modules.discovery.business.model.ModuleExpertWallModel
import com.telrelio.modules.discovery.business.model.ModuleExpertWallResp
import com.telrelio.modules.mine.service.UserLoginManager
import kotlinx.android.synthetic.main.common_refresh_layout.*
import app.link.UrlRouter
import app.settings.DefaultLimits
import app.discovery.professor.DiscoveryPagePresenter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import java.util.ArrayList
import java.util.Collections

class DiscoveryPageModelFragment : BaseEventChildPageFragment(), DiscoveryPageView {
    private var topAdapter: CommonSelfRefreshAdapter? = null
    private var listAdapter: CommonSelfRefreshAdapter? = null
    private var presenter: DiscoveryPagePresenter? = null
    private var pageIndex = 0
    private var jumpUrl: String? = null
    /**
     * Starts as "1", which is the value the default checkedId maps to, so the first load and the
     * first switch state agree.
     */
    private var wallType = "1"
    private var checkedId = R.id.module_expert_wall_crosstalk

    override fun getLayoutId(): Int = R.layout.common_refresh_layout

    /**
     * Adapters and presenter must exist before autoRefresh, because the refresh callback calls the
     * presenter and the result writes into the adapters.
     */
    override fun initAfterCreate(view: View, savedInstanceState: Bundle?) {
        discoveryAdLayout.hide()
        commonRefreshLayout.setOnRefreshListener { refreshData(it) }
        commonRefreshRecyclerView1.layoutManager = LinearLayoutManager(context)
        topAdapter = CommonSelfRefreshAdapter()
        commonRefreshRecyclerView1.adapter = topAdapter
        commonRefreshRecyclerView.layoutManager = LinearLayoutManager(context)
        listAdapter = CommonSelfRefreshAdapter()
        commonRefreshRecyclerView.adapter = listAdapter
        presenter = DiscoveryPagePresenter().also { it.attachView(this) }
        commonRefreshLayout.autoRefresh()
    }

    override fun showDiscoveryContent(
        topList: List<Any>,
        normalList: List<Any>,
        activity: DiscoveryActivityInfo?,
        wall: ModuleExpertWallResp?
    ) {
        commonRefreshLayout.finishRefresh()
        // When both lists are empty, the main list gets a single empty-state item whose action
        // refreshes again, and topAdapter keeps whatever it showed before.
        if (topList.isEmpty() && normalList.isEmpty()) {
            listAdapter?.dataList = java.util.Collections.singletonList(EmptyStates.actionState(true) { commonRefreshLayout.autoRefresh() })
        } else {
            topAdapter?.dataList = topList
            listAdapter?.dataList = normalList
        }

        val showWall = wall != null && !wall.list.isNullOrEmpty()
        if (showWall) {
            // Restores the remembered selection on each content load; if an earlier listener is
            // still attached, its guard ignores the unchanged id, so no extra reload starts.
            module_expert_wall_switch.check(checkedId)
            module_expert_wall_switch.setOnCheckedChangeListener { _, checkedId ->
                if (checkedId == this@DiscoveryPageModelFragment.checkedId) return@setOnCheckedChangeListener
                this@DiscoveryPageModelFragment.checkedId = checkedId
                // Crosstalk maps to "1", single to "3" and any other id to "11"; the stored value
                // is also what the next pull-to-refresh sends.
                wallType = when (checkedId) {
                    R.id.module_expert_wall_crosstalk -> "1"
                    R.id.module_expert_wall_single -> "3"
                    else -> "11"
                }
                // Only the wall reloads; the presenter answers through showExpertWall, which
                // rebuilds the pager alone.
                presenter?.loadExpertWallByType(wallType)
            }

            val imgUrl = if (NightModeHelper.isNightMode()) wall?.img_info?.black_img_url else wall?.img_info?.white_img_url
            Glide.with(requireContext()).load(imgUrl).into(expertWallJump)
            expertWallJump.setIntervalClickListener {
                UrlRouter.instance.route(requireContext(), wall?.img_info?.jump_url)
            }
            renderExpertWall(wall?.list)
        }
        expertWallRoot.visibility = if (showWall) View.VISIBLE else View.GONE

        // The banner shows only when the activity has a non-empty image URL; otherwise it stays
        // hidden.
        if (activity != null && !activity.img_url.isNullOrEmpty()) {
            discoveryAdLayout.visibility = View.VISIBLE
            discoveryAdImage.setImageURI(activity.img_url)
            discoveryAdClose.setIntervalClickListener { discoveryAdLayout.hide() }
            discoveryAdImage.setIntervalClickListener {
                // Saved so onActivityResult can route to it once login finishes.
                jumpUrl = activity.jump_url
                if (activity.is_login == 1) {
                    // When startLoginForResult returns false, the route happens at once; otherwise
                    // routing waits for onActivityResult with the same request code.
                    if (!UserLoginManager.getInstance().startLoginForResult(this, DefaultLimits.getLimit())) {
                        UrlRouter.instance.route(requireContext(), activity.jump_url)
                    }
                } else {
                    UrlRouter.instance.route(requireContext(), activity.jump_url)
                }
            }
        } else {
            discoveryAdLayout.hide()
        }
    }

    override fun showExpertWall(list: List<ModuleExpertWallModel>?) {
        renderExpertWall(list)
    }

    private val fragments = ArrayList<Fragment>()
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null
    private fun renderExpertWall(list: List<ModuleExpertWallModel>?) {
        // Called on every content load and wall switch, so the page list is rebuilt from scratch
        // each time.
        fragments.clear()
        // at most six experts, two per page
        list?.take(6)?.chunked(2)?.forEach { items ->
            fragments.add(ExpertWallItemFragment(items))
        }
        // A new adapter is built each time; with no fragmentManager the pager is left with a null
        // adapter.
        module_expert_wall_recycle.adapter = fragmentManager?.let { NoDestroyFragmentPageAdapter(it, fragments) }
        // Drops the listener from the previous render so repeated renders do not stack page
        // listeners.
        pageChangeListener?.let { module_expert_wall_recycle.removeOnPageChangeListener(it) }
        module_expert_wall_recycle.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                pageIndex = position
                indicatorView.setCurrentIndex(pageIndex)
            }
            override fun onPageScrollStateChanged(state: Int) {}
        }.also { pageChangeListener = it })
        // Every rebuild returns the indicator to the first page; for example, five experts give
        // pages of 2, 2 and 1, so the count is 3 at index 0.
        pageIndex = 0
        updateIndicator()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == DefaultLimits.getLimit() && resultCode == Activity.RESULT_OK) {
            UrlRouter.instance.route(requireContext(), jumpUrl)
        }
    }

    private fun updateIndicator() {
        // With no pages the indicator is not touched and keeps its previous count and index.
        if (fragments.isEmpty()) return
        indicatorView.setCount(fragments.size)
        indicatorView.setCurrentIndex(pageIndex)
    }

    private fun refreshData(event: RefreshLayout) {
        // The RefreshLayout argument is unused; the reload reuses the last selected wallType.
        presenter?.loadPageData(wallType)
    }

    private fun View.hide() { visibility = View.GONE }
}
