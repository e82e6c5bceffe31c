/*
 * Callback that FilterItemVh calls with the tapped filter's presenter.
 */
package com.telrelio.modules.home.business.maintab.tabpredict.filter

/**
 * 选了一个筛选项
 */
interface FilterSelectListener {
    fun onFilterSelected(filter: FilterItemPresenter?)
}
