/*
 * Dialog that shows the given count and a configured text, with a close icon and an open button.
 * The open button first lets the login manager prompt if needed and stops there when it does;
 * otherwise it routes to url, dismisses, then calls openClick.
 */
package com.telrelio.modules.match.business.soccer.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.link.UrlRouter
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.modules.R
import com.telrelio.modules.main.business.start.model.ConfigDecryptor
import com.telrelio.modules.mine.service.UserLoginManager

class TraceVipDialog constructor(
    context: Context,
    private val size:Int,
    val url:String?,
    val openClick: (()->Unit)?
) : AlertDialog(context, R.style.CommonDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        val contentView = LayoutInflater.from(context).inflate(R.layout.trace_vip_dialog_layout,null)
        setContentView(contentView)

        val vipOpenTouchSetting = contentView.findViewById<TextView>(R.id.vip_open_touch_setting)

        // If the config lookup yields null, the label is left empty.
        vipOpenTouchSetting.text = ConfigDecryptor.getSecretKey()?.vip_touch_index_setting

        contentView.findViewById<ImageView>(R.id.noVipClose).setIntervalClickListener {
            dismiss()
        }

        contentView.findViewById<TextView>(R.id.traceMatchCount).text = size.toString()

        contentView.findViewById<Button>(R.id.openTraceVipBtn).setIntervalClickListener {

            //未登录
            if (UserLoginManager.getInstance().showLoginIfNeeded()){
                dismiss()
                return@setIntervalClickListener
            }

            UrlRouter.route(context,url)


            dismiss()
            openClick?.invoke()
        }

    }
}
