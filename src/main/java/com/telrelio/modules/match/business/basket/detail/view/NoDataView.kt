/*
 * Inflates a fixed empty-data title layout into a LinearLayout; it has no setter, so all its
 * content comes from that layout.
 */
package com.telrelio.modules.match.business.basket.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.telrelio.modules.R

class NoDataView  @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.not_data_title_layout, this)
    }

}
