/*
 * Builds one team's row of a basketball score table from a live detail response. bindLiveResp
 * fills the team name, logo and each period's score for either the home or the away side. For each
 * period it also sets whether that side scored more than the other. Most setters are public, but
 * name, logo, total, totalWin and isPlaying can only change through bindLiveResp.
 */
package match.basket.table

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.basket.detail.liveevent.partsummary.ItemTableLineItemVh
import com.telrelio.modules.match.business.basket.detail.model.MatchBasketDetailLiveResp

@RenderedViewHolder(ItemTableLineItemVh::class)
class BasketTableLinePresenter : BasePresenter<Any>(null) {

    var teamName: String? = null
        private set
    var teamLogoUrl: String? = null
        private set
    var period1Score: String? = null
    var period2Score: String? = null
    var period3Score: String? = null
    var period4Score: String? = null
    var overtimeScore: String? = null
    var totalScore: String? = null
        private set

    /**
     * Win flags start false and stay false for any period that has no entry in the scores list.
     */
    var period1Win: Boolean? = false
    var period2Win: Boolean? = false
    var period3Win: Boolean? = false
    var period4Win: Boolean? = false
    var overtimeWin: Boolean? = false
    var totalWin: Boolean? = false
        private set

    var isPlaying: Boolean = false
        private set

    /**
     * isHome makes team1 this row's side, otherwise team2; playing is only stored in isPlaying.
     */
    fun bindLiveResp(resp: MatchBasketDetailLiveResp?, isHome: Boolean, playing: Boolean) {
        val info = resp?.mMatchBasketInfo
        isPlaying = playing
        teamName = if (isHome) info?.homeInfo?.cnAlias else info?.awayInfo?.cnAlias
        teamLogoUrl = if (isHome) info?.homeInfo?.logo?.url else info?.awayInfo?.logo?.url

        // Entries whose type matches none of the five keys are ignored. Periods absent from the
        // list keep whatever values an earlier bind set.
        info?.scores?.forEach { model ->
            val score = if (isHome) model.team1 else model.team2
            // Missing or non-numeric scores count as 0 only for the win check; the displayed score
            // keeps the raw string. For example, team1 "25" and team2 "x" gives home a win, 25 >
            // 0.
            val team1 = model.team1?.toIntOrNull() ?: 0
            val team2 = model.team2?.toIntOrNull() ?: 0
            when (model.type) {
                "Period1" -> {
                    period1Score = score
                    // A tie gives false for both sides, so a 20 to 20 period marks neither row as
                    // winning.
                    period1Win = if (isHome) team1 > team2 else team2 > team1
                }

                "Period2" -> {
                    period2Score = score
                    period2Win = if (isHome) team1 > team2 else team2 > team1
                }

                "Period3" -> {
                    period3Score = score
                    period3Win = if (isHome) team1 > team2 else team2 > team1
                }

                "Period4" -> {
                    period4Score = score
                    period4Win = if (isHome) team1 > team2 else team2 > team1
                }

                "ot" -> {
                    overtimeScore = score
                    overtimeWin = if (isHome) team1 > team2 else team2 > team1
                }
            }
        }

        // The total comes from normalScore, not from summing periods, and a missing value shows as
        // "0". With team1 "98" and team2 "101", the away row gets "101" and totalWin true.
        val normalScore = info?.normalScore
        val totalTeam1 = normalScore?.team1?.toIntOrNull() ?: 0
        val totalTeam2 = normalScore?.team2?.toIntOrNull() ?: 0

        totalScore = if (isHome) {
            totalTeam1.toString()
        } else {
            totalTeam2.toString()
        }
        totalWin = if (isHome) {
            totalTeam1 > totalTeam2
        } else {
            totalTeam2 > totalTeam1
        }
    }
}
