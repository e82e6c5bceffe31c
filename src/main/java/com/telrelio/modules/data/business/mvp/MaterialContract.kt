/*
 * Presenter contract whose default onOpenCategory passes days and partType unchanged to
 * openCategory.
 */
package com.telrelio.modules.data.business.mvp

/**
 * 数据-热门页的presenter：加载热门数据，按时间筛选切换排行榜。
 */
interface MaterialContract : DataHotPresenter {

    /**
     * 选了排行榜的时间筛选，days是天数，partType是排行榜类型
     */
    fun onOpenCategory(days: String, partType: String) {
        openCategory(days, partType)
    }
}
