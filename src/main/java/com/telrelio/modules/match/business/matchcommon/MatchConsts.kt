/*
 * String IDs for match categories (hot matches, esports soccer and basketball, traditional soccer
 * and basketball), plus the numeric-string IDs for match type support: all, soccer, basketball.
 */
package com.telrelio.modules.match.business.matchcommon

import androidx.annotation.Keep

/**
 * 赛事业务相关固定的常量
 */
@Keep
object MatchConsts {
    /**精彩赛事ID*/
    const val MATCH_HOT = "hot_match"

    /**电竞--足球--ID*/
    const val MATCH_ELE_SOCCER = "ele_football"

    /**电竞--篮球--ID*/
    const val MATCH_ELE_BASKETBALL = "ele_basketball"

    /**传统赛事--足球--ID*/
    const val MATCH_TRADITION_SOCCER = "football"

    /**传统赛事--篮球--ID*/
    const val MATCH_TRADITION_BASKETBALL = "basketball"

    /**
     * 赛事类型支持用的ID
     */
    const val MATCH_SUPPORT_ID_ALL = "0"
    const val MATCH_SUPPORT_ID_SOCCER = "1"
    const val MATCH_SUPPORT_ID_BASKET = "2"
}
