/*
 * Titled group of player entries; the list itself may be null.
 */
package com.telrelio.modules.data.basketball.team.model

import androidx.annotation.Keep

@Keep
class TeamPlayerModel {

    val title: String? = null
    val list: List<TeamPlayerItemModel>? = null
}
