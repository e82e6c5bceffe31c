/*
 * Shows a fixed header row: BaseVh inflates the layout and onBind is empty, so presenter data and
 * position never change it.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.ViewGroup
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class TechStateTitleVh(val context: Context, parent: ViewGroup) :
    BaseVh<TechStateTitlePresenter>(context, parent, R.layout.tech_state_title_vh_layout) {
    override fun onBind(data: TechStateTitlePresenter?, position: Int) {

    }
}
