package com.telrelio.modules.match.business.matchcommon.detail.page.index.model

import androidx.annotation.Keep

//相同盘口变化（主页面）
@Keep
data class SimilarChangeInfoList(
    val draw: String,//平
    val loss: String,//负
    val win: String,//胜
)
