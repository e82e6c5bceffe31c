// Stand-in for Alipay's PayTask (com.alipay.sdk.app), which no registry serves. No Alipay can be
// reached here, so every payment answers unpaid: resultStatus "4000" (payment failed).
package com.alipay.sdk.app

import android.app.Activity

class PayTask(private val activity: Activity?) {

    fun payV2(orderInfo: String?, isShowPayLoading: Boolean): Map<String, String> {
        return mapOf(
            "resultStatus" to "4000",
            "result" to "",
            "memo" to "Alipay is not available in this build"
        )
    }
}
