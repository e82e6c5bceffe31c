/*
 * Decides whether the current PopupModel should be shown at a position string from "1" to "5", and
 * returns a new AdPopDialog or null. One shared instance holds the model, set through
 * updatePopupData, plus five in-memory flags. For frequency "1" and "2", showings are recorded in
 * preferences instead, under keys built from position, date and id. A showing is recorded when the
 * dialog is created, not when it appears.
 */
package com.telrelio.modules.main.service.pop

import android.app.Activity
import app.util.DateUtils
import com.telrelio.core.sp.PreferencesUtil
import popup.PopupModel
import java.util.Calendar

class AdPopCheckHelper {
    /**
     * There is one flag per position for frequency "3", keyed by position only, so a new popup id
     * set by updatePopupData finds a flag that is already set.
     */
    private var pos1Shown = false
    private var pos2Shown = false
    private var pos3Shown = false
    private var pos4Shown = false
    private var pos5Shown = false
    private var popupData: PopupModel? = null

    private val prefs: PreferencesUtil = PopSpUtil.instance.preferences

    companion object {
        /**
         * The instance is created once, on first access, under a lock; getInstance and
         * getInstanceLazy return the same object, so every caller shares popupData and the flags.
         */
        val instance: AdPopCheckHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdPopCheckHelper() }
        @JvmName("instanceOf") fun getInstance(): AdPopCheckHelper = instance
        @JvmName("instanceLazyOf") fun getInstanceLazy(): AdPopCheckHelper = instance
    }

    fun createPopupDialog(activity: Activity, positionString: String): AdPopDialog? {
        // Returns null when no model has been set or the model has no position.
        val data = popupData ?: return null
        val position = data.position ?: return null

        // 判断该弹窗是否配置了此位置
        if (!position.contains(positionString)) return null

        val id = data.id
        // A null or empty id returns null, since every stored key is built from it.
        if (id.isNullOrEmpty()) return null

        // Frequency "2" keys include today's formatted date, so a showing on one date does not
        // block the next date.
        val todayDate = DateUtils.formatCalendar(Calendar.getInstance())
        val frequency = data.frequency

        // Frequencies other than "1" to "4", and positions other than "1" to "5", fall out of the
        // when and reach the final return null.
        when (frequency) {
            // 只展示一次
            "1" -> when (positionString) {
                "1" -> {
                    // For example, id "abc" at position "1" gives the key "1_abc": the first call
                    // reads false, saves true and returns a dialog, and every later call returns
                    // null.
                    val key = "1_$id"
                    val show = prefs.getNormalType(key, Boolean::class.java, false)
                    if (show) return null
                    prefs.saveParam(key, true)
                    return AdPopDialog(activity, data)
                }

                "2" -> {
                    val key = "2_$id"
                    val show = prefs.getNormalType(key, Boolean::class.java, false)
                    if (show) return null
                    prefs.saveParam(key, true)
                    return AdPopDialog(activity, data)
                }

                "3" -> {
                    val key = "3_$id"
                    val show = prefs.getNormalType(key, Boolean::class.java, false)
                    if (show) return null
                    prefs.saveParam(key, true)
                    return AdPopDialog(activity, data)
                }

                "4" -> {
                    val key = "4_$id"
                    val show = prefs.getNormalType(key, Boolean::class.java, false)
                    if (show) return null
                    prefs.saveParam(key, true)
                    return AdPopDialog(activity, data)
                }

                "5" -> {
                    val key = "5_$id"
                    val show = prefs.getNormalType(key, Boolean::class.java, false)
                    if (show) return null
                    prefs.saveParam(key, true)
                    return AdPopDialog(activity, data)
                }
            }

            // 一天展示一次
            "2" -> when (positionString) {
                "1" -> {
                    val key = "1_${todayDate}_$id"
                    val show = prefs.getNormalType(key, Boolean::class.java, false)
                    if (show) return null
                    prefs.saveParam(key, true)
                    return AdPopDialog(activity, data)
                }

                "2" -> {
                    val key = "2_${todayDate}_$id"
                    val show = prefs.getNormalType(key, Boolean::class.java, false)
                    if (show) return null
                    prefs.saveParam(key, true)
                    return AdPopDialog(activity, data)
                }

                "3" -> {
                    val key = "3_${todayDate}_$id"
                    val show = prefs.getNormalType(key, Boolean::class.java, false)
                    if (show) return null
                    prefs.saveParam(key, true)
                    return AdPopDialog(activity, data)
                }

                "4" -> {
                    val key = "4_${todayDate}_$id"
                    val show = prefs.getNormalType(key, Boolean::class.java, false)
                    if (show) return null
                    prefs.saveParam(key, true)
                    return AdPopDialog(activity, data)
                }

                "5" -> {
                    val key = "5_${todayDate}_$id"
                    val show = prefs.getNormalType(key, Boolean::class.java, false)
                    if (show) return null
                    prefs.saveParam(key, true)
                    return AdPopDialog(activity, data)
                }
            }

            // 本次运行期间只展示一次
            "3" -> {
                // These flags are never stored, so they reset only with a new helper instance.
                when (positionString) {
                    "1" -> {
                        if (pos1Shown) return null
                        pos1Shown = true
                        return AdPopDialog(activity, data)
                    }

                    "2" -> {
                        if (pos2Shown) return null
                        pos2Shown = true
                        return AdPopDialog(activity, data)
                    }

                    "3" -> {
                        if (pos3Shown) return null
                        pos3Shown = true
                        return AdPopDialog(activity, data)
                    }

                    "4" -> {
                        if (pos4Shown) return null
                        pos4Shown = true
                        return AdPopDialog(activity, data)
                    }

                    "5" -> {
                        if (pos5Shown) return null
                        pos5Shown = true
                        return AdPopDialog(activity, data)
                    }
                }
            }

            // 每次都展示
            "4" -> {
                // No record is kept, so each call returns a new dialog.
                return AdPopDialog(activity, data)
            }
        }
        // 其他情况不展示
        return null
    }

    /**
     * Replaces the model used by later createPopupDialog calls; passing null makes every later
     * call return null.
     */
    fun updatePopupData(data: PopupModel?) {
        popupData = data
    }


}
