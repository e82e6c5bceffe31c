/*
 * Binds a circle as a rounded pill label whose text and fill turn blue when its item is selected,
 * and routes taps to the item's listener, which decides the new selection.
 */
package com.telrelio.modules.businesscommon.article.publish.vhs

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
 * 球圈标签，选中时蓝色
 */
class ArticleCircleItemVh(context: Context, parent: ViewGroup) :
    BaseVh<ArticleCircleItem>(TextView(context).apply {
        gravity = Gravity.CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        val padH = DpiUtil.dp2px(12f)
        val padV = DpiUtil.dp2px(6f)
        setPadding(padH, padV, padH, padV)
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            rightMargin = DpiUtil.dp2px(8f)
        }
    }) {

    override fun onBind(data: ArticleCircleItem?, position: Int) {
        val view = itemView as TextView
        // A null item counts as unselected, showing grey text on a light fill.
        val selected = data?.isSelected == true
        view.text = data?.itemData?.name
        view.setTextColor(Color.parseColor(if (selected) "#1678FC" else "#333333"))
        // A new drawable is built on each bind, with 14dp corners; the selected fill is the text
        // blue under a low alpha prefix (1A).
        view.background = GradientDrawable().apply {
            cornerRadius = DpiUtil.dp2px(14f).toFloat()
            setColor(Color.parseColor(if (selected) "#1A1678FC" else "#F5F5F5"))
        }
        // Binding does not flip the flag itself; the listener must update it and redraw.
        view.setIntervalClickListener {
            data?.listener?.toggleSelection(data)
        }
    }
}
