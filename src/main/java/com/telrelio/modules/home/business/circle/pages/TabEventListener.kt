package com.telrelio.modules.home.business.circle.pages

/**
 * 球圈详情里的tab页告诉外层页面自己的加载状态：开始加载时外层锁住交互，加载完解锁。
 * The tab reports onLoadingChanged / onRefreshFinished; the detail page handles onLoadStarted,
 * onContentReady and onListLoaded, which the defaults pass those reports on to.
 */
interface TabEventListener {
    fun onLoadingChanged(loading: Boolean) {
        if (loading) onLoadStarted() else onContentReady()
    }

    fun onRefreshFinished() {
        onListLoaded(true)
    }

    fun onLoadStarted() {}

    fun onContentReady() {}

    fun onListLoaded(hasMore: Boolean) {}

    /** The tab was pulled to reload its first page. */
    fun onPullRefresh() {}
}
