/*
 * One generic intel card: a jump URL, a report count kept as text, and optional report and match
 * parts. GenItemVh shows each part only when it is non-null.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.news.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class GenModel {
    @SerializedName("jump_url")
    val jump_url: String? = null

    @SerializedName("report_count")
    val report_count: String? = null

    @SerializedName("report_info")
    val report_info: ReportInfoModel? = null

    @SerializedName("match_info")
    val match_info: GenMatchModel? = null
}
