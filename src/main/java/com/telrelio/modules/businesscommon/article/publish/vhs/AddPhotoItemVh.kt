/*
 * View holder for the add-picture cell: a grey "+" TextView built in code instead of from a
 * layout, 100dp tall and full width with 4dp margins. Tapping it reports the item to its listener.
 */
package com.telrelio.modules.businesscommon.article.publish.vhs

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh

/**
 * "+"格子，点击选图
 */
class AddPhotoItemVh(context: Context, parent: ViewGroup) :
    BaseVh<AddPhotoItem>(TextView(context).apply {
        text = "+"
        gravity = Gravity.CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 32f)
        setTextColor(Color.parseColor("#BBBBBB"))
        setBackgroundColor(Color.parseColor("#F5F5F5"))
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpiUtil.dp2px(100f)).apply {
            setMargins(DpiUtil.dp2px(4f), DpiUtil.dp2px(4f), DpiUtil.dp2px(4f), DpiUtil.dp2px(4f))
        }
    }) {

    override fun onBind(data: AddPhotoItem?, position: Int) {
        // Set on every bind so a recycled view reports its current item; a null item or listener
        // makes the tap do nothing.
        itemView.setIntervalClickListener {
            data?.listener?.onAddPhotoClicked(data)
        }
    }
}
