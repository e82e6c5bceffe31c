/*
 * Maps basketball match data to display values. getShowState turns a CommonMatchModel's status and
 * sub-status into a BasketShowState, getPeriodName turns a sub-state code into a Chinese period
 * label, splitClock turns a seconds count into zero-padded minute and second strings, and
 * isInProgress checks a code against a fixed set. The functions keep no state and do not depend on
 * each other, so they can be called in any order.
 */
package basketball

import com.telrelio.modules.match.business.basket.model.BasketShowState
import com.telrelio.modules.match.business.matchcommon.MatchCommonSubState
import com.telrelio.modules.match.business.matchcommon.model.CommonMatchModel
import com.telrelio.modules.match.business.matchcommon.model.CommonMatchState
import kotlin.Pair

/**
 * 篮球比赛相关帮助类
 */
object BasketMatchHelper {

    /**
     * 根据模型，获得比赛展示的状态
     */
    fun getShowState(matchModel: CommonMatchModel?): BasketShowState {
        // A null model gives a null status, which matches no branch and falls through to
        // SHOW_STATE_EXCEPTION.
        val status = matchModel?.status
        if (status == CommonMatchState.STATE_NO_START) {
            val statusCode = matchModel?.statusCode
            // A not-started match is shown as not started only if its sub-status also says so. Any
            // other or missing sub-status is shown as an exception.
            if (matchModel != null && statusCode != null && statusCode == MatchCommonSubState.SUB_STATE_NO_START) {
                return BasketShowState.SHOW_STATE_NO_START
            }
            return BasketShowState.SHOW_STATE_EXCEPTION
        }
        if (status == CommonMatchState.STATE_PLAYING) {
            return BasketShowState.SHOW_STATE_PLAYING
        }
        if (status == CommonMatchState.STATE_OVER) {
            return BasketShowState.SHOW_STATE_OVER
        }
        return BasketShowState.SHOW_STATE_EXCEPTION
    }

    /**
     * 根据返回的阶段，获得比赛阶段名称
     */
    fun getPeriodName(integer: Int?): String? {
        if (integer == MatchCommonSubState.SUB_STATE_UP) {
            return "上半场"
        }
        if (integer == MatchCommonSubState.SUB_STATE_DOWN) {
            return "下半场"
        }
        if (integer == MatchCommonSubState.SUB_STATE_PART_1) {
            return "第一节"
        }
        if (integer == MatchCommonSubState.SUB_STATE_PART_2) {
            return "第二节"
        }
        if (integer == MatchCommonSubState.SUB_STATE_PART_3) {
            return "第三节"
        }
        if (integer == MatchCommonSubState.SUB_STATE_PART_4) {
            return "第四节"
        }
        if (integer == MatchCommonSubState.SUB_STATE_PART_OT) {
            return "加时"
        }
        // Reached for null or for any code not matched above, so callers must handle a missing
        // label.
        return null
    }

    /**
     * 将数字时钟，拆分成分、秒两个字符串
     */
    fun splitClock(l: Long?): Pair<String, String>? {
        // Null or negative input returns null instead of a padded pair.
        if (l == null || l < 0) return null
        val minute = l / 60
        // Minutes are not capped, so 3725 seconds gives 62 and 05. Values from 1 to 9 get a
        // leading zero, and 0 becomes 00.
        val minuteStr = when {
            minute >= 10 -> minute.toString()
            minute > 0 -> "0$minute"
            else -> "00"
        }
        val second = l % 60
        val secondStr = when {
            second >= 10 -> second.toString()
            second > 0 -> "0$second"
            else -> "00"
        }
        return Pair(minuteStr, secondStr)
    }

    fun isInProgress(integer: Int?): Boolean {
        // Accepts exactly the codes 1, 2, 11, 12, 13, 14 and 20. Null and every other value give
        // false.
        return integer == 1 || integer == 2 || integer == 11 ||
                integer == 12 || integer == 13 || integer == 14 || integer == 20
    }
}
