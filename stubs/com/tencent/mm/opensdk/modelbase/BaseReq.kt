// Stand-in for the WeChat open SDK's BaseReq (com.tencent.mm.opensdk.modelbase), which no registry
// serves.
package com.tencent.mm.opensdk.modelbase

abstract class BaseReq {
    /** One of ConstantsAPI's COMMAND_ values. */
    abstract val type: Int
}
