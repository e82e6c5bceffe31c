/*
 * Presenter for the locked internal-reference row, paired via @RenderedViewHolder with
 * MatchInternalLockVh. It passes the item model to the self-refresh base class and keeps an
 * optional display text beside it.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.report.vh

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.matchcommon.detail.page.report.bean.MatchInternalReferItemModel

@RenderedViewHolder(MatchInternalLockVh::class)
class MatchInternalLockPresenter(info: MatchInternalReferItemModel, val text: String?) :
    BaseSelfRefreshPresenter<MatchInternalReferItemModel>(info)
