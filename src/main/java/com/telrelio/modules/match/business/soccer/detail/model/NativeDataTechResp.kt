package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.match.request.VipStatus

/**
 * 技术统计主接口response对象
 */
@Keep
class NativeDataTechResp {
    //盘路统计
    @SerializedName("teach_handicap")
    val winHandicapStatics: WinHandicapStaticsModel? = null

    //进球统计次数
    @SerializedName("goal_static_num")
    val goalStaticNum: GoalStatisticNumberModel? = null

    //首粒进球平均时间
    @SerializedName("first_goal_time_avg")
    val firstGoalTimeAvg: FirstGoalAvgTimeModel? = null

    //其他技术统计
    @SerializedName("tech_other")
    val techOther: TechOtherModel? = null
    //按15分钟分段的进球统计
    @SerializedName("goal_static_time_15_num")
    val goalStaticTimeNum: GoalTeamStaticModel? = null

    //技术状态
    @SerializedName("tech_state")
    val techState: TechStateModel? = null
    //平均进球统计
    @SerializedName("goal_static_num_avg")
    val goalStaticNumAvg: GoalAvgModel? = null

    //首粒进球等级
    @SerializedName("first_goal_grade")
    val firstGoalGrade: FirstGoalGradeModel? = null

    //VIP信息
    @SerializedName("vip_info")
    val vip_info: VipStatus? = null
}
