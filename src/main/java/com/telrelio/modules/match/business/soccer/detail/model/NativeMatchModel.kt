/*
 * Holds one match's basic data as a mutable bean: ids, names, status, time, scores and display
 * strings for several markets. Every property starts as null. Only the five corner properties
 * substitute a placeholder when read. @Keep stops code shrinking from removing or renaming the
 * class.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep

/**
 * 基本模型
 */
@Keep
class NativeMatchModel {
    var matchId: String? = null//比赛ID
    var childStatue: String? = null//半场状态
    var mainStatue: String? = null //全场状态
    var matchTime: Long? = null//比赛时间
    var tournamentId: String? = null//赛事ID
    var tournamentName: String? = null//赛事名字
    var homeTeamId: String? = null//主场Id
    var homeTeamName: String? = null//主场名字
    var awayTeamId: String? = null//客场ID
    var awayTeamName: String? = null//客场名字
    var homeHalfScore: Int? = null
    var awayHalfScore: Int? = null

    //主队得分
    var homeScore: Int? = null

    //客队得分
    var awayScore: Int? = null
    var tlPan: String? = null//独赢_盘口
    var tlResult: String? = null//独赢_赛果
    var asPan: String? = null//亚盘 盘口
    var asResult: String? = null//亚盘 赛果
    /**
     * The getter returns "-" when the stored value is null or empty, so after assigning "" callers
     * read "-" and never see null. The same rule repeats for the four corner properties below,
     * while setters still store the raw value.
     */
    var cornerPan: String? = null//角球 盘口
        get() {
            if (field.isNullOrEmpty()) return "-"
            return field
        }
    var cornerResult: String? = null//角球 赛果
        get() {
            if (field.isNullOrEmpty()) return "-"
            return field
        }
    var homeCorner:String? = null//主队角球
        get() {
            if (field.isNullOrEmpty()) return "-"
            return field
        }
    var awayCorner:String? = null//客队角球
        get() {
            if (field.isNullOrEmpty()) return "-"
            return field
        }
    var totalCorner:String? = null//总角球
        get() {
            if (field.isNullOrEmpty()) return "-"
            return field
        }
    var reverse: Int? = null//反波胆

    /**
     * Unlike the corner fields, these have no read-time default, so a null passes to callers
     * unchanged.
     */
    var awayStandardScore:Int? =null//大标客队比分
    var homeStandardScore:Int? =null //大标主队比分

    var sportId:String? =null//运动ID

}
