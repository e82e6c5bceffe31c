package com.telrelio.modules.match.business.matchcommon.detail.page.index.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * 分析公司
 */
@Keep
class IndexCompanyBean(

    /**
     *公司名称
     */
    @SerializedName("book_name")
    var companyName: String? = null,

    /**
     *公司id
     */
    @SerializedName("book_id")
    var companyId: Int? = null

)
