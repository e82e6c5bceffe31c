package com.telrelio.modules.businesscommon.usertrend.vhs

/**
 * Taps on a user row. The row calls onItemClick and onFollowClick; a listener overrides either
 * those or the onItemClicked / onFollowClicked forms, which the defaults pass the tap on to.
 */
interface FollowClickListener {
    /**
     * 点击用户
     */
    fun onItemClick(item: UserTrendItem?, position: Int) {
        onItemClicked(item, position)
    }

    fun onItemClicked(item: UserTrendItem?, position: Int) {}

    /**
     * 点击关注按钮
     */
    fun onFollowClick(item: UserTrendItem?, position: Int) {
        onFollowClicked(item, position)
    }

    fun onFollowClicked(item: UserTrendItem?, position: Int) {}
}
