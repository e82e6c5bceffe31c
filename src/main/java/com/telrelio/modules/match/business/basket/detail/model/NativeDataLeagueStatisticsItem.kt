/*
 * One line of a league table; it has the same string counts as the cup row but carries no team
 * identity, rate or logo.
 */
package com.telrelio.modules.match.business.basket.detail.model

import androidx.annotation.Keep

@Keep
class NativeDataLeagueStatisticsItem {
    val fumble:String?=null
    val goals:String?=null
    val loss_count:String?=null
    val matches_count:String?=null
    val position:String?=null
    val streak:Int?=null
    val win_count:String?=null
}
