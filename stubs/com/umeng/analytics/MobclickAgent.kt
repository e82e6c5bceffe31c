// Stand-in for Umeng analytics' MobclickAgent (com.umeng.analytics), which no registry serves:
// the events are accepted and sent nowhere.
package com.umeng.analytics

import android.content.Context

object MobclickAgent {
    @JvmStatic
    fun onEvent(context: Context?, eventId: String?, map: Map<String, String>?) {}

    @JvmStatic
    fun onProfileSignIn(uid: String?) {}

    @JvmStatic
    fun onProfileSignOff() {}
}
