/*
 * Renders one match prediction as three columns plus a hit image. setData works out each column's
 * label, hint line, highlight and marker from the predict model's play type and its predicted and
 * real results, then hands them to the bind methods. When needReverse is set, the home and away
 * data swap between the outer columns, and the result code passed to the background view's
 * updateState swaps the same way. Every view comes from the layout inflated in init, so setData
 * can run again on the same instance.
 */
package com.telrelio.modules.businesscommon.article.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.telrelio.core.view.textview.setTextOrHide
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.businesscommon.article.model.ArticlePredictMatchPredictModel
import com.telrelio.modules.businesscommon.article.model.CommonArticleModel
import com.telrelio.modules.main.business.start.model.ConfigDecryptor

class ArticleDetailMatchPredictView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val highlightTextColor = Color.WHITE
    private val defaultTextColor = ContextCompat.getColor(context, R.color.c_333333)
    private val secondaryTextColor = ContextCompat.getColor(context, R.color.c_666666)

    init {
        // The layout is inflated into this FrameLayout itself, which is what lets every later
        // findViewById in the bind methods resolve.
        LayoutInflater.from(context).inflate(R.layout.article_detail_bottom_center_view_layout, this)
    }

    /**
     * 设置左侧预测区域内容与高亮状态
     */
    private fun bindColumn1(highlight: Boolean, line1: String?, line2: String?, showIcon: Boolean) {
        val textColor = if (highlight) {
            highlightTextColor
        } else {
            defaultTextColor
        }

        findViewById<TextView>(R.id.column1Line1).apply {
            text = line1
            setTextColor(textColor)
        }

        findViewById<TextView>(R.id.column1Line2).apply {
            setTextOrHide(line2)
            setTextColor(textColor)
        }

        // The icon is cleared rather than left alone when showIcon is false, so a later setData
        // call does not keep a marker from earlier data.
        if (showIcon) {
            findViewById<ImageView>(R.id.column1Icon).setImageResource(R.mipmap.common_article_match_real_icon_normal)
        } else {
            findViewById<ImageView>(R.id.column1Icon).setImageDrawable(null)
        }
    }

    /**
     * 设置中间预测区域内容与高亮状态
     */
    private fun bindColumn2(
        isGoal: Boolean,
        highlight: Boolean,
        line1: String?,
        line2: String?,
        showIcon: Boolean
    ) {
        // isGoal is checked first: with isGoal, a highlighted middle column uses the secondary
        // gray instead of white; without it, the rule matches the outer columns.
        val textColor = if (isGoal) {
            if (highlight) {
                secondaryTextColor
            } else {
                defaultTextColor
            }
        } else {
            if (highlight) {
                highlightTextColor
            } else {
                defaultTextColor
            }
        }

        findViewById<TextView>(R.id.column2Line1).apply {
            text = line1
            setTextColor(textColor)
            // Both sizes are set in dp on every bind, 12 for the label and 10 for the hint,
            // overriding whatever the layout declares.
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        }

        findViewById<TextView>(R.id.column2Line2).apply {
            setTextOrHide(line2)
            setTextColor(textColor)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
        }

        if (showIcon) {
            val iconRes = if (isGoal) {
                R.mipmap.common_article_match_real_icon_rang
            } else {
                R.mipmap.common_article_match_real_icon_normal
            }
            findViewById<ImageView>(R.id.column2Icon).setImageResource(iconRes)
        } else {
            findViewById<ImageView>(R.id.column2Icon).setImageDrawable(null)
        }
    }

    /**
     * 设置右侧预测区域内容与高亮状态
     */
    private fun bindColumn3(highlight: Boolean, line1: String?, line2: String?, showIcon: Boolean) {
        val textColor = if (highlight) {
            highlightTextColor
        } else {
            defaultTextColor
        }

        findViewById<TextView>(R.id.column3Line1).apply {
            text = line1
            setTextColor(textColor)
        }

        findViewById<TextView>(R.id.column3Line2).apply {
            setTextOrHide(line2)
            setTextColor(textColor)
        }

        if (showIcon) {
            findViewById<ImageView>(R.id.column3Icon).setImageResource(R.mipmap.common_article_match_real_icon_normal)
        } else {
            findViewById<ImageView>(R.id.column3Icon).setImageDrawable(null)
        }
    }

    /**
     * With a null predictModel every comparison below is false and each play-type when falls to
     * its else arm. The outer columns then show the fixed win labels with no hint or icon, the
     * middle column shows nothing, and shouldShowMiddle is true because null differs from 1.
     */
    fun setData(
        articleModel: CommonArticleModel?,
        predictModel: ArticlePredictMatchPredictModel?,
        needReverse: Boolean,
        isBasket: Boolean
    ) {
        findViewById<WebImageView>(R.id.isHitIcon).setImageURI(predictModel?.getHitImg()?.url)

        //是否显示中间位置(此次是盘路或者大小球)
        val shouldShowMiddle = predictModel?.getPlayType() != 1
        //主队预测(包含主胜)
        val mainPredict = predictModel?.getPredictResult() == 1
        // Only play type 3 takes its label from ConfigDecryptor.instance.secretKey, using the
        // basketball field when isBasket; a missing key gives a null label.
        val mainPredictText = when (predictModel?.getPlayType()) {
            1 -> "主胜"
            3 -> if (isBasket) {
                ConfigDecryptor.instance.secretKey?.big_score
            } else {
                ConfigDecryptor.instance.secretKey?.big
            }
            else -> "主胜"
        }
        // Only the side the model predicted gets a hint line, so at most one outer column carries
        // "TA预测".
        val highlightPredictMain = if (mainPredict) "TA预测" else null
        //主队实际(包含主胜)
        val mainReal = predictModel?.getRealResult() == 1
        //客队预测(包含客胜)
        val awayPredict = predictModel?.getPredictResult() == 2
        val awayPredictText = when (predictModel?.getPlayType()) {
            1 -> "客胜"
            3 -> if (isBasket) {
                ConfigDecryptor.instance.secretKey?.small_score
            } else {
                ConfigDecryptor.instance.secretKey?.small
            }
            else -> "客胜"
        }
        val highlightPredictAway = if (awayPredict) "TA预测" else null
        //客队实际(包含客胜)
        val awayReal = predictModel?.getRealResult() == 2
        //中间一列高亮状态
        val highlightPredictMiddle =
            (predictModel?.getPlayType() == 1 && predictModel.getPredictResult() == 3) ||
                    (predictModel?.getPlayType() == 2 && predictModel.hitResultType() == 3)

        // The middle column is highlighted only for play type 1 with predicted result 3, or play
        // type 2 with hitResultType 3; type 3 never highlights it. Types 2 and 3 read their labels
        // from secretKey, so those are null while that key is missing.
        val middlePredictText = when (predictModel?.getPlayType()) {
            1 -> if (isBasket) {
                "-" //篮球不显示平局
            } else {
                "平局"
            }
            2 -> ConfigDecryptor.instance.secretKey?.let_goal
            3 -> if (isBasket) {
                ConfigDecryptor.instance.secretKey?.total_score
            } else {
                ConfigDecryptor.instance.secretKey?.total_goal
            }

            else -> null
        }

        //中间一列第二行文字
        var predictText2: String? = "TA预测"
        // Once getPlayType() == 1 holds, the model is known to be non-null, so the next check
        // needs no safe call. Type 1 keeps the hint only when result 3 was predicted, types 2 and
        // 3 use getOvalue(), and any other type clears it.
        if (predictModel?.getPlayType() == 1) {
            //胜平负(未预测平局时不显示预测文字)
            if (predictModel.getPredictResult() != 3) {
                predictText2 = null
            }
        } else if (predictModel?.getPlayType() == 3 || predictModel?.getPlayType() == 2) {
            //大小球、让球
            predictText2 = predictModel?.getOvalue()
        } else {
            predictText2 = null
        }
        //实际
        val middleReal = (predictModel?.getPlayType() == 1 && predictModel.getRealResult() == 3) ||
                (predictModel?.getPlayType() == 2 && predictModel.hitResultType() == 3)

        // The middle column is never swapped. middleReal applies the same rule as the middle
        // highlight, but reads getRealResult for type 1.
        if (needReverse) {
            //兼容篮球客队在左侧 主队在右侧
            bindColumn1(awayPredict, awayPredictText, highlightPredictAway, awayReal)
            bindColumn3(mainPredict, mainPredictText, highlightPredictMain, mainReal)
        } else {
            bindColumn1(mainPredict, mainPredictText, highlightPredictMain, mainReal)
            bindColumn3(awayPredict, awayPredictText, highlightPredictAway, awayReal)
        }

        // shouldShowMiddle arrives in bindColumn2 as isGoal and picks the gray highlight and the
        // rang icon.
        bindColumn2(
            shouldShowMiddle,
            highlightPredictMiddle,
            middlePredictText,
            predictText2,
            middleReal
        )

        // Maps the predicted side to its column after the swap. For example, predicted result 1
        // with needReverse gives 3, because home is drawn on the right; result 3 stays 2; anything
        // else gives null.
        val predictResultType = when (predictModel?.getPredictResult()) {
            1 -> if (needReverse) 3 else 1
            2 -> if (needReverse) 1 else 3
            3 -> 2
            else -> null
        }

        findViewById<ArticleDetailMatchPredictBgView>(R.id.predictResultLayout).updateState(
            shouldShowMiddle,
            predictResultType,
        )
    }

}
