package com.telrelio.modules.discovery.business.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

/**
 * 海外文章标题
 * */
@RenderedViewHolder(OverseaArticleTitleVh::class)
class OverseaArticleTitlePresenter(
    title: String,
): BaseSelfRefreshPresenter<String?>(title)
