/*
 * Fills a basketball live-stats row from a BasketLiveFoulsPresenter: team names and logos,
 * per-team counts with ratio bars taken from fouls, and per-team percentages with ratio circles
 * taken from statics. Every value is chosen through reverse. When it is true, the away side is
 * drawn in the host slots and the home side in the guest slots. getTypeParamsStr and getRadio make
 * that choice for one field and one slot, so onBind only names the field and the slot. Missing
 * counts appear as "-" and missing percentages as "0".
 */
package com.telrelio.modules.match.business.basket.detail.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.match.business.basket.detail.model.LiveFoulsModel
import com.telrelio.modules.match.business.basket.detail.model.MatchBasketDetailLiveStatic
import com.telrelio.modules.match.business.soccer.detail.view.MatchRatioCircleView
import com.telrelio.modules.match.business.soccer.detail.view.ScoreRatioLineView

/**
 * View holder inflated from match_live_odds_info; it keeps no state of its own beyond context, and
 * onBind writes straight into the inflated views.
 */
class LiveFoulsInfo(
    val context: Context, parent: ViewGroup
) : BaseVh<BasketLiveFoulsPresenter>(context, parent, R.layout.match_live_odds_info) {

    /**
     * Picks the percentage for one slot: the host slot reads team1 and the guest slot team2,
     * swapped when isReversal is true, so isReversal=true with isHost=true yields team2. A null
     * isReversal counts as false, and a null staticItem gives null, which callers turn into 0.
     */
    private fun getRadio(
        isReversal: Boolean?, staticItem: MatchBasketDetailLiveStatic?, isHost: Boolean
    ): Float? = if (isHost) {
        if (isReversal == true) staticItem?.team2 else staticItem?.team1
    } else {
        if (isReversal == true) staticItem?.team1 else staticItem?.team2
    }

    /**
     * Makes the same slot choice as getRadio, but over the home and away strings, and runs the
     * result through getValue so it is never null; for example isReversal=true with isHost=false
     * reads home, and a null or empty home gives "-".
     */
    private fun getTypeParamsStr(
        isReversal: Boolean?, data: LiveFoulsModel?, isHost: Boolean
    ): String = getValue(
        if (isHost) {
            if (isReversal == true) data?.away else data?.home
        } else {
            if (isReversal == true) data?.home else data?.away
        }
    )

    // Shows "-" for a missing or empty value
    fun getValue(str: String?): String = if (str.isNullOrEmpty()) "-" else str



    /**
     * data may be null; then the names and logos receive null values and both the fouls and
     * statics blocks are skipped.
     */
    override fun onBind(data: BasketLiveFoulsPresenter?, position: Int) {
        val isReversal = data?.reverse

        containerView!!.findViewById<TextView>(R.id.ingInfoHostName).text =
            (if (isReversal == true) data?.awayName else data?.homeName)
        containerView!!.findViewById<TextView>(R.id.ingInfoGuestName).text =
            (if (isReversal == true) data?.homeName else data?.awayName)

        containerView!!.findViewById<WebImageView>(R.id.liveHomeBlock)
            .setImageURI(if (isReversal == true) data?.awayLogo else data?.homeLogo)
        containerView!!.findViewById<WebImageView>(R.id.liveAwayBlock)
            .setImageURI(if (isReversal == true) data?.homeLogo else data?.awayLogo)

        // When fouls is null, none of these text fields or ratio bars are touched, so a reused
        // holder keeps what an earlier bind put there.
        data?.fouls?.let {
            containerView!!.findViewById<TextView>(R.id.ingShootTowardsHost).text =
                getTypeParamsStr(isReversal, it.threePointAttempted, true)
            containerView!!.findViewById<TextView>(R.id.ingShootInHost).text =
                getTypeParamsStr(isReversal, it.twoPointAttempted, true)
            containerView!!.findViewById<TextView>(R.id.ingShootAwayHost).text =
                getTypeParamsStr(isReversal, it.freeThrowAttempted, true)
            containerView!!.findViewById<TextView>(R.id.homeFoulsNum).text =
                getTypeParamsStr(isReversal, it.fouls, true)
            containerView!!.findViewById<TextView>(R.id.homePauseNum).text =
                getTypeParamsStr(isReversal, it.timeoutsChance, true)

            containerView!!.findViewById<TextView>(R.id.ingShootTowardsGuest).text =
                getTypeParamsStr(isReversal, it.threePointAttempted, false)
            containerView!!.findViewById<TextView>(R.id.ingShootInGuest).text =
                getTypeParamsStr(isReversal, it.twoPointAttempted, false)
            containerView!!.findViewById<TextView>(R.id.ingShootAwayAway).text =
                getTypeParamsStr(isReversal, it.freeThrowAttempted, false)
            containerView!!.findViewById<TextView>(R.id.awayPauseNum).text =
                getTypeParamsStr(isReversal, it.timeoutsChance, false)
            containerView!!.findViewById<TextView>(R.id.awayFoulsNum).text =
                getTypeParamsStr(isReversal, it.fouls, false)

            // The host@ label lets the inner block reach the host string as this@host while this
            // is the guest string. A "-" placeholder parses to null through toFloatOrNull, so "12"
            // against "-" calls setRatio(12f, null); the other two bars below follow the same
            // pattern.
            getTypeParamsStr(isReversal, it.threePointAttempted, true).apply host@{
                getTypeParamsStr(isReversal, it.threePointAttempted, false).apply {
                    containerView!!.findViewById<ScoreRatioLineView>(R.id.ingShootTowardsRatio)
                        .setRatio(
                            this@host.toFloatOrNull(), this.toFloatOrNull()
                        )
                }
            }
            getTypeParamsStr(isReversal, it.twoPointAttempted, true).apply host@{
                getTypeParamsStr(isReversal, it.twoPointAttempted, false).apply {
                    containerView!!.findViewById<ScoreRatioLineView>(R.id.ingShootInRatio).setRatio(
                        this@host.toFloatOrNull(), this.toFloatOrNull()
                    )
                }
            }
            getTypeParamsStr(isReversal, it.freeThrowAttempted, true).apply host@{
                getTypeParamsStr(isReversal, it.freeThrowAttempted, false).apply {
                    containerView!!.findViewById<ScoreRatioLineView>(R.id.ingShootAwayRatio)
                        .setRatio(
                            this@host.toFloatOrNull(), this.toFloatOrNull()
                        )
                }
            }
        }

        data?.statics?.let {
            var attachStatic: MatchBasketDetailLiveStatic? = null
            var highAttachStatic: MatchBasketDetailLiveStatic? = null
            var controlStatic: MatchBasketDetailLiveStatic? = null
            var freeThrowStatic: MatchBasketDetailLiveStatic? = null
            // Statics are found by matching showName against four fixed labels, not by their
            // position in the list; an item whose label matches none is ignored, and for a
            // repeated label the last item wins.
            it.forEach { item ->
                when (item.showName) {
                    "投篮命中率" -> attachStatic = item
                    "三分命中率" -> highAttachStatic = item
                    "二分命中率" -> controlStatic = item
                    "罚球命中率" -> freeThrowStatic = item
                }
            }

            // Each percentage is truncated toward zero by toInt, so 47.9 shows as "47", and a
            // missing statistic shows as "0" through the 0f fallback.
            containerView!!.findViewById<TextView>(R.id.ingAttachTimesHost).text =
                ((getRadio(isReversal, attachStatic, true)
                    ?: 0f).toInt().toString())
            containerView!!.findViewById<TextView>(R.id.ingHighAttachTimesHost).text =
                ((getRadio(isReversal, highAttachStatic, true)
                    ?: 0f).toInt().toString())
            containerView!!.findViewById<TextView>(R.id.ingControlTimesHost).text =
                ((getRadio(isReversal, controlStatic, true)
                    ?: 0f).toInt().toString())
            containerView!!.findViewById<TextView>(R.id.ingFreeThrowTimesHost).text =
                ((getRadio(isReversal, freeThrowStatic, true)
                    ?: 0f).toInt().toString())

            containerView!!.findViewById<TextView>(R.id.ingAttachTimesGuest).text =
                ((getRadio(isReversal, attachStatic, false)
                    ?: 0f).toInt().toString())
            containerView!!.findViewById<TextView>(R.id.ingHighAttachTimesGuest).text =
                ((getRadio(isReversal, highAttachStatic, false)
                    ?: 0f).toInt().toString())
            containerView!!.findViewById<TextView>(R.id.ingControlTimesGuest).text =
                ((getRadio(isReversal, controlStatic, false)
                    ?: 0f).toInt().toString())
            containerView!!.findViewById<TextView>(R.id.ingFreeThrowTimesGuest).text =
                ((getRadio(isReversal, freeThrowStatic, false)
                    ?: 0f).toInt().toString())

            // The circles get the same truncated integers as the text fields above, host first and
            // guest second, so a missing side is drawn as 0.
            containerView!!.findViewById<MatchRatioCircleView>(R.id.ingAttachRatio).setRatio(
                (getRadio(isReversal, attachStatic, true)
                    ?: 0f).toInt(),
                (getRadio(isReversal, attachStatic, false) ?: 0f).toInt()
            )
            containerView!!.findViewById<MatchRatioCircleView>(R.id.ingHighAttachRatio).setRatio(
                (getRadio(isReversal, highAttachStatic, true)
                    ?: 0f).toInt(),
                (getRadio(isReversal, highAttachStatic, false)
                    ?: 0f).toInt()
            )
            containerView!!.findViewById<MatchRatioCircleView>(R.id.ingControlRatio).setRatio(
                (getRadio(isReversal, controlStatic, true)
                    ?: 0f).toInt(),
                (getRadio(isReversal, controlStatic, false)
                    ?: 0f).toInt()
            )
            containerView!!.findViewById<MatchRatioCircleView>(R.id.ingFreeThrowRatio).setRatio(
                (getRadio(isReversal, freeThrowStatic, true)
                    ?: 0f).toInt(),
                (getRadio(isReversal, freeThrowStatic, false)
                    ?: 0f).toInt()
            )
        }

    }
}
