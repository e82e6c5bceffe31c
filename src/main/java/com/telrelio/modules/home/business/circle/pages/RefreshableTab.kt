package com.telrelio.modules.home.business.circle.pages

/**
 * 可以由外层页面触发加载的tab页（下拉刷新时外层让当前tab重新加载）
 */
interface RefreshableTab {
    fun loadMore()
}
