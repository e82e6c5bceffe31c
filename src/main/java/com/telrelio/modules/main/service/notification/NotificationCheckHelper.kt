/*
 * Builds the notification-permission prompt and limits how often it appears, using one stored
 * time, notification_last_time, which is the earliest moment the prompt may show again.
 * shouldRemind compares that time with now, and each save moves it 7 or 30 days ahead.
 */
package com.telrelio.modules.main.service.notification

import com.telrelio.core.component.activity.BaseActivity
import com.telrelio.core.view.dialog.common.CommonDialog
import com.telrelio.modules.R
import com.telrelio.modules.main.business.MainSpManager
import com.telrelio.modules.main.service.manager.PopupDisplayManager
import java.util.Calendar

private fun buildNotificationDialog(
    activity: BaseActivity
): CommonDialog? {
    // This runs at build time, so a dialog closed without a button press still holds the prompt
    // off for 7 days.
    saveLastTime(false)
    return CommonDialog.Builder().addContentTitle("允许【V站】给您发送通知")
        .addContent("赛事消息第一时间通知，关注的比赛动态、专家最新方案及时推送！").addCheckContent("不再提醒")
        .addTitleIcon(R.mipmap.check_notification_top_img).addLeftBtn("暂时不要") { isChecked, dialog ->
            if (activity.isUnSafeState()) {
                return@addLeftBtn
            }
            saveRemindTime(isChecked)
            dialog.dismiss()
        }.addRightBtn("立即开启") { isChecked, dialog ->
            if (activity.isUnSafeState()) {
                return@addRightBtn
            }
            saveRemindTime(isChecked)
            dialog.dismiss()
            // Only the right button calls PopupDisplayManager.showNext.
            PopupDisplayManager.showNext(activity)
        }.build(activity)
}

// 判断当前时间是否需要提示
fun shouldRemind(): Boolean {
    val currentTime = Calendar.getInstance().timeInMillis
    // With no stored value the default is currentTime, so the first check returns true.
    val lastTime = MainSpManager.instance.prefs.getNormalType(
        "notification_last_time", java.lang.Long.TYPE, currentTime
    )
    return currentTime >= lastTime
}

// 保存提示时间间隔
fun saveRemindTime(isChecked: Boolean) {
    saveLastTime(isChecked)
}

// 保存下次可以提示的时间
private fun saveLastTime(isChecked: Boolean) {
    val currentTime = Calendar.getInstance().timeInMillis
    // The Long literals keep the product from overflowing Int: 30 days is 2,592,000,000 ms, which
    // is above Int.MAX_VALUE.
    val new_time = if (isChecked) currentTime + 30L * 24 * 60 * 60 * 1000 else currentTime + 7L * 24 * 60 * 60 * 1000
    MainSpManager.instance.prefs.saveParam(
        "notification_last_time", new_time
    )
}

fun createDialog(activity: BaseActivity): CommonDialog? {
    return buildNotificationDialog(activity)
}
