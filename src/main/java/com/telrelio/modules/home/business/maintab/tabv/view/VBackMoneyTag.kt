package com.telrelio.modules.home.business.maintab.tabv.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.telrelio.core.device.DpiUtil

/**
 * 方案的"不中退"角标：没中时退回的V币数。
 */
class VBackMoneyTag @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
        includeFontPadding = false
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        setTextColor(Color.parseColor("#FF5A32"))
        val padH = DpiUtil.dp2px(4f)
        val padV = DpiUtil.dp2px(1f)
        setPadding(padH, padV, padH, padV)
        background = GradientDrawable().apply {
            cornerRadius = DpiUtil.dp2px(2f).toFloat()
            setStroke(1, Color.parseColor("#FF5A32"))
        }
    }

    /**
     * 退款金额，没有金额时只显示"不中退"
     */
    fun setPriceValue(price: Int?) {
        setPriceValue(price?.toString())
    }

    fun setPriceValue(price: String?) {
        text = if (price.isNullOrEmpty()) "不中退" else "不中退${price}V币"
    }
}
