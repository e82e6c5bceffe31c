package com.telrelio.modules.home.business.dorrolix

import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.businesscommon.dorrolix.model.DorroLixInfoModel

/**
 * 球圈详情View接口
 */
interface DorroLixView : BaseMvpContract.IMvpView {

    /**
     * 显示球圈信息
     * [dorroLix]球圈模型
     */
    fun showDorroLixInfo(dorroLix: DorroLixInfoModel?)
}
