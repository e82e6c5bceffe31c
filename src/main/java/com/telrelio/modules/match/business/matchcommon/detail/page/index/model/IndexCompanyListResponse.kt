/*
 * Wraps the company list that Gson reads from "book_list". It stays null when that key is absent.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class IndexCompanyListResponse(

    @SerializedName("book_list")
    val companyList: List<IndexCompanyBean>? = null
)
