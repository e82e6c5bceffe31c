// Stand-in for the WeChat open SDK's ConstantsAPI (com.tencent.mm.opensdk.constants), which no
// registry serves: the request and response types that the callers compare.
package com.tencent.mm.opensdk.constants

object ConstantsAPI {
    const val COMMAND_SENDAUTH = 1
    const val COMMAND_SENDMESSAGE_TO_WX = 2
    const val COMMAND_SHOWMESSAGE_FROM_WX = 4
    const val COMMAND_PAY_BY_WX = 5
}
