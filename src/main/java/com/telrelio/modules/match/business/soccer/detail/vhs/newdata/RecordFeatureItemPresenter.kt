/*
 * Wraps one nullable MatchFeatureModel as base data for RecordFeatureItemVh and keeps an Int
 * featureType beside it as a separate read-only field.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.soccer.detail.model.MatchFeatureModel

@RenderedViewHolder(RecordFeatureItemVh::class)
class RecordFeatureItemPresenter(val featureType: Int, item: MatchFeatureModel?) :
    BaseSelfRefreshPresenter<MatchFeatureModel?>(item)
