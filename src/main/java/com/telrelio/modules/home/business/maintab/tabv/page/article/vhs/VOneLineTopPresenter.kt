package com.telrelio.modules.home.business.maintab.tabv.page.article.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

/**
 * 一句话-顶部 - 标题
 *
 */
@RenderedViewHolder(VOneLineTopVh::class)
class VOneLineTopPresenter(content: String) :
    BaseSelfRefreshPresenter<String>(content) {

}
