package com.telrelio.modules.match.business.matchcommon.detail.page.data

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh

/**
 * 数据页某一分组没有比赛
 */
class PageDataEmpttMatchItemPresenterVh(val context: Context, parent: ViewGroup) :
    BaseVh<Any>(TextView(context).apply {
        gravity = Gravity.CENTER
        text = "暂无数据"
    }) {

    override fun onBind(data: Any?, position: Int) {}
}
