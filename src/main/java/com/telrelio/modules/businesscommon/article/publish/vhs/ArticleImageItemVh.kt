/*
 * View holder for a chosen picture: a 100dp FrameLayout with a centre-cropped image underneath and
 * a 20dp "×" box in the top end corner on a half-transparent black fill. Binding shows the item's
 * bitmap and sends taps on the box to the item's remove listener.
 */
package com.telrelio.modules.businesscommon.article.publish.vhs

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh

/**
 * 已选图片的缩略图，右上角"×"删除
 */
class ArticleImageItemVh(context: Context, parent: ViewGroup) :
    BaseVh<ArticleImageItem>(FrameLayout(context).apply {
        val size = DpiUtil.dp2px(100f)
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size).apply {
            setMargins(DpiUtil.dp2px(4f), DpiUtil.dp2px(4f), DpiUtil.dp2px(4f), DpiUtil.dp2px(4f))
        }
        addView(ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP },
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        addView(TextView(context).apply {
            text = "×"
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.parseColor("#80000000"))
        }, FrameLayout.LayoutParams(DpiUtil.dp2px(20f), DpiUtil.dp2px(20f), Gravity.END or Gravity.TOP))
    }) {

    override fun onBind(data: ArticleImageItem?, position: Int) {
        val root = itemView as FrameLayout
        (root.getChildAt(0) as ImageView).setImageBitmap(data?.bitmap)
        root.getChildAt(1).setIntervalClickListener {
            data?.removeListener?.onItemRemove(data)
        }
    }
}
