package app.ui

import android.view.View

/**
 * 页面状态统一接口。
 */
interface PageStateListener {
    /**
     * 切换普通加载态。
     */
    fun setLoading(loading: Boolean)

    /**
     * 切换刷新态。
     */
    fun setRefreshing(refreshing: Boolean)

    /**
     * 注入页面级 Header 视图。
     */
    fun bindHeaderView(view: View)
}
