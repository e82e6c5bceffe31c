package com.telrelio.modules.mine.business.vmanager.wedgit

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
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
 * 大V申请审核中的提示：标题、说明和"我知道了"。
 */
class ApplyRootPageStatusDialog(context: Context, private val title: String?, private val desc: String?) :
    Dialog(context, R.style.CommonDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pad = DpiUtil.dp2px(20f)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, 0)
            background = GradientDrawable().apply {
                cornerRadius = DpiUtil.dp2px(10f).toFloat()
                setColor(Color.WHITE)
            }
            addView(TextView(context).apply {
                text = title
                gravity = Gravity.CENTER
                typeface = Typeface.DEFAULT_BOLD
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
                setTextColor(Color.parseColor("#222222"))
            })
            addView(TextView(context).apply {
                text = desc
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                setTextColor(Color.parseColor("#666666"))
                setPadding(0, pad / 2, 0, pad)
            })
            addView(TextView(context).apply {
                text = "我知道了"
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                setTextColor(Color.parseColor("#1678FC"))
                setIntervalClickListener { dismiss() }
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpiUtil.dp2px(48f)))
        }
        setContentView(root, ViewGroup.LayoutParams(DpiUtil.dp2px(280f), ViewGroup.LayoutParams.WRAP_CONTENT))
    }
}
