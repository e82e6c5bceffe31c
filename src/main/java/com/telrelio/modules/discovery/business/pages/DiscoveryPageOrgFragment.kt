/*
 * Shows the organisation variant of the common user list, requesting list type 4 and setting role
 * 3 on each built UserTrendItem. Item clicks do nothing. Follow changes go through
 * UserFollowManager, and a successful follow may open a notification dialog.
 */
package com.telrelio.modules.discovery.business.pages

import com.telrelio.core.component.activity.BaseActivity
import com.telrelio.modules.businesscommon.usertrend.vhs.UserTrendItem
import com.telrelio.modules.main.service.notification.NotificationDialogChecker
import com.telrelio.modules.mine.service.ResultCallback
import com.telrelio.modules.mine.service.UserFollowManager
import discovery.ExploreListRequest

class DiscoveryPageOrgFragment : DiscoveryPageCommonUserFragment() {
    override fun onItemBuilt(itemResult: Any) {
        super.onItemBuilt(itemResult)
        if (itemResult is UserTrendItem) {
            itemResult.itemData.role = 3
        }
    }

    override fun createRequest(page: Int): ExploreListRequest = ExploreListRequest(4, page)

    override fun getEventId(): String = "page_found_org_list"

    override fun getEventName(): String = "发现机构列表"

    override fun onItemClicked(item: UserTrendItem?, position: Int) {}

    override fun toggleFollow(userId: String?, followState: Int?) {
        // A state of 0 becomes 1 and 1 becomes 0; any other value, null included, is sent on as
        // null.
        val finialState = when (followState) {
            0 -> 1
            1 -> 0
            else -> null
        }
        UserFollowManager.getInstanceLazy().followUser(userId, finialState, object : ResultCallback {
            override fun onResult(isSucceed: Boolean, followState: Int?) {
                // Only a successful result reporting state 1 goes on; the dialog appears only when
                // the host is a BaseActivity in a safe state and the checker returns one.
                if (isSucceed && followState == 1) {
                    val activity = activity as? BaseActivity
                    if (activity?.isSafeState() == true) {
                        val dialog = NotificationDialogChecker.getInstance().createDialogIfNeeded(this@DiscoveryPageOrgFragment.activity as BaseActivity)
                        dialog?.show()
                    }
                }
            }
        })
    }

}
