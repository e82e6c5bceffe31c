/*
 * Presenter contract: attach a view first, then load either the first page or the next one.
 */
package app.persondetail.mvp

import com.telrelio.core.construct.mvp.BaseMvpContract

/**
 * 个人详情 Presenter
 */
interface PersonDetailPresenter : BaseMvpContract.IMvpPresenter {

    fun attachView(view: PersonDetailView)

    /**
     * 加载数据
     * @param isRefresh 是否刷新（true=从第一页加载，false=加载下一页）
     */
    fun loadPage(isRefresh: Boolean)
}
