package com.telrelio.modules.match.business.soccer.detail.vhs

import android.content.Context
import android.view.ViewGroup
import com.telrelio.core.view.rv.base.SimpleVh
import com.telrelio.modules.R

/**
 * <pre>
 *     desc   : 仅仅是一个占位而已
 * </pre>
 */
class EventsInterpretItemVh(val context: Context, vp: ViewGroup) :
    SimpleVh<EventsInterpretPresenter>(
        context,
        vp,
        R.layout.match_soccer_detail_event_bottom_float
    ) {

}
