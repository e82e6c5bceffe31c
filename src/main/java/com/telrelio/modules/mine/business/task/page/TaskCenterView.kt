/*
 * MVP view contract: renderData takes both models as nullable, and TaskCenterActivity shows its
 * empty state when either one is null.
 */
package com.telrelio.modules.mine.business.task.page

import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.mine.business.task.model.TaskCenterDetailModel
import com.telrelio.modules.mine.business.task.model.TaskCenterInfoModel

interface TaskCenterView : BaseMvpContract.IMvpView {
    fun renderData(infoModel: TaskCenterInfoModel?, detailModel: TaskCenterDetailModel?)
}
