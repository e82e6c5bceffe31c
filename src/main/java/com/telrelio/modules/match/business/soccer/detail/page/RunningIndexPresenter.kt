/*
 * Declares a presenter contract for running-index data. It has start and stop controls and
 * separate show and update methods, each taking a nullable RunningIndexResp.
 */
package com.telrelio.modules.match.business.soccer.detail.page

import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.match.business.soccer.detail.model.RunningIndexResp

interface RunningIndexPresenter : BaseMvpContract.IMvpPresenter {
    fun showRunningIndex(data: RunningIndexResp?)
    fun start()
    fun stop()
    fun updateRunningIndex(data: RunningIndexResp?)
}
