/*
 * Wraps one FourteenIssueAwardRequire as a list item; the RenderedViewHolder annotation binds it
 * to AwardThingsRuleVh, which reads the rule through itemData.
 */
package com.telrelio.modules.home.business.maintab.fourteen.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.home.business.maintab.fourteen.model.FourteenIssueAwardRequire

@RenderedViewHolder(AwardThingsRuleVh::class)
class AwardThingsRulePresenter(rule : FourteenIssueAwardRequire) : BasePresenter<FourteenIssueAwardRequire>(rule)
