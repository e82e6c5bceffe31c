/*
 * Holds eleven mutable Boolean switches for a team data comparison; the first four default to true
 * and the other seven to false, so a no-argument instance enables only those four.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep

@Keep
class NativeTeamDataCompareEdit(
    var score: Boolean = true,
    var loseScore: Boolean = true,
    var corner: Boolean = true,
    var halfCorner: Boolean = true,
    var ballPossession: Boolean = false,
    var goalKick: Boolean = false,
    var oppoGoalKick: Boolean = false,
    var attack: Boolean = false,
    var dangerAttack: Boolean = false,
    var red: Boolean = false,
    var yellow: Boolean = false
)
