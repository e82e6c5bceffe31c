package com.telrelio.modules.match.business.matchcommon.detail.page.article.vhs

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.resources.ColorUtils
import com.telrelio.modules.R
import com.telrelio.modules.main.business.start.model.ConfigDecryptor
import com.telrelio.modules.match.business.matchcommon.detail.page.article.bean.ArticleDistributionModel
import com.telrelio.modules.match.business.matchcommon.view.MatchRatioView

/**
 * 方案分布的一行：玩法名、比例条和各方向的方案数。jumpParam 为 "2" 时按篮球显示（玩法名取篮球的，
 * 胜负没有平局），与 MatchArticlePredictItemVh 的 playTag 相同。
 */
class DistributionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val titleView = TextView(context)
    private val ratioView = MatchRatioView(context)
    private val countView = TextView(context)

    init {
        orientation = VERTICAL
        setPadding(DpiUtil.dp2px(12f), DpiUtil.dp2px(8f), DpiUtil.dp2px(12f), DpiUtil.dp2px(8f))
        titleView.setTextColor(ColorUtils.getColorInt(R.color.c_333333))
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        countView.setTextColor(ColorUtils.getColorInt(R.color.c_666666))
        countView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(ratioView, LayoutParams(LayoutParams.MATCH_PARENT, DpiUtil.dp2px(6f)).apply {
            topMargin = DpiUtil.dp2px(6f)
        })
        addView(countView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = DpiUtil.dp2px(4f)
        })
    }

    fun setViewData(jumpParam: String?, detail: ArticleDistributionModel.DistributionInfo) {
        val isBasketball = jumpParam == "2"
        val key = ConfigDecryptor.getSecretKey()
        val home = detail.left_num ?: 0
        val middle = detail.middle_num ?: 0
        val away = detail.right_num ?: 0
        when (ArticlePredictPlayType.fromValue(detail.play_type)) {
            ArticlePredictPlayType.Europe -> {
                titleView.text = if (isBasketball) "胜负" else key?.spf
                if (isBasketball) {
                    ratioView.setDataResource(arrayListOf(home, away))
                    countView.text = "主胜 $home  客胜 $away"
                } else {
                    ratioView.setDataResource(arrayListOf(home, middle, away))
                    countView.text = "主胜 $home  平 $middle  客胜 $away"
                }
            }

            ArticlePredictPlayType.Asia -> {
                titleView.text = if (isBasketball) key?.let_score else key?.let_goal
                ratioView.setDataResource(arrayListOf(home, away))
                countView.text = "主队 $home  客队 $away"
            }

            ArticlePredictPlayType.Ball -> {
                titleView.text = if (isBasketball) key?.dx_score else key?.dx_goal
                ratioView.setDataResource(arrayListOf(home, away))
                countView.text = "大 $home  小 $away"
            }

            // An unknown play type shows its counts without a name.
            null -> {
                titleView.text = null
                ratioView.setDataResource(arrayListOf(home, middle, away))
                countView.text = "$home  $middle  $away"
            }
        }
    }
}
