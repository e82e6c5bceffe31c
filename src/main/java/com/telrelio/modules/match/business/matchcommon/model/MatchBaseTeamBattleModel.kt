/*
 * Base model for a match row, filled from JSON, that supplies the table-row contract.
 * obtainTeamBattleString builds a "left score right" text once, swapping home and away when the
 * tournament's reverse flag is set, and colors whichever side equals lightReferName; the result is
 * cached in showBattleTeamInfo. The companion methods compare team1 plus ovalue against team2, one
 * returning a nullable Boolean and the other a colored draw, win or loss label. Both return null
 * when any of the three values fails to parse.
 */
package com.telrelio.modules.match.business.matchcommon.model

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import app.util.StringHelper
import com.google.gson.annotations.SerializedName
import com.jeremyliao.liveeventbus.utils.AppUtils
import com.telrelio.core.resources.ColorUtils
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.utils.NumberFormatUtils
import com.telrelio.modules.main.business.start.model.ConfigDecryptor

@Keep
abstract class MatchBaseTeamBattleModel : ItemTableCommonLineData {
    /**
     * Private and read only through genStartTime, which scales it.
     */
    @SerializedName("start_time")
    private var startTime: Long? = null

    @SerializedName("tournament")
    var tournament: MatchBaseTournamentModel? = null

    @SerializedName("home_info")
    var homeInfo: CommonMatchTeamModel? = null

    @SerializedName("away_info")
    var awayInfo: CommonMatchTeamModel? = null

    @SerializedName("normal_score")
    var normalScore: MatchBaseScoreModel? = null

    /**
     * Numeric offset as text, added to team1's score before it is compared with team2 in the
     * companion methods.
     */
    @SerializedName("ovalue0")
    var ovalue: String? = null

    /**
     * Set by callers and returned unchanged by obtainSpecialStr.
     */
    var showSpecialStr: CharSequence? = null


    override fun needReverse(): Boolean {
        // A missing tournament counts as no reverse.
        return tournament?.needReverse() ?: false
    }


    override fun obtainMatchTime(): Long? {
        return genStartTime()
    }

    override fun obtainSpecialStr(): CharSequence? {
        return showSpecialStr
    }

    /**
     * Assigned only at the end of obtainTeamBattleString, so the first text built is reused by
     * every later call.
     */
    private var showBattleTeamInfo: CharSequence? = null

    /**
     * Setting this triggers a build, but if the text is already cached the new value does not
     * change it.
     */
    var lightReferName: String? = null
        set(value) {
            field = value
            obtainTeamBattleString()
        }

    override fun obtainTeamBattleString(): CharSequence? {
        if (null != showBattleTeamInfo) {
            return showBattleTeamInfo
        }
        // Without an app context nothing is cached, so a later call tries again.
        val context = AppUtils.getApp() ?: return null
        // With reverse set, away goes on the left and team2 becomes the left score, keeping names
        // and scores on the same sides.
        val needReverse = tournament?.needReverse() ?: false
        var leftName = (if (needReverse) awayInfo else homeInfo)?.cnAlias ?: ""
        val rightName = (if (needReverse) homeInfo else awayInfo)?.cnAlias ?: ""
        val leftScore = if (needReverse) normalScore?.team2 else normalScore?.team1
        val rightScore = if (needReverse) normalScore?.team1 else normalScore?.team2
        // Gives "2:1" only when both scores exist; if either is null the middle reads "VS".
        val allScore =
            if (leftScore != null && rightScore != null) "$leftScore:$rightScore" else "VS"

        // Compared against the full names before truncation; true marks the left side, false the
        // right, null (empty or no match) marks neither.
        val editRefer = lightReferName?.let {
            if (it.isNotEmpty()) {
                if (it == leftName) {
                    true
                } else if (it == rightName) {
                    false
                } else
                    null
            } else
                null
        }

        // Example: "ABCDEF" becomes "ABCD...", 7 characters; the right name is never shortened.
        if (leftName.length > 4) {
            leftName = leftName.substring(0, 4) + "..."
        }

        val battleStr = "$leftName $allScore $rightName"

        val builder = SpannableStringBuilder(battleStr)

        val leftStart: Int?
        var leftEnd: Int? = null
        when (editRefer) {
            true -> {
                leftStart = 0
                // Uses the truncated length, so the highlight also covers the "...".
                leftEnd = leftName.length
            }

            false -> {
                // Example: "ABCD... 2:1 XYZ" is 15 long, so the right span runs from 12 to 15.
                leftStart = builder.length - rightName.length
                leftEnd = builder.length
            }

            else -> {
                leftStart = null
            }
        }

        if (leftStart != null && leftEnd != null) {
            builder.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        R.color.c_5878B4
                    )
                ), leftStart, leftEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        showBattleTeamInfo = builder
        return showBattleTeamInfo
    }

    override fun obtainTournamentName(): String? {
        return tournament?.cnAlias
    }

    fun genStartTime(): Long? {
        // Scaled by 1000, turning seconds into milliseconds; null stays null.
        return startTime?.let { return it * 1000 }
    }

    companion object {
        /**比分加上 ovalue 后的胜负判断，数据无法解析时返回 null
         * reverse -- 是否反向比较*/
        fun isWinning(reverse: Boolean, matchBase: MatchBaseTeamBattleModel?): Boolean? {
            // Scores are taken as team1 and team2 directly, with no swap for the tournament's
            // reverse flag.
            val stringHelper = StringHelper
            val onVal = stringHelper.parseFloat(matchBase?.ovalue)
            val leftDecScore =
                stringHelper.parseFloat(matchBase?.normalScore?.team1)
            val rightDecScore =
                stringHelper.parseFloat(matchBase?.normalScore?.team2)

            if (onVal == null || leftDecScore == null || rightDecScore == null) {
                return null
            }

            // Example: team1 1, ovalue 0.5, team2 2 gives 1.5; reverse false yields true since 1.5
            // < 2, reverse true yields false.
            val onlyVal = leftDecScore + onVal


            // An exact tie returns false in both directions.
            return if (reverse && onlyVal > rightDecScore) {
                true
            } else if (!reverse && onlyVal < rightDecScore) {
                true
            } else
                false
        }

        fun buildResultSpan(reverse: Boolean, matchBase: MatchBaseTeamBattleModel?): CharSequence? {
            val stringHelper = StringHelper
            val onVal = stringHelper.parseFloat(matchBase?.ovalue)
            val leftDecScore =
                stringHelper.parseFloat(matchBase?.normalScore?.team1)
            val rightDecScore =
                stringHelper.parseFloat(matchBase?.normalScore?.team2)

            // Same parsing and null rule as isWinning.
            if (onVal == null || leftDecScore == null || rightDecScore == null) {
                return null
            }

            val onlyVal = leftDecScore + onVal

            // The shown number is the raw ovalue with trailing zeros trimmed, and the label comes
            // from the decrypted config model.
            val showVal = NumberFormatUtils.trimTrailingZeros(matchBase?.ovalue)
            val resultStr: String
            val colorId: Int
            // Exact float equality; the tie is checked first, so it is reported as a draw, not a
            // loss.
            if (onlyVal == rightDecScore) {
                resultStr = showVal + ConfigDecryptor.obtainSecretKeyModel()?.draw
                colorId = ColorUtils.getColorInt(R.color.c_8D8D8D)
            } else if (reverse && onlyVal > rightDecScore || !reverse && onlyVal < rightDecScore) {
                resultStr = showVal + ConfigDecryptor.obtainSecretKeyModel()?.win
                colorId = ColorUtils.getColorInt(R.color.c_AB0000)
            } else {
                resultStr = showVal + ConfigDecryptor.obtainSecretKeyModel()?.loss
                colorId = ColorUtils.getColorInt(R.color.c_0037AB)
            }

            val builder = SpannableStringBuilder(resultStr)
            val length = builder.length
            // The color spans the whole text, number and label alike.
            builder.setSpan(ForegroundColorSpan(colorId), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return builder
        }
    }
}
