package com.telrelio.modules.match.business.matchcommon.detail.page.index.model

import androidx.annotation.Keep

/**
 * description:相同盘口变化（主页面）
 **/
//相同盘口变化（主页面）
@Keep
data class SimilarChangeInfo(
    val list: SimilarChangeInfoList,
    val update_time_desc: String,//更新时间描述
    val can_view:Boolean,//是否可以查看权限
    val buy_vip_url:String,//购买vip链接
)
