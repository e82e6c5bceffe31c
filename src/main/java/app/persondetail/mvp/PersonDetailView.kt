package app.persondetail.mvp

import com.telrelio.core.construct.mvp.BaseMvpContract

/**
 * 个人详情 View 接口
 */
interface PersonDetailView : BaseMvpContract.IMvpView {

    /**
     * 展示第一页数据
     * @param items 第一页的项目列表（包含多种类型）
     */
    fun showFirstPage(items: List<Any>?)

    /**
     * 刷新完成
     * @param success 是否加载成功
     * @param noMore 是否没有更多数据（已加载全部）
     */
    fun finishRefresh(success: Boolean, noMore: Boolean)

    /**
     * 追加下一页数据
     * @param items 下一页的项目列表
     */
    fun appendNextPage(items: List<Any>?)

    /**
     * 加载更多完成
     * @param success 是否加载成功
     * @param noMore 是否没有更多数据（已加载全部）
     */
    fun finishLoadMore(success: Boolean, noMore: Boolean)
}
