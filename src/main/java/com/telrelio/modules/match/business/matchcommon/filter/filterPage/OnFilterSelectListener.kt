/*
 * Callback that ConditionLoader calls from both its success and error paths.
 */
package com.telrelio.modules.match.business.matchcommon.filter.filterPage

import com.telrelio.modules.match.business.matchcommon.model.ConditionModel

/**
 * 条件筛选页：条件列表加载完成（失败时为 null）
 */
interface OnFilterSelectListener {

    fun onConditionsLoaded(list: List<ConditionModel>?)
}
