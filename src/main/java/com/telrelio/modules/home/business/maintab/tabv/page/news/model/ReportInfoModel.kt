/*
 * Report part of a card, filled by Gson from the annotated keys. GenItemVh shows the title and
 * content, and shows the image only when it exists and its url is non-empty.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.news.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.businesscommon.model.CommonImageModel

@Keep
class ReportInfoModel {
    /**
     * 情报id
     */
    @SerializedName("id")
    val id: String? = null;

    /**
     * 图片
     */
    @SerializedName("image")
    val image: CommonImageModel? = null;

    /**
     * 标题
     */
    @SerializedName("title")
    val title: String? = null;

    /**
     * 内容
     */
    @SerializedName("content")
    val content: String? = null;
}
