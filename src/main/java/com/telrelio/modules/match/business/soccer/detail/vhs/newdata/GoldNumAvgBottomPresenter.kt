/*
 * Wraps a nullable list of NamedLink items, passed straight through as the base data, for the view
 * holder named in the annotation, GoldNumAvgBottomVh.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import app.match.request.NamedLink

@RenderedViewHolder(GoldNumAvgBottomVh::class)
class GoldNumAvgBottomPresenter(
    items: List<NamedLink>?,
) : BaseSelfRefreshPresenter<List<NamedLink>?>(items)
