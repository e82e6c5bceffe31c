/*
 * Carries one winner plus row-level flags: invited and status choose what AwardUserItemVh shows in
 * the money column, and last hides the bottom divider.
 */
package com.telrelio.modules.home.business.maintab.fourteen.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.home.business.maintab.fourteen.model.FourteenIssueAwardUser

@RenderedViewHolder(AwardUserItemVh::class)
class AwardUserPresenter(
    data: FourteenIssueAwardUser,
    val invited: Boolean?,
    val status: String?,
    private val last: Boolean
) : BasePresenter<FourteenIssueAwardUser>(data) {
    val isLast: Boolean
        get() = last
}
