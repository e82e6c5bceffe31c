/*
 * Contract for a table row: match time, tournament name, styled battle and special text, and a
 * reverse-order flag.
 */
package com.telrelio.modules.match.business.matchcommon.model

import androidx.annotation.Keep

@Keep
interface ItemTableCommonLineData {
    fun obtainMatchTime(): Long?
    fun obtainTournamentName(): String?
    fun obtainTeamBattleString(): CharSequence?
    fun obtainSpecialStr(): CharSequence?

    fun needReverse(): Boolean
}
