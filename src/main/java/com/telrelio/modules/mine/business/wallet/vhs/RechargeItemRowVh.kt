package com.telrelio.modules.mine.business.wallet.vhs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh

/**
 * 一档充值："xxV币"、"送xxV币"和"￥xx"，选中时蓝框。
 */
class RechargeItemRowVh(context: Context, parent: ViewGroup) :
    BaseVh<RechargeItemVh>(LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpiUtil.dp2px(80f))
        addView(TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            setTextColor(Color.parseColor("#222222"))
        })
        addView(TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            setTextColor(Color.parseColor("#FF5A32"))
        })
        addView(TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            setTextColor(Color.parseColor("#999999"))
        })
    }) {

    override fun onBind(data: RechargeItemVh?, position: Int) {
        val root = itemView as LinearLayout
        val config = data?.itemData
        (root.getChildAt(0) as TextView).text = "${config?.rechargeAmount ?: ""}V币"
        val reward = config?.rewardAmount?.toIntOrNull() ?: 0
        (root.getChildAt(1) as TextView).apply {
            text = "送${reward}V币"
            visibility = if (reward > 0) View.VISIBLE else View.GONE
        }
        (root.getChildAt(2) as TextView).text = "￥${config?.money ?: ""}"
        val selected = data?.selectedIndex == position
        root.background = GradientDrawable().apply {
            cornerRadius = DpiUtil.dp2px(6f).toFloat()
            setColor(Color.parseColor(if (selected) "#1A1678FC" else "#F7F7F7"))
            if (selected) setStroke(DpiUtil.dp2px(1f), Color.parseColor("#1678FC"))
        }
        itemView.setIntervalClickListener {
            data?.listener?.onSelected(config, position)
        }
    }
}
