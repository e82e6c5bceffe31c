package com.telrelio.modules.mine.business.vip.wedgit

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.modules.R

/**
 * 会员购买的确认框：提示文字、"取消"和确认按钮（btnTitle），点确认执行confirm并关闭。
 */
class VipSubDialog(
    context: Context,
    private val content: String?,
    private val btnTitle: String?,
    private val confirm: () -> Unit
) : Dialog(context, R.style.CommonDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pad = DpiUtil.dp2px(20f)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            background = GradientDrawable().apply {
                cornerRadius = DpiUtil.dp2px(10f).toFloat()
                setColor(Color.WHITE)
            }
            addView(TextView(context).apply {
                text = content
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                setTextColor(Color.parseColor("#222222"))
                setPadding(pad, pad + pad / 2, pad, pad + pad / 2)
            })
            addView(LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                addView(buildButton("取消", "#666666") { dismiss() },
                    LinearLayout.LayoutParams(0, DpiUtil.dp2px(48f), 1f))
                addView(buildButton(btnTitle, "#1678FC") {
                    dismiss()
                    confirm()
                }, LinearLayout.LayoutParams(0, DpiUtil.dp2px(48f), 1f))
            })
        }
        setContentView(root, ViewGroup.LayoutParams(DpiUtil.dp2px(280f), ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    private fun buildButton(title: String?, color: String, click: () -> Unit): TextView =
        TextView(context).apply {
            text = title
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setTextColor(Color.parseColor(color))
            setIntervalClickListener { click() }
        }
}
