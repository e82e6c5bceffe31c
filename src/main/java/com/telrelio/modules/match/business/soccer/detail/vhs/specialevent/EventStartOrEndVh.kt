/*
 * Declares a view holder for any data type that adds nothing beyond inflating the event start
 * layout through SimpleVh.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.specialevent

import android.content.Context
import android.view.ViewGroup
import com.telrelio.core.view.rv.base.SimpleVh
import com.telrelio.modules.R

class EventStartOrEndVh(val context: Context, vp: ViewGroup) : SimpleVh<Any>(
    context,
    vp,
    R.layout.match_soccer_detail_event_start
)
