/*
 * Holds one company's odds row, which IndexTableDataResponse builds by splitting a delimited
 * string, along with static helpers that test and compare numeric strings.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.model

import android.text.TextUtils

import androidx.annotation.Keep

/**
 * 赔率分析-单个盘口
 */
@Keep
class IndexTableDataBean {
    /**
     * 赛事ID
     */
    var matchId: String? = null

    /**
     * 运动ID
     */
    var sportId: String? = null

    /**
     * 指数id
     */
    var indexId: String? = null

    /**
     * 公司id
     */
    var companyId: String? = null

    /**
     * 初盘盘口
     */
    var startPan: String? = null

    /**
     * 即时盘口
     */
    var immediatePan: String? = null

    /**
     * 初盘赔率,
     * 足球竞彩：主、同、客
     * 篮球，橄榄球：让球、中、大
     * 排列三种玩法
     */
    var startLeft: String? = null
    /**
     * Center and right finish the start odds triple begun by startLeft. The response's reverse
     * flag may swap left and right.
     */
    var startCenter: String? = null
    var startRight: String? = null

    /**
     * 即时赔率,
     * 足球竞彩：主、同、客
     * 篮球，橄榄球：让球、中、大
     * 排列三种玩法
     */
    var immediateLeft: String? = null
    /**
     * Center and right finish the immediate odds triple. reverse swaps left and right here too.
     */
    var immediateCenter: String? = null
    var immediateRight: String? = null

    /**
     * 更新时间
     */
    var updateTime: String? = null

    /**
     * 公司名称
     */
    var companyName: String? = null

    //赔率分析排序数值
    var companySortValue: String? = null

    /**
     * 跳转地址
     */
    var jumpUrl: String? = null

    /**
     * Because this is a named companion, the helpers are called as IndexTableDataBean.isNumeric
     * and IndexTableDataBean.compareNumeric.
     */
    companion object NumberUtils {

        //判断值是否是数字
        fun isNumeric(str: String?): Boolean {
            // Null or empty gives false. Any string that toFloatOrNull parses, such as "1.85" or
            // "-0.5", gives true, while "1/1.5" gives false.
            return if (TextUtils.isEmpty(str)) {
                false
            } else if (str?.toFloatOrNull() != null) {
                true
            } else false
        }

        //大小比较，比较两个值大小
        fun compareNumeric(num1: String?, num2: String?): Int {
            // Returns the sign from Float.compareTo; for example ("1.9", "2.05") gives -1.
            val num1Float = num1?.toFloatOrNull()
            val num2Float = num2?.toFloatOrNull()
            if (num1Float != null && num2Float != null) {
                return num1Float.compareTo(num2Float)
            }
            // A null or non-numeric value on either side gives 0, the same result as two equal
            // numbers.
            return 0
        }
    }
}
