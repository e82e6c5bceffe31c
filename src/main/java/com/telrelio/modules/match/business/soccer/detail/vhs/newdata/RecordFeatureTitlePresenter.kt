/*
 * Carries optional left and right title strings, both defaulting to null, for
 * RecordFeatureTitleVh, and passes null as the base data.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(RecordFeatureTitleVh::class)
class RecordFeatureTitlePresenter(val leftTitle: String? = null, val rightTitle: String? = null) :
    BaseSelfRefreshPresenter<Any?>(null)
