/*
 * List presenter holding a MatchJcHelper and a type string, drawn by JcHelperVh as its
 * RenderedViewHolder annotation names.
 */
package com.telrelio.modules.match.business.soccer.list.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.main.business.start.model.MatchJcHelper

@RenderedViewHolder(JcHelperVh::class)
class JcHelperPresenter(helper: MatchJcHelper, val type:String) : BasePresenter<MatchJcHelper>(helper) {
}
