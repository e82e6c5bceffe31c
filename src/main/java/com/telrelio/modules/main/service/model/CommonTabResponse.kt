/*
 * Gson-mapped tab list together with a selected tab key. The companion holds the string tab keys,
 * grouped by prefix into detail, discovery and person pages.
 */
package com.telrelio.modules.main.service.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class CommonTabResponse(
    @SerializedName("tab")
    var tab: String? = null,

    @SerializedName(value = "list", alternate = ["tab_list"])
    var list: List<CommonTabModel>? = null
) {

    companion object {
        const val DETAIL_TAB_LIVE = "live"
        const val DETAIL_TAB_DATA = "data"
        const val DETAIL_TAB_CHAT = "chat"
        const val DETAIL_TAB_AI = "ai"
        const val DETAIL_TAB_LINEUP = "lineup"
        const val DETAIL_TAB_REPORT = "report"

        const val DETAIL_TAB_NATIVE_DATA = "data_v1"

        const val DETAIL_TAB_CORNER = "conner_v1"

        const val DETAIL_TAB_NEW_DATA = "new_data"

        const val DETAIL_TAB_NEW_INDEX = "new_zs"

        const val DETAIL_TAB_VIP = "member"

        const val DETAIL_TAB_ARTICLE = "article"

        const val DISCOVERY_PRO = "pro_list"

        const val DISCOVERY_FOLLOW = "follow"

        const val DISCOVERY_DV = "dv"

        const val DISCOVERY_ORG = "org"

        const val DISCOVERY_BEAUTY = "beauty_list"

        const val DISCOVERY_ROLL = "ball_circle"

        const val DISCOVERY_MODEL = "mould"

        const val DISCOVERY_MANAGER = "expert_manager"

        const val PERSON_PUBLISH = "publish"
        const val PERSON_NEW_PREDICT = "new_predict"
        const val PERSON_PREDICT = "predict"
        const val PERSON_COLLECT = "collect"
        const val PERSON_VOTE = "vote"
    }
}
