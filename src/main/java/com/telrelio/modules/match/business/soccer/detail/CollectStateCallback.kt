/*
 * Applies a successful collect result to the detail fragment by storing the status and playing the
 * bell animation. After a collect it may also show a notification prompt; failures change nothing.
 */
package com.telrelio.modules.match.business.soccer.detail

import com.telrelio.core.component.activity.BaseActivity
import com.telrelio.modules.main.service.notification.NotificationDialogChecker
import com.telrelio.modules.match.business.soccer.collect.CollectCallback

class CollectStateCallback(private val fragment: MatchSoccerDetailFragment) : CollectCallback {
    override fun onResult(success: Boolean, state: Int) {

        if (success) {

            // 根据上报的结果更新收藏状态
            val collectState = fragment.collectState
            // With no collectState the status is dropped, but the animation still runs.
            collectState?.status = state

            fragment.performCollectBellAnim(state == 1)
            if (state == 1) {
                val activity = fragment.activity as? BaseActivity
                // The prompt is offered only when the host is a BaseActivity in a safe state.
                if (activity != null && activity.isSafeState()) {

                    NotificationDialogChecker
                        .createDialogIfNeeded(fragment.activity as BaseActivity)?.show()
                }
            }
        }

    }
}
