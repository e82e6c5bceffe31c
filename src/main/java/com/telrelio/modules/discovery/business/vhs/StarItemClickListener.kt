/*
 * Reports a tap on a star row's follow button, with the row's position.
 */
package com.telrelio.modules.discovery.business.vhs

/**
 * 明星列表的关注按钮
 */
interface StarItemClickListener {
    fun onFollowClick(data: StarItemViewModel, position: Int)
}
