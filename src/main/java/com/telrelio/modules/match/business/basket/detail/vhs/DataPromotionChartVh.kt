/*
 * Binds one block of a basketball promotion chart: two earlier-round pairings taken from the
 * node's first two children, the node's own pairing in the middle column, and a final slot filled
 * from the parent node. Every pairing goes through applyScoreColors, which parses both scores,
 * colours the higher one and switches the corner line images. It returns the comparison so onBind
 * can reuse the middle result to pick the advancing team. onBind stops early for round_order "1"
 * (middle and final columns hidden) and for a parent status of 0 (final slot emptied), so the
 * winner step runs only when both checks pass.
 */
package com.telrelio.modules.match.business.basket.detail.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.match.business.basket.detail.model.NativeDataPromotionChartNode
import com.telrelio.modules.match.business.basket.detail.view.DataPromotionSingleTeamView
import com.telrelio.modules.match.business.basket.detail.view.DataPromotionTwoTeamView

class DataPromotionChartVh constructor(
    context: Context,
    parent: ViewGroup,
) : BaseVh<DataPromotionChartPresenter>(
    context,
    parent,
    R.layout.data_promotion_have_child_vh_layout
) {

    // 比较比分，返回正数表示 top 获胜，负数表示 bottom 获胜，0 表示平局
    private fun compareScores(topScore: String?, bottomScore: String?): Int {
        // A null or non-numeric score counts as 0, so "3" against "-" compares 3 with 0 and gives
        // a top win, while two missing scores compare as a draw.
        val topScoreInt = topScore?.toIntOrNull() ?: 0
        val bottomScoreInt = bottomScore?.toIntOrNull() ?: 0
        return topScoreInt.compareTo(bottomScoreInt)
    }

    // 更新比分颜色
    private fun applyScoreColors(
        topScoreTv: TextView, bottomScoreTv: TextView,
        topCornerImg: ImageView, bottomCornerImg: ImageView,
        topScore: String?, bottomScore: String?
    ): Int {
        val compare = compareScores(topScore, bottomScore)

        // At most one side is highlighted in c_1678FC per call; a draw leaves both texts in
        // c_333333 with both loss images, so neither side looks advanced.
        when {
            compare > 0 -> {
                // Top 获胜
                topScoreTv.setTextColor(ColorUtils.getColorInt(R.color.c_1678FC))
                bottomScoreTv.setTextColor(ColorUtils.getColorInt(R.color.c_333333))
                topCornerImg.setImageResource(R.drawable.promotion_top_win)
                bottomCornerImg.setImageResource(R.drawable.promotion_bottom_loss)
            }

            compare < 0 -> {
                // Bottom 获胜
                topScoreTv.setTextColor(ColorUtils.getColorInt(R.color.c_333333))
                bottomScoreTv.setTextColor(ColorUtils.getColorInt(R.color.c_1678FC))
                topCornerImg.setImageResource(R.drawable.promotion_top_loss)
                bottomCornerImg.setImageResource(R.drawable.promotion_bottom_win)
            }

            else -> {
                // 平局
                topScoreTv.setTextColor(ColorUtils.getColorInt(R.color.c_333333))
                bottomScoreTv.setTextColor(ColorUtils.getColorInt(R.color.c_333333))
                topCornerImg.setImageResource(R.drawable.promotion_top_loss)
                bottomCornerImg.setImageResource(R.drawable.promotion_bottom_loss)
            }
        }

        // The two left-hand calls discard this value; only the middle pairing's result is used
        // later in onBind.
        return compare

    }


    /**
     * Each findViewById result is forced with !!, so the inflated layout must contain every id
     * used below or binding throws a NullPointerException.
     */
    override fun onBind(data: DataPromotionChartPresenter?, position: Int) {
        // top 左侧多轮晋级表
        val promotionRoundLeftTopNode: NativeDataPromotionChartNode? = data?.node?.children?.getOrNull(0)
        containerView?.findViewById<DataPromotionTwoTeamView>(R.id.promotionRoundLeftTop)!!
            .setViewData(promotionRoundLeftTopNode)

        containerView?.findViewById<TextView>(R.id.data_promotion_top_home_score)!!
            .text = promotionRoundLeftTopNode?.team1_score
        containerView?.findViewById<TextView>(R.id.data_promotion_top_away_score)!!
            .text = promotionRoundLeftTopNode?.team2_score

        // These are the same score views filled just above, now paired with their line images for
        // colouring.
        val rankLeftTopFirstScoreTv = containerView?.findViewById<TextView>(R.id.data_promotion_top_home_score)!!
        val rankLeftTopSecondScoreTv = containerView?.findViewById<TextView>(R.id.data_promotion_top_away_score)!!
        val rankLeftTopFirstLogoImg = containerView?.findViewById<ImageView>(R.id.data_promotion_top_home_line)!!
        val rankLeftTopSecondLogoImg = containerView?.findViewById<ImageView>(R.id.data_promotion_top_away_line)!!

        applyScoreColors(
            rankLeftTopFirstScoreTv, rankLeftTopSecondScoreTv,
            rankLeftTopFirstLogoImg, rankLeftTopSecondLogoImg,
            promotionRoundLeftTopNode?.team1_score, promotionRoundLeftTopNode?.team2_score)


        // bottom 左侧多轮晋级表
        val promotionRoundLeftBottomNode: NativeDataPromotionChartNode? = data?.node?.children?.getOrNull(1)
        containerView?.findViewById<DataPromotionTwoTeamView>(R.id.promotionRoundLeftBottom)!!
            .setViewData(promotionRoundLeftBottomNode)

        containerView?.findViewById<TextView>(R.id.data_promotion_bottom_home_score)!!
            .text = promotionRoundLeftBottomNode?.team1_score
        containerView?.findViewById<TextView>(R.id.data_promotion_bottom_away_score)!!
            .text = promotionRoundLeftBottomNode?.team2_score

        val rankLeftBottomFirstScoreTv = containerView?.findViewById<TextView>(R.id.data_promotion_bottom_home_score)!!
        val rankLeftBottomSecondScoreTv = containerView?.findViewById<TextView>(R.id.data_promotion_bottom_away_score)!!
        val rankLeftBottomFirstLogoImg = containerView?.findViewById<ImageView>(R.id.data_promotion_bottom_home_line)!!
        val rankLeftBottomSecondLogoImg = containerView?.findViewById<ImageView>(R.id.data_promotion_bottom_away_line)!!
        applyScoreColors(
            rankLeftBottomFirstScoreTv, rankLeftBottomSecondScoreTv,
            rankLeftBottomFirstLogoImg, rankLeftBottomSecondLogoImg,
            promotionRoundLeftBottomNode?.team1_score, promotionRoundLeftBottomNode?.team2_score)


        // 添加中间线的第二层数据
        containerView?.findViewById<DataPromotionSingleTeamView>(R.id.promotion_round_second_top_team)!!
            .setViewData(data?.node?.team1_logo_url, data?.node?.team1_name)
        containerView?.findViewById<DataPromotionSingleTeamView>(R.id.promotion_round_second_bottom_team)!!
            .setViewData(data?.node?.team2_logo_url, data?.node?.team2_name)

        containerView?.findViewById<TextView>(R.id.promotion_round_second_top_team_score)!!
            .text = data?.node?.team1_score
        containerView?.findViewById<TextView>(R.id.promotion_round_second_bottom_team_score)!!
            .text = data?.node?.team2_score


        val topMiddleScoreTv = containerView?.findViewById<TextView>(R.id.promotion_round_second_top_team_score)!!
        val bottomMiddleScoreTv = containerView?.findViewById<TextView>(R.id.promotion_round_second_bottom_team_score)!!
        val topMiddleCornerImg = containerView?.findViewById<ImageView>(R.id.promotion_round_second_top_team_router)!!
        val bottomMiddleCornerImg = containerView?.findViewById<ImageView>(R.id.promotion_round_second_bottom_team_router)!!
        // resultCompare is kept because it later decides which of the parent's teams goes on top
        // in the final slot.
        val resultCompare = applyScoreColors(
            topMiddleScoreTv, bottomMiddleScoreTv,
            topMiddleCornerImg, bottomMiddleCornerImg,
            data?.node?.team1_score, data?.node?.team2_score)


        // 中间线的第一层
        if(data?.node?.round_order == "1") {
            // For round_order "1" the middle connectors and the final column are hidden and
            // binding ends here, so the parent node is never read for this block.
            containerView?.findViewById<LinearLayout>(R.id.promotion_round_second_router_container)!!.visibility = View.GONE
            containerView?.findViewById<TextView>(R.id.promotion_round_second_line_container)!!.visibility = View.GONE
            containerView?.findViewById<ConstraintLayout>(R.id.promotion_round_end_container)!!.visibility = View.GONE
            return

        }
        // Set back explicitly because an earlier bind of this same view for a round_order "1" node
        // may have left these GONE.
        containerView?.findViewById<LinearLayout>(R.id.promotion_round_second_router_container)!!.visibility = View.VISIBLE
        containerView?.findViewById<TextView>(R.id.promotion_round_second_line_container)!!.visibility = View.VISIBLE
        containerView?.findViewById<ConstraintLayout>(R.id.promotion_round_end_container)!!.visibility = View.VISIBLE

        // 过程中不显示最终晋级信息
        if(data?.parentNode?.status == 0) {
            // While the parent status is 0, the bottom final slot is hidden and the top one is
            // cleared.
            containerView?.findViewById<DataPromotionSingleTeamView>(R.id.promotionRoundFinalBottom)!!
                .visibility = View.GONE
            containerView?.findViewById<DataPromotionSingleTeamView>(R.id.promotionRoundFinalTop)!!
                .setViewData(null, null)
            // Returning here skips the winner lookup, so parentNode team data is only read when
            // its status is not 0.
            return
        }
        // Restored because a status-0 bind of this same view hides the bottom final slot.
        containerView?.findViewById<DataPromotionSingleTeamView>(R.id.promotionRoundFinalBottom)!!
            .visibility = View.VISIBLE

        // Winner of the middle pairing: team1_id when team1 scored higher, otherwise team2_id,
        // which also covers a draw or two unparseable scores since compareScores reduces those to
        // 0.
        val winId = when {
            resultCompare > 0 -> data?.node?.team1_id
            resultCompare < 0 -> data?.node?.team2_id
            else -> data?.node?.team2_id
        }

        // The parent team whose id equals the winner goes in promotionRoundFinalTop and the other
        // in promotionRoundFinalBottom; for example scores "80" and "75" give team1_id, and if
        // that equals parentNode.team2_id the parent's team2 is shown on top.
        if(winId == data?.parentNode?.team1_id) {
            containerView?.findViewById<DataPromotionSingleTeamView>(R.id.promotionRoundFinalTop)!!
                .setViewData(data?.parentNode?.team1_logo_url, data?.parentNode?.team1_name)

            containerView?.findViewById<DataPromotionSingleTeamView>(R.id.promotionRoundFinalBottom)!!
                .setViewData(data?.parentNode?.team2_logo_url, data?.parentNode?.team2_name)

        } else if(winId == data?.parentNode?.team2_id) {
            containerView?.findViewById<DataPromotionSingleTeamView>(R.id.promotionRoundFinalTop)!!
                .setViewData(data?.parentNode?.team2_logo_url, data?.parentNode?.team2_name)

            containerView?.findViewById<DataPromotionSingleTeamView>(R.id.promotionRoundFinalBottom)!!
                .setViewData(data?.parentNode?.team1_logo_url, data?.parentNode?.team1_name)

        } else {
            // When neither parent id equals winId, the parent's teams are shown in their stored
            // order, team1 on top.
            containerView?.findViewById<DataPromotionSingleTeamView>(R.id.promotionRoundFinalTop)!!
                .setViewData(data?.parentNode?.team1_logo_url, data?.parentNode?.team1_name)

            containerView?.findViewById<DataPromotionSingleTeamView>(R.id.promotionRoundFinalBottom)!!
                .setViewData(data?.parentNode?.team2_logo_url, data?.parentNode?.team2_name)
        }

    }
}
