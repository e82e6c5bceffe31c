// Stand-in for the WeChat open SDK's PayReq (com.tencent.mm.opensdk.modelpay), which no registry
// serves: the fields of a WeChat payment request.
package com.tencent.mm.opensdk.modelpay

import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq

class PayReq : BaseReq() {
    @JvmField
    var appId: String? = null

    @JvmField
    var partnerId: String? = null

    @JvmField
    var prepayId: String? = null

    @JvmField
    var timeStamp: String? = null

    @JvmField
    var nonceStr: String? = null

    @JvmField
    var packageValue: String? = null

    @JvmField
    var sign: String? = null

    override val type: Int
        get() = ConstantsAPI.COMMAND_PAY_BY_WX
}
