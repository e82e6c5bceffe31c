/*
 * Declares a presenter for a CommonMatchDataScoreRankModel, which it passes straight to
 * BasePresenter, and ties it to CommonMatchDataScoreRankVh through the annotation; it adds no
 * members.
 */
package com.telrelio.modules.match.business.matchcommon.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.matchcommon.model.CommonMatchDataScoreRankModel

@RenderedViewHolder(CommonMatchDataScoreRankVh::class)
class CommonMatchDataScoreRankPresenter(model: CommonMatchDataScoreRankModel?) : BasePresenter<CommonMatchDataScoreRankModel>(model) {
}
