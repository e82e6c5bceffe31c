package com.telrelio.modules.match.business.soccer.detail.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.telrelio.modules.R

class StrengthDataItemView(context: Context?) : LinearLayout(context) {
    init {
        LayoutInflater.from(context).inflate(R.layout.strength_data_item_view_layout, this)
    }

    /**
     * Each call looks the five TextViews up by id again. Null texts show as empty. rightTint is
     * the only parameter that cannot be null.
     */
    fun setViewData(
        title: String?,
        leftData: String?,
        leftTint: String?,
        rightData: String?,
        rightTint: String
    ) {
        findViewById<TextView>(R.id.strengthTitle).text = title
        findViewById<TextView>(R.id.strengthLeftData).text = leftData
        findViewById<TextView>(R.id.strengthLeftTint).text = leftTint
        findViewById<TextView>(R.id.strengthRightData).text = rightData
        findViewById<TextView>(R.id.strengthRightTint).text = rightTint
    }
}
