package com.telrelio.modules.mine.business.wallet.vhs

import com.telrelio.modules.mine.business.wallet.model.RechargeConfigModel

/**
 * 选中了一档充值
 */
interface RechargeListener {
    fun onSelected(item: RechargeConfigModel?, position: Int)
}
