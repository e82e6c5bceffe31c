/*
 * Presenter for one count option, given as a plain string and shown by PlanSelectCountItemVh. Its
 * callback receives that string when the option is tapped.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.chat.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(PlanSelectCountItemVh::class)
class PlanSelectCountItemPresenter(model: String, val callback: ((p: String)->Unit)) : BaseSelfRefreshPresenter<String>(model)
