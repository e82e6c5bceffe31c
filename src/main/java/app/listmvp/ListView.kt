/*
 * Contract for list screens: show items with a success flag, or loading.
 */
package app.listmvp

import com.telrelio.core.construct.mvp.BaseMvpContract

/**
 * 列表View接口
 * 定义列表的基本展示行为
 */
interface ListView : BaseMvpContract.IMvpView {
    fun showData(success: Boolean, data: List<Any>?)
    fun showLoading()
}
