package com.telrelio.modules.mine.business.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.click.setIntervalClickListener

/**
 * 选图方式的底部弹框："拍照"回调1，"从相册选择"回调2，"取消"只关闭。
 */
class PictureSelectDialog : DialogFragment() {

    private var itemClick: ((Int) -> Unit)? = null

    fun setOnItemClickListener(listener: (Int) -> Unit) {
        itemClick = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.parseColor("#F3F3F3"))
            addView(buildItem("拍照") { select(1) })
            addView(buildItem("从相册选择") { select(2) }, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DpiUtil.dp2px(52f)).apply { topMargin = 1 })
            addView(buildItem("取消") { dismissAllowingStateLoss() }, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DpiUtil.dp2px(52f)).apply { topMargin = DpiUtil.dp2px(8f) })
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun select(position: Int) {
        dismissAllowingStateLoss()
        itemClick?.invoke(position)
    }

    private fun buildItem(title: String, click: () -> Unit): TextView =
        TextView(requireContext()).apply {
            text = title
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setTextColor(Color.parseColor("#222222"))
            setBackgroundColor(Color.WHITE)
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpiUtil.dp2px(52f))
            setIntervalClickListener { click() }
        }
}
