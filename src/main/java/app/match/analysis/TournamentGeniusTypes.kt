/*
 * Supplies the reflected List<MatchTournamentGeniusModel> type that Gson needs to parse a JSON
 * array into a typed list, because generics are erased at runtime.
 */
package app.match.analysis

import com.google.gson.reflect.TypeToken
import com.telrelio.modules.match.business.matchcommon.detail.page.article.bean.MatchTournamentGeniusModel

class TournamentGeniusTypes {
    companion object {
        fun getGeniusListType() = object : TypeToken<List<MatchTournamentGeniusModel>>() {}.type
    }
}
