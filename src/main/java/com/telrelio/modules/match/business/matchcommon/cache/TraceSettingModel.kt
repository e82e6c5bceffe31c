/*
 * Settings object that TraceSettingManager writes as JSON and reads back; every field is nullable
 * and stays null until set.
 */
package com.telrelio.modules.match.business.matchcommon.cache

import androidx.annotation.Keep
import com.telrelio.modules.match.business.soccer.model.MatchFilterListModel

/**
 * Keeps the class and its fields intact under code shrinking.
 */
@Keep
class TraceSettingModel {
    /**异动设置--选中的内容*/
    var yiDongSettingList: ArrayList<Int>? = null

    /**选中的单选项下标*/
    var radioIndex: Int? = null

    /**状态设置--选中的内容*/
    var statusSettingList: ArrayList<Int>? = null

    //列表过滤条件
    var lineFilter: MatchFilterListModel? = null
}
