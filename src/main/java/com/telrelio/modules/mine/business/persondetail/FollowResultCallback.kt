/*
 * Reacts to the result of a follow request by showing the notification prompt on the host
 * activity, but only when the request succeeded with type 1 and isSafeState() is true.
 */
package com.telrelio.modules.mine.business.persondetail

import com.telrelio.core.component.activity.BaseActivity
import com.telrelio.modules.main.service.notification.NotificationDialogChecker
import com.telrelio.modules.mine.service.ResultCallback

class FollowResultCallback(private val fragment: PersonDetailFragment) : ResultCallback {
    override fun onResult(state: Boolean, type: Int?) {
        // A null from createDialogIfNeeded means no dialog, and nothing is shown.
        if (state && type == 1 && fragment.activity is BaseActivity && (fragment.activity as BaseActivity).isSafeState()) {
            NotificationDialogChecker
                .createDialogIfNeeded(fragment.activity as BaseActivity)
                ?.show()
        }
    }
}
