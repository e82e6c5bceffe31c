// Stand-in for JCollectionAuth (cn.jiguang.api.utils) of the JiGuang SDKs, which no registry
// serves: the consent switch for data collection; nothing is collected here.
package cn.jiguang.api.utils

import android.content.Context

object JCollectionAuth {
    @JvmStatic
    fun setAuth(context: Context?, auth: Boolean) {}
}
