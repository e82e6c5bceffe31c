/*
 * Titled rank list that can be looked up by type_id.
 */
package com.telrelio.modules.data.basketball.team.model

import androidx.annotation.Keep

@Keep
class BasketballTeamRankModel {

    //名字
    val title: String? = null

    val list: List<TeamRankModel>? = null

    fun rankDataMap(): Map<String, TeamRankModel>? {
        val model = list
        // A null type_id becomes key "", and duplicate keys keep the last entry. A null list
        // returns null, and an empty list returns an empty map.
        return model?.associateBy { it.type_id ?: "" }
    }

}
