package com.telrelio.modules.home.business.maintab.tabv.page.article.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

/**
 * 一句话-中间部分
 */
@RenderedViewHolder(VOneLineCenterVh::class)
class VOneLineCenterPresenter(content: String) :
    BaseSelfRefreshPresenter<String?>(content) {
}
