package com.telrelio.modules.match.business.soccer.detail.vhs.obvarix

import android.content.Context
import android.view.ViewGroup
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import obvarix.ObvaRixTopPresenter

class ObvaRixTopItemVh(val context: Context, vp: ViewGroup) : BaseVh<ObvaRixTopPresenter>(
        context,
        vp,
        R.layout.match_soccer_detail_event_special_top
    ) {
    /**
     * Nothing is bound here; the row shows only its fixed layout.
     */
    override fun onBind(data: ObvaRixTopPresenter?, position: Int) {

    }

}
