/*
 * Carries no data: the model is null and the class only links its item to NewDataRecordFeatureVh.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(NewDataRecordFeatureVh::class)
class NewDataRecordFeaturePresenter : BaseSelfRefreshPresenter<Any>(null) {
}
