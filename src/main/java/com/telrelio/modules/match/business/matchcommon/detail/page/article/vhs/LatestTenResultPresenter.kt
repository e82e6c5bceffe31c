package com.telrelio.modules.match.business.matchcommon.detail.page.article.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

/**
 * 最近10场赛果相关的vh
 */
@RenderedViewHolder(LatestTenResultVh::class)
class LatestTenResultPresenter(
    result: String
) : BaseSelfRefreshPresenter<String>(result)
