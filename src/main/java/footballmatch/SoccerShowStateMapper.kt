/*
 * Maps a soccer match model to a display state, using its status and, for status 1, its status
 * code.
 */
package footballmatch

import com.telrelio.modules.match.business.soccer.model.MatchSoccerInfoModel
import com.telrelio.modules.match.business.soccer.model.NewSoccerShowState

/**
 * 赛事状态映射
 */
object SoccerShowStateMapper {

    /**
     * A null model, status or unlisted status falls to else and gives the exception state, e.g.
     * status 1 with code 0 gives not started, and status 1 with code 2 or a null code gives
     * exception.
     */
    public fun toShowState(model: MatchSoccerInfoModel?): NewSoccerShowState = when (model?.status?.toInt()) {
        1 -> if (model?.statusCode?.toInt() == 0) NewSoccerShowState.SHOW_STATE_NO_START else NewSoccerShowState.SHOW_STATE_EXCEPTION
        2 -> NewSoccerShowState.SHOW_STATE_PLAYING
        3 -> NewSoccerShowState.SHOW_STATE_OVER
        else -> NewSoccerShowState.SHOW_STATE_EXCEPTION
    }
}
