/*
 * Builds one description row in the constructor, so its title, text and divider are set once and
 * each row needs a new view instance.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.telrelio.modules.R
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.ScoreDescInfo

/**
 * 比分指数说明的一行：标题与内容。最后一行不显示分隔线。
 */
class VDescInfoView(context: Context, info: ScoreDescInfo, isLast: Boolean) : LinearLayout(context) {

    init {
        // Inflating with this as root adds the layout's children to this view, which the
        // findViewById calls below depend on.
        LayoutInflater.from(context).inflate(R.layout.v_desc_info_view_layout, this)
        findViewById<TextView>(R.id.descInfoTitle).text = info.title
        findViewById<TextView>(R.id.descInfoText).text = info.text
        // GONE, not INVISIBLE, so the hidden divider takes no space.
        findViewById<View>(R.id.descInfoLine).visibility = if (isLast) View.GONE else View.VISIBLE
    }
}
