// Stand-in for the WeChat open SDK's SendAuth (com.tencent.mm.opensdk.modelmsg), which no registry
// serves: the login request and its answer.
package com.tencent.mm.opensdk.modelmsg

import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp

class SendAuth private constructor() {

    class Req : BaseReq() {
        @JvmField
        var scope: String? = null

        @JvmField
        var state: String? = null

        override val type: Int
            get() = ConstantsAPI.COMMAND_SENDAUTH
    }

    class Resp : BaseResp() {
        /** The auth code; null when the login was refused. */
        @JvmField
        var code: String? = null

        override val type: Int
            get() = ConstantsAPI.COMMAND_SENDAUTH
    }
}
