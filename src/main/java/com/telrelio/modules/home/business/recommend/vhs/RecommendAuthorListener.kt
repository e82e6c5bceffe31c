/*
 * Both methods have default bodies, and onAuthorClick forwards to onItemClick, so an implementer
 * may override either one.
 */
package com.telrelio.modules.home.business.recommend.vhs

/**
 * 推荐作者卡片的点击，页面覆写onAuthorClick或onItemClick。
 */
interface RecommendAuthorListener {
    fun onAuthorClick(card: RecommendAuthorCard?, pos: Int) {
        onItemClick(card, pos)
    }

    fun onItemClick(card: RecommendAuthorCard?, position: Int) {}
}
