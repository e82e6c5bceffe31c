package com.telrelio.modules.businesscommon.ads

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(CommonSingleAdItemVh::class)
class CommonSingleAdPresenter protected constructor() : BaseSelfRefreshPresenter<ICommonAdsModel>(null) {
    /**
     * The image's ratio; null until set, which leaves the image without one.
     */
    var adText: String? = null


}
