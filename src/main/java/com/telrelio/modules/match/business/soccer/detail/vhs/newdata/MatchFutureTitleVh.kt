/*
 * Holds a fixed header row whose content comes entirely from match_future_title_vh_layout, because
 * onBind sets nothing.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.ViewGroup
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class MatchFutureTitleVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<MatchFutureTitlePresenter>(
    context,
    parent,
    R.layout.match_future_title_vh_layout
) {
    override fun onBind(data: MatchFutureTitlePresenter?, position: Int) {

    }
}
