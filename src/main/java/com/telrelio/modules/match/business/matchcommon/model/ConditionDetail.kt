/*
 * Pairs the home and away condition texts for one match, identified by match_id and match type,
 * with an optional attached soccer match model.
 */
package com.telrelio.modules.match.business.matchcommon.model

import androidx.annotation.Keep
import com.telrelio.modules.match.business.soccer.model.MatchSoccerModel
import java.io.Serializable

@Keep
class ConditionDetail : Serializable {
    var away_text: ConditionText? = null
    var home_text: ConditionText? = null
    var match_id: String? = null
    var match_type: Int? = null
    var match_type_desc: String? = null

    var matchModel: MatchSoccerModel? = null
}
