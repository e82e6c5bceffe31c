/*
 * Wraps one running parse result as a self-refreshing row drawn by RunningIndexCornerItemVh, and
 * the constructor argument becomes its initial data.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.soccer.detail.model.RunningParseResult

@RenderedViewHolder(RunningIndexCornerItemVh::class)
class RunningIndexCornerItemPresenter(
    mode: RunningParseResult,
) : BaseSelfRefreshPresenter<RunningParseResult>(mode)
