/*
 * Gson-bound pre-match odds response: the bookmaker list, the id shown by default, and the
 * per-bookmaker odds entries. It also carries a reverse flag, kept as a nullable Int for callers
 * to interpret.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.IndexCompanyBean

@Keep
class NativeDataPreIndexResponse {
    //公司列表
    @SerializedName("book_list")
    val bookList: List<IndexCompanyBean>? = null

    //公司默认显示项id
    @SerializedName("current_book_id")
    val currentBookId: Int? = null

    //赔率数据
    @SerializedName("new_list")
    val newList: List<NativeDataPreMatchIndex>? = null

    //是否是主客反向
    @SerializedName("reverse")
    val reverse: Int? = null
}
