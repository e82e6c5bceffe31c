/*
 * The host-side counterpart of the guest title header: it inflates an icon-and-name layout and
 * fills both in setViewData. It has only a Context constructor, so it is created in code rather
 * than inflated from XML.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.report.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R

class ReportInjuryHostTitleView(context: Context) : ConstraintLayout(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.report_injury_host_title_layout, this)
    }

    fun setViewData(url: String?, name: String?){
        findViewById<WebImageView>(R.id.hostTitleIcon).setImageURI(url)
        findViewById<TextView>(R.id.HostTitleName).text = name
    }
}
