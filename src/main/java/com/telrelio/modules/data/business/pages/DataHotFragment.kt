/*
 * Shows the hot data page: a pull-to-refresh screen whose presenter fetches banners, a horizontal
 * tournament strip and a vertical team list, and hands them back through showHotData. A refresh
 * starts automatically at creation and again on each pull, and every result ends the refresh
 * indicator. Taps on tournament links and rank filters arrive through the listener interfaces and
 * are routed by address. A change to the filter list opens a bottom picker whose choice asks the
 * presenter to load another category, whose team rows come back through updateTeamList. The
 * presenter is released in onDestroy.
 */
package com.telrelio.modules.data.business.pages

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.request.RequestOptions
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.event.BaseEventChildPageFragment
import com.telrelio.modules.businessbase.vhs.empty.EmptyStates
import com.telrelio.modules.data.business.model.DataHotBannerResponse
import com.telrelio.modules.data.business.model.DataHotRankFilterModel
import com.telrelio.modules.data.business.mvp.MaterialContract
import com.telrelio.modules.data.business.mvp.HotDataPresenterImpl
import com.telrelio.modules.data.business.mvp.HotDataView
import com.telrelio.modules.data.business.vhs.DataHotRankFilterListener
import com.telrelio.modules.data.business.vhs.TournamentLinkListener
import com.telrelio.modules.match.business.matchcommon.detail.page.data.adapter.PageDataAdapter
import com.telrelio.modules.mine.business.login.BottomScrollSelectPop
import kotlinx.android.synthetic.main.common_data_page_fragment.*
import app.link.UrlRouter
import dialog.CircleDialogFactory
import com.scwang.smart.refresh.layout.api.RefreshLayout

class DataHotFragment : BaseEventChildPageFragment(), HotDataView, TournamentLinkListener,
    DataHotRankFilterListener {

    private var presenter: MaterialContract = HotDataPresenterImpl(this, this)
    private var tournamentAdapter: PageDataAdapter<BaseVh<Any>> = PageDataAdapter()
    private var teamAdapter: PageDataAdapter<BaseVh<Any>> = PageDataAdapter()

    override fun getLayoutId(): Int = R.layout.common_data_page_fragment

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        dataPageTournamentsView.layoutManager =
            LinearLayoutManager(contentView.context, LinearLayoutManager.HORIZONTAL, false)
        dataPageTournamentsView.adapter = tournamentAdapter
        dataPageTeamsView.layoutManager = LinearLayoutManager(contentView.context)
        dataPageTeamsView.adapter = teamAdapter
        // Attached before the first refresh is started so its results reach this view.
        presenter.attachView(this)
        dataPageRefreshLayout.autoRefresh()
        dataPageRefreshLayout.setOnRefreshListener { onRefreshHot(it) }
    }

    private fun onRefreshHot(it: RefreshLayout) {
        presenter.refresh()
    }

    override fun showHotData(
        bannerModels: List<DataHotBannerResponse>?,
        tournaments: List<Any>?,
        teams: List<Any>?,
        helpInfo: String?
    ) {
        // Ends the pull indicator on every result, whether or not any data came back.
        dataPageRefreshLayout.finishRefresh(true)
        // The help icon only shows when there is help text, and its click opens that text in a
        // dialog.
        if(helpInfo.isNullOrEmpty()){
            dataHotQuestionIcon.visibility = View.GONE
        }else{
            dataHotQuestionIcon.visibility = View.VISIBLE
            dataHotQuestionIcon.setIntervalClickListener {
                showHelpDialog(helpInfo)
            }
        }

        // With all three sources empty, the banner hides and the team list shows a single
        // empty-state item; the tournament strip keeps whatever it already held.
        if (bannerModels.isNullOrEmpty() && tournaments.isNullOrEmpty() && teams.isNullOrEmpty()) {
            dataPageBannerView.visibility = View.GONE
            teamAdapter.setDataList(listOf(EmptyStates.messageEmpty()))
        } else {
            //有数据时展示
            if (bannerModels.isNullOrEmpty()) {
                dataPageBannerView.visibility = View.GONE
            } else {
                var screenWidth = ScreenUtils.getScreenWidth()
                val layoutParams1 = dataPageBannerView.layoutParams
                // Height keeps a 66:375 ratio to screen width; multiplying before the integer
                // divide keeps precision, e.g. a 1080 px width gives 71280 / 375 = 190 px.
                layoutParams1.height = 66 * screenWidth.toInt() / 375
                dataPageBannerView.visibility = View.VISIBLE
                dataPageBannerView.setBannerData(bannerModels)
                dataPageBannerView.r { banner, model, view, position ->
                    com.bumptech.glide.Glide.with(context!!).load((model as DataHotBannerResponse).xBannerUrl)
                        .placeholder(R.mipmap.banner_holder_two).apply(RequestOptions.centerCropTransform()).into(view as ImageView)
                }
                dataPageBannerView.setOnItemClickListener { banner, model, view, position ->
                    UrlRouter
                        .route(context!!, (model as DataHotBannerResponse).data?.url)
                }
            }
            tournamentAdapter.setDataList(tournaments)
            teamAdapter.setDataList(teams)
        }
    }

    override fun onLinkClick(link: String?) {
        // context!! is only reached inside this check.
        if (isSafeState()) {
            UrlRouter.route(context!!, link)
        }
    }

    override fun onFilterSelected(link: String?) {
        if (isSafeState()) {
            UrlRouter.route(context!!, link)
        }
    }

    override fun onFilterListChanged(filter: List<DataHotRankFilterModel>) {
        if (isSafeState()) {
            var options = arrayListOf<String>()
            var selectIndex = 0
            // An empty filter list makes this range empty and leaves index 0 selected; with
            // several active entries the last one wins.
            for (index in 0..(filter.size - 1)) {
                // Null names become empty text so option positions stay aligned with filter
                // positions.
                options.add(filter[index].name ?: "")
                if (filter[index].active == 1) {
                    selectIndex = index
                }
            }
             var pop = BottomScrollSelectPop().initList(options)
                pop.selectById(selectIndex){position, areaName ->
                    if(selectIndex == position){
                        return@selectById
                    }
                    // The chosen filter's type must be non-null here, since !! throws otherwise.
                    presenter.onOpenCategory(filter[position].params?.days.toString() ,filter[position].params?.type!!)
                }
                pop.show(requireFragmentManager(), "data_hot")
        }
    }

    override fun updateTeamList(list: List<Any>?) {
        // Replaces only the team rows; banners and tournaments stay as they are.
        teamAdapter.setDataList(list)
    }


    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released after the base teardown has run.
        presenter.onDestroy()
    }

    override fun getEventId(): String? {
        return "page_data_tab_hot"
    }

    override fun getEventName(): String? {
        return "数据_热门"
    }

    private fun showHelpDialog( helpInfo: String) {
        CircleDialogFactory.CircleDialogBuilder()
            .m(0.7f)
            .l("提示")
            .c { params ->
                params.b = helpInfo
                params.f = 14
                params.e = Color.parseColor("#FF333333")
            }
            .b { params ->
                params.b = Color.parseColor("#ff2f86f6")
            }
            .k(
                "确定",
                null
            )
            .d()
            .H3(childFragmentManager)
    }

}
