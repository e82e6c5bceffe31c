package com.telrelio.modules.businesscommon.article.detailnative.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.businesscommon.ads.ICommonAdsModel

/**
 * 广告模块
 */
@RenderedViewHolder(ArticleAdItemVh::class)
class ArticleAdPresenter protected constructor() :
    BaseSelfRefreshPresenter<ICommonAdsModel>(null)
