/*
 * Renders one match prediction card as either a locked panel that asks the user to pay or follow,
 * or a three-column left/center/right panel with titles, values, highlight styles and result
 * icons. bind is the public entry that fills the card. It reads the LiaoMatchInfo, picks texts by
 * predict.playType and sport id, and swaps left and right when the tournament is reversed. It then
 * hands highlighting to updatePredictStyles, which drives the three side style helpers. Between
 * binds, the click listener and the views' current values carry over, so a branch that skips a
 * view leaves the previous bind's value on it.
 */
package com.telrelio.modules.home.business.maintab.tabv.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.textview.setTextOrHide
import com.telrelio.modules.R
import com.telrelio.modules.home.business.maintab.model.LiaoMatchInfo
import com.telrelio.modules.main.business.start.model.ConfigDecryptor

@SuppressLint("ViewConstructor")
class VMatchPredictDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Text color for unselected labels. Selected labels turn white, so each style helper restores
     * this color when it deselects.
     */
    private var normalTextColor = Color.parseColor("#333333")

    /**
     * Read when the locked panel is clicked, not when bind runs, so setClick may be called before
     * or after bind. A null listener makes clicks do nothing.
     */
    private var clickListener: OnPredictClickListener? = null

    /**
     * Inflates the layout into this LinearLayout itself, so every findViewById below resolves
     * against these children.
     */
    init {
        LayoutInflater.from(context)
            .inflate(R.layout.v_match_predict_detail_view_layout, this)
    }

    /**
     * 更新推荐项中间背景样式
     */
    private fun updateCenterStyle(selected: Boolean) {
        // Both branches set the background and both label colors, so a reused view that switches
        // from selected to unselected keeps no trace of the old highlight.
        if (selected) {
            findViewById<ConstraintLayout>(R.id.vMatchPredictCenterContainer)
                .setBackgroundResource(R.drawable.v_match_predict_selected_center_bg)
            findViewById<TextView>(R.id.vMatchPredictCenterView)
                .setTextColor(Color.WHITE)
            findViewById<TextView>(R.id.vMatchPredictCenterBottomView)
                .setTextColor(Color.WHITE)
        } else {
            findViewById<ConstraintLayout>(R.id.vMatchPredictCenterContainer)
                .setBackgroundResource(R.drawable.v_match_predict_normal_center_bg)
            findViewById<TextView>(R.id.vMatchPredictCenterView)
                .setTextColor(normalTextColor)
            findViewById<TextView>(R.id.vMatchPredictCenterBottomView)
                .setTextColor(normalTextColor)
        }
    }

    /**
     * 更新推荐项左侧背景样式
     */
    private fun updateLeftStyle(selected: Boolean) {
        // As with the center, the background and the top and bottom labels always change together.
        if (selected) {
            findViewById<ConstraintLayout>(R.id.vMatchPredictLeftContainer)
                .setBackgroundResource(R.drawable.v_match_predict_selected_center_bg)
            findViewById<TextView>(R.id.vMatchPredictLeftView)
                .setTextColor(Color.WHITE)
            findViewById<TextView>(R.id.vMatchPredictLeftBottomView)
                .setTextColor(Color.WHITE)
        } else {
            findViewById<ConstraintLayout>(R.id.vMatchPredictLeftContainer)
                .setBackgroundResource(R.drawable.v_match_predict_normal_center_bg)
            findViewById<TextView>(R.id.vMatchPredictLeftView)
                .setTextColor(normalTextColor)
            findViewById<TextView>(R.id.vMatchPredictLeftBottomView)
                .setTextColor(normalTextColor)
        }
    }

    /**
     * 根据预测结果更新推荐区域背景样式
     */
    private fun updatePredictStyles(reversed: Boolean, predictResult: Int?, secondPredictResult: Int?) {
        // 1 selects the left side and 2 the right side, each mirrored when reversed. 3 selects the
        // center, and secondPredictResult may add a side. For 3, that side is also mirrored. Any
        // other value, including null, leaves all three styles as the previous bind set them.
        when (predictResult) {
            1 -> {
                if (reversed) {
                    updateRightStyle(true)
                    updateLeftStyle(false)
                } else {
                    updateLeftStyle(true)
                    updateRightStyle(false)
                }
                // The center is highlighted as a second pick only when secondPredictResult is 3.
                // For example, predictResult 1 with second 3 and no reversal highlights the left
                // side and the center.
                updateCenterStyle(secondPredictResult == 3)
            }

            3 -> {
                updateCenterStyle(true)
                // Example: reversed true and secondPredictResult 1 give left false and right true,
                // so the second pick mirrors the same way as the first.
                when (secondPredictResult) {
                    1 -> {
                        updateLeftStyle(!reversed)
                        updateRightStyle(reversed)
                    }

                    2 -> {
                        updateLeftStyle(reversed)
                        updateRightStyle(!reversed)
                    }

                    else -> {
                        // With no usable second pick, only the center stays highlighted.
                        updateLeftStyle(false)
                        updateRightStyle(false)
                    }
                }
            }

            2 -> {
                if (reversed) {
                    updateLeftStyle(true)
                    updateRightStyle(false)
                } else {
                    updateRightStyle(true)
                    updateLeftStyle(false)
                }
                updateCenterStyle(secondPredictResult == 3)
            }
        }
    }

    /**
     * 更新推荐区域右侧显示样式
     */
    private fun updateRightStyle(selected: Boolean) {
        // Selected labels turn white; unselected ones fall back to normalTextColor.
        if (selected) {
            findViewById<ConstraintLayout>(R.id.vMatchPredictRightContainer)
                .setBackgroundResource(R.drawable.v_match_predict_selected_right_bg)
            findViewById<TextView>(R.id.vMatchPredictRightView)
                .setTextColor(Color.WHITE)
            findViewById<TextView>(R.id.vMatchPredictRightBottomView)
                .setTextColor(Color.WHITE)
        } else {
            findViewById<ConstraintLayout>(R.id.vMatchPredictRightContainer)
                .setBackgroundResource(R.drawable.v_match_predict_normal_right_bg)
            findViewById<TextView>(R.id.vMatchPredictRightView)
                .setTextColor(normalTextColor)
            findViewById<TextView>(R.id.vMatchPredictRightBottomView)
                .setTextColor(normalTextColor)
        }
    }

    /**
     * canView chooses between the locked and the unlocked panel. freeForFans only changes the
     * locked panel's message, and null counts as false.
     */
    fun bind(info: LiaoMatchInfo, canView: Boolean, freeForFans: Boolean?) {
        // Registered on every bind, replacing the previous handler. It forwards to clickListener
        // at click time.
        findViewById<ConstraintLayout>(R.id.predictCantViewLayout).setIntervalClickListener {
            clickListener?.onClick()
        }
        // The play tag appears on both panels. When playTag or its text is null, the tag views
        // show nothing.
        val predictArea = info.playTag?.text
        if (!canView) {
            findViewById<ConstraintLayout>(R.id.predictCantViewLayout).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.predictCanViewLayout).visibility = View.GONE

            // A three-character tag gets a 0.8 line-spacing multiplier. Any other length,
            // including null, resets it to 1 so a reused view doesn't keep the tighter spacing.
            if (predictArea?.length == 3) {
                findViewById<TextView>(R.id.predictCantViewTag).setLineSpacing( 0f, 0.8f)
            } else {
                findViewById<TextView>(R.id.predictCantViewTag).setLineSpacing( 0f, 1f)
            }

            findViewById<TextView>(R.id.predictCantViewTag).text = predictArea
            // freeForFans takes priority over status, so a fan-free prediction shows the fan
            // message even when status is 2.
            if (freeForFans == true) {
                findViewById<TextView>(R.id.predictCantViewText).text = "此推荐项，粉丝免费查看"
            } else {
                    // status is a string. A missing or non-numeric value maps to -1, so only a
                    // status that parses to 2 shows the match-started text; every other value asks
                    // the user to pay.
                    val state = info.baseInfo?.status?.toIntOrNull() ?: -1
                    findViewById<TextView>(R.id.predictCantViewText).text =
                        if (state == 2) {
                            "赛事已开赛，无法支付查看"
                        } else {
                            "支付后查看推荐项"
                        }
            }
        } else {
            // Only the unlocked panel's children are filled below. The locked panel's texts keep
            // whatever an earlier locked bind set.
            findViewById<ConstraintLayout>(R.id.predictCantViewLayout).visibility = View.GONE
            findViewById<LinearLayout>(R.id.predictCanViewLayout).visibility = View.VISIBLE

            if (predictArea?.length == 3) {
                findViewById<TextView>(R.id.vMatchTypeView).setLineSpacing( 0f, 0.8f)
            } else {
                findViewById<TextView>(R.id.vMatchTypeView).setLineSpacing( 0f, 1f)
            }

            findViewById<TextView>(R.id.vMatchTypeView).text = predictArea

            // Without a prediction the method stops here. Only the tag has been updated, and
            // titles, values, styles and icons keep the previous bind's content.
            val predict = info.predicct ?: return

            // Only the exact string "1" reverses the card. Any other value, or null, keeps the
            // unswapped order.
            val reversed = info.tournament?.reverse == "1"
            var leftValue = ""
            var rightValue = ""

            // playType 1 and 16 keep both default side titles, and 16 also keeps the default
            // center top. playType 3 replaces all three, and unknown types clear them.
            var leftTitle = "主胜"
            var rightTitle = "主负"
            var centerValueTop = "平局"
            var centerValueBottom = ""

            var ovalueContent = ""

            // Every branch except the unknown-type one sets the center container's visibility. The
            // unknown-type branch leaves it as last set.
            when (predict.playType) {
                1 -> {
                    leftValue = predict.currentLeft ?: ""
                    rightValue = predict.currentRight ?: ""

                    // Sport id "1" selects the goal-based label and every other id the score-based
                    // one. The same split chooses the labels for playType 3.
                    centerValueTop = if (info.baseInfo?.sportId == "1") {
                        ConfigDecryptor.getSecretKey()?.let_goal.toString()
                    } else {
                        ConfigDecryptor.getSecretKey()?.let_score.toString()
                    }

                    // Prefers ovalueText and falls back to ovalue when the text is empty or null.
                    // For example, ovalueText "" and ovalue "0.5" show "0.5".
                    centerValueBottom = if (predict.ovalueText.isNullOrEmpty()) {
                        predict.ovalue ?: ""
                    } else {
                        predict.ovalueText ?: ""
                    }
                    findViewById<ConstraintLayout>(R.id.vMatchPredictCenterContainer).visibility =
                        View.VISIBLE
                }

                2 -> {
                    leftValue = predict.currentLeft ?: ""
                    rightValue = predict.currentRight ?: ""
                    // Only sport "1" shows a middle column here. Other sports hide it and clear
                    // its top text, leaving two columns.
                    if (info.baseInfo?.sportId == "1") {
                        centerValueBottom = predict.currentMiddle ?: ""
                        findViewById<ConstraintLayout>(R.id.vMatchPredictCenterContainer).visibility =
                            View.VISIBLE
                    } else {
                        centerValueTop = ""
                        findViewById<ConstraintLayout>(R.id.vMatchPredictCenterContainer).visibility =
                            View.GONE
                    }
                }

                3 -> {

                    val shaNum = info.baseInfo?.sportId

                    val smallBallKey = if (shaNum == "1") {
                        ConfigDecryptor.getSecretKey()?.small
                    } else {
                        ConfigDecryptor.getSecretKey()?.small_score
                    }
                    val bigBallKey = if (shaNum == "1") {
                        ConfigDecryptor.getSecretKey()?.big
                    } else {
                        ConfigDecryptor.getSecretKey()?.big_score
                    }

                    val totalBallKey = if (shaNum == "1") {
                        ConfigDecryptor.getSecretKey()?.total_goal
                    } else {
                        ConfigDecryptor.getSecretKey()?.total_score
                    }


                    // Big goes to the left title and small to the right, each paired with
                    // currentLeft and currentRight, so the reversal below swaps each title
                    // together with its value.
                    leftTitle = bigBallKey ?: ""
                    leftValue = predict.currentLeft ?: ""
                    rightTitle = smallBallKey ?: ""
                    rightValue = predict.currentRight ?: ""
                    centerValueTop = totalBallKey ?: ""
                    centerValueBottom = predict.ovalue ?: ""

                    findViewById<ConstraintLayout>(R.id.vMatchPredictCenterContainer).visibility =
                        View.VISIBLE
                }

                16 -> {
                    leftValue = predict.currentLeft ?: ""
                    centerValueBottom = predict.currentMiddle ?: ""
                    rightValue = predict.currentRight ?: ""
                    // Only this type fills the separate ovalue line, wrapped in parentheses:
                    // ovalueText "1.5" gives "(1.5)". An empty text falls back to ovalue.
                    ovalueContent = "(" + (if (predict.ovalueText.isNullOrEmpty()) {
                        predict.ovalue
                    } else {
                        predict.ovalueText
                    }) + ")"
                    findViewById<ConstraintLayout>(R.id.vMatchPredictCenterContainer).visibility =
                        View.VISIBLE
                }

                else -> {
                    // Unknown play types blank all titles, and the values stay empty, so the card
                    // shows no text besides the tag.
                    leftTitle = ""
                    rightTitle = ""
                    centerValueTop = ""
                }
            }

            // 更新左右数值与赔率

            if (reversed) {
                // When reversed, the right-hand title and value move to the left views and the
                // reverse, so a title always stays with its own value.
                findViewById<TextView>(R.id.vMatchPredictLeftView).text = rightTitle
                findViewById<TextView>(R.id.vMatchPredictLeftBottomView).setTextOrHide(rightValue)

                findViewById<TextView>(R.id.vMatchPredictRightView).text = leftTitle
                findViewById<TextView>(R.id.vMatchPredictRightBottomView)
                    .setTextOrHide(leftValue)
            } else {
                findViewById<TextView>(R.id.vMatchPredictLeftView).text = leftTitle
                findViewById<TextView>(R.id.vMatchPredictLeftBottomView)
                    .setTextOrHide( leftValue)

                findViewById<TextView>(R.id.vMatchPredictRightView).text = rightTitle
                findViewById<TextView>(R.id.vMatchPredictRightBottomView).setTextOrHide(rightValue)
            }

            findViewById<TextView>(R.id.vMatchPredictCenterView).text = centerValueTop
            findViewById<TextView>(R.id.vMatchPredictCenterBottomView).setTextOrHide(centerValueBottom)

            // Empty for every type except 16, so a reused view never keeps an old ovalue line.
            findViewById<TextView>(R.id.vMatchPredictOvalue).text = ovalueContent
            // 更新样式
            updatePredictStyles(
                reversed,
                predict.predictResult,
                predict.secondPredictResult
            )
            // Marks the actual outcome with one icon, mirrored like the styles: 1 is left (right
            // when reversed), 2 is right (left when reversed) and 3 is center. Any other value,
            // including null, leaves the icons as the previous bind set them.
            when (predict.realResult) {

                1 -> {
                    if (reversed) {
                        findViewById<ImageView>(R.id.vMatchPredictRightIcon).visibility =
                            View.VISIBLE
                        findViewById<ImageView>(R.id.vMatchPredictLeftIcon).visibility = View.GONE
                        findViewById<ImageView>(R.id.vMatchPredictCenterIcon).visibility =
                            View.GONE
                    } else {
                        findViewById<ImageView>(R.id.vMatchPredictLeftIcon).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.vMatchPredictRightIcon).visibility =
                            View.GONE
                        findViewById<ImageView>(R.id.vMatchPredictCenterIcon).visibility =
                            View.GONE
                    }
                }

                3 -> {

                    findViewById<ImageView>(R.id.vMatchPredictCenterIcon).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.vMatchPredictLeftIcon).visibility = View.GONE
                    findViewById<ImageView>(R.id.vMatchPredictRightIcon).visibility = View.GONE

                }

                2 -> {

                    if (reversed) {
                        findViewById<ImageView>(R.id.vMatchPredictLeftIcon).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.vMatchPredictRightIcon).visibility =
                            View.GONE
                        findViewById<ImageView>(R.id.vMatchPredictCenterIcon).visibility =
                            View.GONE
                    } else {
                        findViewById<ImageView>(R.id.vMatchPredictRightIcon).visibility =
                            View.VISIBLE
                        findViewById<ImageView>(R.id.vMatchPredictLeftIcon).visibility = View.GONE
                        findViewById<ImageView>(R.id.vMatchPredictCenterIcon).visibility =
                            View.GONE
                    }
                }
                else -> {
                }
            }
        }

    }

    /**
     * Stores the listener for the locked panel; passing null detaches it.
     */
    fun setClick(click: OnPredictClickListener?) {
        clickListener = click
    }
}
