/*
 * Bundles a match index page's bookmaker list with change info, a comparison with similar odds and
 * a description of the changes.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.model

import androidx.annotation.Keep

@Keep
data class NewMatchIndexData(
    //盘口列表
    var book_list: List<NewMatchIndexBook>,
    //变化信息
    val change_info: ChangeInfo,
    //类同赔率的对比
    val similar_change_info: SimilarChangeInfo,
    //变化信息描述
    val change_info_desc: String,
)
