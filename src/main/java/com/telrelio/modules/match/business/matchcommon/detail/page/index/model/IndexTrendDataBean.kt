/*
 * Holds one company's latest trend values for a match: identifiers, index type, refresh time, lock
 * flag, return rate, and the immediate handicap and odds. Every field is a nullable string, and
 * nothing is parsed here.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.model

import androidx.annotation.Keep

/**
 * 指数走势-单个公司走势
 */
@Keep
class IndexTrendDataBean {

    //公司Id
    var companyId: String? = null

    //类型，1-亚2-欧3-大
    var indexType: String? = null

    //赛事Id
    var matchId: String? = null

    //盘口ID
    var indexId: String? = null

    //运动类型
    var sportId: String? = null

    //刷新时间
    var refreshTime: String? = null

    //人机写盘标识，0：否
    var lock: String? = null

    //返还率
    var backProportion: String? = null


    //即时盘口
    var immediatePan: String? = null

    /**
     * 即时赔率,
     * 足球竞彩：主、同、客
     * 篮球，橄榄球：让球、中、大
     * 排列三种玩法
     */
    var immediateLeft: String? = null
    /**
     * Center and right complete the immediate odds triple begun by immediateLeft.
     */
    var immediateCenter: String? = null
    var immediateRight: String? = null
}
