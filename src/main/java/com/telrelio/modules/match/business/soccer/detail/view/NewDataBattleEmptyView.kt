/*
 * A plain text view shown when a section has no data, with its placeholder text, height, gravity
 * and color all set in code.
 */
package com.telrelio.modules.match.business.soccer.detail.view

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.resources.ColorUtils
import com.telrelio.modules.R

class NewDataBattleEmptyView(context: Context) : AppCompatTextView(context) {

    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = DpiUtil.dp2px(50f)
        gravity = Gravity.CENTER
        text = "暂无数据～"
        // The size is given in pixels from a dp conversion, so it does not follow the user's font
        // scale.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, DpiUtil.dp2px(12f).toFloat())
        setTextColor(ColorUtils.getColorInt(R.color.c_939393))
    }

}
