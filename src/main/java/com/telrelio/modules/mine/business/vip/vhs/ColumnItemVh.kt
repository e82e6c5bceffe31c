package com.telrelio.modules.mine.business.vip.vhs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh

/**
 * 一个会员档位：名称和价格，选中时蓝框
 */
class ColumnItemVh(context: Context, parent: ViewGroup) :
    BaseVh<ColumnItem>(LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        val margin = DpiUtil.dp2px(5f)
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpiUtil.dp2px(76f)).apply {
            setMargins(margin, margin, margin, margin)
        }
        addView(TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setTextColor(Color.parseColor("#222222"))
        })
        addView(TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            setTextColor(Color.parseColor("#FF5A32"))
        })
    }) {

    override fun onBind(data: ColumnItem?, position: Int) {
        val root = itemView as LinearLayout
        val entity = data?.itemData
        (root.getChildAt(0) as TextView).text = entity?.title
        (root.getChildAt(1) as TextView).text = "${entity?.price ?: ""}${entity?.price_unit ?: ""}"
        val checked = entity?.checked == 1
        root.background = GradientDrawable().apply {
            cornerRadius = DpiUtil.dp2px(6f).toFloat()
            setColor(Color.parseColor(if (checked) "#1A1678FC" else "#F7F7F7"))
            if (checked) setStroke(DpiUtil.dp2px(1f), Color.parseColor("#1678FC"))
        }
        itemView.setIntervalClickListener {
            data?.group?.onCheck?.invoke(entity?.pay_pid, entity?.pay_lid)
        }
    }
}
