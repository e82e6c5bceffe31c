/*
 * Inflates a fixed layout for its row and binds nothing, so every view keeps what the layout
 * defines, however often the holder is recycled.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.specialevent

import android.content.Context
import android.view.ViewGroup
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import specialevent.SpecialEventTopPresenter

class SpecialEventTopItemVh(val context: Context, vp: ViewGroup) : BaseVh<SpecialEventTopPresenter>(
        context,
        vp,
        R.layout.match_soccer_detail_event_special_top
    ) {
    /**
     * Nothing is bound here; the row shows only its fixed layout.
     */
    override fun onBind(data: SpecialEventTopPresenter?, position: Int) {

    }

}
