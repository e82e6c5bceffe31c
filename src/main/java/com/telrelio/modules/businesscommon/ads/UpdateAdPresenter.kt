/*
 * Presenter for an update ad row drawn by UpdateAdItemVh; checked defaults to false and listener
 * may stay null.
 */
package com.telrelio.modules.businesscommon.ads

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(UpdateAdItemVh::class)
class UpdateAdPresenter(adModel: UpdateAdResponse,val checked: Boolean? = false) : BaseSelfRefreshPresenter<UpdateAdResponse>(adModel) {


    var listener:UpdateAdListener?=null

}
