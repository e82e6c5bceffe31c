/*
 * Gson model of the combo purchase page: title, balance, combos, recharge flag and agreement link.
 */
package com.telrelio.modules.mine.business.combo.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 套餐购买页（/pay/product/list）：标题、余额和套餐
 */
@Keep
class InternalComboResponse {
    @SerializedName("title")
    var title: String? = null

    /**
     * A string; ComboFragment treats a missing or non-numeric value as a balance of 0.
     */
    @SerializedName("usable_balance")
    var usableBalance: String? = null

    @SerializedName("list")
    var list: List<InternalComboDetail>? = null

    /**
     * 1：显示充值入口
     */
    @SerializedName("is_show_recharge")
    var isShowRecharge: Int? = null

    @SerializedName("user_agreement_url")
    var userAgreementUrl: String? = null
}
