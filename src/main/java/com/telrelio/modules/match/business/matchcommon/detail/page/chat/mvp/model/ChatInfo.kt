package com.telrelio.modules.match.business.matchcommon.detail.page.chat.mvp.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.main.service.model.CommonTabModel
import com.telrelio.modules.match.business.soccer.detail.model.NativeDataPreCompanyIndexModel

/**
 * 聊天室基础信息（/chat/base-info）：提示语、底部 tab 与让球/进球数指数
 */
@Keep
class ChatInfo {

    @SerializedName("hint_msg")
    var hintMsg: String? = null

    @SerializedName("bottom_list")
    var bottomList: List<CommonTabModel>? = null

    // 让球指数
    @SerializedName("grounder_let_info")
    var grounder_let_info: NativeDataPreCompanyIndexModel? = null

    // 进球数指数
    @SerializedName("grounder_tl_info")
    var grounder_tl_info: NativeDataPreCompanyIndexModel? = null
}
