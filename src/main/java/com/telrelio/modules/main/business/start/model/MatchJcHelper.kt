/*
 * Gson model holding label and jump URL pairs for three buttons, plus a result_need_login integer.
 * The result_* fields lack @SerializedName, so Gson maps them by field name, and every field stays
 * null when its key is absent.
 */
package com.telrelio.modules.main.business.start.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class MatchJcHelper {

    // 按钮名称
    @SerializedName("helper_name")
    val helper_name: String? = null

    // 按钮跳转链接
    @SerializedName("helper_jump_url")
    val helper_jump_url: String? = null

    // 单场按钮名称
    @SerializedName("single_name")
    val single_name: String? = null

    // 单场按钮跳转链接
    @SerializedName("single_jump_url")
    val single_jump_url: String? = null

    // 赛果按钮名称
    val result_name: String? = null

    // 赛果按钮跳转链接
    val result_jump_url: String? = null

    // 赛果是否需要登录
    val result_need_login: Int? = null
}
