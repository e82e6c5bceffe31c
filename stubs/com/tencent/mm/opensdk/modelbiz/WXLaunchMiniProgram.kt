// Stand-in for the WeChat Open SDK's WXLaunchMiniProgram (com.tencent.mm.opensdk.modelbiz),
// which no registry serves: the request that opens a WeChat mini program.
package com.tencent.mm.opensdk.modelbiz

import com.tencent.mm.opensdk.modelbase.BaseReq

class WXLaunchMiniProgram private constructor() {

    class Req : BaseReq() {
        /** The mini program's original id. */
        @JvmField
        var userName: String? = null

        /** The page of the mini program to open. */
        @JvmField
        var path: String? = null

        /** 0 release, 1 test, 2 preview. */
        @JvmField
        var miniprogramType: Int = 0

        /** ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM of the SDK. */
        override val type: Int
            get() = 19
    }
}
