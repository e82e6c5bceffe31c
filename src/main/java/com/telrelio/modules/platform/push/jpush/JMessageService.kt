/*
 * Receives notification clicks from the JPush SDK and passes the notification's extras to the app
 * as an Intent extra named "notification". onNotifyMessageOpened hands each click to handleResult.
 * handleResult drops clicks that have no context or no extras. It then opens MainTabActivity
 * directly when AppUtils.isAppRunning() is true, or the package's launcher intent otherwise.
 * onRegister only logs the new registration ID.
 */
package com.telrelio.modules.platform.push.jpush

import android.content.Context
import android.content.Intent
import android.util.Log

import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageService

import com.telrelio.core.global.AppUtils
import com.telrelio.modules.main.business.maintab.MainTabActivity

// 捕获推送通知的点击, 将通知附加数据传给应用
class JMessageService : JPushMessageService() {

    /**
     * 处理推送消息的点击事件。
     *
     * @param context    应用程序上下文，用于启动其他活动。
     * @param notifyBean 推送通知的内容，包含推送消息的具体信息。
     */
    private fun handleResult(context: Context?, notifyBean: NotificationMessage?) {
        // 检查上下文是否为空，为空则直接返回
        if (context == null) {
            return
        }

        // 获取推送通知中的额外数据
        val notificationExtras = notifyBean?.notificationExtras
        // 如果额外数据为空或者长度为0，则直接返回
        if (notificationExtras.isNullOrEmpty()) {
            return
        }

        // 如果应用程序正在运行
        if (AppUtils.isAppRunning()) {
            // FLAG_ACTIVITY_NEW_TASK is what lets startActivity work from a context that is not an
            // activity, such as the one handed to a service callback.
            val intent = Intent(context, MainTabActivity::class.java).apply {
                // 设置启动模式为NEW_TASK
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // 将推送通知的额外数据放入Intent中
                putExtra("notification", notifyBean?.notificationExtras)
            }
            // 启动MainTabActivity
            context.startActivity(intent)
        } else {
            // 获取应用程序的启动Intent
            val launchIntent = context.packageManager.getLaunchIntentForPackage(context.applicationContext.packageName)?.apply {
                // 设置启动模式为 NEW_TASK 和 RESET_TASK_IF_NEEDED
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                // 将推送通知的额外数据放入Intent中
                putExtra("notification", notifyBean?.notificationExtras)
            }
            // 启动应用程序
            context.startActivity(launchIntent)
        }
    }

    override fun onNotifyMessageOpened(context: Context?, msg: NotificationMessage?) {
        handleResult(context, msg)
    }

    override fun onRegister(context: Context?, registrationId: String?) {
        // super runs first so the SDK's default registration handling still happens. The ID is
        // then only logged under the "JPush" tag.
        super.onRegister(context, registrationId)

        Log.i("JPush", "JMessageService->onRegister:${registrationId}")

    }
}
