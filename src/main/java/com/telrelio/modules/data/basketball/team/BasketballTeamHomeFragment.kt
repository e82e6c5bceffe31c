/*
 * Shows the header and tabbed pages of a basketball team's home screen, filled from one top-info
 * response for a team id read from the intent. initAfterCreate sizes the top bar, adds the
 * scroll-fade listener and starts the presenter. onTopInfoLoaded then fills the header, builds the
 * five pages and links them to the tabs. The page fields are shared state: createFragment fills
 * them on first build, onAttachFragment refills them when the pager restores pages, and later
 * season picks reach those pages through these fields. The schedule page's rate summary lives in
 * the shared rateInfo field and is shown only while page 1 is current.
 */
package com.telrelio.modules.data.basketball.team

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.telrelio.core.component.fragment.BaseFragment
import com.telrelio.core.component.intentparam.BindIntentParam
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.data.basketball.team.contract.BasketballTeamDatabaseView
import com.telrelio.modules.data.basketball.team.contract.BasketballTeamTopPresenter
import com.telrelio.modules.data.basketball.team.fragment.BasketballTeamDatabase
import com.telrelio.modules.data.basketball.team.fragment.BasketballTeamLineup
import com.telrelio.modules.data.basketball.team.fragment.BasketballTeamMaterial
import com.telrelio.modules.data.basketball.team.fragment.BasketballTeamPlayer
import com.telrelio.modules.data.basketball.team.fragment.BasketballTeamSchedule
import com.telrelio.modules.data.basketball.team.model.BasketballTeamTopInfoResp
import com.telrelio.modules.data.basketball.team.model.BasketballTeamYearLeagueModel
import com.telrelio.modules.data.basketball.team.model.BasketballTeamYearModel
import com.telrelio.modules.data.basketball.team.model.BbkTeamRateInfo
import com.telrelio.modules.main.business.start.model.AppConfigManager
import com.telrelio.modules.main.business.start.model.ConfigDecryptor
import com.telrelio.modules.mine.business.login.BottomScrollSelectPop
import app.link.UrlRouter
import kotlin.math.abs

/**
 * Implements BasketballTeamHomeView so that onTopInfoLoaded can be called with the team's
 * top-level data.
 */
class BasketballTeamHomeFragment : BaseFragment(), BasketballTeamHomeView {
    /**
     * Filled from the intent extra "team_id" and passed on to the presenter and to every page
     * through showYearLeagues, so pages get null if the extra is absent.
     */
    @BindIntentParam(key = "team_id")
    private var teamId: String? = null

    /**
     * Created in initAfterCreate and released in onDestroy; null before the fragment is
     * initialised.
     */
    private var presenter: BasketballTeamTopPresenter? = null
    /**
     * One cached instance per tab position. createFragment builds a page only while its field is
     * null, so each position gets a single page per field lifetime.
     */
    private var materialFragment: Fragment? = null
    private var scheduleFragment: Fragment? = null
    private var databaseFragment: Fragment? = null
    private var playerFragment: Fragment? = null
    private var lineupFragment: Fragment? = null
    /**
     * Last value reported by the schedule page's callback. onPageSelected reads it again whenever
     * page 1 is shown, so the summary can be redrawn without asking that page again.
     */
    var rateInfo: BbkTeamRateInfo? = null

    /**
     * Index into the time_select list of the season shown in the year label. It starts at 0
     * because onTopInfoLoaded first shows the first season.
     */
    private var selectedYearIndex = 0

    /**
     * Order matches the pager positions 0 to 4 in createFragment, and its size is the pager's item
     * count.
     */
    private val tabTitles = arrayOf("资料", "赛程", "数据", "球员榜", "阵容")

    /**
     * Turns outcome codes into one styled line. "1" appends the win text, "2" appends the loss
     * text and any other value, null included, appends the draw text. Each gets its own colour.
     * Entries are joined by single spaces, so ["1","2",null] gives three entries with two spaces
     * and no trailing space.
     */
    private fun buildRecordText(list: List<String?>): SpannableStringBuilder {
        val single = SpannableStringBuilder()
        list.forEachIndexed { index, result ->
            when (result) {
                "1" -> {
                    // The span from length-1 to length covers only the last character just
                    // appended, so only one character per entry is coloured.
                    single.append(ConfigDecryptor.instance.secretKey?.win.toString())
                    single.setSpan(
                        ForegroundColorSpan(Color.parseColor("#FF4B42")),
                        single.length - 1,
                        single.length,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }

                "2" -> {
                    single.append(ConfigDecryptor.instance.secretKey?.loss.toString())
                    single.setSpan(
                        ForegroundColorSpan(Color.parseColor("#00FF85")),
                        single.length - 1,
                        single.length,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }

                else -> {
                    single.append(ConfigDecryptor.instance.secretKey?.draw.toString())
                    single.setSpan(
                        ForegroundColorSpan(Color.parseColor("#1679FC")),
                        single.length - 1,
                        single.length,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }
            }
            // Adds a separator after every entry except the last one in the list.
            if (index != list.size - 1) {
                single.append(" ")
            }
        }
        // An empty list returns an empty builder, but the only caller passes a list that is not
        // empty.
        return single
    }

    /**
     * Works out two collapse distances from the fixed header height, minus the status bar and the
     * 44dp top bar. Scrolling past the first fades out the big header, and scrolling past the
     * second fades in the compact title bar.
     */
    private fun setupAppBarListener() {
        // Half of the collapsible range. For example, with a 206px header, a 24px status bar and a
        // 44px bar, the range is 138, so startOffset is 69.
        val startOffset = (DpiUtil.dp2px(206f) - ImmersionBar.getStatusBarHeight(this) - DpiUtil.dp2px(44f)) / 2f
        // Two thirds of the same range. With the numbers above it is 92, so the compact title
        // finishes fading in later than the big header finishes fading out.
        val endOffset = (DpiUtil.dp2px(206f) - ImmersionBar.getStatusBarHeight(this) -  DpiUtil.dp2px(44f)) * 2 / 3f
        requireView().findViewById<AppBarLayout>(R.id.bkb_team_appbar).addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { layout, i ->
                updateHeaderAlpha(startOffset, endOffset, layout, i)
            }
        )
    }

    /**
     * Maps the app bar's vertical offset onto opposite fades, clamping each ratio at 1 so the
     * alpha stays within 0 to 1.
     */
    private fun updateHeaderAlpha(
        startOffset: Float,
        endOffset: Float,
        layout: AppBarLayout,
        i: Int
    ) {
        // The offset is zero when the bar is fully expanded and grows negative as it collapses, so
        // abs gives the distance scrolled.
        val p1 = abs(i) / startOffset
        val p1Limit = if (p1 >= 1) {
            1f
        } else {
            p1
        }
        // At an offset of -69 with startOffset 69, the ratio is 1 and both base layouts reach
        // alpha 0. Further scrolling keeps them at 0.
        requireView().findViewById<ConstraintLayout>(R.id.bkb_team_base_layout).alpha = 1 - p1Limit
        requireView().findViewById<ConstraintLayout>(R.id.bkb_team_statis_layout).alpha = 1 - p1Limit
        val p2 = abs(i) / endOffset
        val p2Limit = if (p2 >= 1) {
            1f
        } else {
            p2
        }
        // At the same offset of -69 with endOffset 92, this layout is at alpha 0.75, and it
        // reaches 1 once the offset passes -92.
        requireView().findViewById<ConstraintLayout>(R.id.bkb_team_info_top).alpha = p2Limit
    }

    /**
     * Sends a season's league list to the schedule, database, player and lineup pages. The
     * material page is not included, and any page that is still null or does not implement
     * BasketballTeamDatabaseView is skipped by the safe cast.
     */
    private fun distributeLeagueData(leagues: List<BasketballTeamYearLeagueModel>?) {
        (scheduleFragment as? BasketballTeamDatabaseView)?.showYearLeagueList(leagues)
        (databaseFragment as? BasketballTeamDatabaseView)?.showYearLeagueList(leagues)
        (playerFragment as? BasketballTeamDatabaseView)?.showYearLeagueList(leagues)
        (lineupFragment as? BasketballTeamDatabaseView)?.showYearLeagueList(leagues)
    }

    /**
     * Used by TabLayoutMediator. The position is always within tabTitles, because the adapter's
     * item count is tabTitles.size.
     */
    private fun setTabTitle(tab: TabLayout.Tab, position: Int) {
        tab.text = tabTitles[position]
    }

    /**
     * Sizes the top bar to the status bar height plus 44dp and gives the status bar spacer the
     * same height, so content below clears the transparent status bar set in initImmersionBar.
     */
    private fun setupTopBar() {
        val statusBarHeight = ImmersionBar.getStatusBarHeight(requireActivity())
        val topLayoutHeight = DpiUtil.dp2px(44f) + statusBarHeight
        val topLayout = requireView().findViewById<ConstraintLayout>(R.id.bkb_team_top_layout)
        // Both minHeight and minimumHeight are set to the same value, so the bar keeps its full
        // height while the app bar collapses.
        topLayout.minHeight = topLayoutHeight
        topLayout.minimumHeight = topLayoutHeight

        val statusBar = requireView().findViewById<View>(R.id.bkb_team_status_bar)
        val statusBarParams = statusBar.layoutParams
        statusBarParams.height = statusBarHeight
        statusBar.layoutParams = statusBarParams

        requireView().findViewById<View>(R.id.bkb_team_back).setIntervalClickListener {
            requireActivity().finish()
        }
        // When this config flag is on, the odds record block is hidden before any data arrives.
        if (AppConfigManager.getInstanceLazy().isAboutOdds()) {
            requireView().findViewById<ConstraintLayout>(R.id.bkb_odds_record_layout).visibility = View.GONE
        }
    }

    /**
     * Builds the picker labels from the season_year of each entry, leaving out entries without
     * one. It then opens a bottom picker with the current season preselected.
     */
    private fun showSeasonPicker(timeSelect: List<BasketballTeamYearModel>?) {
        val seasonLabels = arrayListOf<String>()
        timeSelect?.forEach {
            it.season_year?.let { year -> seasonLabels.add(year) }
        }
        val pop = BottomScrollSelectPop().initList(seasonLabels)
        // Choosing the season that is already shown does nothing. Any other choice updates the
        // year label and sends that season's leagues to the pages through distributeLeagueData.
        pop.selectById(selectedYearIndex) { selectedId, name ->
            if (selectedId == selectedYearIndex) {
                return@selectById
            }
            selectedYearIndex = selectedId
            requireView().findViewById<TextView>(R.id.team_base_year).text = name
            // getOrNull returns null for an index outside time_select, and that null is then
            // passed on to the pages as the league list.
            val leagues = timeSelect?.getOrNull(selectedId)?.list
            distributeLeagueData(leagues)
        }
        // Uses the tag "bkb_select_season" when showing the popup.
        pop.show(requireFragmentManager(), "bkb_select_season")
    }

    /**
     * 布局id
     */
    override fun getLayoutId(): Int = R.layout.basketball_team_home_fragment_layout

    /**
     * 初始化统一在这里
     * @param contentView 内容View
     * @param savedInstanceState 保持的状态state
     */
    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        // The status bar is made transparent first, and setupTopBar then sizes the spacer that
        // sits behind it.
        initImmersionBar()
        setupTopBar()
        setupAppBarListener()
        // The presenter gets the team id from the intent and is attached to this view before
        // subscribe starts it.
        presenter = BasketballTeamTopPresenter(teamId)
        presenter?.attachView(this)
        presenter?.subscribe()
    }

    /**
     * Pages that the pager restores after a re-creation come back here, not through createFragment,
     * so the fields point at them too.
     */
    @Deprecated("Deprecated in Java")
    override fun onAttachFragment(childFragment: Fragment) {
        // The cast picks the field by the child's concrete page type. Any other child fragment
        // leaves every field unchanged.
        super.onAttachFragment(childFragment)
        when (childFragment) {
            is BasketballTeamMaterial -> materialFragment = childFragment
            is BasketballTeamSchedule -> scheduleFragment = childFragment
            is BasketballTeamDatabase -> databaseFragment = childFragment
            is BasketballTeamPlayer -> playerFragment = childFragment
            is BasketballTeamLineup -> lineupFragment = childFragment
        }
    }

    /**
     * Runs on top of the base setup, so the transparent status bar replaces whatever the base
     * class applied.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .transparentStatusBar()
            .init()
    }

    /**
     * Fills the header and then rebuilds the pager, its page callback, the tab links and the
     * year-label click, all from this one response.
     */
    override fun onTopInfoLoaded(resp: BasketballTeamTopInfoResp?) {
        // A null response changes nothing, so the header layouts keep their earlier visibility.
        if (resp == null) {
            return
        }
        // Both header blocks are shown only here, once data has arrived.
        requireView().findViewById<ConstraintLayout>(R.id.bkb_team_statis_layout).visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.bkb_team_base_layout).visibility = View.VISIBLE
        val statisLogo = requireView().findViewById<WebImageView>(R.id.team_base_logo)
        statisLogo.setImageURI(resp.team_info?.logo_url)
        requireView().findViewById<TextView>(R.id.team_base_name).text = resp.team_info?.team_name
        requireView().findViewById<TextView>(R.id.team_base_city).text = resp.team_info?.team_en_alias
        // Without rank data, the rank position label is hidden and the rank value shows "-".
        if (resp.rank == null) {
            requireView().findViewById<TextView>(R.id.bkb_team_rank_position).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.bkb_team_rank_value).text = "-"
        } else {
            requireView().findViewById<TextView>(R.id.bkb_team_rank_position).text = if (resp.rank.rank_name.isNullOrEmpty()) {
                ""
            } else {
                resp.rank.rank_name
            }
            requireView().findViewById<TextView>(R.id.bkb_team_rank_value).text = if (resp.rank.rank_num.isNullOrEmpty()) {
                "-"
            } else {
                resp.rank.rank_num
            }
            // With no jump url, the rank title's compound drawables are removed and no click
            // listener is set. Otherwise, tapping the rank layout routes to the url.
            if (resp.rank.jump_url.isNullOrEmpty()) {
                val leftDrawable = requireView().findViewById<TextView>(R.id.bkb_team_rank_title)
                leftDrawable.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            } else {
                requireView().findViewById<View>(R.id.bkb_league_rank_layout).setIntervalClickListener {
                    UrlRouter.instance.route(requireContext(), resp.rank.jump_url)
                }
            }
        }

        // Without standings, only the win value stays visible, showing "-". The win title and both
        // loss views are hidden. With standings, those views are made visible again.
        if (resp.team_standings == null) {
            requireView().findViewById<TextView>(R.id.bkb_league_record_win).text = "-"
            requireView().findViewById<TextView>(R.id.bkb_league_record_win_title).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.bkb_league_record_loss).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.bkb_league_record_loss_title).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.bkb_league_record_win_title).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.bkb_league_record_loss).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.bkb_league_record_loss_title).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.bkb_league_record_win).text = resp.team_standings.win.toString()
            requireView().findViewById<TextView>(R.id.bkb_league_record_loss).text = resp.team_standings.lose.toString()
        }

        // The streak title is the losing-streak label only when text is "lose". Any other value,
        // null included, gets the winning-streak label.
        if (resp.on_end_standings == null) {
            requireView().findViewById<TextView>(R.id.bkb_common_record_value).text = "-"
        } else {
            requireView().findViewById<TextView>(R.id.bkb_common_record_value).text = resp.on_end_standings.num.toString()
            requireView().findViewById<TextView>(R.id.bkb_common_record_title).text = if (resp.on_end_standings.text == "lose") {
                "连负"
            } else {
                "连胜"
            }
        }
        // Without odds standings the whole odds block is hidden. With them, text "win" and "lose"
        // pick their own labels, and any other value picks the third label.
        if (resp.odds_standings == null) {
            requireView().findViewById<ConstraintLayout>(R.id.bkb_odds_record_layout).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.bkb_odds_record_value).text = resp.odds_standings.num.toString()
            requireView().findViewById<TextView>(R.id.bkb_odds_record_title).text = if (resp.odds_standings.text == "win") {
                "连赢"
            } else if (resp.odds_standings.text == "lose") {
                "连输"
            } else {
                "连走"
            }
            // INVISIBLE keeps the detail line's space in the layout while showing nothing, so the
            // odds block keeps its height.
            if (resp.odds_standings.records.isNullOrEmpty()) {
                requireView().findViewById<TextView>(R.id.bkb_odds_record_detail).visibility = View.INVISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.bkb_odds_record_detail).text = buildRecordText(resp.odds_standings.records)
            }
        }
        // The compact title bar shows the same logo and name as the big header. updateHeaderAlpha
        // fades between the two.
        val titleLogo = requireView().findViewById<WebImageView>(R.id.bkb_team_title_logo)
        titleLogo.setImageURI(resp.team_info?.logo_url)
        requireView().findViewById<TextView>(R.id.bkb_team_title_name).text = resp.team_info?.team_name

        // The first time_select entry is the starting season. Its leagues go to each page as that
        // page is first created.
        val leagues = resp.time_select?.getOrNull(0)?.list
        val seasonText = resp.time_select?.getOrNull(0)?.season_year
        // The year label is hidden when the first season has no text, so it cannot be tapped to
        // pick a season.
        if (seasonText.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.team_base_year).visibility = View.INVISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.team_base_year).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.team_base_year).text = seasonText
        }

        // Keeps up to two pages on each side of the current page alive, so nearby pages are not
        // rebuilt on swipe.
        requireView().findViewById<ViewPager2>(R.id.bkb_team_home_view_pager).setOffscreenPageLimit(2)
        // Each call to onTopInfoLoaded installs a new adapter. Existing pages are still reused
        // because createFragment checks the fields first.
        requireView().findViewById<ViewPager2>(R.id.bkb_team_home_view_pager).adapter = object : FragmentStateAdapter(this@BasketballTeamHomeFragment) {
            // Builds a page only when its field is null, gives it teamId and the starting leagues,
            // and returns it from the field. A page already set through onAttachFragment is
            // returned without being fed again.
            override fun createFragment(position: Int): Fragment {
                return when (position) {
                    0 -> {
                        if (materialFragment == null) {
                            materialFragment = BasketballTeamMaterial()
                            (materialFragment as? BasketballTeamMaterial)?.teamInfo = resp.team_info
                            (materialFragment as? BasketballTeamDatabaseView)?.showYearLeagues(teamId, leagues)
                        }
                        // The field is non-null here because the branch above assigns it whenever
                        // it was null.
                        materialFragment!!
                    }

                    1 -> {
                        if (scheduleFragment == null) {
                            // The callback stores the reported rate info on this fragment and
                            // shows the summary block only when page 1 is current. Otherwise it
                            // hides the block, and onPageSelected redraws it later from the stored
                            // value.
                            scheduleFragment = BasketballTeamSchedule { rateInfo ->
                                this@BasketballTeamHomeFragment.rateInfo = rateInfo
                                // A null value or an empty num hides the summary block whatever
                                // the current page is.
                                if (rateInfo == null || rateInfo.num.isNullOrEmpty()) {
                                    requireView().findViewById<ConstraintLayout>(R.id.scheduleInfo).visibility = View.GONE
                                } else {
                                    if (requireView().findViewById<ViewPager2>(R.id.bkb_team_home_view_pager).currentItem == 1) {
                                        requireView().findViewById<ConstraintLayout>(R.id.scheduleInfo).visibility = View.VISIBLE
                                        // The match count is shown with the 场 suffix, so num "10"
                                        // shows as 10场.
                                        requireView().findViewById<TextView>(R.id.matchNum).text = "${rateInfo.num}场"
                                        requireView().findViewById<TextView>(R.id.rate1).text = rateInfo.rate1
                                        requireView().findViewById<TextView>(R.id.rate1Content).text = rateInfo.rate1Content
                                        requireView().findViewById<TextView>(R.id.rate2).text = rateInfo.rate2
                                        requireView().findViewById<TextView>(R.id.rate2Content).text = rateInfo.rate2Content
                                        requireView().findViewById<TextView>(R.id.rate3).text = rateInfo.rate3
                                        requireView().findViewById<TextView>(R.id.rate3Content).text = rateInfo.rate3Content
                                        requireView().findViewById<TextView>(R.id.rate4).text = rateInfo.rate4
                                        requireView().findViewById<TextView>(R.id.rate4Content).text = rateInfo.rate4Content
                                    } else {
                                        requireView().findViewById<ConstraintLayout>(R.id.scheduleInfo).visibility = View.GONE
                                    }
                                }
                            }
                            (scheduleFragment as? BasketballTeamDatabaseView)?.showYearLeagues(teamId, leagues)
                        }
                        scheduleFragment!!
                    }

                    2 -> {
                        if (databaseFragment == null) {
                            databaseFragment = BasketballTeamDatabase()
                            (databaseFragment as? BasketballTeamDatabaseView)?.showYearLeagues(teamId, leagues)
                        }
                        databaseFragment!!
                    }

                    3 -> {
                        if (playerFragment == null) {
                            playerFragment = BasketballTeamPlayer()
                            (playerFragment as? BasketballTeamDatabaseView)?.showYearLeagues(teamId, leagues)
                        }
                        playerFragment!!
                    }

                    else -> {
                        if (lineupFragment == null) {
                            // The lineup page is the only one built with the response's season_id
                            // as well as teamId and the leagues.
                            lineupFragment = BasketballTeamLineup(resp.season_id)
                            (lineupFragment as? BasketballTeamDatabaseView)?.showYearLeagues(teamId, leagues)
                        }
                        lineupFragment!!
                    }
                }
            }

            // Five pages, one for each title, so positions run from 0 to 4 and the else branch
            // above handles position 4.
            override fun getItemCount(): Int = tabTitles.size
        }


        requireView().findViewById<ViewPager2>(R.id.bkb_team_home_view_pager).registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // The rate summary belongs to the schedule page. It is redrawn from the stored
                    // rateInfo on page 1 and hidden on every other page.
                    if (position == 1) {
                        if (rateInfo == null || rateInfo?.num.isNullOrEmpty()) {
                            requireView().findViewById<ConstraintLayout>(R.id.scheduleInfo).visibility = View.GONE
                        } else {
                            requireView().findViewById<ConstraintLayout>(R.id.scheduleInfo).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.matchNum).text = "${rateInfo?.num}场"
                            requireView().findViewById<TextView>(R.id.rate1).text = rateInfo?.rate1
                            requireView().findViewById<TextView>(R.id.rate1Content).text = rateInfo?.rate1Content
                            requireView().findViewById<TextView>(R.id.rate2).text = rateInfo?.rate2
                            requireView().findViewById<TextView>(R.id.rate2Content).text = rateInfo?.rate2Content
                            requireView().findViewById<TextView>(R.id.rate3).text = rateInfo?.rate3
                            requireView().findViewById<TextView>(R.id.rate3Content).text = rateInfo?.rate3Content
                            requireView().findViewById<TextView>(R.id.rate4).text = rateInfo?.rate4
                            requireView().findViewById<TextView>(R.id.rate4Content).text = rateInfo?.rate4Content
                        }
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.scheduleInfo).visibility = View.GONE
                    }
                    // The season label is hidden on the material page (0) and the lineup page (4).
                    // On the other pages it shows only if the first season had text.
                    if (position == 0 || position == 4) {
                        requireView().findViewById<TextView>(R.id.team_base_year).visibility = View.INVISIBLE
                    } else {
                        if (!seasonText.isNullOrEmpty()) {
                            requireView().findViewById<TextView>(R.id.team_base_year).visibility = View.VISIBLE
                        } else {
                            requireView().findViewById<TextView>(R.id.team_base_year).visibility = View.INVISIBLE
                        }
                    }
                    if (tabTitles.isNullOrEmpty()) {
                        return
                    }
                    // Restyles every tab each time a page is selected. The selected tab gets 15dp
                    // bold text and the others 14dp regular text.
                    for (i in tabTitles.indices) {
                        val title = tabTitles[i]
                        // Uses the nullable view lookup, so a selection that arrives while there
                        // is no view just skips the restyling.
                        val tab = view?.findViewById<TabLayout>(R.id.bkb_team_home_tab)?.getTabAt(i)
                        tab?.let {
                            // Inflates the shared tab layout only once per tab. Later selections
                            // reuse the same custom view.
                            if (it.customView == null) {
                                it.setCustomView(R.layout.common_tab_layout_item)
                            }
                            it.customView?.let { customView ->
                                val titleView = customView.findViewById<TextView>(R.id.commonTabLayoutTitle)
                                titleView?.let { textView ->
                                    if (position == i) {
                                        // 选中
                                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
                                        textView.typeface = Typeface.DEFAULT_BOLD
                                        textView.setTextColor(ColorUtils.getColorInt(R.color.c_333333))
                                    } else {
                                        // 未选中
                                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                                        textView.typeface = Typeface.DEFAULT
                                        textView.setTextColor(ColorUtils.getColorInt(R.color.c_666666))
                                    }
                                    val ctx = requireView().findViewById<TabLayout>(R.id.bkb_team_home_tab).context
                                    // The colour is set again from the tab layout's context using
                                    // the same selected/unselected choice, and this overrides the
                                    // colour set just above.
                                    textView.setTextColor(ContextCompat.getColor(ctx, if (position == i) R.color.c_333333 else R.color.c_666666))
                                    // The title is written into the custom view, because it
                                    // replaces the tab's default label set by setTabTitle.
                                    textView.text = title
                                }
                            }
                        }
                    }
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }
            }
        )

        // Links the tabs to the pager and labels them through setTabTitle. The page callback
        // registered above later replaces those labels with styled custom views.
        TabLayoutMediator(
            requireView().findViewById<TabLayout>(R.id.bkb_team_home_tab),
            requireView().findViewById<ViewPager2>(R.id.bkb_team_home_view_pager)
        ) { tab, position -> setTabTitle(tab, position) }.attach()

        // Tapping the year label opens the picker on this response's seasons.
        requireView().findViewById<View>(R.id.team_base_year).setIntervalClickListener {
            showSeasonPicker(resp.time_select)
        }
        // The screen opens on the schedule page. This selection runs the page callback, which
        // shows the summary and applies the first tab styling.
        requireView().findViewById<ViewPager2>(R.id.bkb_team_home_view_pager).setCurrentItem(1)
    }

    /**
     * The presenter is released before the base class tears down the fragment.
     */
    override fun onDestroy() {
        presenter?.onDestroy()
        super.onDestroy()
    }
}
