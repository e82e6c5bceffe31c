/*
 * One match inside a bracket node: both teams' ids and names, status text and code, and two score
 * models, normal and final, either of which may be absent.
 */
package com.telrelio.modules.match.business.basket.detail.model

import androidx.annotation.Keep

@Keep
class NativeDataPromotionMatch {
    val away_team_id:String?=null
    val away_team_name:String?=null

    val final_score:PromotionMatchScoreModel?=null
    val home_team_id:String?=null
    val home_team_name:String?=null
    val match_id:String?=null
    val normal_score:PromotionMatchScoreModel?=null
    val status:String?=null
    val status_code:String?=null
}
