/*
 * Handles JPush SDK callbacks; only the opened-notification callback does its own work, and the
 * others defer to the base receiver. When a tapped notification carries extras, it forwards them
 * under the "notification" key, either straight to MainTabActivity while the app is running or
 * through the package's launch intent otherwise.
 */
package com.telrelio.modules.platform.push.jpush

import android.content.Context
import android.content.Intent

import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver

import com.telrelio.core.global.AppUtils
import com.telrelio.modules.main.business.maintab.MainTabActivity

//极光推送接收者
class JPushReceiver : JPushMessageReceiver(){
    override fun onMessage(context: Context?, customMessage: CustomMessage?) {
        super.onMessage(context, customMessage)
    }

    override fun onNotifyMessageOpened(context: Context, message: NotificationMessage?) {
        showNotificationActivity(context,message)

    }

    //应用运行中则打开主页，否则启动应用，并携带通知附加数据
    private fun showNotificationActivity(context: Context , message: NotificationMessage?){
        // A null message or a notification without extras opens nothing.
        if (message?.notificationExtras.isNullOrEmpty()) return
        if(AppUtils.isAppRunning()){
            val intent = Intent(context, MainTabActivity::class.java)
            // Starting an activity from a non-Activity context needs NEW_TASK.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("notification",message?.notificationExtras)
            context.startActivity(intent)
        }else{
            val pkgName = context.applicationContext.packageName
            val intent = context.packageManager.getLaunchIntentForPackage(pkgName)
            // The package's launch intent starts the app at its entry activity, which receives the
            // same notification extras.
            intent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            intent?.putExtra("notification",message?.notificationExtras)
            context.startActivity(intent)
        }

    }

    /**
     * 在客户端为应用注册成功后调用
     */
    override fun onRegister(context: Context?, registrationId: String?) {
        super.onRegister(context, registrationId)
    }

    //接收到消息通知回调
    override fun onNotifyMessageArrived(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageArrived(context, message)
    }

    //用户手动清除了通知栏中的 Push 通知回调
    override fun onNotifyMessageDismiss(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageDismiss(context, message)
    }

}
