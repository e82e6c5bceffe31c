/*
 * One cup group: its name and the standings rows listed under it.
 */
package com.telrelio.modules.match.business.basket.detail.model

import androidx.annotation.Keep

@Keep
class NativeDataCupTeamModel {
    val group_name:String?=null
    val list:List<NativeDataCupStatisticsItem>?=null
}
