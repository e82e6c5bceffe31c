// Stand-in for the WeChat Open SDK's WXOpenCustomerServiceChat (com.tencent.mm.opensdk.modelbiz),
// which no registry serves: the request that opens a WeChat customer-service chat.
package com.tencent.mm.opensdk.modelbiz

import com.tencent.mm.opensdk.modelbase.BaseReq

class WXOpenCustomerServiceChat private constructor() {

    class Req : BaseReq() {
        /** The enterprise (WeCom) id. */
        @JvmField
        var corpId: String? = null

        /** The customer-service link. */
        @JvmField
        var url: String? = null

        /** ConstantsAPI.COMMAND_OPEN_CUSTOMER_SERVICE_CHAT of the SDK. */
        override val type: Int
            get() = 37
    }
}
