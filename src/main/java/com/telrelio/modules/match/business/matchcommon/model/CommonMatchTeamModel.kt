/*
 * Gson-mapped home or away team for a CommonMatchModel. It holds the team id, Chinese and English
 * names, logo and jump URL. Both name getters replace a missing name with a fixed placeholder.
 */
package com.telrelio.modules.match.business.matchcommon.model

import android.text.TextUtils

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.telrelio.modules.businesscommon.model.CommonImageModel

import java.io.Serializable

@Keep
/**
 * 公共赛程球队Model,
 * 通常作为赛程基本信息列表
 * 包 [CommonMatchModel]的主客队信息
 */
open class CommonMatchTeamModel : Serializable {

    @SerializedName("team_id")
    var teamId: String? = null

    @SerializedName("team_name")
    var cnAlias: String? = null
        get() {
            // TextUtils.isEmpty treats both null and "" as missing, so the getter returns the "暂无"
            // placeholder instead of null; any other name is returned as stored.
            return if (TextUtils.isEmpty(field)) {
                "暂无"
            } else {
                field
            }
        }

    @SerializedName("team_name_en")
    var enAlias: String? = null
        get() {
            // Same rule as the Chinese name: an absent or empty English name reads as "暂无", never
            // as null.
            return if (TextUtils.isEmpty(field)) {
                "暂无"
            } else {
                field
            }
        }

    @SerializedName("logo")
    var logo: CommonImageModel? = null


    @SerializedName("jump_url")
    var jumpUrl: String? = null

}
