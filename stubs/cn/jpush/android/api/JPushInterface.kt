// Stand-in for JPush's JPushInterface (cn.jpush.android.api), which no registry serves. There is
// no push server here: the calls are accepted and nothing registers, so the registration id stays
// empty.
package cn.jpush.android.api

import android.content.Context

object JPushInterface {
    @JvmStatic
    fun setDebugMode(debug: Boolean) {}

    @JvmStatic
    fun init(context: Context?) {}

    @JvmStatic
    fun stopCrashHandler(context: Context?) {}

    @JvmStatic
    fun resumePush(context: Context?) {}

    @JvmStatic
    fun stopPush(context: Context?) {}

    @JvmStatic
    fun setPushTime(context: Context?, weekDays: Set<Int?>?, startHour: Int, endHour: Int) {}

    @JvmStatic
    fun setBadgeNumber(context: Context?, number: Int) {}

    /** Empty: the device never registers with a push server. */
    @JvmStatic
    fun getRegistrationID(context: Context?): String = ""
}
