package com.telrelio.modules.match.business.matchcommon.filter.quickfilter

/**
 * 异动追踪的快捷筛选点击，由即时列表页（QuickFilterListener.onTabSelected）处理
 */
typealias TraceLineFilterClickListener = QuickFilterListener
