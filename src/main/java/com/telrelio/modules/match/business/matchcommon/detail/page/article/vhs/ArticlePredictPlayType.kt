package com.telrelio.modules.match.business.matchcommon.detail.page.article.vhs

/**
 * 预测玩法，value 为接口的 play_type：1 亚指（让球），2 欧指（胜平负），3 大小球
 */
enum class ArticlePredictPlayType(val value: String) {

    Asia("1"),

    Europe("2"),

    Ball("3");

    companion object {
        fun fromValue(value: String?): ArticlePredictPlayType? = values().firstOrNull { it.value == value }
    }
}
