/*
 * Renders one statistics card in a person's detail list for whichever tab index the presenter
 * holds. onBind passes the response and selectedIndex to renderTabPosition. That method shows or
 * hides the card's sections and feeds the chosen slice (all, football, basketball or lottery
 * counts) to the render helpers. renderOther, renderCircle and rendMapTitle write placeholder
 * texts before or instead of real values, so a recycled holder does not keep numbers from an
 * earlier binding. renderCircle both fills the three percentage labels and returns the fractions
 * the ring view draws, and renderReturnRateView sets the final visibility of the return-rate row
 * after the tab branch has set it. Every bind also reports an analytics event for the tab shown.
 */
package com.telrelio.modules.mine.business.persondetail.vhs

import analytics.AnalyticsTracker
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.home.business.maintab.tabv.page.expert.VExpertRankActivity
import com.telrelio.modules.main.business.start.model.ConfigDecryptor
import com.telrelio.modules.mine.business.persondetail.model.PersonLzcTypeStatistics
import com.telrelio.modules.mine.business.persondetail.model.PersonRecentByDay
import com.telrelio.modules.mine.business.persondetail.model.PersonStatisticsResponse
import com.telrelio.modules.mine.business.persondetail.model.PersonTypeStatistics
import com.telrelio.modules.mine.business.persondetail.model.ReturnRateModel
import com.telrelio.modules.mine.business.view.PersonStatisticsCircle
import com.telrelio.modules.mine.business.view.PersonStatisticsMap
import com.telrelio.modules.mine.business.view.PersonStatisticsTypeView

/**
 * Bound with PersonNewPredictStatisticsPresenter; all view ids looked up below come from the
 * inflated layout, and each lookup is null-safe except the return-rate click target.
 */
class PersonNewPredictStatisticsVh(val context: Context, parent: ViewGroup) :
    BaseVh<PersonNewPredictStatisticsPresenter>(
        context,
        parent,
        R.layout.person_detail_new_predict_statistics_vh_layout
    ) {

    override fun onBind(data: PersonNewPredictStatisticsPresenter?, position: Int) {
        // A null presenter or a null itemData returns before any view is touched, so whatever the
        // holder showed before stays on screen.
        val resp = data?.itemData ?: return
        renderTabPosition(resp, data.selectedIndex)
    }

    /**
     * Fills the recent-trend heading from a list of result codes. Placeholder texts are written
     * first, so a null or empty list shows dashes instead of stale counts. Only a non-empty list
     * makes the heading layout visible, and this method never hides it again.
     */
    private fun rendMapTitle(data: List<String>?) {
        containerView?.findViewById<TextView>(R.id.personStatisticsMapTitle)?.text =
            "近10场走势："
        containerView?.findViewById<TextView>(R.id.personStatisticsMapTitle1)?.text = "--红"
        containerView?.findViewById<TextView>(R.id.personStatisticsMapTitle2)?.text =
            "--" + ConfigDecryptor.instance.secretKey?.draw
        containerView?.findViewById<TextView>(R.id.personStatisticsMapTitle3)?.text = "--黑"
        if (data.isNullOrEmpty()) return
        containerView?.findViewById<LinearLayout>(R.id.personStatisticsMapTitleLayout)?.visibility =
            View.VISIBLE
        // 开始计数
        var red = 0
        var black = 0
        var draw = 0
        // Codes "1", "2" and "3" add to red, black and draw; any other value counts toward
        // data.size but toward no tally. Example: ["1","1","3","2"] gives a heading count of 4
        // with red 2, draw 1 and black 1.
        data.onEach {
            when (it) {
                "1" -> red++
                "2" -> black++
                "3" -> draw++
            }
        }
        containerView?.findViewById<TextView>(R.id.personStatisticsMapTitle)?.text =
            "近${data.size}场走势："
        containerView?.findViewById<TextView>(R.id.personStatisticsMapTitle1)?.text = "${red}红"
        containerView?.findViewById<TextView>(R.id.personStatisticsMapTitle2)?.text =
            "${draw}${ConfigDecryptor.instance.secretKey?.draw}"
        containerView?.findViewById<TextView>(R.id.personStatisticsMapTitle3)?.text =
            "${black}黑"
    }

    /**
     * Resets the three type views to null, then computes the shares of win, zou and hei from info.
     * It returns the three fractions for the ring view. A null info, any null or unparsable count,
     * or a zero total returns [0, 0, 0] and leaves the type views reset.
     */
    private fun renderCircle(info: PersonRecentByDay?): Array<Float> {
        containerView?.findViewById<PersonStatisticsTypeView>(R.id.personStatisticsRedView)
            ?.setViewData(1, null)
        containerView?.findViewById<PersonStatisticsTypeView>(R.id.personStatisticsZouView)
            ?.setViewData(2, null)
        containerView?.findViewById<PersonStatisticsTypeView>(R.id.personStatisticsBlackView)
            ?.setViewData(3, null)
        val array = arrayOf(0f, 0f, 0f)
        if (info == null) return array
        val red = info.win?.toFloatOrNull()
        val zou = info.zou?.toFloatOrNull()
        val black = info.hei?.toFloatOrNull()
        if (red == null || zou == null || black == null)
            return array
        val total = red + black + zou
        if (total == 0F)
            return array
        array[0] = red / total
        array[1] = zou / total
        // The third fraction is the remainder, so the three fractions sum to 1 for the ring.
        // Example: win 6, zou 1, hei 3 give total 10 and fractions 0.6, 0.1 and 0.3.
        array[2] = 1 - array[0] - array[1]
        // Percentages are rounded to whole numbers by formatting with no decimals and parsing the
        // result back. black takes the remainder so the three labels add up to 100. Example:
        // counts 1, 1 and 1 give 33.3 each, so red2 = 33, zou2 = 33 and black2 = 34.
        val red2 = String.format("%.0f", red / total * 100).toInt()
        val zou2 = String.format("%.0f", zou / total * 100).toInt()
        var black2 = 100 - red2 - zou2
        // If red2 and zou2 both round up, their sum can pass 100 and make the remainder negative,
        // so the remainder is clamped to 0.
        if (black2 < 0)
            black2 = 0
        containerView?.findViewById<PersonStatisticsTypeView>(R.id.personStatisticsRedView)
            ?.setViewData(1, red2)
        containerView?.findViewById<PersonStatisticsTypeView>(R.id.personStatisticsZouView)
            ?.setViewData(2, zou2)
        containerView?.findViewById<PersonStatisticsTypeView>(R.id.personStatisticsBlackView)
            ?.setViewData(3, black2)
        return array
    }

    /**
     * show selects the mode. Mode 2 always hides the lottery block, mode 3 hides it only when info
     * is null, and any other value shows it. Counts that are null or empty display "--"; other
     * counts get the unit suffix.
     */
    private fun renderLzc(show: Int, info: PersonLzcTypeStatistics?) {
        if (show == 2) {
            containerView?.findViewById<ConstraintLayout>(R.id.personLzcStatisticsLayout)?.visibility =
                View.GONE
            return
        }
        if (show == 3 && info == null) {
            containerView?.findViewById<ConstraintLayout>(R.id.personLzcStatisticsLayout)?.visibility =
                View.GONE
            return
        }
        containerView?.findViewById<ConstraintLayout>(R.id.personLzcStatisticsLayout)?.visibility =
            View.VISIBLE
        info ?: return
        containerView?.findViewById<TextView>(R.id.personLzcStatistics141)?.text =
            if (info.firstPrize14Count.isNullOrEmpty()) "--" else "${info.firstPrize14Count}注"
        containerView?.findViewById<TextView>(R.id.personLzcStatistics142)?.text =
            if (info.secondPrize14Count.isNullOrEmpty()) "--" else "${info.secondPrize14Count}注"
        containerView?.findViewById<TextView>(R.id.personLzcStatistics9)?.text =
            if (info.prize9Count.isNullOrEmpty()) "--" else "${info.prize9Count}注"
    }

    /**
     * A null info resets the texts to "--", so earlier values do not stay on a reused holder.
     */
    private fun renderOther(info: PersonTypeStatistics?) {
        if (info == null) {
            containerView?.findViewById<TextView>(R.id.personStatisticsZhong)?.text = "--"
            containerView?.findViewById<TextView>(R.id.personStatisticsRatio)?.text = "--"
            containerView?.findViewById<TextView>(R.id.personStatisticsHigh)?.text = "--"
            return
        }
        // An empty or null hitRateDesc shows "0". hitRate and maxHighNum are interpolated as they
        // are, each followed by a fixed suffix.
        containerView?.findViewById<TextView>(R.id.personStatisticsZhong)?.text =
            if (info.hitRateDesc.isNullOrEmpty()) "0" else info.hitRateDesc
        containerView?.findViewById<TextView>(R.id.personStatisticsRatio)?.text = "${info.hitRate}%"
        containerView?.findViewById<TextView>(R.id.personStatisticsHigh)?.text =
            "${info.maxHighNum}连红"
    }

    /**
     * A null model hides the row; otherwise the three texts are filled and a click listener is set
     * on the row. Tabs 0–2 make the row visible just before calling this, so this method decides
     * the row's final visibility.
     */
    private fun renderReturnRateView(model: ReturnRateModel?) {
        if (model == null) {
            containerView?.findViewById<LinearLayout>(R.id.personReturnRateLayout)?.setVisibility(View.GONE)
            return
        }
        containerView?.findViewById<LinearLayout>(R.id.personReturnRateLayout)?.setVisibility(View.VISIBLE)
        containerView?.findViewById<TextView>(R.id.personReturnRateRankingText)?.text =
            model.rankingText
        containerView?.findViewById<TextView>(R.id.personReturnRateText)?.text = model.rateText
        containerView?.findViewById<TextView>(R.id.personReturnRateView)?.text = model.rate
        // 直接点击进入
        setIntervalClickListener(containerView?.findViewById<LinearLayout>(R.id.personReturnRateLayout)!!) {
            VExpertRankActivity.start(
                itemView.context,
                model.sportId ?: "1",
                model.type,
                model.secondType
            )
            val params =
                mapOf<String, Any>("rank" to "${model.rankingText} - ${model.rateText}${model.rate}")
            AnalyticsTracker.StatsReporterInstance.trackEvent("vzhan_personal_rank_click", params)
        }
    }

    /**
     * Positions 0 to 3 select a tab; any other value changes nothing and sends no event. Tabs 0–2
     * share one layout and differ only in data: 0 uses resp.all and the lottery block in mode 3,
     * while 1 and 2 use football or basketball and hide the lottery block. Tab 3 hides the
     * statistics, trend and return-rate sections and shows only the lottery block in mode 1.
     */
    private fun renderTabPosition(resp: PersonStatisticsResponse, position: Int) {
        when (position) {
            0 -> { // 全部
                containerView?.findViewById<ConstraintLayout>(R.id.personOtherStatisticsLayout)?.visibility =
                    View.VISIBLE
                containerView?.findViewById<ConstraintLayout>(R.id.personMapStatisticsLayout)?.visibility =
                    View.VISIBLE
                containerView?.findViewById<LinearLayout>(R.id.personReturnRateLayout)?.visibility =
                    View.VISIBLE
                renderOther(resp.all)
                renderLzc(3 /*all*/, resp.lzcInfo)
                // The ring gets the fractions that renderCircle returns, which are [0, 0, 0] when
                // the day statistics are missing; that call also updates the three percentage
                // labels.
                containerView?.findViewById<PersonStatisticsCircle>(R.id.personStatisticsCircle)
                    ?.setViewData(renderCircle(resp.all?.recentByDay))
                // A missing match list is passed as an empty list, so setMapData is still called,
                // with no entries.
                containerView?.findViewById<PersonStatisticsMap>(R.id.personStatisticsMapView)
                    ?.also {
                        it.setMapData(resp.all?.recentByMatch ?: listOf())
                    }
                rendMapTitle(resp.all?.recentByMatch)
                renderReturnRateView(model = resp.all?.returnRate)
                tickEvent(0)
            }

            1 -> { // 足球
                containerView?.findViewById<ConstraintLayout>(R.id.personOtherStatisticsLayout)?.visibility =
                    View.VISIBLE
                containerView?.findViewById<ConstraintLayout>(R.id.personMapStatisticsLayout)?.visibility =
                    View.VISIBLE
                containerView?.findViewById<LinearLayout>(R.id.personReturnRateLayout)?.visibility =
                    View.VISIBLE
                renderOther(resp.football)
                renderLzc(2, null)
                containerView?.findViewById<PersonStatisticsCircle>(R.id.personStatisticsCircle)
                    ?.setViewData(renderCircle(resp.football?.recentByDay))
                containerView?.findViewById<PersonStatisticsMap>(R.id.personStatisticsMapView)
                    ?.also {
                        it.setMapData(resp.football?.recentByMatch ?: listOf())
                    }
                rendMapTitle(resp.football?.recentByMatch)
                renderReturnRateView(model = resp.football?.returnRate)
                tickEvent(1)
            }

            2 -> { // 篮球
                containerView?.findViewById<ConstraintLayout>(R.id.personOtherStatisticsLayout)?.visibility =
                    View.VISIBLE
                containerView?.findViewById<ConstraintLayout>(R.id.personMapStatisticsLayout)?.visibility =
                    View.VISIBLE
                containerView?.findViewById<LinearLayout>(R.id.personReturnRateLayout)?.visibility =
                    View.VISIBLE
                renderOther(resp.basketball)
                renderLzc(2, null)
                containerView?.findViewById<PersonStatisticsCircle>(R.id.personStatisticsCircle)
                    ?.setViewData(renderCircle(resp.basketball?.recentByDay))
                containerView?.findViewById<PersonStatisticsMap>(R.id.personStatisticsMapView)
                    ?.also {
                        it.setMapData(resp.basketball?.recentByMatch ?: listOf())
                    }
                rendMapTitle(resp.basketball?.recentByMatch)
                renderReturnRateView(model = resp.basketball?.returnRate)
                tickEvent(2)
            }

            3 -> { // 14场任9另外样式
                containerView?.findViewById<ConstraintLayout>(R.id.personOtherStatisticsLayout)?.visibility =
                    View.GONE
                containerView?.findViewById<ConstraintLayout>(R.id.personMapStatisticsLayout)?.visibility =
                    View.GONE
                containerView?.findViewById<LinearLayout>(R.id.personReturnRateLayout)?.visibility =
                    View.GONE
                renderLzc(1, resp.lzcInfo)
                // renderReturnRateView(null) hides the row just as the line above does, and no
                // click listener is set for this tab.
                renderReturnRateView(model = null)
                tickEvent(3)
            }
        }
    }

    /**
     * Reports which tab was rendered. It runs on every bind, not only when the user switches tabs,
     * and any position outside 0–2 gets the last label.
     */
    private fun tickEvent(position: Int) {
        val params = mapOf<String, Any>(
            "game" to when (position) {
                0 -> "全部"
                1 -> "足球"
                2 -> "篮球"
                else -> "14场任九"
            }
        )
        AnalyticsTracker.StatsReporterInstance.trackEvent("vzhan_personal_game_switch", params)
    }
}
