// Stand-in for the WeChat open SDK's ShowMessageFromWX (com.tencent.mm.opensdk.modelmsg), which no
// registry serves: WeChat asking the app to show a message.
package com.tencent.mm.opensdk.modelmsg

import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq

class ShowMessageFromWX private constructor() {

    class Req : BaseReq() {
        @JvmField
        var message: WXMediaMessage? = null

        override val type: Int
            get() = ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX
    }
}
