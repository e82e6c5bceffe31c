package com.telrelio.modules.businessbase.event

import com.telrelio.modules.R

/**
 * 父页面里的一个网页tab：布局是带下拉刷新的网页（match_web_page_layout），埋点同其他子页面。
 */
abstract class BaseEventChildWebPageFragment : BaseEventChildPageFragment() {
    override fun getLayoutId(): Int = R.layout.match_web_page_layout
}
