/*
 * Builds each function row in code: a 22dp icon, a weighted title, a right-hand badge or text
 * view, and a chevron, in that child order. onBind fetches those children by index, so adding or
 * reordering views in the constructor breaks its casts. The right view shows exactly one of the
 * unread count, the red dot or getRightText, in that order of priority, or is hidden.
 */
package com.telrelio.modules.mine.business.maintab.funclist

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
import com.telrelio.imageloader.WebImageView

/**
 * 功能入口行：图标、名称、右侧文字或红点/未读数、箭头。
 */
class MineMainTabFuncVh(context: Context, parent: ViewGroup) :
    BaseVh<MineMainTabFuncItem>(LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val pad = DpiUtil.dp2px(15f)
        setPadding(pad, 0, pad, 0)
        setBackgroundColor(Color.WHITE)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpiUtil.dp2px(52f))
        val iconSize = DpiUtil.dp2px(22f)
        /**
         * Child 0, hidden in onBind when the config has no icon URL.
         */
        addView(WebImageView(context), LinearLayout.LayoutParams(iconSize, iconSize).apply {
            rightMargin = DpiUtil.dp2px(10f)
        })
        /**
         * Child 1 takes the remaining width through weight 1, which pushes the badge and chevron
         * to the right edge.
         */
        addView(TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            setTextColor(Color.parseColor("#222222"))
        }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        /**
         * Child 2; its text, color and background are set on every bind because rows are recycled.
         */
        addView(TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            gravity = Gravity.CENTER
        })
        addView(TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            setTextColor(Color.parseColor("#BBBBBB"))
            text = "›"
            setPadding(DpiUtil.dp2px(6f), 0, 0, 0)
        })
    }) {

    override fun onBind(data: MineMainTabFuncItem?, position: Int) {
        val root = itemView as LinearLayout
        val config = data?.itemData
        val icon = root.getChildAt(0) as WebImageView
        val iconUrl = config?.img_url?.url
        // Visibility is reset on every bind, so a recycled row never keeps the previous row's icon
        // slot.
        icon.visibility = if (iconUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!iconUrl.isNullOrEmpty()) icon.setImageURI(iconUrl)
        (root.getChildAt(1) as TextView).text = data?.getTitle()

        val right = root.getChildAt(2) as TextView
        // An unread count wins over the red dot and the right text. For example, 5 shows "5" and
        // 150 shows "99+", on a red pill with 9dp corners and at least 18dp wide.
        val unread = config?.unreadNum ?: 0
        // getRightText is called on every bind, even when a badge wins; for the cache row it
        // measures the cache directories each time.
        val rightText = data?.getRightText(itemView.context)
        when {
            unread > 0 -> {
                right.visibility = View.VISIBLE
                right.text = if (unread > 99) "99+" else unread.toString()
                right.setTextColor(Color.WHITE)
                right.minWidth = DpiUtil.dp2px(18f)
                right.background = GradientDrawable().apply {
                    cornerRadius = DpiUtil.dp2px(9f).toFloat()
                    setColor(Color.parseColor("#FF3B30"))
                }
            }
            // The red dot shows only when is_red_dot is exactly "1"; the text is cleared and an
            // 8dp red oval is drawn instead.
            config?.is_red_dot == "1" -> {
                right.visibility = View.VISIBLE
                right.text = null
                right.minWidth = DpiUtil.dp2px(8f)
                right.background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(Color.parseColor("#FF3B30"))
                    setSize(DpiUtil.dp2px(8f), DpiUtil.dp2px(8f))
                }
            }
            // Plain right text, such as the cache size, is drawn in grey with the badge background
            // removed.
            !rightText.isNullOrEmpty() -> {
                right.visibility = View.VISIBLE
                right.text = rightText
                right.setTextColor(Color.parseColor("#999999"))
                right.background = null
            }
            else -> right.visibility = View.GONE
        }
        // A click passes the row's own item to its listener; an item without a listener does
        // nothing.
        itemView.setIntervalClickListener {
            data?.listener?.invoke(it.context, data)
        }
    }
}
