package com.telrelio.modules.match.business.matchcommon.detail.page.article.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

/**
 * 赛事预测文章头
 *
 */
@RenderedViewHolder(MatchPredictArticleTitleVh::class)
class MatchPredictArticleTitlePresenter(val listener: SortListener) :
BaseSelfRefreshPresenter<Any>(null)
