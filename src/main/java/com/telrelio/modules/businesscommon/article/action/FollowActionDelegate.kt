/*
 * Links a FollowReferrer to UserFollowManager. register and unregister add and remove this
 * listener under the referrer's target id, onPhoneSelected forwards updates to notifyFollow, and
 * requestFollow asks the manager to flip the follow state.
 */
package com.telrelio.modules.businesscommon.article.action

import com.telrelio.modules.mine.service.PhoneCallback
import com.telrelio.modules.mine.service.UserFollowManager

/**
 * 这里专门写关注功能中代理设置操作
 */
class FollowActionDelegate(
    private val refer: FollowReferrer
) : PhoneCallback {

    fun register() {
        UserFollowManager.getInstanceLazy().addListener(
            refer.getTargetId(),
            this
        )
    }

    /**
     * The target id is read again here, so it must match the one used in register.
     */
    fun unregister() {
        UserFollowManager.getInstanceLazy().removeListener(
            refer.getTargetId(),
            this
        )
    }

    override fun onPhoneSelected(id: String, state: Int) {
        refer.notifyFollow(id, state)
    }

    fun requestFollow(title: Int? = null, source: Int? = null) {
        val state = refer.getFollowState()
        // State 0 requests 1 and state 1 requests 0; null or any other state sends nothing.
        val target = if (state == 0) {
            1
        } else if (state == 1) {
            0
        } else {
            return
        }

        UserFollowManager.getInstanceLazy().followUser(
            refer.getTargetId(),
            target
        )
    }

}
