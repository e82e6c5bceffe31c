/*
 * Presenter for the internal-reference row in its unlock form, paired via @RenderedViewHolder with
 * MatchInternalUnlockVh. Besides the item model, it holds an optional text and an unlocked flag
 * for the view holder to read.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.report.vh

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.matchcommon.detail.page.report.bean.MatchInternalReferItemModel

@RenderedViewHolder(MatchInternalUnlockVh::class)
class MatchInternalUnlockPresenter(info: MatchInternalReferItemModel,val text: String?, val unlocked: Boolean) :
    BaseSelfRefreshPresenter<MatchInternalReferItemModel>(info)
