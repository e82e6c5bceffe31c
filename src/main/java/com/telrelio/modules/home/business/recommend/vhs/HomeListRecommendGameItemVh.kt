/*
 * Binds one recommended match card: a rounded, shadowed card with the tournament name, a time or
 * live label, two teams with logos and scores, and a click that opens match detail. onBind reads
 * everything from data.itemData, may swap team order, and colours both scores by play state;
 * genTimeStr builds the label.
 */
package com.telrelio.modules.home.business.recommend.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.core.view.shadow.Slice
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.match.business.matchcommon.MatchCommonShowState
import app.util.DateUtils
import images.load
import app.match.navigation.MatchNavigator
import java.text.SimpleDateFormat
import java.util.Calendar

class HomeListRecommendGameItemVh constructor(val context: Context, parent: ViewGroup) :
    BaseVh<AdItem>(context, parent, R.layout.home_list_recommend_game_list_item) {

    /**
     * Both colours are resolved once per holder and reused on every bind.
     */
    private val mNormalColor = ContextCompat.getColor(context, R.color.c_222222)
    private val mRunningColor = ContextCompat.getColor(context, R.color.c_red)

    init {
        // The shadow is set up once in init because the item view is reused across binds.
        Slice(itemView).setRadius(4f)
            .setElevation(4f)
            .setShadowAlpha(0.3f)
            .show()
    }

    override fun onBind(data: AdItem?, position: Int) {
        val item = data?.itemData
        // The listener is set again on each bind so it captures this bind's item; sportId "1"
        // opens the type-one page and then calls the loader, "2" opens the type-two page only, and
        // anything else does nothing.
        itemView.setIntervalClickListener {
            if (item?.sportId == "1") {
                MatchNavigator.openMatchDetailTypeOne(it.context, item.matchId, "")
                data?.loader?.load(item, position)
            } else if (item?.sportId == "2") {
                MatchNavigator.openMatchDetailTypeTwo(it.context, item.matchId, "")
            }
        }
        // Each !! requires the layout to contain that id, or binding throws.
        containerView?.findViewById<TextView>(R.id.recGameTitle)!!.text =
            item?.tournament?.cnAlias
        containerView?.findViewById<TextView>(R.id.recGamePlayState)!!
            .text = genTimeStr(item?.checkState(), item?.startTime)

        // 按赛事配置决定是否交换主客队的显示顺序
        val isAutoReverse=item?.tournament?.needReverse() == true
        val homeTeam = item?.homeInfo
        val awayTeam = item?.awayInfo
        val normalScore = item?.normalScore
        // Teams and scores swap together so each score stays beside its own team: with reverse on,
        // the away team and team2 go first.
        val firstTeam = if (isAutoReverse) awayTeam else homeTeam
        val secondTeam = if (isAutoReverse) homeTeam else awayTeam
        val firstTeamScore = if (isAutoReverse) normalScore?.team2 else normalScore?.team1
        val secondTeamScore = if (isAutoReverse) normalScore?.team1 else normalScore?.team2

        containerView?.findViewById<TextView>(R.id.recGameFirstTitle)!!
            .text =
            firstTeam?.cnAlias
        containerView?.findViewById<TextView>(R.id.recGameFirstScore)!!
            .text = (firstTeamScore ?: "-")
        containerView?.findViewById<WebImageView>(R.id.recGameFirstIcon)!!
            .let {
                val icon = firstTeam?.logo
                it.load(icon?.url)
            }
        containerView?.findViewById<TextView>(R.id.recGameSecondTitle)!!
            .text =
            secondTeam?.cnAlias
        containerView?.findViewById<TextView>(R.id.recGameSecondScore)!!
            .text = (secondTeamScore ?: "-")
        containerView?.findViewById<WebImageView>(R.id.recGameSecondIcon)!!
            .let {
                val icon = secondTeam?.logo
                it.load(icon?.url)
            }
        // The colour is set on every bind so a reused view never keeps the previous match's
        // colour.
        val color =
            if (item?.checkState() == MatchCommonShowState.SHOW_STATE_PLAYING) mRunningColor else mNormalColor
        containerView?.findViewById<TextView>(R.id.recGameFirstScore)!!
            .setTextColor(color)
        containerView?.findViewById<TextView>(R.id.recGameSecondScore)!!
            .setTextColor(color)

    }

    /**
     * While playing, the state's showStr wins over the time; otherwise a null start time gives
     * null, and the start is compared with DateUtils.now() by calendar year and day of year.
     */
    private fun genTimeStr(state: MatchCommonShowState?, timeMillis: Long?): String? {
        if (state == MatchCommonShowState.SHOW_STATE_PLAYING) return state.showStr
        if (timeMillis == null) return null
        val tmp = Calendar.getInstance()
        tmp.timeInMillis = timeMillis
        val year = tmp.get(Calendar.YEAR)
        val day = tmp.get(Calendar.DAY_OF_YEAR)
        tmp.timeInMillis = DateUtils.now()
        val nowYear = tmp.get(Calendar.YEAR)
        val nowDay = tmp.get(Calendar.DAY_OF_YEAR)
        var str: String? = null
        // Example: today is day 99; a start on day 100 gives "明天HH:mm", day 99 gives "HH:mm", and
        // past days, later days or another year (even Dec 31 to Jan 1) fall through to the full
        // date.
        if (year == nowYear) {
            val diff = day - nowDay
            when (diff) {
                0 -> {
                    str = SimpleDateFormat("HH:mm").format(timeMillis)
                }
                1 -> {
                    str = "明天" + SimpleDateFormat("HH:mm").format(timeMillis)
                }
            }
        }
        if (str == null) {
            str = SimpleDateFormat("yyyy-MM-dd HH:mm").format(timeMillis)
        }
        return str
    }
}
