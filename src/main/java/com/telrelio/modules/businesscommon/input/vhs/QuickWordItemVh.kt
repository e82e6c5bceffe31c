/*
 * Builds the chip for one quick phrase in code, with no layout file, and binds a QuickWordItem to
 * it. Each bind shows the item's word as the chip text. A tap hands that word back through the
 * item's click callback.
 */
package com.telrelio.modules.businesscommon.input.vhs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh

/**
 * 快捷短语的圆角标签
 */
class QuickWordItemVh(context: Context, parent: ViewGroup) :
    BaseVh<QuickWordItem>(TextView(context).apply {
        gravity = Gravity.CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        setTextColor(Color.parseColor("#333333"))
        /**
         * The horizontal padding of 12dp is double the vertical 6dp, and the 14dp corner radius
         * below rounds the ends of a chip of this height.
         */
        val padH = DpiUtil.dp2px(12f)
        val padV = DpiUtil.dp2px(6f)
        setPadding(padH, padV, padH, padV)
        background = GradientDrawable().apply {
            cornerRadius = DpiUtil.dp2px(14f).toFloat()
            setColor(Color.parseColor("#F5F5F5"))
        }
        /**
         * MarginLayoutParams lets the chip carry an 8dp right margin, which keeps it apart from
         * the next chip in the row.
         */
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            rightMargin = DpiUtil.dp2px(8f)
        }
    }) {

    override fun onBind(data: QuickWordItem?, position: Int) {
        val word = data?.itemData
        (itemView as TextView).text = word
        // The listener is replaced on every bind so that it captures this bind's item. A null item
        // or a null word makes the tap do nothing.
        itemView.setIntervalClickListener {
            if (word != null) data?.click(word)
        }
    }
}
