/*
 * Shows a screen comparing two teams' season averages, filled once in initAfterCreate from four
 * intent-bound values. The header gets the tournament title, a two-digit season span, start and
 * end dates and a progress bar sized from scheduleProgress. Each team's name and logo are then
 * set. The analysis response becomes a fixed, ordered list of eight stat rows passed to the
 * adapter. Nothing is reloaded after this single pass.
 */
package com.telrelio.modules.match.business.soccer.detail.page

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.DateUtils
import com.blankj.utilcode.util.ScreenUtils
import com.gyf.immersionbar.ImmersionBar
import com.telrelio.core.component.fragment.BaseFragment
import com.telrelio.core.component.intentparam.BindIntentParam
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.match.business.soccer.detail.model.LineUpTeamInfo
import com.telrelio.modules.match.business.soccer.detail.model.LineupTournamentResp
import com.telrelio.modules.match.business.soccer.detail.model.SoccerLineupAnalysisResp
import com.telrelio.modules.match.business.soccer.detail.vhs.LineupAnalysisRatioInfo
import image.ImageLoader
import kotlin.math.roundToInt

class LineupAnalysisDialogFragment : BaseFragment() {

    /**
     * Each of these four fields stays null when its key is absent, and every read below uses ?. so
     * a missing extra leaves text blank or falls back to defaults instead of throwing.
     */
    @BindIntentParam(key = "lineup_analysis")
    private var lineupAnalysis: SoccerLineupAnalysisResp? = null
    @BindIntentParam(key = "home_data")
    private var homeTeam: LineUpTeamInfo? = null
    @BindIntentParam(key = "away_data")
    private var awayTeam: LineUpTeamInfo? = null
    @BindIntentParam(key = "tournament_info")
    private var tournament: LineupTournamentResp? = null

    /**
     * Receives the stat rows exactly once, at the end of initAfterCreate.
     */
    private var statAdapter: CommonSelfRefreshAdapter = CommonSelfRefreshAdapter()

    override fun getLayoutId(): Int = R.layout.lineup_analysis_dialog_fragment_layout

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        // Both the close control and the background layer finish the host activity instead of
        // removing only this fragment.
        requireView().findViewById<View>(R.id.analysisClose).apply {
            setIntervalClickListener {
                activity?.finish()
            }
        }
        requireView().findViewById<View>(R.id.analysisCloseBg).apply {
            setIntervalClickListener {
                activity?.finish()
            }
        }
        requireView().findViewById<TextView>(R.id.analysisTitle).apply {
            // With no tournament name, the title is just the fixed suffix.
            val title = (tournament?.tournamentName ?: "") + "赛季平均数据"
            text = title
        }
        // If seasonStart or seasonEnd is null, toString() passes the literal text "null" to
        // reformatDateTime. The "yy" results are joined by a hyphen into the season label, and
        // "MM/dd" gives the dates under each side.
        val startDateYear = DateUtils.reformatDateTime(tournament?.seasonStart.toString(), "yy")
        val endDateYear = DateUtils.reformatDateTime(tournament?.seasonEnd.toString(), "yy")
        val startDate = DateUtils.reformatDateTime(tournament?.seasonStart.toString(), "MM/dd")
        val endDate = DateUtils.reformatDateTime(tournament?.seasonEnd.toString(), "MM/dd")
        requireView().findViewById<TextView>(R.id.homeDate).text = startDate
        requireView().findViewById<TextView>(R.id.analysisSeason).text = "$startDateYear-$endDateYear" + "赛季"
        requireView().findViewById<TextView>(R.id.awayDate).text = endDate
        val progressParams = requireView().findViewById<LinearLayout>(R.id.analysisProgress).layoutParams as LinearLayout.LayoutParams
        // Worked example: on a 1080 px wide screen where 24 dp is 72 px, totalWidth is 1008. A
        // scheduleProgress of 40 gives 40 / 100 * 1008 = 403.2, rounded to 403 px. A null progress
        // gives width 0. The value is not clamped, so anything over 100 makes the bar wider than
        // totalWidth.
        val totalWidth = ScreenUtils.getScreenWidth() - DpiUtil.dp2px(24f)
        progressParams.width = ((tournament?.scheduleProgress ?: 0f) / 100 * totalWidth).roundToInt()
        requireView().findViewById<TextView>(R.id.analysisProgressText).apply {
            // A Float progress of 40 shows as "40.0%". A null progress shows an empty string.
            text = tournament?.scheduleProgress?.let { "$it%" } ?: ""
        }
        // When homeTeam is null, the name and logo views keep their layout defaults. When logo is
        // null, the text "null" is passed as the URL, with the default team avatar as fallback
        // resource.
        homeTeam?.apply {
            requireView().findViewById<TextView>(R.id.homeName).apply {
                text = teamName
            }
            requireView().findViewById<WebImageView>(R.id.homeLogo)
                .let {
                    ImageLoader.loadImage(it, logo?.url.toString(), R.mipmap.match_team_avatar_default)
                }
        }

        // Same handling as the home side, for the away views.
        awayTeam?.apply {
            requireView().findViewById<TextView>(R.id.awayName).apply {
                text = teamName
            }
            requireView().findViewById<WebImageView>(R.id.awayLogo)
                .let {
                    ImageLoader.loadImage(it, logo?.url.toString(), R.mipmap.match_team_avatar_default)
                }
        }

        requireView().findViewById<RecyclerView>(R.id.analysisRecycler).apply {
            layoutManager = LinearLayoutManager(this@LineupAnalysisDialogFragment.context)
            adapter = statAdapter
        }
        // If lineupAnalysis is null, the list stays empty and the adapter still receives it,
        // clearing any rows. Otherwise the rows are added in the fixed order below.
        val dataList = ArrayList<LineupAnalysisRatioInfo>()
        lineupAnalysis?.let {
            // 每项依次为：主队场均、主队球员场均、客队场均、客队球员场均
            val ritem = LineupAnalysisRatioInfo(
                "进球",
                it.homeData?.goals_team_avg, it.homeData?.goals_player_avg, it.awayData?.goals_team_avg, it.awayData?.goals_player_avg)
            dataList.add(ritem)
            // The conceded row passes the literal "-1" in both player slots instead of a player
            // average.
            val item = LineupAnalysisRatioInfo(
                "失球",
                it.homeData?.goals_conceded_team_avg, "-1", it.awayData?.goals_conceded_team_avg, "-1")
            dataList.add(item)
            val shot = LineupAnalysisRatioInfo(
                "射门",
                it.homeData?.total_shots_team_avg, it.homeData?.total_shots_player_avg, it.awayData?.total_shots_team_avg, it.awayData?.total_shots_player_avg)
            dataList.add(shot)
            val shotGoal = LineupAnalysisRatioInfo(
                "射正",
                it.homeData?.shoot_on_target_team_avg, it.homeData?.shoot_on_target_player_avg, it.awayData?.shoot_on_target_team_avg, it.awayData?.shoot_on_target_player_avg)
            dataList.add(shotGoal)
            val key = LineupAnalysisRatioInfo(
                "关键传球",
                it.homeData?.accurate_crosses_team_avg, it.homeData?.accurate_crosses_player_avg, it.awayData?.accurate_crosses_team_avg, it.awayData?.accurate_crosses_player_avg)
            dataList.add(key)
            // This row reads the percentage fields (_per) rather than averages, matching the
            // percent label.
            val passSuccess = LineupAnalysisRatioInfo(
                "传球成功率%",
                it.homeData?.accurate_passes_team_per, it.homeData?.accurate_passes_player_per, it.awayData?.accurate_passes_team_per, it.awayData?.accurate_passes_player_per)
            dataList.add(passSuccess)
            val yellow = LineupAnalysisRatioInfo(
                "黄牌",
                it.homeData?.yellow_team_avg, it.homeData?.yellow_player_avg, it.awayData?.yellow_team_avg, it.awayData?.yellow_player_avg)
            dataList.add(yellow)
            val red = LineupAnalysisRatioInfo(
                "红牌",
                it.homeData?.red_team_avg, it.homeData?.red_player_avg, it.awayData?.red_team_avg, it.awayData?.red_player_avg)
            dataList.add(red)
        }

        statAdapter.setDataList(dataList)
    }

    override fun immersionBarEnabled(): Boolean {
        return true
    }

    /**
     * titleBarMarginTop pushes the analysisStatus view down by the status-bar height. view?.
     * yields null if called before the view exists. The white status bar is paired with dark
     * icons, using 0.2 alpha where dark icons are unsupported.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .titleBarMarginTop(view?.findViewById<View>(R.id.analysisStatus))
            .statusBarColor(R.color.c_white)
            .autoDarkModeEnable(true, 0.2f)
            .statusBarDarkFont(true, 0.2f)//沉浸式状态栏
            .keyboardEnable(true)
            .navigationBarWithKitkatEnable(true)
            .init()

    }

}
