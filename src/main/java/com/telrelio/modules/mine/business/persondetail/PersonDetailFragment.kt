/*
 * Builds a user's profile screen: a collapsing header with avatar, name, description, counts, tags
 * and a horizontal good-league list, a follow button, a share/report popup, and a tab bar over a
 * pager of child pages. initAfterCreate sizes the header for the status bar, creates the
 * presenter, and ends by requesting the detail, which locks tabs, pager and pull-to-refresh. The
 * first showDetail call builds the tabs and pages from the tab response; every call rebinds the
 * header. setRefreshing and onLoadSuccess unlock the page again. tabResponse drives tab indexes
 * and styling, userInfo is also changed by follow events, and the app bar's offset drives the
 * header collapse animation.
 */
package com.telrelio.modules.mine.business.persondetail

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.telrelio.core.component.intentparam.BindIntentParam
import com.telrelio.core.device.ClipBoardUtil
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.style.FontUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.customviewgroup.InterceptConstraintLayout
import com.telrelio.core.view.dialog.CommonLoadingDialog
import com.telrelio.core.view.flowlayout.FlowLayout
import com.telrelio.core.view.flowlayout.TagAdapter
import com.telrelio.core.view.rv.setDefault
import com.telrelio.core.view.rv.itemdecoration.RvHorizontalFirstEndPadding
import com.telrelio.core.view.rv.itemdecoration.RvHorizontalPadding
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.core.view.simplecallback.SimpleOnPageChangeListener
import com.telrelio.core.view.tag.VTagView
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.component.fragment.NoDestroyFragmentPageAdapter
import com.telrelio.modules.businessbase.event.BaseEventParentViewPagerFragment
import com.telrelio.modules.businesscommon.report.page.CommonReportActivity
import com.telrelio.modules.businesscommon.userlist.MineFollowActivity
import com.telrelio.modules.home.business.maintab.model.VTag
import com.telrelio.modules.home.view.BlockableViewPager
import com.telrelio.modules.main.service.model.CommonTabModel
import com.telrelio.modules.main.service.model.CommonTabResponse
import com.telrelio.modules.mine.business.persondetail.mPage.PersonDetailPagePredictFragment
import com.telrelio.modules.mine.business.persondetail.model.PersonDetailInfoModel
import com.telrelio.modules.mine.business.persondetail.page.PersonDetailPageCollectFragment
import com.telrelio.modules.mine.business.persondetail.page.PersonDetailPageNewPredictFragment
import com.telrelio.modules.mine.business.persondetail.page.PersonDetailPagePublishFragment
import com.telrelio.modules.mine.business.persondetail.page.PersonDetailPageVoteFragment
import com.telrelio.modules.mine.business.persondetail.page.PersonDetailWebPage
import com.telrelio.modules.mine.business.persondetail.vhs.UserGoodLeaguePresenter
import com.telrelio.modules.mine.service.PhoneCallback
import com.telrelio.modules.mine.service.UserFollowManager
import com.telrelio.modules.mine.service.UserLoginManager
import com.telrelio.modules.platform.share.manager.ShareCallback
import com.telrelio.modules.platform.share.manager.ShareManager
import com.telrelio.modules.platform.share.model.BaseShareResponse
import com.telrelio.modules.platform.share.view.BottomSharePop
import com.telrelio.modules.platform.share.view.BottomSharePopListenerAdapter
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import app.share.ShareHelper
import app.share.ShareParamsRequest
import app.util.nanToOne
import common.Tuple1
import article.stats.GoodsLeagueInfo
import io.reactivex.schedulers.Schedulers
import network.RequestManager
import image.ImageLoader
import mine.persondetail.PersonDetailPresenter as IPersonDetailPresenter
import mine.persondetail.PersonDetailView
import mine.persondetail.LoadingCallback
import mine.persondetail.RefreshListener
import util.rx.DisposableUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.person_detail_fragment.*

/**
 * 个人主页
 */
class PersonDetailFragment : BaseEventParentViewPagerFragment(), PersonDetailView, LoadingCallback {

    // Filled from the "uid" intent extra and passed to the presenter, every child page, follow
    // calls and share requests; both share requests use userId!!, so they need it to be non-null.
    @BindIntentParam(key = "uid")
    private var userId: String? = null

    // Created and attached in initAfterCreate, then released and set to null in onDestroyView, so
    // later presenter?. calls do nothing.
    private var presenter: IPersonDetailPresenter? = null

    // Each known page is created at most once in setupTabPages; the null checks there keep a
    // second page of the same kind from being built.
    private var predictFragment: PersonDetailPagePredictFragment? = null
    private var newPredictFragment: PersonDetailPageNewPredictFragment? = null
    private var publishFragment: PersonDetailPagePublishFragment? = null
    private var collectFragment: PersonDetailPageCollectFragment? = null
    private var voteFragment: PersonDetailPageVoteFragment? = null

    // Set by storeTabResponse; its list gives the tab order used by findTabIndex, and its tab
    // field names the tab that updateTabSelection selects.
    private var tabResponse: CommonTabResponse? = null

    // Stays null until the first showDetail, and that null test is what limits tab setup to a
    // single run; followListener later edits it in place.
    private var userInfo: PersonDetailInfoModel? = null

    private var requestDisposable: Disposable? = null

    // Resolved on the first updateTabItem call and cached for every later restyle.
    private var unSelectTextColor: Int? = null
    private var selectTextColor: Int? = null

    // Both when branches call updateTabItem the same way, so every tab is restyled by index alone.
    // Example: list [predict, vote, web] with tab "vote" gives selectedTag 1, so vote is bold
    // blue, the others normal gray, and the pager moves to page 1. An unknown or null tab name
    // resolves to 0.
    private fun updateTabSelection() {
        val selectedTag = findTabIndex(tabResponse?.tab)
        tabResponse?.list?.forEach { item ->
            val pos = findTabIndex(item.tab)
            when (item.tab) {
                "predict",
                "publish",
                "vote",
                "collect" -> {
                    updateTabItem(item, pos, pos == selectedTag)
                }
                else -> {
                    updateTabItem(item, pos, pos == selectedTag)
                }
            }
        }

        // If this changes the page, the pager's page listener also runs selectTab, which moves
        // event tracking to the new child page.
        personDetailMainPages.currentItem = selectedTag
    }

    private var loadingDialog: CommonLoadingDialog? = null
    private var disposables: Disposable? = null

    // The lock includes pull-to-refresh; it is lifted by setRefreshing or onLoadSuccess.
    private fun requestPersonDetail() {
        presenter?.loadDetail()
        lockPage()
    }

    // Fetches share parameters for this user and copies the returned URL to the clipboard; the
    // caller has already shown the loading dialog.
    private fun requestShareInfo() {
        val shareRequest = ShareParamsRequest(
            "user_home", mutableMapOf(
                Pair("uid", userId!!)
            )
        )

        // The synchronous request runs on the io scheduler inside map; wrapping the result in
        // Tuple1 lets a missing response travel as a value, since RxJava 2 streams reject null
        // items.
        requestDisposable = Observable.just("").map {
            val request = RequestManager.getInstance().syncRequest(shareRequest, BaseShareResponse::class.java)
            Tuple1(if (request.b()) request.get() as BaseShareResponse else null)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The loading dialog is closed first on both success and error, so it never stays
                // up after the request ends.
                showLoadingDialogState(false)
                val shareTemp = it.value
                // The toast appears only when saveString reports success; a null URL goes to
                // saveString unchanged.
                if (ClipBoardUtil.saveString(
                        context,
                        shareTemp?.url
                    )
                ) ArenaToast.toast("已复制到剪切板")
            }, {
                showLoadingDialogState(false)
            })
    }

    // Pull-to-refresh passes lockSmart = false because the refresh layout is already mid-refresh;
    // tab clicks and pager swiping are blocked in both cases.
    private fun lockPage(lockSmart: Boolean = true) {
        if (lockSmart) {
            personDetailRefreshLayout.setEnableRefresh(false)
        }
        personDetailMainTabList.canClick = false
        personDetailMainPages.setCanScroll(false)
    }

    // Re-enables all three inputs that lockPage can disable, whichever variant locked them.
    private fun unlockPage() {
        personDetailRefreshLayout.setEnableRefresh(true)
        personDetailMainTabList.canClick = true
        personDetailMainPages.setCanScroll(true)
    }

    // Styles one tab: the selected tab gets bold text in the select color, the others normal text
    // in the unselected color, and the title is set from tabItem.tabName.
    private fun updateTabItem(tabItem: CommonTabModel, pos: Int, isSelect: Boolean) {
        if (unSelectTextColor == null) unSelectTextColor =
            ContextCompat.getColor(personDetailMainTabList.context, R.color.c_666666)
        if (selectTextColor == null) selectTextColor =
            ContextCompat.getColor(personDetailMainTabList.context, R.color.c_1678FC)
        val collectLayout = R.layout.person_detail_tab_layout
        // getTabAt returns null for a position outside the tab bar, and then nothing is styled.
        val tab = personDetailMainTabList.getTabAt(pos)
        tab?.run {
            // The custom layout is set only once per tab, so repeated restyling reuses the same
            // view and its title TextView.
            if (customView == null) {
                setCustomView(collectLayout)
            }
            customView?.findViewById<TextView>(R.id.personDetailPageTitle)?.apply {
                if (isSelect) {
                    FontUtil.bold(this)
                    setTextColor(selectTextColor!!)
                } else {
                    FontUtil.normal(this)
                    setTextColor(unSelectTextColor!!)
                }
            }
            // 不消费触摸事件
            customView?.setOnTouchListener { v, event ->
                tabResponse?.list?.isEmpty()
                // Returning false leaves the touch to the tab itself, so tapping a tab can still
                // select its page.
                false
            }

            customView?.findViewById<TextView>(R.id.personDetailPageTitle)?.text = tabItem.tabName
        }
    }

    // A pull asks the visible child page to refresh and blocks tabs and pager, but not the refresh
    // layout, which is already refreshing; setRefreshing or onLoadSuccess unlocks them.
    private fun initRefresh(contentView: View, savedInstanceState: Bundle?) {
        personDetailRefreshLayout.setOnRefreshListener {
            notifyCurrentPageRefresh()
            lockPage(false)
        }
    }

    // Finds the page at the pager's current index through the adapter's getItem; only a page that
    // implements RefreshListener is told to refresh, any other page is left as is.
    private fun notifyCurrentPageRefresh() {
        val obj = personDetailMainPages.adapter
        val mainFragment = if (obj is FragmentPagerAdapter) {
            obj.getItem(personDetailMainPages.currentItem)
        } else {
            null
        }
        if (mainFragment is RefreshListener) {
            (mainFragment as RefreshListener).onRefresh()
        }
    }

    // Pages are added in tab-list order, so a page's pager position equals its tab's index from
    // findTabIndex. Known tab names get their dedicated page, any other name gets a web page
    // loaded from the tab's jumpUrl, and a repeated known name adds no second page.
    private fun setupTabPages(response: CommonTabResponse?) {
        storeTabResponse(response)
        val tabCount = tabResponse?.list
        // With no tabs this returns before the adapter, page listener and follow listener are set
        // up.
        if (tabCount == null || tabCount.isEmpty()) return

        val fs = mutableListOf<Fragment>()
        tabCount.forEach {
            val selected = when (it.tab) {
                "predict" -> {
                    if (predictFragment == null) {
                        predictFragment = PersonDetailPagePredictFragment().apply {
                            setUidAndParent(
                                userId,
                                this@PersonDetailFragment
                            )
                        }
                        fs.add(predictFragment!!)
                    }
                    true
                }

                "new_predict" -> {
                    if (newPredictFragment == null) {
                        newPredictFragment = PersonDetailPageNewPredictFragment().apply {
                            this.bindArguments(userId, this@PersonDetailFragment)
                        }
                        fs.add(newPredictFragment!!)
                    }
                    true
                }

                "vote" -> {
                    if (voteFragment == null) {
                        voteFragment = PersonDetailPageVoteFragment().apply {
                            this.bindArguments(
                                userId, this@PersonDetailFragment
                            )
                        }
                        fs.add(voteFragment!!)
                    }
                    true
                }

                "publish" -> {
                    if (publishFragment == null) {
                        publishFragment = PersonDetailPagePublishFragment().apply {
                            this.bindArguments(
                                userId, this@PersonDetailFragment
                            )
                        }
                        fs.add(publishFragment!!)
                    }
                    true
                }

                "collect" -> {
                    if (collectFragment == null) {
                        collectFragment = PersonDetailPageCollectFragment().apply {
                            this.bindArguments(
                                userId, this@PersonDetailFragment
                            )
                        }
                        fs.add(collectFragment!!)
                    }
                    true
                }

                else -> false
            }
            // Acts as continue: a known tab has already been handled, so no web page is added for
            // it.
            if (selected) return@forEach
            // 增加内嵌页面
            val f = PersonDetailWebPage().apply {
                bindUrl(it.jumpUrl)
                bindArguments(userId, this@PersonDetailFragment)
            }
            fs.add(f)
        }

        // Uses childFragmentManager so the pages are nested inside this fragment.
        personDetailMainPages.adapter = NoDestroyFragmentPageAdapter(childFragmentManager, fs)
        // Keeping as many off-screen pages as there are tabs keeps every page alive after it is
        // first created instead of recreating it on swipes.
        personDetailMainPages.offscreenPageLimit = tabResponse?.list!!.size
        // 切换页面
        personDetailMainPages.addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            // Runs for swipes, tab taps and programmatic currentItem changes alike, so tab styling
            // and event tracking follow the visible page.
            override fun onPageSelected(position: Int) {
                selectTab(position)
            }
        })
        // setupWithViewPager fills the tab bar from the adapter's pages; updateTabItem then gives
        // each tab its custom view.
        personDetailMainTabList.setupWithViewPager(personDetailMainPages, false)


        // 更新Tab样式
        selectTab(findTabIndex("predict"))

        // 关注监听
        UserFollowManager.getInstanceLazy()
            .bindToLifecycle(this, userId, followListener)
    }

    // -1 means no page has been selected yet, so selectTab skips flushing a previous page.
    private var currentPageIndex = -1

    // Returns the index of the last tab whose name matches, or 0 when there is no match or no
    // list. Example: [predict, vote, predict] with "predict" gives 2, and "none" gives 0.
    private fun findTabIndex(tab: String?): Int {
        if (tabResponse?.list == null || tabResponse?.list!!.isEmpty()) return 0
        var result = 0
        val tabList = tabResponse?.list
        for (i in 0..(tabList!!.size - 1)) {
            if (tabList.get(i).tab == tab) result = i
        }
        return result
    }

    // Handles follow changes for this profile only: events for other ids are ignored. isFollow 0
    // decrements the follower count and any other value increments it, treating a null count as 0;
    // e.g. followerNum null with isFollow 1 gives 1. The header is then rebound from the updated
    // userInfo.
    private val followListener = object : PhoneCallback {
        override fun onPhoneSelected(
            id: String,
            isFollow: Int
        ) {
            if (userInfo?.uid == id) {
                userInfo?.apply {
                    followState = isFollow
                    val count = this.followerNum ?: 0
                    this.followerNum = if (isFollow == 0) {
                        count - 1
                    } else {
                        count + 1
                    }
                }
                bindFollowOrPublish(userInfo)
            }
        }
    }

    // Appends blank tabs to the given TabLayout; a null layout is a no-op.
    private fun addTabs(
        tab: TabLayout?,
        tabCount: Int
    ) {
        if (tab == null) return
        for (i in 0..tabCount) {
            tab.addTab(tab.newTab())
        }
    }

    // Shows the follower count, then chooses the button: hidden on the current user's own profile
    // or when userId or followState is missing. State 0 shows a filled "+ 关注" button and 1 an
    // outlined "已关注" button; any other value keeps the button visible with its earlier look.
    private fun bindFollowOrPublish(info: PersonDetailInfoModel?) {
        val userType = info?.followState

        tvPersonCountFans.text = (info?.followerNum ?: 0).toString()

        if (UserLoginManager.getLazyInstance().isCurrentUser(userId)) {
            personDetailFollowBtn.visibility = View.GONE
        } else if (userId != null && userType != null) {
            personDetailFollowBtn.visibility = View.VISIBLE
            when (userType) {
                0 -> {
                    personDetailFollowBtn.setBackgroundResource(R.drawable.common_bg_1678fc_radius3)
                    personDetailFollowBtn.text = "+ 关注"
                    personDetailFollowBtn.setTextColor(ColorUtils.getColorInt(R.color.c_white))
                }
                1 -> {
                    personDetailFollowBtn.setBackgroundResource(R.drawable.common_stroke_dcdcdc_radius3)
                    personDetailFollowBtn.text = "已关注"
                    personDetailFollowBtn.setTextColor(ColorUtils.getColorInt(R.color.c_DDDDDD))
                }
                else -> {}
            }
            // The click reads userInfo at click time rather than the info argument, so it acts on
            // the state followListener last wrote. It toggles 0 to 1 and 1 to 0, and any other
            // state is sent as null.
            personDetailFollowBtn.setIntervalClickListener {
                userInfo?.followState?.apply {
                    val state = when (this) {
                        0 -> 1
                        1 -> 0
                        else -> null
                    }
                    UserFollowManager.getInstanceLazy().followUser(
                        userId, state,
                        FollowResultCallback(this@PersonDetailFragment)
                    )
                }
            }
        } else {
            personDetailFollowBtn.visibility = View.GONE
        }
    }

    /**
     * 个人信息
     */
    override fun showDetail(
        data: PersonDetailInfoModel?,
        tab: CommonTabResponse?
    ) {
        // Nothing is bound while the view is not created, when data is null, or when the
        // description view cannot be found.
        if (isViewUncreated()) return
        if (data == null) return
        if (tvPersonDesc == null) return

        // 设置Tab
        if (userInfo == null) {
            // Runs only on the first successful load because userInfo is still null then; later
            // loads, such as after a pull-to-refresh, only rebind the header.
            setupTabPages(tab)
        }
        userInfo = data

        val fa = data?.avatar
        ImageLoader.loadImage(personDetailHeadBg, fa?.bimgUrl)
        ImageLoader.loadAvatar(avatarPerson, fa?.mimgUrl)

        // articleCount is a string; the badge shows only when it parses to an integer above 0.
        // Example: "12" is shown, while "0", "" or "abc" hide it.
        val count = data?.articleCount?.toIntOrNull()
        if (count != null && count > 0) {
            vDetailCountView.visibility = View.VISIBLE
            vDetailCountView.text = data?.articleCount
        } else {
            vDetailCountView.visibility = View.GONE
        }

        tvPersonName.text = data?.nickName

        userRoleLogo.setImageURI(data?.right_icon)

        userBottomLogo.setImageURI(data?.bottom_icon)

        val flowLayout = personDetailUserTagLayout
        // Clearing first means a reload with no tags leaves the tag area empty rather than showing
        // old tags.
        flowLayout.removeAllViews()
        val tags = data?.tags
        if (tags != null && tags.isNotEmpty()) {
            flowLayout.setAdapter(object : TagAdapter<VTag>(tags) {
                override fun getView(
                    parent: FlowLayout?,
                    position: Int,
                    t: VTag?
                ): View {
                    val vTag = VTagView(context!!)
                    // A tag with no style uses type 0.
                    vTag.setTagType(t?.style ?: 0)
                    vTag.setText(t?.text)
                    return vTag
                }
            })
        }

        val justify = data?.userDesc
        val desc = data?.custom_desc
        // A non-empty userDesc wins and gets the "V站认证：" prefix; otherwise a non-empty custom_desc
        // gets "简介："; otherwise the text is empty. Example: userDesc "" with custom_desc "hi"
        // gives "简介：hi".
        val showDesc = when {
            justify.isNullOrEmpty() -> {
                if (desc.isNullOrEmpty()) {
                    ""
                } else "简介：" + desc
            }

            else -> "V站认证：" + justify
        }

        // Newlines become spaces, so the line count checked next comes only from wrapping.
        tvPersonDesc.text = showDesc.replace("\n", " ")
        // Posted so lineCount is read after the text has been laid out; text wrapping past 2 lines
        // is cut to 2 and the toggle is shown.
        tvPersonDesc.post { updateDescFold(this) }
        // The toggle is driven by its own label: "收起" collapses to 2 lines and relabels "展开", and
        // any other label expands to 4 lines and relabels "收起".
        max_unfold.setIntervalClickListener {
            if (tvPersonDesc == null) {
                return@setIntervalClickListener
            }
            if (max_unfold.text.equals("收起")) {
                max_unfold.text = "展开"
                tvPersonDesc.maxLines = 2
            } else {
                max_unfold.text = "收起"
                tvPersonDesc.maxLines = 4
            }
        }

        tvPersonCountFollow.text = (data?.followingNum ?: 0).toString()
        tvPersonCountFollowFrame.setIntervalClickListener {
            MineFollowActivity.launchFollowList(it.context, userId)
        }

        tvPersonCountFans.text = (data?.followerNum ?: 0).toString()
        tvPersonCountFansFrame.setIntervalClickListener {
            MineFollowActivity.launchFansList(it.context, userId)
        }

        // A null joinDays leaves the text null, so the view shows nothing.
        tvPersonJoinDays.text = data?.joinDays?.let { "加入$it" + "天" }
        // The title follows whether newGoodLeague has items, while setGoodLeague leaves the
        // adapter as is for an empty or null list.
        if (!data?.newGoodLeague.isNullOrEmpty()) {
            personGoodJobTitle.visibility = View.VISIBLE
        } else {
            personGoodJobTitle.visibility = View.GONE
        }


        bindFollowOrPublish(data)

        setGoodLeague(data?.newGoodLeague)
    }

    // Re-reads tvPersonDesc through the fragment because the posted task may run after the view is
    // gone; it only ever collapses, leaving shorter text and the toggle unchanged.
    private fun updateDescFold(view: PersonDetailFragment) {
        val tv = view.tvPersonDesc ?: return
        tv.apply {
            if (lineCount > 2) {
                view.max_unfold.visibility = View.VISIBLE
                view.tvPersonDesc.maxLines = 2
            }
        }
    }

    // Exposes the pager to the base class.
    override fun getViewPager(): BlockableViewPager? {
        return personDetailMainPages
    }

    override fun getLayoutId() = R.layout.person_detail_fragment

    // Ends the pull-to-refresh animation with isLoading passed to finishRefresh, then unlocks
    // tabs, pager and pull.
    override fun setRefreshing(isLoading: Boolean) {
        if (isViewUncreated()) return
        personDetailRefreshLayout.finishRefresh(isLoading)
        unlockPage()
    }

    // isLoading is not read; each call restyles the tabs and moves the pager to the tab named in
    // tabResponse.
    override fun showLoading(isLoading: Boolean) {
        if (isViewUncreated()) return
        updateTabSelection()
    }

    // Order matters: the header is sized for the status bar before anything loads, the presenter
    // exists before requestPersonDetail uses it, and the load request comes last.
    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        initImmersionBar()
        // 初始化参数
        putParam("uid", userId ?: "")

        // Adds the status bar height to the toolbar's top padding and to the header's 56dp
        // minimum. Example: a 72px status bar at 3x density gives 168 + 72 = 240px; the layout
        // height is raised only when it is a fixed size, since MATCH_PARENT and WRAP_CONTENT are
        // negative.
        val stateBarHeight = ImmersionBar.getStatusBarHeight(this)
        personDetailToolbarFrame.setPadding(0, stateBarHeight, 0, 0)
        personDetailHead.minimumHeight = DpiUtil.dp2px(56f) + stateBarHeight
        personDetailHead.layoutParams?.apply {
            if (this.height >= 0) {
                this.height += stateBarHeight
            }
        }

        presenter = PersonDetailPresenter(userId)
        presenter?.attachView(this)

        // Horizontal list for the good-league items, with 5dp spacing decorations; its adapter is
        // filled later by setGoodLeague.
        setDefault(personGoodLeagueRecycler)
        personGoodLeagueRecycler.setAdapter(goodLeagueAdapter)
        personGoodLeagueRecycler.setLayoutManager(
            LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        )
        personGoodLeagueRecycler.addItemDecoration(
            RvHorizontalFirstEndPadding(
                DpiUtil.dp2px(5f)
            )
        )
        personGoodLeagueRecycler.addItemDecoration(RvHorizontalPadding(DpiUtil.dp2px(5f)))

        initRefresh(contentView, savedInstanceState)
        initShareButton()
        personDetailBack.setIntervalClickListener {
            this.activity?.finish()
        }

        // 头部折叠
        personDetailBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { barLayout, offset ->
            updateHeaderCollapse()
        })
        // 获取用户信息
        requestPersonDetail()
    }

    // Makes the status bar transparent so the header image can sit under it, which is why
    // initAfterCreate pads the toolbar.
    override fun initImmersionBar() {
        super.initImmersionBar()
        // 沉浸式状态栏
        ImmersionBar.with(this).transparentStatusBar().init()
    }

    override fun getEventId() = "page_person_detail"

    override fun getEventName() = "个人主页"

    /**
     * 沉浸式状态栏
     */
    override fun immersionBarEnabled() = true

    private fun initShareButton() {
        // 分享按钮
        personDetailBackShareBt.setIntervalClickListener {
            showSharePopup()
        }
    }

    // Three popup actions: onPanelOpen closes the popup and fetches the share URL to copy,
    // onPlatformPicked shares to the chosen platform, and onPanelClose closes the popup and opens
    // the user report page, but only when showLoginIfNeeded returns false.
    private fun showSharePopup() {
        // Without an attached activity no popup is shown.
        val activity = this.activity ?: return
        BottomSharePop(
            activity, "分享用户到", object : BottomSharePopListenerAdapter() {
                override fun onPanelOpen(view: BottomSharePop) {
                    view.dismiss()
                    showLoadingDialogState(true)

                    requestShareInfo()
                }

                override fun onPlatformPicked(platform: SHARE_MEDIA) {
                    showLoadingDialogState(true)

                    shareToPlatform(platform)
                }

                override fun onPanelClose(view: BottomSharePop) {
                    view.dismiss()

                    val activity = this@PersonDetailFragment.activity ?: return
                    if (!UserLoginManager.getLazyInstance().showLoginIfNeeded()) {
                        CommonReportActivity.startReportUser(activity, userId, true)
                    }
                }
            }, true, true
        ).show(personDetailBackShareBt)
    }

    // The dialog is made once per fragment and reused. When isUnSafeState() is true or no activity
    // is attached, both showing and dismissing are skipped.
    private fun showLoadingDialogState(isLoading: Boolean) {
        if (isUnSafeState()) return
        val act = activity ?: return
        if (isLoading) {
            if (loadingDialog == null) {
                loadingDialog = CommonLoadingDialog(act, false)
            }
            loadingDialog?.showMsg("分享中...")
        } else {
            loadingDialog?.dismiss()
        }
    }

    // Builds the same share request as requestShareInfo and disposes any earlier share
    // subscription first, so only the latest platform choice completes.
    private fun shareToPlatform(platform: SHARE_MEDIA) {
        val shareRequest = ShareParamsRequest(
            "user_home", mutableMapOf(
                Pair("uid", userId!!)
            )
        )

        DisposableUtil.dispose(disposables)
        disposables = ShareHelper.prepareShare(
            requireActivity(),
            platform, shareRequest
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // 回调
                if (it?.first != null) {
                    val callback = ShareCallback(2)
                    callback.setData(it)
                    callback.setExtras(HashMap<String, String>().apply {
                        this["module_name"] = "分享成功回调"
                        this["item_type"] = "uid"
                        this["item_id"] = userId ?: ""
                    })
                    ShareManager.getLazyInstance().setCallback(callback)
                }

                // The second item is a share action that gets a listener, whose onStart shows a
                // toast, before share() is called; the loading dialog closes right after share()
                // is called, not when the share ends.
                it?.second?.setCallback(object : UMShareListener {
                    override fun onStart(p0: SHARE_MEDIA?) {
                        ArenaToast.toast("开始分享")
                    }

                    override fun onResult(p0: SHARE_MEDIA?) {
                    }

                    override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
                    }

                    override fun onCancel(p0: SHARE_MEDIA?) {
                    }
                })?.share()
                showLoadingDialogState(false)
            }, {
                ArenaToast.toast("分享失败")
                // 错误响应
                showLoadingDialogState(false)
            })
    }

    // Keeps the response for later tab lookups and appends one blank tab per entry before the
    // pages exist.
    private fun storeTabResponse(response: CommonTabResponse?) {
        tabResponse = response
        val ls = response?.list
        if (ls != null && ls.isNotEmpty()) {
            addTabs(personDetailMainTabList, ls.size)
        }
    }

    // Cancels requests tagged with this fragment, releases the presenter and disposes both share
    // subscriptions, so no result arrives at views that no longer exist.
    override fun onDestroyView() {
        super.onDestroyView()
        RequestManager.getInstance().cancel(this)
        presenter?.onDestroy()
        presenter = null
        DisposableUtil.dispose(requestDisposable)
        DisposableUtil.dispose(disposables)
    }

    override fun onLoadSuccess() {
        if (isViewUncreated()) return
        unlockPage()
    }

    override fun onLoadFailed() {
        // Unlike setRefreshing, failure keeps everything locked, including pull-to-refresh.
        lockPage()
    }

    // Runs on every app bar offset change. Progress is how far the bar has scrolled divided by the
    // usable range, passed through nanToOne and not clamped. Example: bar height 900, tab list
    // 132, 12dp = 36px, collapsed head 240 gives a range of 900 - 96 - 240 = 564; bottom 618 gives
    // offset 282 and progress 0.5.
    private fun updateHeaderCollapse() {
        val TOP_CORNER_RADIUS_DP = 12f
        val topPaddingPx = DpiUtil.dp2px(TOP_CORNER_RADIUS_DP).toFloat()

        val v = personDetailBarLayout
        val totalScrollRange = v.measuredHeight.toFloat()
        val collapsedH = personDetailHead.minimumHeight.toFloat()

        val effectiveRange =
            totalScrollRange - (personDetailMainTabList.measuredHeight - topPaddingPx) - collapsedH
        val offset = (totalScrollRange - v.bottom).toFloat()
        val progress = nanToOne(offset / effectiveRange)

        val head = personDetailHead as InterceptConstraintLayout
        // forceIntercept turns on once progress passes 0.1 and off again below it.
        head.forceIntercept = progress > 0.1f

        // Every header child except the background, the background color, the avatar frame and the
        // name fades out; the avatar and name are moved and scaled below instead. Example:
        // progress 0.5 gives alpha 0.5.
        val contentAlpha = 1 - progress
        for (i in 0 until head.childCount) {
            val child = head.getChildAt(i)
            if (child != personDetailHeadBg &&
                child != personDetailHeadBg_color &&
                child != avatarPersonFrame &&
                child != tvPersonName
            ) {
                child.alpha = contentAlpha
            }
        }

        // Target centre line: the middle of a 44dp strip just above the tab list. Example: 900 -
        // 132 - 132 / 2 = 702 at 3x density.
        val yDot =
            totalScrollRange - personDetailMainTabList.measuredHeight - DpiUtil.dp2px(44f) / 2


        // 用户名动画（左中起点）
        val nameBaseY = tvPersonName.top
        // The name's target is centred on that line and 2dp higher; translation and scale both
        // move with progress, the scale going from 1 to 0.6 around the left-middle pivot. Example:
        // progress 0.5 gives scale 0.8.
        val targetTop =
            yDot - (tvPersonName.measuredHeight / 2) - DpiUtil.dp2px(2f)
        val tyName = (targetTop - nameBaseY) * progress
        tvPersonName.translationY = tyName
        tvPersonName.pivotX = 0f
        tvPersonName.pivotY = tvPersonName.measuredHeight / 2f
        tvPersonName.scaleY = nanToOne(1f + (0.6f - 1f) * progress)
        tvPersonName.scaleX = tvPersonName.scaleY

        // 头像动画（右中起点）
        val avatarBaseY = avatarPersonFrame.top
        val targetAvatarTop =
            yDot - (avatarPersonFrame.measuredHeight / 2)
        val tyAvatar = (targetAvatarTop - avatarBaseY) * progress
        avatarPersonFrame.translationY = tyAvatar
        // A pivot on the right edge makes the avatar shrink toward its right side while it moves
        // to the same centre line as the name.
        avatarPersonFrame.pivotX = avatarPersonFrame.measuredWidth.toFloat()
        avatarPersonFrame.pivotY = avatarPersonFrame.measuredHeight / 2f
        avatarPersonFrame.scaleY = nanToOne(1f + (0.6f - 1f) * progress)
        avatarPersonFrame.scaleX = avatarPersonFrame.scaleY
    }

    // Created with the fragment and given to the recycler in initAfterCreate, so setGoodLeague can
    // run any time after that.
    private var goodLeagueAdapter = CommonSelfRefreshAdapter()

    private fun setGoodLeague(list: List<GoodsLeagueInfo>?) {
        // An empty or null list returns without touching the adapter, so items set earlier stay.
        if (list == null || list.isEmpty()) return
        val receiveList = ArrayList<UserGoodLeaguePresenter>()
        for (item in list) {
            receiveList.add(UserGoodLeaguePresenter(item))
        }
        goodLeagueAdapter.setDataList(receiveList)
    }

    private fun selectTab(position: Int) {
        // flushEvent runs on the old page before currentPageIndex changes, then startEvent runs on
        // the new one; selecting the same position flushes and restarts that page.
        if (currentPageIndex >= 0) getChildFragment(currentPageIndex)?.flushEvent(true)
        currentPageIndex = position
        getChildFragment(currentPageIndex)?.startEvent(true)
        // 更新Tab样式
        val selectedTag = position
        // Restyles every tab by index so only the tab at position shows as selected.
        tabResponse?.list?.forEach { item ->
            val pos = findTabIndex(item.tab)
            when (item.tab) {
                "predict",
                "publish",
                "vote",
                "collect" -> {
                    updateTabItem(item, pos, pos == selectedTag)
                }
                else -> {
                    updateTabItem(item, pos, pos == selectedTag)
                }
            }
        }
    }
}
