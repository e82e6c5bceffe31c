/*
 * Callback the recharge sheet calls on confirm with the picked pay row and amount source.
 */
package com.telrelio.modules.mine.business.wallet.views

import com.telrelio.modules.mine.business.wallet.model.RechargeConfigModel

interface RechargeConfirmListener {
    fun onConfirm(isWechat: Boolean, config: RechargeConfigModel?, customAmount: String?)
}
