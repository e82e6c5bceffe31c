/*
 * One team's row in a cup group standings table; without SerializedName, property names must match
 * the JSON keys exactly, so renaming one breaks parsing.
 */
package com.telrelio.modules.match.business.basket.detail.model

import androidx.annotation.Keep

@Keep
class NativeDataCupStatisticsItem {
    val position:String?=null
    val team_cn:String?=null
    val team_id:String?=null
    val matches_count:String?=null
    val win_count:String?=null
    val loss_count:String?=null
    /**
     * win_rate and streak are the only numeric fields; the counts arrive as strings.
     */
    val win_rate:Float?=null
    val game_behind:String?=null
    val goals:String?=null
    val fumble:String?=null
    val streak:Int?=null
    val logo_url:String?=null
}
