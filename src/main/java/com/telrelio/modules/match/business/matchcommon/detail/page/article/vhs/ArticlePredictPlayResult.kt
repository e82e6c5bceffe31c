package com.telrelio.modules.match.business.matchcommon.detail.page.article.vhs

/**
 * 预测结果，value 为接口的 predict_result：1 主胜（上盘/大球），2 客胜（下盘/小球），3 平局
 */
enum class ArticlePredictPlayResult(val value: String) {

    HomeWin("1"),

    AwayWin("2"),

    Equal("3");

    companion object {
        fun fromValue(value: String?): ArticlePredictPlayResult? = values().firstOrNull { it.value == value }
    }
}
