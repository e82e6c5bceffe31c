/*
 * Carries a VLzcArticleModel as self-refreshing item data, plus display flags: enabled defaults to
 * true, tag to null and expanded to false unless the caller passes them.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.home.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.home.business.maintab.tabv.page.home.model.VLzcArticleModel

@RenderedViewHolder(VHomeLzcArticleItemVh::class)
class LzcArticlePresenter(
    info: VLzcArticleModel,
    val enabled: Boolean? = true,
    val tag: String? = null,
    val expanded: Boolean = false
) :
    BaseSelfRefreshPresenter<VLzcArticleModel>(info)
