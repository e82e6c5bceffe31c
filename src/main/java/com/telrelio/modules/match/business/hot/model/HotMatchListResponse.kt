/*
 * Wraps the hot-match list. The same shape is used by both the full load and the live update.
 */
package com.telrelio.modules.match.business.hot.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.match.business.soccer.model.MatchSoccerModel

/**
 * 热门比赛列表（/new-match/hot/list 与 /new-match/hot/live 共用）
 */
@Keep
class HotMatchListResponse {

    /**
     * Null when the key is absent; CircleItemData then treats the page as empty and reports no new
     * data.
     */
    @SerializedName("list")
    var list: List<MatchSoccerModel>? = null
}
