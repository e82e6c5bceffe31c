/*
 * Contract for presenters: bind a list view, then load its data.
 */
package app.listmvp

import com.telrelio.core.construct.mvp.BaseMvpContract

/**
 * 列表Presenter接口
 * 定义列表的数据加载和生命周期管理
 */
interface ListPresenter : BaseMvpContract.IMvpPresenter {
    fun attachView(view: ListView)
    fun loadData()
}
