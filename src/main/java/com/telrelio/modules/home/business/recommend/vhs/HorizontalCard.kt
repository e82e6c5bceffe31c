/*
 * The shape HorizontalCardVh reads: a header title and the list it feeds to its adapter.
 */
package com.telrelio.modules.home.business.recommend.vhs

/**
 * 带标题的横滑卡片：推荐球圈、推荐明星、推荐用户
 */
interface HorizontalCard {
    val title: String?
    val cardItems: List<Any>?
}
