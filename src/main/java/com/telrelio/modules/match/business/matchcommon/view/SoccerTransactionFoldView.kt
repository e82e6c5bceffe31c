/*
 * Renders one odds-movement row: a team name, a left and a right text, and an image, all styled
 * together by a status string. Only the exact value "up" selects the up color, the transaction_up
 * image and the up background. Any other value, including null, selects the down set.
 * TraceMarqueeView creates one of these for each queued odds item and binds it right away through
 * setViewData.
 */
package com.telrelio.modules.match.business.matchcommon.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telrelio.core.resources.ColorUtils
import com.telrelio.modules.R

/**
 * 盘口异动
 */
class SoccerTransactionFoldView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * These are the same color resources SoccerStatusFoldView uses, so both row types share the up
     * and down tints.
     */
    private val upColor: Int = ColorUtils.getColorInt(R.color.c_E94241)
    private val downColor: Int = ColorUtils.getColorInt(R.color.c_22A919)

    init {
        LayoutInflater.from(context).inflate(R.layout.soccer_transaction_fold_view_layout, this)
    }

    /**
     * Any text argument may be null, and TextView shows null as empty text, so a missing value
     * leaves that slot blank.
     */
    fun setViewData(homeTeamName: String?, leftString: String?, rightString: String?, statue: String?) {
        findViewById<TextView>(R.id.transactionTeamNameView).text = homeTeamName
        findViewById<TextView>(R.id.yiDongLeftView).text = leftString
        findViewById<TextView>(R.id.yiDongRightView).text = rightString
        // The literal is on the left, so a null statue compares as false instead of failing. Null,
        // an empty string or "UP" in another case all go to the down branch.
        if ("up" == statue) {
            findViewById<TextView>(R.id.transactionTeamNameView).setTextColor(upColor)
            findViewById<TextView>(R.id.yiDongLeftView).setTextColor(upColor)
            findViewById<ImageView>(R.id.yiDongImage).setImageResource(R.mipmap.transaction_up)
            findViewById<TextView>(R.id.yiDongRightView).setTextColor(upColor)
            setBackgroundResource(R.drawable.match_zs_up_item_bg)
        } else {
            findViewById<TextView>(R.id.transactionTeamNameView).setTextColor(downColor)
            findViewById<TextView>(R.id.yiDongLeftView).setTextColor(downColor)
            findViewById<ImageView>(R.id.yiDongImage).setImageResource(R.mipmap.transaction_down)
            findViewById<TextView>(R.id.yiDongRightView).setTextColor(downColor)
            setBackgroundResource(R.drawable.match_zs_down_item_bg)
        }
    }


}
