/*
 * Wraps a UserRankListModel for UserLevelListVh, adding a rank that stays null until set and an
 * expanded flag that starts false.
 */
package app.score

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.mine.business.score.model.UserRankListModel
import com.telrelio.modules.mine.business.score.vhs.UserLevelListVh

@RenderedViewHolder(UserLevelListVh::class)
class ScoreRankPresenter(model: UserRankListModel) : BasePresenter<UserRankListModel>(model) {
    var rank: Int? = null
    var expanded: Boolean = false
}
