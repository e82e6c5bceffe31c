/*
 * Keeps today's post count as a string and parses it on demand, so hasNews treats null or
 * non-numeric text as zero: "3" gives true, while "abc" or "-1" give false.
 */
package com.telrelio.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.businesscommon.circle.model.CircleInfoModel

/**
 * 发现-球圈列表里的一个球圈：在球圈信息上加今日新帖数。
 */
@Keep
class DiscoveryPageCircleModel : CircleInfoModel() {
    /**
     * 今日新帖数
     */
    @SerializedName("today_num")
    var todayNum: String? = null

    /**
     * 今日有新帖
     */
    fun hasNews(): Boolean = (todayNum?.toIntOrNull() ?: 0) > 0

    /**
     * 副标题：浏览和帖子数，没有时用简介
     */
    fun genSubtitle(): CharSequence? {
        val counts = genCounts()
        // A null or empty count text falls back to featureDes.
        return if (counts.isNullOrEmpty()) featureDes else counts
    }
}
