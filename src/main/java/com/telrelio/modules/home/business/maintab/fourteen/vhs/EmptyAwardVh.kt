/*
 * Shows a fixed empty-award layout. onBind writes nothing, so the layout appears as inflated.
 */
package com.telrelio.modules.home.business.maintab.fourteen.vhs

import android.content.Context
import android.view.ViewGroup

import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class EmptyAwardVh(val context: Context, parent: ViewGroup) : BaseVh<EmptyAwardPresenter>(
    context, parent, R.layout.empty_award_presenter_layout
) {
    override fun onBind(data: EmptyAwardPresenter?, position: Int) {

    }
}
