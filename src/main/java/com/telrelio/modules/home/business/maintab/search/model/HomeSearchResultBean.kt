/*
 * Gson-mapped search result with title, subtitle, icon and jump_url, all nullable.
 * HomeSearchUserItemVh binds the title, subtitle and icon to a row and routes to jumpUrl on click.
 */
package com.telrelio.modules.home.business.maintab.search.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
搜索结果Bean
 */
@Keep
class HomeSearchResultBean {
    @SerializedName("subtitle")
    var subTitle:String? = null
        private set

    @SerializedName("title")
    var title: String? = null
        private set

    @SerializedName("icon")
    var icon: String? = null
        private set

    @SerializedName("jump_url")
    var jumpUrl:String? = null
        private set

}
