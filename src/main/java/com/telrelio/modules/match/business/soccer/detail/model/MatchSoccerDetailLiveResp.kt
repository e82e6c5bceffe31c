/*
 * Gson-mapped live snapshot of a match: the current MatchSoccerBaseInfo plus lists of statistics,
 * events and event phases. central_event has no @SerializedName, so Gson binds it by its Kotlin
 * field name. It and extStaticList are val, yet Gson still fills them by writing the fields
 * through reflection.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

//比赛的实时数据
@Keep
class MatchSoccerDetailLiveResp {
    @SerializedName("match_info")
    var mMatchSoccerInfo: MatchSoccerBaseInfo?=null
    //中心化的环节播报事件
    val central_event:List<SpecialEventModel>? = null
    //额外的统计
    @SerializedName("ext_static_list")
    val extStaticList: List<MatchSoccerOtherLiveData>? = null
    //stats : 比分统计
    @SerializedName("static_list")
    var staticList: List<MatchSoccerDetailLiveStatic>?=null
   //events: 实时事件
    @SerializedName("event_list")
    var eventList: List<MatchSoccerDetailLiveEvent>?=null
    //事件阶段参数
    @SerializedName("event_phase_list")
    var eventPhaseList: List<MatchSoccerPhaseEvent>?=null
}
