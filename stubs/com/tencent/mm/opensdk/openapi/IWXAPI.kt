// Stand-in for the WeChat open SDK's IWXAPI (com.tencent.mm.opensdk.openapi), which no registry
// serves.
package com.tencent.mm.opensdk.openapi

import android.content.Intent
import com.tencent.mm.opensdk.modelbase.BaseReq

interface IWXAPI {
    val isWXAppInstalled: Boolean
    fun registerApp(appId: String?): Boolean
    fun handleIntent(intent: Intent?, handler: IWXAPIEventHandler?): Boolean
    fun sendReq(req: BaseReq?): Boolean
}
