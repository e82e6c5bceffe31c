/*
 * Presenter side of the score screen: attach the view, then load the user's score.
 */
package com.telrelio.modules.mine.business.score

import com.telrelio.core.construct.mvp.BaseMvpContract

interface UserScoreDetailPresenter : BaseMvpContract.IMvpPresenter {
    fun loadUserScore()
    fun attachView(view: UserScoreDetailView)
}
