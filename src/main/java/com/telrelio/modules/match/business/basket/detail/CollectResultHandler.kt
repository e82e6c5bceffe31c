/*
 * Applies a collect result to the basketball detail fragment. On success it stores the type in the
 * fragment's collect state, if there is one, and updates the icon according to whether the type is
 * 1. After a successful collect (type 1) it may also show a notification prompt. A failure changes
 * nothing.
 */
package com.telrelio.modules.match.business.basket.detail

import com.telrelio.core.component.activity.BaseActivity
import com.telrelio.modules.main.service.notification.NotificationDialogChecker
import com.telrelio.modules.match.business.basket.collect.CollectCallback

/**
 * 负责处理收藏结果回调，更新收藏状态并触发通知引导弹窗。
 */
class CollectResultHandler internal constructor(private val fragment: MatchBasketDetailFragment) : CollectCallback {

    override fun onResult(success: Boolean, type: Int) {
        if (success) {
            val collectState = fragment.collectState
            collectState?.let {
                it.status = type
            }
            fragment.setCollectIcon(type == 1)
            if (type == 1) {
                // 页面处于安全状态时，按需弹出通知引导对话框
                val activity = fragment.getActivity()
                val baseActivity = activity as? BaseActivity
                // The dialog is built only when the host is a BaseActivity in a safe state. If no
                // dialog is returned, nothing is shown.
                if (baseActivity?.isSafeState() == true) {
                    val showDialog = NotificationDialogChecker.instance.createDialogIfNeeded(fragment.getActivity() as BaseActivity)
                    showDialog?.show()
                }
            }
        }
    }

}
