package com.telrelio.modules.businesscommon.ads

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(CommonSingleAdItemVh::class)
class CommonSingleAdPresenter protected constructor() : BaseSelfRefreshPresenter<ICommonAdsModel>(null) {
    /**
     * Reading before assignment throws; only this class can set it.
     */
    lateinit var adText:String
        private set


}
