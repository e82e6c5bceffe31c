/*
 * Model-less row whose banners list feeds PageRecBannerVh; null or empty banners make binding
 * skip.
 */
package com.telrelio.modules.home.business.maintab.vhs

import com.stx.xhb.androidx.entity.BaseBannerInfo
import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(PageRecBannerVh::class)
class PageRecBannerPresenter : BasePresenter<Any?>(null) {
    var banners: List<Any>? = null
}
