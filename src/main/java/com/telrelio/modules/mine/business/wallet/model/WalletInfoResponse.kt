package com.telrelio.modules.mine.business.wallet.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 钱包基本信息（/wallet/base/index）
 */
@Keep
class WalletInfoResponse {
    /**
     * 可用余额（V币）
     */
    @SerializedName("usable_balance")
    var usableBalance: String? = null

    /**
     * 1：显示充值入口
     */
    @SerializedName("is_show_recharge")
    var isShowRecharge: Int? = null

    @SerializedName("user_agreement_url")
    var userAgreementUrl: String? = null
}
