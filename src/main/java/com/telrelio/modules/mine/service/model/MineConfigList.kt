/*
 * Gson model for one configurable entry, with its label, icon, badge flags, login flag, unread
 * count, group and link.
 */
package com.telrelio.modules.mine.service.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.businesscommon.model.CommonImageModel

@Keep
class MineConfigList {

    @SerializedName("name")
    var name: String? = null

    @SerializedName("img_url")
    var img_url: CommonImageModel? = null

    @SerializedName("is_red_dot")
    var is_red_dot: String? = null

    @SerializedName("mark")
    var mark: String? = null

    /**
     * unreadNum and groupId have private setters, so only Gson's reflective field writes fill
     * them; Kotlin callers can read them but not change them.
     */
    @SerializedName("unread_num")
    var unreadNum: Int? = null
        private set

    @SerializedName("group_id")
    var groupId: String? = null
        private set

    @SerializedName("is_login")
    var is_login: String? = null

    @SerializedName("jump_url")
    var jump_url: String? = null

    @SerializedName("is_force_red_dot")
    var is_force_red_dot: String? = null
}
