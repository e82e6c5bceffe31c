/*
 * Maps a match's top-level status to a SoccerShowState, either from a model or from raw integers.
 * Only the not-started status consults statusCode: any code other than SUB_STATE_NO_START turns it
 * into the exception state. Statuses that match no constant, including STATE_ERROR, also fall to
 * the exception state.
 */
package com.telrelio.modules.match.business.soccer.model

import androidx.annotation.Keep
import com.telrelio.modules.match.business.matchcommon.model.CommonMatchModel

/**
 * 足球比赛状态判断工具
 */
@Keep
object SoccerCommonUtils {

    /**
     * A null model gives a null status, which matches no branch and so returns
     * SHOW_STATE_EXCEPTION.
     */
    fun checkState(model: CommonMatchModel?): SoccerShowState {
        val state = model?.status

        val showState = when (state) {
            SoccerMatchState.STATE_NO_START -> {
                val statusCode = model?.statusCode
                // Example: status 1 with any other statusCode gives the exception state instead of
                // not started.
                if (statusCode == SoccerMatchSubState.SUB_STATE_NO_START) {
                    SoccerShowState.SHOW_STATE_NO_START
                } else {
                    SoccerShowState.SHOW_STATE_EXCEPTION
                }
            }

            SoccerMatchState.STATE_PLAYING -> {
                SoccerShowState.SHOW_STATE_PLAYING
            }

            SoccerMatchState.STATE_OVER -> {
                SoccerShowState.SHOW_STATE_OVER
            }

            SoccerMatchState.STATE_EXCEPTION -> {
                SoccerShowState.SHOW_STATE_EXCEPTION
            }

            else -> {
                SoccerShowState.SHOW_STATE_EXCEPTION
            }
        }

        return showState
    }

    /**
     * Applies the same mapping to callers holding plain integers. Any change to one overload must
     * be made to the other as well, or the two will disagree.
     */
    fun checkState(status: Int, statusCode: Int): SoccerShowState {
        return when (status) {
            SoccerMatchState.STATE_NO_START -> {
                if (statusCode == SoccerMatchSubState.SUB_STATE_NO_START) {
                    SoccerShowState.SHOW_STATE_NO_START
                } else {
                    SoccerShowState.SHOW_STATE_EXCEPTION
                }
            }

            SoccerMatchState.STATE_PLAYING -> {
                SoccerShowState.SHOW_STATE_PLAYING
            }

            SoccerMatchState.STATE_OVER -> {
                SoccerShowState.SHOW_STATE_OVER
            }

            SoccerMatchState.STATE_EXCEPTION -> {
                SoccerShowState.SHOW_STATE_EXCEPTION
            }

            else -> {
                SoccerShowState.SHOW_STATE_EXCEPTION
            }
        }
    }

}
