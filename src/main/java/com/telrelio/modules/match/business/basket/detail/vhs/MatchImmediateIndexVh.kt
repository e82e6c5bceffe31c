/*
 * Binds one list item showing two odds rows, each with an initial value line and a live value
 * line, fed from the `let` and `tl` models of the bound OddsIndexPresenter's odds. onBind sets the
 * titles, swapping sides when the reverse flag is 1. It then fills the initial lines through
 * initialView and the live lines through instantView. instantView colours each live value against
 * its initial value and flashes a background highlight where the value differs from the snapshot
 * kept on the presenter. After both rows are drawn, onBind stores the current models as that
 * snapshot, so the next bind of the same presenter compares against this one.
 */
package com.telrelio.modules.match.business.basket.detail.vhs

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import app.link.UrlRouter
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.utils.NumberFormatUtils
import com.telrelio.modules.main.business.start.model.ConfigDecryptor
import com.telrelio.modules.match.business.soccer.detail.model.NativeDataPreCompanyIndexModel
import kotlinx.android.synthetic.main.match_immediate_index_layout.*

/**
 * description 即时指数
 */
class MatchImmediateIndexVh(val context: Context, parent: ViewGroup) :
    BaseVh<OddsIndexPresenter>(context, parent, R.layout.match_immediate_index_layout) {
    // Fills the initial line: left, then ovalue0 in the centre, then right. When reverse is true,
    // initial_left and initial_right trade places so the columns line up with the swapped
    // home/away titles. A null model leaves all three texts as they were.
    private fun initialView(
        lineupLet: NativeDataPreCompanyIndexModel?,
        reverse: Boolean,
        leftText: TextView,
        centerText: TextView,
        rightText: TextView,
    ) {
        lineupLet?.let {

            if (reverse) {
                leftText.text = it.initial_right
            } else {
                leftText.text = it.initial_left
            }
            centerText.text = it.ovalue0
            if (reverse) {
                rightText.text = it.initial_left
            } else {
                rightText.text = it.initial_right
            }
        }
    }

    // Blink animators, one per column per row: suffix 1 belongs to the type 1 row and suffix 2 to
    // the type 2 row. Each is created on the first change and then reused.
    var centerAnim1: ObjectAnimator? = null

    var centerAnim2: ObjectAnimator? = null
    var rightAnim1: ObjectAnimator? = null
    var rightAnim2: ObjectAnimator? = null
    var leftAnim1: ObjectAnimator? = null
    var leftAnim2: ObjectAnimator? = null

    // Shows the current values of lineupLetGrounder, swapping sides under reverse as initialView
    // does. Each column is coloured by comparing its current value with its initial value. Only if
    // oldOdds is non-null, any column whose value differs from the old snapshot blinks; type only
    // picks which animator fields are used.
    private fun instantView(
        type: Int,
        oldOdds: NativeDataPreCompanyIndexModel?,
        lineupLetGrounder: NativeDataPreCompanyIndexModel?,
        reverse: Boolean,
        leftText: TextView,
        centerText: TextView,
        rightText: TextView,
    ) {
        lineupLetGrounder?.let {
            // The init and curr values are picked with the same reverse mapping, so each
            // comparison below stays within one side of the model.
            val leftInit = if (reverse) {
                lineupLetGrounder.initial_right
            } else {
                lineupLetGrounder.initial_left
            }
            val rightInit = if (reverse) {
                lineupLetGrounder.initial_left
            } else {
                lineupLetGrounder.initial_right
            }
            val leftCurr = if (reverse) {
                lineupLetGrounder.current_right
            } else {
                lineupLetGrounder.current_left
            }
            leftText.text = leftCurr
            centerText.text = lineupLetGrounder.ovalue
            val rightCurr = if (reverse) {
                lineupLetGrounder.current_left
            } else {
                lineupLetGrounder.current_right
            }
            rightText.text = rightCurr
            //比较左
            val leftResult = NumberFormatUtils.compareFloats(leftCurr, leftInit)
            // A compareFloats result of 1 gives c_00A757 and 2 gives c_FF5F58. Any other result
            // resets to c_333333, which also clears a colour left over from an earlier bind.
            when (leftResult) {
                1 -> {
                    leftText.setTextColor(ColorUtils.getColorInt(R.color.c_00A757))
                }
                2 -> {
                    leftText.setTextColor(ColorUtils.getColorInt(R.color.c_FF5F58))
                }
                else -> {
                    leftText.setTextColor(ColorUtils.getColorInt(R.color.c_333333))
                }
            }
            //比较中
            //找到当前中盘变化，和初盘变化即可
            val centerResult = if (lineupLetGrounder.type_id == "2") NumberFormatUtils.compareFloats(
                lineupLetGrounder.current_middle, lineupLetGrounder.initial_middle
            ) else {
                // 使用符号距离比较大小颜色
                NumberFormatUtils.compareSignedFloat(
                    lineupLetGrounder.ovalue, lineupLetGrounder.ovalue0
                )
            }
            // When type_id is "2", the colour comes from current_middle against initial_middle
            // rather than from the ovalue the centre text shows. For every other type it comes
            // from compareSignedFloat of ovalue against ovalue0.
            when (centerResult) {
                1 -> {
                    centerText.setTextColor(ColorUtils.getColorInt(R.color.c_00A757))
                }
                2 -> {
                    centerText.setTextColor(ColorUtils.getColorInt(R.color.c_FF5F58))
                }
                else -> {
                    centerText.setTextColor(ColorUtils.getColorInt(R.color.c_333333))
                }
            }
            //比较右
            val rightResult = NumberFormatUtils.compareFloats(
                rightCurr, rightInit
            )
            when (rightResult) {
                1 -> {
                    rightText.setTextColor(ColorUtils.getColorInt(R.color.c_00A757))
                }
                2 -> {
                    rightText.setTextColor(ColorUtils.getColorInt(R.color.c_FF5F58))
                }
                else -> {
                    rightText.setTextColor(ColorUtils.getColorInt(R.color.c_333333))
                }
            }
            // On the first bind the presenter holds no snapshot, so oldOdds is null and values are
            // only coloured, never flashed.
            oldOdds?.let { old ->
                //动画闪烁
                val oldLeft = if (reverse) {
                    old.current_right
                } else {
                    old.current_left
                }
                // This is a plain string comparison, so "1.0" and "1.00" count as a change and
                // blink.
                if (leftCurr != oldLeft) {
                    //闪烁效果
                    if (type == 1) {
                        // The first change creates and starts the animator inside
                        // manageBlinkEffect. Later changes restart it only when it is idle, so a
                        // change during a running blink does not extend that blink.
                        if (leftAnim1 == null) {
                            leftAnim1 = manageBlinkEffect(leftText)
                        } else {
                            if (leftAnim1?.isRunning == false) {
                                leftAnim1?.start()
                            }
                        }
                    } else {
                        if (leftAnim2 == null) {
                            leftAnim2 = manageBlinkEffect(leftText)
                        } else {
                            if (leftAnim2?.isRunning == false) {
                                leftAnim2?.start()
                            }
                        }
                    }
                }
                // The centre blink follows ovalue even when its colour came from the middle
                // values.
                if (lineupLetGrounder.ovalue != old.ovalue) {
                    if (type == 1) {
                        if (centerAnim1 == null) {
                            centerAnim1 = manageBlinkEffect(centerText)
                        } else {
                            if (centerAnim1?.isRunning == false) {
                                centerAnim1?.start()
                            }
                        }
                    } else {
                        if (centerAnim2 == null) {
                            centerAnim2 = manageBlinkEffect(centerText)
                        } else {
                            if (centerAnim2?.isRunning == false) {
                                centerAnim2?.start()
                            }
                        }
                    }
                }
                // Uses the same reverse mapping as rightCurr, so the old and new values come from
                // the same side.
                val oldRight = if (reverse) {
                    old.current_left
                } else {
                    old.current_right
                }
                if (rightCurr != oldRight) {
                    if (type == 1) {
                        if (rightAnim1 == null) {
                            rightAnim1 = manageBlinkEffect(rightText)
                        } else {
                            if (rightAnim1?.isRunning == false) {
                                rightAnim1?.start()
                            }
                        }
                    } else {
                        if (rightAnim2 == null) {
                            rightAnim2 = manageBlinkEffect(rightText)
                        } else {
                            if (rightAnim2?.isRunning == false) {
                                rightAnim2?.start()
                            }
                        }
                    }
                }
            }

        }
    }

    // Animates backgroundColor as an int; ArgbEvaluator makes the ints blend as colours rather
    // than as plain numbers. Each pass goes transparent → c_FFF7D9 → transparent, so the view ends
    // with no background whatever the repeat mode.
    private fun manageBlinkEffect(txt: TextView): ObjectAnimator {
        val blinkAnimator = ObjectAnimator.ofInt(
            txt,
            "backgroundColor",
            Color.TRANSPARENT,
            ColorUtils.getColorInt(R.color.c_FFF7D9),
            Color.TRANSPARENT
        )
        // With repeatCount 2 the animation plays 3 passes of 2000 ms, 6000 ms in total, before it
        // stops and isRunning turns false again.
        blinkAnimator.duration = 2000 // 每次闪烁的持续时间
        blinkAnimator.repeatMode = ObjectAnimator.REVERSE
        blinkAnimator.repeatCount = 2 // 重复次数
        blinkAnimator.setEvaluator(ArgbEvaluator()) // 设置颜色变化的插值器

        // Starts at once, so a caller that stores the result does not need to call start itself.
        blinkAnimator.start()
        return blinkAnimator
    }

    override fun onBind(data: OddsIndexPresenter?, position: Int) {
        // reverse is true only when odds.reverse converts to the Int 1. If odds is null, reverse
        // is false and both models are null.
        data?.let {
            //反向
            val reverse = it.odds?.reverse?.toInt() == 1
            //即时指数左数据
            val nativeDataPreCompanyIndexModel = it.odds?.let
            //即时指数右数据
            val homeNativeDataPreCompanyIndexModel = it.odds?.tl
            //初始化左右标题
            val letTitle = itemView.findViewById<TextView>(R.id.tlLeftTitle)
            //主
            itemView.findViewById<TextView>(R.id.leftTitle)!!.text = if (reverse) "客" else "主"
            //客
            itemView.findViewById<TextView>(R.id.rightTitle)!!.text = if (reverse) "主" else "客"
            //初始化数据
            letTitle!!.text = if (reverse) {
                // The left side title takes small when reversed and big otherwise; tlRightTitle
                // below takes the opposite. A null secretKey leaves both texts null.
                ConfigDecryptor.secretKey?.small
            } else {
                ConfigDecryptor.secretKey?.big
            }
            itemView.findViewById<TextView>(R.id.tlRightTitle)!!.text = if (reverse) {
                ConfigDecryptor.secretKey?.big
            } else {
                ConfigDecryptor.secretKey?.small
            }
            val newDataStartIndexLeft = itemView.findViewById<TextView>(R.id.newDataStartIndexLeft)!!
            val newDataStartIndexCenter = itemView.findViewById<TextView>(R.id.newDataStartIndexCenter)!!
            val newDataStartIndexRight = itemView.findViewById<TextView>(R.id.newDataStartIndexRight)!!
            // Initial line of the first row, from the `let` model.
            initialView(
                nativeDataPreCompanyIndexModel,
                reverse,
                newDataStartIndexLeft,
                newDataStartIndexCenter,
                newDataStartIndexRight
            )
            val newDataStartIndexLeft2 = itemView.findViewById<TextView>(R.id.newDataStartIndexLeft2)!!
            val newDataStartIndexCenter2 = itemView.findViewById<TextView>(R.id.newDataStartIndexCenter2)!!
            val newDataStartIndexRight2 = itemView.findViewById<TextView>(R.id.newDataStartIndexRight2)!!
            // Initial line of the second row, from the `tl` model.
            initialView(
                homeNativeDataPreCompanyIndexModel,
                reverse,
                newDataStartIndexLeft2,
                newDataStartIndexCenter2,
                newDataStartIndexRight2
            )
            //实时指数左数据
            val odds: NativeDataPreCompanyIndexModel? = it.homeIndex
            val newDataCurrentIndexLeft = itemView.findViewById<TextView>(R.id.newDataCurrentIndexLeft)!!
            val newDataCurrentIndexCenter = itemView.findViewById<TextView>(R.id.newDataCurrentIndexCenter)!!
            val newDataCurrentIndexRight = itemView.findViewById<TextView>(R.id.newDataCurrentIndexRight)!!
            // Live line of the first row. homeIndex holds the `let` model saved by the previous
            // bind of this presenter.
            instantView(
                type = 1,
                oldOdds = odds,
                lineupLetGrounder = nativeDataPreCompanyIndexModel,
                reverse = reverse,
                leftText = newDataCurrentIndexLeft,
                centerText = newDataCurrentIndexCenter,
                rightText = newDataCurrentIndexRight
            )
            val newDataCurrentIndexLeft2 = itemView.findViewById<TextView>(R.id.newDataCurrentIndexLeft2)!!
            val newDataCurrentIndexCenter2 =
                itemView.findViewById<TextView>(R.id.newDataCurrentIndexCenter2)!!
            val newDataCurrentIndexRight2 = itemView.findViewById<TextView>(R.id.newDataCurrentIndexRight2)!!
            // Live line of the second row, compared against awayIndex, which holds the previous
            // `tl` model.
            instantView(
                type = 2,
                oldOdds = it.awayIndex,
                lineupLetGrounder = homeNativeDataPreCompanyIndexModel,
                reverse = reverse,
                leftText = newDataCurrentIndexLeft2,
                centerText = newDataCurrentIndexCenter2,
                rightText = newDataCurrentIndexRight2
            )
            // Each row opens the jumpUrl of its own model through UrlRouter. The lambda captures
            // this bind's model, so rebinding replaces the target.
            letRoot.setIntervalClickListener {
                UrlRouter.route(context, nativeDataPreCompanyIndexModel?.jumpUrl)
            }
            tlRoot.setIntervalClickListener {
                UrlRouter.route(context, homeNativeDataPreCompanyIndexModel?.jumpUrl)
            }
            // Saving must come after both instantView calls. Saved earlier, oldOdds would equal
            // the current model and nothing would ever blink.
            it.homeIndex = nativeDataPreCompanyIndexModel
            it.awayIndex = homeNativeDataPreCompanyIndexModel
        }


    }
}
