/*
 * Callback contract that receives a discovery list's first load and each later page.
 */
package com.telrelio.modules.discovery.business.pages

interface DiscoveryListCallback {
    /**
     * 通知发现列表数据加载完成
     */
    fun onDataLoaded(list: List<Any>?)

    fun onMoreLoaded(list: List<Any>?)
}
