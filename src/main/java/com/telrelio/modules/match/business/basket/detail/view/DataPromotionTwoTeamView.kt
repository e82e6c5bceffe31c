/*
 * Shows a two-team node of a promotion chart, with team1 on top and team2 below. Each team appears
 * as a logo and a name taken from a NativeDataPromotionChartNode.
 */
package com.telrelio.modules.match.business.basket.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.match.business.basket.detail.model.NativeDataPromotionChartNode

class DataPromotionTwoTeamView @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null) : ConstraintLayout(context, attrs) {
    init {
        // The layout is inflated into this ConstraintLayout, so the findViewById calls in
        // setViewData find its children.
        LayoutInflater.from(context).inflate(R.layout.data_promotion_two_team_view_layout, this)
    }

    fun setViewData(node: NativeDataPromotionChartNode?) {
        // A null node leaves the logos and names as they were; no field is cleared.
        if (node != null) {
            findViewById<WebImageView>(R.id.promotionTeamTopImg).setImageURI(node.team1_logo_url)
            findViewById<TextView>(R.id.promotionTeamTopName).text = node.team1_name
            findViewById<WebImageView>(R.id.promotionTeamBottomImg).setImageURI(node.team2_logo_url)
            findViewById<TextView>(R.id.promotionTeamBottomName).text = node.team2_name
        }
    }
}
