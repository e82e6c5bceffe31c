package com.telrelio.modules.home.business.circle

import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.businesscommon.circle.model.CircleInfoModel

/**
 * 球圈详情View接口
 */
interface CircleView : BaseMvpContract.IMvpView {

    /**
     * 显示球圈信息
     * [circle]球圈模型
     */
    fun showCircleInfo(circle: CircleInfoModel?)
}
