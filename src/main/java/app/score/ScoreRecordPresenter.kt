/*
 * Wraps a UserScoreRecordModel so the list renders it with UserScoreRecordItemVh, adding no state
 * or behaviour of its own.
 */
package app.score

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.mine.business.score.model.UserScoreRecordModel
import com.telrelio.modules.mine.business.score.vhs.UserScoreRecordItemVh

@RenderedViewHolder(UserScoreRecordItemVh::class)
class ScoreRecordPresenter(model: UserScoreRecordModel) : BasePresenter<UserScoreRecordModel>(model)
