package com.telrelio.modules.data.business.mvp

import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.data.business.model.MaterialResponse

/**
 * 用于定义数据的视图层契约
 */
interface MaterialView:BaseMvpContract.IMvpView{
    /**
     * 展示 资料数据
     */
    fun showMaterials(materials:List<MaterialResponse>?)
}
