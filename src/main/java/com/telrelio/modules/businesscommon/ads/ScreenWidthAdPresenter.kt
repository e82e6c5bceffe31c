/*
 * Presenter for a screen-width ad row drawn by ScreenWidthAdVh, holding the ad data and a click
 * callback that receives it.
 */
package com.telrelio.modules.businesscommon.ads

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(ScreenWidthAdVh::class)
class ScreenWidthAdPresenter(info: CommonAdsResp,val extraClick:(info: CommonAdsResp)->Unit) :
    BaseSelfRefreshPresenter<CommonAdsResp>(info) {

}
