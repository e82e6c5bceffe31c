package com.telrelio.modules.match.business.matchcommon.detail.page.article.bean

import androidx.annotation.Keep

/**
 * 方案分布（/mould/distribution/detail）
 */
@Keep
class ArticleDistributionModel {
    var distribution_count: String? = null

    /** 是否可查看分布，否则显示 vip 图片 */
    var can_view: Boolean? = null

    var vip_right_image: String? = null

    var jump_url: JumpUrl? = null

    var distribution_info: List<DistributionInfo>? = null

    @Keep
    class JumpUrl {
        var time_distribution: String? = null
        var article_distribution: String? = null
        var buy_vip: String? = null
    }

    /**
     * 一种玩法的方案分布：play_type 同 ArticlePredictPlayType 的 value，left/middle/right 为主胜、平、客胜
     * （上盘/下盘，大球/小球）方向的方案数
     */
    @Keep
    class DistributionInfo {
        var play_type: String? = null
        var left_num: Int? = null
        var middle_num: Int? = null
        var right_num: Int? = null
    }
}
