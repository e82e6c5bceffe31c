/*
 * Gson-mapped popup payload with three optional parts: a general popup, a coupon popup and the
 * bottom banner list. Each has a private setter, so values come from parsing.
 */
package com.telrelio.modules.main.service.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import popup.PopupBanner
import popup.PopupJump
import popup.PopupModel

@Keep
class PopupResp {

    // 常规弹框
    @SerializedName("general_popup")
    var general_popup: PopupModel? = null
        private set

    // 优惠券弹框
    @SerializedName("coupon_popup")
    var coupon_popup: PopupJump? = null
        private set

    // 底部广告位
    @SerializedName("bottom_advert")
    var bottom_advert: List<PopupBanner>? = null
        private set
}
