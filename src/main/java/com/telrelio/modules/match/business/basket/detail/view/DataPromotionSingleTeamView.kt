/*
 * Shows a single team in a promotion chart. setViewData loads the logo URI into a WebImageView and
 * sets the name text, passing null arguments straight through. Both views come from the layout
 * that the init block inflates into this view.
 */
package com.telrelio.modules.match.business.basket.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R

class DataPromotionSingleTeamView @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null) : LinearLayout(context, attrs)  {
    init {
        LayoutInflater.from(context).inflate(R.layout.data_promotion_single_team_view_layout, this)
    }

    fun setViewData(logo: String?, name: String?) {
        findViewById<WebImageView>(R.id.promotion_single_team_logo).setImageURI(logo)
        findViewById<TextView>(R.id.promotion_single_team_name).text = name
    }
}
