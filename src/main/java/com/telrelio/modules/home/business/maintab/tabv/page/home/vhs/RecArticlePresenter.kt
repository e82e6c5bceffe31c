/*
 * Wraps a HomeArticleLiaoModel as item data with optional display settings. Six of the seven
 * settings are nullable, so a caller can pass null for enabled, pinned, hot or rank as a value
 * distinct from their defaults. By default rank is -1 and selectable is false.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.home.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.discovery.business.model.UserExtraInfoResp
import com.telrelio.modules.home.business.maintab.model.HomeArticleLiaoModel

@RenderedViewHolder(VHomeRecArticleItemVh::class)
class RecArticlePresenter(
    info: HomeArticleLiaoModel,
    val enabled: Boolean? = true,
    val extraInfo: UserExtraInfoResp? = null,
    val pinned: Boolean? = false,
    val tag: String? = null,
    val selectable: Boolean = false,
    val hot: Boolean? = false,
    val rank: Int? = -1
) :
    BaseSelfRefreshPresenter<HomeArticleLiaoModel>(info)
