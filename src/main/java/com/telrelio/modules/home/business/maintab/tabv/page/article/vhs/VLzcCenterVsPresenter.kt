package com.telrelio.modules.home.business.maintab.tabv.page.article.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

/**
 *  对阵
 */
@RenderedViewHolder(VLzcCenterVsVh::class)
class VLzcCenterVsPresenter(vs: String) : BaseSelfRefreshPresenter<String>(vs) {
}
