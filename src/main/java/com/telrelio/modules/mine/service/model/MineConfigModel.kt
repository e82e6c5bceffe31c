/*
 * Gson model for the whole configuration payload: the entry list, two banners, wallet and bean
 * balances kept as strings, wallet visibility and link, and a phone-binding task title and state.
 */
package com.telrelio.modules.mine.service.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can use, and
 * keys missing from the JSON stay null.
 */
@Keep
data class MineConfigModel(

    @SerializedName("list")
    var list: List<MineConfigList>? = null,

    @SerializedName("ad_banner")
    var ad_banner: MineAdUrlModel? = null,

    @SerializedName("background_banner")
    var background_banner: MineAdUrlModel? = null,

    @SerializedName("wallet_usable_balance")
    val walletUsableBalance: String? = null,

    @SerializedName("vbean_usable_amount")
    val vbeanUsableAmount: String? = null,

    @SerializedName("bind_mobile_task_title")
    val bindMobileTaskTitle: String? = null,

    @SerializedName("bind_mobile_task_state")
    val bindMobileTaskState: Int? = null,

    @SerializedName("is_show_wallet")
    val isShowWallet: Int? = null,

    @SerializedName("wallet_jump_url")
    val walletJumpUrl: String? = null
)
