/*
 * Gson-mapped wall entry that pairs a user's base info with a VHomeGodItemModel, the
 * recent_hit_x_rate_y text and a wall value.
 */
package com.telrelio.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.home.business.maintab.tabv.page.home.model.VHomeGodItemModel
import com.telrelio.modules.mine.business.login.model.UserBaseInfoModel

/**
 * Only wallValue is a var, so it can be reassigned after parsing; the other fields are read-only.
 */
@Keep
data class ProfessorWallUserModel(
    @SerializedName("user_base_info")
    val author: UserBaseInfoModel?= null,
    @SerializedName("recent_hit_x_rate_y")
    val recent_hit_x_rate_y: String?= null,
    @SerializedName("user_info")
    val userInfo: VHomeGodItemModel?= null,
    @SerializedName("wall_value")
    var wallValue: String?= null
) {

}
