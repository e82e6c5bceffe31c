// Stand-in for MiPush's MiPushClient (com.xiaomi.mipush.sdk), which no registry serves. There is
// no push server here, so there is no registration id.
package com.xiaomi.mipush.sdk

import android.content.Context

object MiPushClient {
    @JvmStatic
    fun getRegId(context: Context?): String? = null
}
