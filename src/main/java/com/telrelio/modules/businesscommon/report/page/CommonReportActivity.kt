/*
 * Starts the shared report screen, which hosts CommonReportFragment, by putting a related id plus
 * either a numeric report type or chat flags into the Intent. The extra keys written here must
 * match the keys the fragment binds. The typed launchers set intent_param_type for the fragment's
 * generic report path. startForChat sets no type and instead marks the launch as a chat report or
 * a mute. Launchers that take nullable arguments return silently when the context or id is null.
 */
package com.telrelio.modules.businesscommon.report.page

import android.content.Context
import android.content.Intent
import com.telrelio.modules.businessbase.component.activity.SingleFragmentActivity
import app.util.StringHelper

/**
 * describe: 通用举报页面，聊天举报和聊天禁言复用此页面
 * 入参条件:type、relatedId
 */
class CommonReportActivity : SingleFragmentActivity() {

    override fun createFragment(): CommonReportFragment {
        return CommonReportFragment()
    }

    /**
     * describe:启动器
     */
    companion object Launcher {

        //type以字符串形式传入，解析失败时不启动
        fun startByTypeString(context: Context?, typeString: String?, relatedId: String?) {
            val type = StringHelper.instance.parseInt(typeString)
            // If parseInt yields null, or context or relatedId is null, nothing starts and no
            // error is reported.
            if (context != null && type != null && relatedId != null) {
                val intent = Intent(context, CommonReportActivity::class.java)
                intent.putExtra("intent_param_type", type)
                intent.putExtra("intent_param_related_id", relatedId)
                context.startActivity(intent)
            }
        }

        //isUserReport为true时type传4，否则传1
        fun startReportUser(
            context: Context?,
            relatedId: String?,
            isUserReport: Boolean? = false
        ) {
            if (relatedId == null) {
                return
            }
            if (context == null) {
                return
            }
            val intent = Intent(context, CommonReportActivity::class.java)
            // A null isUserReport is treated like false, so only an explicit true sends type 4;
            // false and null both send type 1.
            if (isUserReport == true) {
                intent.putExtra("intent_param_type", 4)
            } else {
                intent.putExtra("intent_param_type", 1)
            }

            intent.putExtra("intent_param_related_id", relatedId)
            context.startActivity(intent)
        }

        /**
         * 聊天举报、禁言
         */
        fun startForChat(
            context: Context, related_id: String, prohibitSpeak: Boolean = false
        ) {
            val intent = Intent(context, CommonReportActivity::class.java)
            intent.putExtra("intent_param_related_id", related_id)
            // No intent_param_type is written, so the fragment's type stays null; isLaunchForChat
            // sends it down the chat request path, which never reads type.
            intent.putExtra("isLaunchForChat", true)
            intent.putExtra("isLaunchForChatProhibitSpeak", prohibitSpeak)
            context.startActivity(intent)
        }

        fun startReportAdvertising(context: Context?, relatedId: String?) {
            if (relatedId == null) {
                return
            }

            if (context == null) {
                return
            }
            val intent = Intent(context, CommonReportActivity::class.java)
            // Same null handling as startReportUser, but with the fixed type 2; startReportRumor
            // below differs only in using type 3.
            intent.putExtra("intent_param_type", 2)
            intent.putExtra("intent_param_related_id", relatedId)
            context.startActivity(intent)
        }

        fun startReportRumor(context: Context?, relatedId: String?) {
            if (relatedId == null) {
                return
            }
            if (context == null) {
                return
            }
            val intent = Intent(context, CommonReportActivity::class.java)
            intent.putExtra("intent_param_type", 3)
            intent.putExtra("intent_param_related_id", relatedId)
            context.startActivity(intent)
        }
    }
}
