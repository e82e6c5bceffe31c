/*
 * Binds one recycled list row of an article page to a match card: tournament header, two team
 * slots, a status line with score, a near-start tag, prediction views and a follow button. onBind
 * reads the presenter's itemData list, whose first entry supplies the match and tournament info.
 * It also reads the presenter's articleInfo for timing and purchase flags. Views are looked up
 * from containerView on each bind. Clicking the row opens match detail, and clicking the follow
 * button passes the new follow state to MatchCollectManager.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.article.vhs

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.businesscommon.event.MatchDetailTracker
import com.telrelio.modules.home.business.maintab.model.LiaoMatchInfo
import com.telrelio.modules.home.business.maintab.tabv.view.VMatchPredictDetailView
import com.telrelio.modules.match.business.matchcommon.util.MatchCollectManager
import app.match.navigation.MatchNavigator
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 大V号——比赛Vh
 */
class VArticleMatchVh(
    val context:Context,
    parent: ViewGroup
) : BaseVh<VArticleMatchPresenter>(context, parent, R.layout.v_match_predict_view_layout) {
    // 比赛时间。MM/dd HH:mm
    private val matchPlayFormat =
        SimpleDateFormat("MM/dd HH:mm", Locale.CHINA)
    // 比赛进行中
    private val colorPlaying = Color.parseColor("#40a617")
    // 中场
    private val colorCenter = Color.parseColor("#4B86EE")
    // 未开始
    private val color93 = Color.parseColor("#939393")
    /**
     * Dark text color for the score line when no live or final score is shown, while the status
     * line keeps the grey color93.
     */
    private val color33 = Color.parseColor("#333333")
    // 已结束
    private val colorFinish = Color.parseColor("#e2282d")

    /**
     * Returns early, leaving the views as they were, when the presenter, its list, the list's
     * first entry, its base info or its tournament is null, or when the list is empty.
     */
    override fun onBind(data: VArticleMatchPresenter?, position: Int) {
        data ?: return
        val dataList = data.itemData ?: return
        val bind = dataList.getOrNull(0) ?: return
        val baseInfo = bind.baseInfo
        val tournamentInfo = bind?.tournament
        //反主主客
        val reverse = bind?.tournament?.reverse
        // Only the exact string "1" swaps the sides; null or any other value keeps the default
        // order.
        val reverseBool = reverse == "1"
        // guestTeam fills the left slot and homeTeam the right slot. Without reversal the left
        // slot shows baseInfo.homeTeam marked (主). With reversal it shows awayTeam, and the mark
        // moves to the right slot.
        val guestTeam = if (reverseBool) baseInfo?.awayTeam else baseInfo?.homeTeam
        val homeTeam = if (reverseBool)baseInfo?.homeTeam else baseInfo?.awayTeam


        baseInfo ?: return
        tournamentInfo ?: return

        containerView?.findViewById<WebImageView>(R.id.predictHitResultImage)!!.setImageURI(bind.predicct?.hitImg?.url)
        // 开赛时间距离上线时间两小时内，标签显示
        val diffMills = baseInfo.startTime!! - data.articleInfo.onlineTime!!
        if (diffMills > 0 && diffMills <= (2 * 60 * 60 * 1000)) {
            containerView?.findViewById<TextView>(R.id.vArticleNearTimeTag)!!.visibility =
                View.VISIBLE
        } else {
            containerView?.findViewById<TextView>(R.id.vArticleNearTimeTag)!!.visibility =
                View.GONE
        }

        val showTxt = StringBuffer().apply {
            append("【")
            // sportId "1" gives the football prefix; any other value, including null, falls to
            // basketball.
            if (baseInfo.sportId == "1") {
                append("足")
            } else {
                append("篮")
            }
            append("】")
            append(tournamentInfo.tournamentName)
        }
        containerView?.findViewById<TextView>(R.id.vArticleMatchTournamentView)!!.text =
            showTxt.toString()

        containerView?.findViewById<WebImageView>(R.id.vArticleHomeTeamIcon)!!.setImageURI(guestTeam?.logo?.url)
        containerView?.findViewById<TextView>(R.id.vArticleHomeTeamName)!!.text = "${
            if (reverseBool) "" else "(主)"
        }${guestTeam?.teamName}"

        containerView?.findViewById<WebImageView>(R.id.vArticleAwayTeamIcon)!!.setImageURI(homeTeam?.logo?.url)
        containerView?.findViewById<TextView>(R.id.vArticleAwayTeamName)!!.text = "${
            if (reverseBool) "(主)" else ""
        }${homeTeam?.teamName}"

        // A missing or non-numeric status becomes -1 and lands in the else branch labelled
        // abnormal.
        val status = baseInfo.status?.toIntOrNull() ?: -1

        val startDate = matchPlayFormat.format(Date(baseInfo.startTime!!))

        //主队比分和客队比分
        var team1Score: String? = null
        var team2Score: String? = null
        // Scores are swapped together with the teams so each score stays beside its own team's
        // slot.
        if (reverseBool) {
            team1Score = baseInfo.showScore?.team2
            team2Score = baseInfo.showScore?.team1
        } else {
            team1Score = baseInfo.showScore?.team1
            team2Score = baseInfo.showScore?.team2
        }
        // These defaults cover the not-started and abnormal cases, which keep "VS" as the score
        // text.
        var downTxt: String = "VS"
        var upTxt: String = ""
        var colorInt: Int = color93
        when (status) {
            (2) -> {
                // 比赛状态编码
                val codeInt = baseInfo.statusCode?.toIntOrNull()
                val isCenter = codeInt == 31
                if (isCenter) {
                    colorInt = colorCenter
                    upTxt = "中场"
                } else {
                    colorInt = colorPlaying
                    upTxt = "进行中"
                }
                downTxt = "$team1Score:$team2Score"
                containerView?.findViewById<TextView>(R.id.vArticleMatchScore)!!
                    .setTextColor(colorInt)
            }

            (3) -> {
                colorInt = colorFinish
                upTxt = "$startDate 已结束"
                downTxt = "$team1Score:$team2Score"
                containerView?.findViewById<TextView>(R.id.vArticleMatchScore)!!
                    .setTextColor(colorInt)
            }

            (1) -> {
                colorInt = color93
                containerView?.findViewById<TextView>(R.id.vArticleMatchScore)!!.setTextColor(color33)
                upTxt = "$startDate 未开始"
            }

            else -> {
                colorInt = color93
                containerView?.findViewById<TextView>(R.id.vArticleMatchScore)!!.setTextColor(color33)
                upTxt = "比赛异常"
            }
        }

        containerView?.findViewById<TextView>(R.id.vArticleMatchPlayTime)!!.setTextColor(colorInt)
        containerView?.findViewById<TextView>(R.id.vArticleMatchPlayTime)!!.text =
            upTxt
        containerView?.findViewById<TextView>(R.id.vArticleMatchScore)!!.text =
            downTxt

        //预测view 。展示是否可购买相关

        val canBuy: Boolean = data.articleInfo.canView == 1
        val vipFree: Boolean = data.articleInfo.priceType == "4"


        // With one entry, that entry both describes the match and feeds the fixed prediction view.
        // With more entries, the first one only supplies match info, and each following entry gets
        // its own new VMatchPredictDetailView appended to the container. The fixed view is not
        // rebound on this path.
        if (dataList.size == 1) {
            containerView?.findViewById<LinearLayout>(R.id.vArticleMatchPredictContainer)!!.removeAllViews()
            containerView?.findViewById<VMatchPredictDetailView>(R.id.vArticleMatchPredictView)!!
                .bind(bind, canBuy, vipFree)
            containerView?.findViewById<VMatchPredictDetailView>(R.id.vArticleMatchPredictView)!!
                .setClick(data.clickListener)
        } else {
            // 移除所有旧子视图
            containerView?.findViewById<LinearLayout>(R.id.vArticleMatchPredictContainer)!!.removeAllViews()
            // 从第二个开始遍历并添加view
            dataList.subList(1, dataList.size).forEach { currentPredictInfo ->
                val matchItemView = VMatchPredictDetailView(context)
                matchItemView.bind(currentPredictInfo, canBuy, vipFree)
                matchItemView.setClick(data.clickListener)
                containerView?.findViewById<LinearLayout>(R.id.vArticleMatchPredictContainer)!!.addView(
                    matchItemView
                )
            }
        }
        // The listener is reassigned on every bind so it captures this row's baseInfo.
        itemView.setIntervalClickListener {
            MatchNavigator.openMatchDetail(context, baseInfo.sportId, baseInfo.matchId, source = "大V号文章")
            MatchDetailTracker.trackMatchDetail("大V号文章",baseInfo.matchId)
        }

        //处理下关注情况
        val collectStatue = data.collectStatus

        // Any value other than 1, including null, shows the follow prompt.
        if (collectStatue != 1) {
            containerView?.findViewById<TextView>(R.id.vArticleFocusMatch)!!
                .setBackgroundResource(R.drawable.common_bg_f5c15a_radius3)
            containerView?.findViewById<TextView>(R.id.vArticleFocusMatch)!!.text = "关注比赛"
        } else {
            containerView?.findViewById<TextView>(R.id.vArticleFocusMatch)!!
                .setBackgroundResource(R.drawable.common_bg_e5e5e5_radius5)
            containerView?.findViewById<TextView>(R.id.vArticleFocusMatch)!!.text = "已关注"
        }

        containerView?.findViewById<View>(R.id.vArticleFocusMatch)!!.setIntervalClickListener(2000) {
            // 已关注时传0，否则传1
            val currentFollowType = if (data?.collectStatus == 1) 0 else 1
            MatchCollectManager.getInstance().updateCollectStatus(
                baseInfo?.matchId, baseInfo?.sportId, currentFollowType
            )
        }
    }
}
