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
     * Each call looks the five TextViews up by id again. Null texts show as empty. rightSubUnit is
     * the only parameter that cannot be null.
     */
    fun setViewData(
        label: String?,
        leftUnit: String?,
        leftSubUnit: String?,
        rightUnit: String?,
        rightSubUnit: String
    ) {
        findViewById<TextView>(R.id.strengthTitle).text = label
        findViewById<TextView>(R.id.strengthLeftData).text = leftUnit
        findViewById<TextView>(R.id.strengthLeftTint).text = leftSubUnit
        findViewById<TextView>(R.id.strengthRightData).text = rightUnit
        findViewById<TextView>(R.id.strengthRightTint).text = rightSubUnit
    }
}
