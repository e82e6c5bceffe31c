/*
 * Header row for the corner list: inflates its layout and sets one title from
 * ConfigDecryptor.secretKey's dx field, left empty when secretKey or dx is null.
 */
package com.telrelio.modules.match.business.soccer.detail.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.telrelio.modules.R
import com.telrelio.modules.main.business.start.model.ConfigDecryptor

class TeamCornerItemTitleView(context: Context?) : LinearLayout(context) {
    init {
        LayoutInflater.from(context).inflate(R.layout.team_corner_item_title_vh_layout, this)
        val dx = ConfigDecryptor.secretKey?.dx ?: ""
        findViewById<TextView>(R.id.team_corner_item_title_dx).text = dx
    }
}
