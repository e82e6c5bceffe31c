// Stand-in for the WeChat open SDK's WXAPIFactory (com.tencent.mm.opensdk.openapi), which no
// registry serves. No WeChat can be reached here: the API it makes reports WeChat as not
// installed and sends nothing, so share and login get no answer and a payment stays unpaid.
package com.tencent.mm.opensdk.openapi

import android.content.Context
import android.content.Intent
import com.tencent.mm.opensdk.modelbase.BaseReq

object WXAPIFactory {

    @JvmStatic
    @JvmOverloads
    fun createWXAPI(context: Context?, appId: String?, checkSignature: Boolean = false): IWXAPI {
        return NoWeChatApi
    }

    private object NoWeChatApi : IWXAPI {
        override val isWXAppInstalled: Boolean
            get() = false

        override fun registerApp(appId: String?): Boolean = false

        override fun handleIntent(intent: Intent?, handler: IWXAPIEventHandler?): Boolean = false

        override fun sendReq(req: BaseReq?): Boolean = false
    }
}
