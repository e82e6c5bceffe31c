/*
 * Callbacks the score presenter uses to fill the screen: user info, records, the level list with
 * an optional scroll position, upgrade progress, errors and ending the loading state.
 */
package com.telrelio.modules.mine.business.score

import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.mine.business.login.model.UserBaseInfoModel

interface UserScoreDetailView : BaseMvpContract.IMvpView {
    fun showUserInfo(model: UserBaseInfoModel?)
    fun showRecords(list: List<Any>?)
    fun showLevelList(list: List<Any>?, position: Int?)
    fun showUpgradeProgress(remaining: Int?, current: Int?, target: Int?)
    fun showError()
    fun hideLoading()
}
