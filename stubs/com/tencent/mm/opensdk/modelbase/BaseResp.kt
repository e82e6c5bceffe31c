// Stand-in for the WeChat open SDK's BaseResp (com.tencent.mm.opensdk.modelbase), which no
// registry serves.
package com.tencent.mm.opensdk.modelbase

abstract class BaseResp {
    object ErrCode {
        const val ERR_OK = 0
        const val ERR_COMM = -1
    }

    @JvmField
    var errCode: Int = 0

    /** One of ConstantsAPI's COMMAND_ values. */
    abstract val type: Int
}
