/*
 * View contract through which the presenter delivers finished rows to the page.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.report

import com.telrelio.core.construct.mvp.BaseMvpContract

/**
 * 情报页列表
 */
interface ReportListView : BaseMvpContract.IMvpView {

    fun renderList(list: List<Any>)
}
