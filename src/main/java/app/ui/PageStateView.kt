package app.ui

import android.view.View

/**
 * 页面状态视图抽象。
 */
interface PageStateView {

    /**
     * 页面进入“自然无数据”状态。
     */
    fun showEmpty()

    /**
     * 隐藏空态。
     */
    fun hideEmpty()

    /**
     * 页面进入“错误态”。
     */
    fun showError()

    /**
     * 同步普通加载态。
     *
     * @param loading true 表示正在加载，false 表示加载结束
     */
    fun setLoading(loading: Boolean)

    /**
     * 同步下拉刷新态。
     *
     * @param refreshing true 表示当前处于刷新中
     */
    fun setRefreshing(refreshing: Boolean)

    /**
     * 绑定页面级头部视图。
     */
    fun bindHeaderView(view: View)
}
