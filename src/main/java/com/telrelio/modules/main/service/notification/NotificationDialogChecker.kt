package com.telrelio.modules.main.service.notification

import com.telrelio.core.component.activity.BaseActivity
import com.telrelio.core.view.dialog.common.CommonDialog
import com.telrelio.modules.main.service.manager.PopupDisplayManager

/**
 * Returns null when the activity is stopped, another popup is showing, or the saved next-reminder
 * time has not yet passed.
 */
object NotificationDialogChecker {

    /** Some callers reach the checker as NotificationDialogChecker.instance or getInstance(). */
    @get:JvmName("instanceValue")
    val instance: NotificationDialogChecker
        get() = this

    fun getInstance(): NotificationDialogChecker = this

    /** The prompt without the checks, for callers that have checked already. */
    fun createDialog(activity: BaseActivity): CommonDialog? =
        com.telrelio.modules.main.service.notification.createDialog(activity)

    /**
     * 如果需要，创建通知权限弹窗
     * @param activity 当前 Activity
     * @return CommonDialog? 如果不需要返回 null
     */
    fun createDialogIfNeeded(activity: BaseActivity): CommonDialog? {
        // 1. 防后台检查
        if (activity.isOnStop) return null

        // 2. 判断是否已有弹窗在展示
        if (PopupDisplayManager.isPopupShowing(activity)) return null

        // 3. 判断是否需要提示
        if (!shouldRemind()) return null

        // 4. 创建并返回弹窗
        return createDialog(activity)
    }
}
