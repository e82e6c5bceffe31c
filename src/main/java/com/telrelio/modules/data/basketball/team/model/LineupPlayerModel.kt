/*
 * Read-only lineup player profile; every field is a nullable String, even age, height and weight,
 * so numeric values stay text.
 */
package com.telrelio.modules.data.basketball.team.model

import androidx.annotation.Keep

@Keep
class LineupPlayerModel {
    val player_id: String? = null
    val jump_url: String? = null
    val player_name: String? = null
    val pic_url: String? = null
    val age: String? = null
    val height: String? = null
    val weight: String? = null
    val shirt_number: String? = null
    val nationality: String? = null
    val position: String? = null
}
