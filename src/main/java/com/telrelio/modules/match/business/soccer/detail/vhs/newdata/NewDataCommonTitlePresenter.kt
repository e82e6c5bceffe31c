/*
 * The title is the non-null base model; by default the title is bold, the divider and arrow are
 * off, and the subtitle is null.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(NewDataCommonTitleVh::class)
class NewDataCommonTitlePresenter(
    title:String,
    /**字体加粗*/
    val boldTitle: Boolean? = true,
    /**副标题*/
    val subtitle: String? = null,
    /**底部加线*/
    val showDivider: Boolean? = false,
    /**筛选*/
    val showArrow: Boolean?=false
) : BaseSelfRefreshPresenter<String>(title) {
}
