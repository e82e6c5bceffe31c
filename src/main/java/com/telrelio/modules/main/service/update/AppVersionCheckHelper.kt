/*
 * Decides whether an update dialog should be built for a given page and, if so, builds it.
 * buildUpdateDialog reads the cached version response from AppBaseInfoManager and runs filters in
 * a fixed order: tip flag, a download already started, file signature, version codes, page list,
 * weekday rule, time-of-day window and finally the per-page frequency rule. Any failing filter
 * returns null. Once-per-launch state lives in this instance's boolean fields and once-per-day
 * state in preferences keyed per page. The companion's download fields are shared with
 * AppVersionUpdateDialog, which writes them.
 */
package com.telrelio.modules.main.service.update

import android.app.Activity
import app.util.DateUtils
import com.telrelio.core.sp.PreferencesUtil
import com.telrelio.modules.main.business.MainSpManager
import com.telrelio.modules.main.service.manager.AppBaseInfoManager
import com.telrelio.modules.main.service.model.AppVersionInfo
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The per-page flags are per instance, so the once-per-launch rule holds only when callers share
 * the instance from getInstance.
 */
class AppVersionCheckHelper {

    //首页只显示一次的标志
    private var shownOnHome: Boolean = false
    //赛事只显示一次的标志
    private var shownOnMatch: Boolean = false
    //数据页只显示一次的标志
    private var shownOnData: Boolean = false
    //我的页只显示一次的标志
    private var shownOnMy: Boolean = false
    //详情页只显示一次的标志
    private var shownOnDetail: Boolean = false

    /**
     * Holds the last date string on which each page built the dialog under freqNum "2".
     */
    private val prefs: PreferencesUtil = MainSpManager.getInstance().getPreferences()

    companion object {

        /** 下载百分比，-1空闲状态,1-100:下载中 **/
        var downloadProgress: Int = -1

        /** 是否已开始下载 */
        var backgroundDownloading: Boolean = false
        // Both accessors return this one instance, created on the first call.
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AppVersionCheckHelper() }
        fun getInstance() = instanceLazy.value
        fun getInstanceLazy() = instanceLazy.value
    }

    private fun createDialog(env: Activity, dismissable: Boolean, versionInfo: AppVersionInfo): AppVersionUpdateDialog {
        // The name must match the one AppVersionUpdateDialog downloads to, for example 120.apk, so
        // a finished earlier download is detected and the dialog offers install instead.
        val fileName = "${versionInfo.versionCode}.apk"
        val hasDownloaded = DownloadedFileLister().listCompletedFiles().contains(fileName)
        return AppVersionUpdateDialog(env, dismissable, versionInfo, hasDownloaded)
    }

    /**
     * Gets seconds since local midnight by formatting the current time as HH:mm:ss and parsing it
     * back; 09:15:30 gives 33330.
     */
    private fun currentSecondOfDay(): Int {
        val timestamp = Calendar.getInstance().timeInMillis
        val currentTime = SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(timestamp)
        return parseTimeToSeconds(currentTime)
    }

    /**
     * Null or empty gives -1, a string without exactly three colon-separated parts gives 0, and a
     * non-numeric part adds nothing; "08:30:15" gives 30615 and "08:30" gives 0.
     */
    private fun parseTimeToSeconds(time: String?): Int {
        if (time.isNullOrEmpty()) {
            return -1
        }
        val parts = time.split(":")
        if (parts.isEmpty()) {
            return -1
        }
        var temp = 0
        if (parts.size == 3) {
            if (parts[0].toIntOrNull() != null) {
                temp += parts[0].toInt() * 3600 //hour
            }
            if (parts[1].toIntOrNull() != null) {
                temp += parts[1].toInt() * 60 //minute
            }
            if (parts[2].toIntOrNull() != null) {
                temp += parts[2].toInt()//second
            }
        }
        return temp
    }

    /**
     * @param pagePosition 1:首页 2:赛事 3:数据页面 4:我的 5:详情页面
     */
    fun buildUpdateDialog(activity: Activity, pagePosition: String): AppVersionUpdateDialog? {
        // Any missing piece of the cached response means no dialog.
        val appVersionResp = AppBaseInfoManager.getInstance().appVersionResp ?: return null
        val nowInfo = appVersionResp.nowInfo ?: return null//当前版本信息
        val newestInfo = appVersionResp.newestInfo ?: return null//最新版本信息
        // The dialog is built with dismissable set to the negation of forceUpdate.
        val needShowTip = nowInfo.needShowTip()
        val forceUpdate = nowInfo.forceUpdate()
        if (!needShowTip) {
            return null//不需要升级
        }
        // Set when the user starts a visible download from the dialog, so no further prompts are
        // built while it runs.
        if (backgroundDownloading) {
            return null//已开始下载
        }
        val fileSign = newestInfo.fileSign
        if (fileSign.isNullOrEmpty()) {
            return null//没有文件签名
        }
        //比较版本，判断需不需要更新
        val newVersionCode = newestInfo.versionCode ?: -1
        val nowVersionCode = nowInfo.versionCode ?: -1
        if (nowVersionCode >= newVersionCode) {
            return null //没有新版本
        }

        //当前页是否在需要弹出更新的页面列表中
        val popInPagePositions = nowInfo.position ?: return null
        var needShow = false
        if (popInPagePositions.isNotEmpty()) {
            popInPagePositions.forEach {
                if (pagePosition == it) {
                    needShow = true
                }
            }
        }
        if (!needShow) {
            return null
        }

        //2：仅在工作日弹出 3：仅在周末弹出 其他：每天弹出
        val calendar = Calendar.getInstance()
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        val popFrequency = nowInfo.freq
        if (popFrequency == "2") {
            if (dayOfWeek == Calendar.SUNDAY || dayOfWeek == Calendar.SATURDAY) {
                return null//周末不能弹
            }
        } else if (popFrequency == "3") {
            if (dayOfWeek == Calendar.SUNDAY || dayOfWeek == Calendar.SATURDAY) {
            } else {
                return null
            }
        }
        //弹出时间区间
        val currentTime = currentSecondOfDay()
        val startTime = parseTimeToSeconds(nowInfo.startTime)
        val endTime = parseTimeToSeconds(nowInfo.end_time)
        if (startTime in 0 until endTime) {
            if (currentTime < startTime || currentTime > endTime) {
                return null
            }
        } else if (currentTime <= startTime && currentTime >= endTime) {
            return null
        }

        //1：每个页面每次启动弹出一次 2：每个页面每天弹出一次 3：每次进入都弹出
        return when (nowInfo.freqNum) {
            "1" -> {
                // Once per launch: the page's flag flips on the first build and blocks later
                // builds for the life of this instance.
                when (pagePosition) {
                    "1" -> {
                        if (!shownOnHome) {
                            shownOnHome = true
                            createDialog(activity, !forceUpdate, newestInfo)
                        } else {
                            null
                        }
                    }

                    "2" -> {
                        if (!shownOnMatch) {
                            shownOnMatch = true
                            createDialog(activity, !forceUpdate, newestInfo)
                        } else {
                            null
                        }
                    }

                    "3" -> {
                        if (!shownOnData) {
                            shownOnData = true
                            createDialog(activity, !forceUpdate, newestInfo)
                        } else {
                            null
                        }
                    }

                    "4" -> {
                        if (!shownOnMy) {
                            shownOnMy = true
                            createDialog(activity, !forceUpdate, newestInfo)
                        } else {
                            null
                        }
                    }

                    "5" -> {
                        if (!shownOnDetail) {
                            shownOnDetail = true
                            createDialog(activity, !forceUpdate, newestInfo)
                        } else {
                            null
                        }
                    }

                    else -> {
                        null
                    }
                }
            }

            "2" -> {
                // Once per day per page: today's DateUtils string is compared with the one stored
                // under the page's key (empty on first use) and saved before building, so a second
                // call the same day returns null.
                val dateStr = DateUtils.formatCalendar(Calendar.getInstance())
                when (pagePosition) {
                    "1" -> {
                        val oldDateStr = prefs.getNormalType("key_update_dialog_home", String::class.java, "") as String
                        if (oldDateStr != dateStr) {
                            prefs.saveParam("key_update_dialog_home", dateStr)
                            createDialog(activity, !forceUpdate, newestInfo)
                        } else {
                            null
                        }
                    }

                    "2" -> {
                        val oldDateStr = prefs.getNormalType("key_update_dialog_match", String::class.java, "") as String
                        if (oldDateStr != dateStr) {
                            prefs.saveParam("key_update_dialog_match", dateStr)
                            createDialog(activity, !forceUpdate, newestInfo)
                        } else {
                            null
                        }
                    }

                    "3" -> {
                        val oldDateStr = prefs.getNormalType("key_update_dialog_data", String::class.java, "") as String
                        if (oldDateStr != dateStr) {
                            prefs.saveParam("key_update_dialog_data", dateStr)
                            createDialog(activity, !forceUpdate, newestInfo)
                        } else {
                            null
                        }
                    }

                    "4" -> {
                        val oldDateStr = prefs.getNormalType("key_update_dialog_my", String::class.java, "") as String
                        if (oldDateStr != dateStr) {
                            prefs.saveParam("key_update_dialog_my", dateStr)
                            createDialog(activity, !forceUpdate, newestInfo)
                        } else {
                            null
                        }
                    }

                    "5" -> {
                        val oldDateStr = prefs.getNormalType("key_update_dialog_detail", String::class.java, "") as String
                        if (oldDateStr != dateStr) {
                            prefs.saveParam("key_update_dialog_detail", dateStr)
                            createDialog(activity, !forceUpdate, newestInfo)
                        } else {
                            null
                        }
                    }

                    else -> {
                        null
                    }
                }
            }

            "3" -> {
                // No bookkeeping here, so every call that passes the filters builds a new dialog.
                createDialog(activity, !forceUpdate, newestInfo)
            }

            else -> {
                null
            }
        }
    }
}
