package com.telrelio.modules.match.business.matchcommon.detail.page.index.model

import androidx.annotation.Keep

//预约
@Keep
data class SubscribeInfo(
    val amount: String? = null,//预约数量
)
