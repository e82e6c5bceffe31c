/*
 * Puts the presenter's text into the not-started placeholder view. When the presenter or its text
 * is null, the TextView keeps whatever text it already had.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class SoccerLiveNoStartVh(val context: Context, parent: ViewGroup) : BaseVh<SoccerLiveNoStartPresenter>(context, parent, R.layout.soccer_live_no_start_count_down_vh_layout) {

    override fun onBind(data: SoccerLiveNoStartPresenter?, position: Int) {
        data?.text?.let { containerView!!.findViewById<TextView>(R.id.soccer_live_empty)
                .setText(it)

        }
    }
}
