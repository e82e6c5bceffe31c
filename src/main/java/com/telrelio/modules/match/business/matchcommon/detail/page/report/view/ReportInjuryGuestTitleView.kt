/*
 * A guest team header that shows an icon loaded from a URL next to a name; setViewData fills both
 * after the constructor has inflated the layout.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.report.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R

class ReportInjuryGuestTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.report_injury_guest_title_layout, this)
    }

    /**
     * Each call overwrites the icon and the name, so the view can be rebound to another team.
     */
    fun setViewData(url: String?, name: String?){
        findViewById<WebImageView>(R.id.guestTitleIcon).setImageURI(url)
        findViewById<TextView>(R.id.guestTitleName).text = name
    }
}
