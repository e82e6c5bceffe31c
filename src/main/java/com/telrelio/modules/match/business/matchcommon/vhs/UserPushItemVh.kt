/*
 * Binds one push-notification switch row and returns early when the presenter or its itemData is
 * null. The switch shows pushName and is on only when isOpen equals "1". Switch changes call
 * itemClick with pushType as a string and the new state.
 */
package com.telrelio.modules.match.business.matchcommon.vhs

import android.content.Context
import android.view.ViewGroup
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.match.business.matchcommon.view.MatchSettingItemSwitchView

/**
 * 用户消息推送项 ViewHolder
 */
class UserPushItemVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<UserPushItemPresenter>(context, parent, R.layout.user_push_item_vh_layout) {

    override fun onBind(data: UserPushItemPresenter?, position: Int) {
        if (data == null) return

        val itemData = data.itemData ?: return

        // 设置推送项名称
        containerView?.findViewById<MatchSettingItemSwitchView>(R.id.itemSwitch)
            ?.setItemName(itemData.pushName.toString())

        // 设置推送项开关状态
        containerView?.findViewById<MatchSettingItemSwitchView>(R.id.itemSwitch)
            ?.status = itemData.isOpen == "1"

        // The bottom line shows only when pushEnabled is exactly false, so both true and null hide
        // it.
        containerView?.findViewById<MatchSettingItemSwitchView>(R.id.itemSwitch)
            ?.setBottomLineVisible(data.pushEnabled == false)

        containerView?.findViewById<MatchSettingItemSwitchView>(R.id.itemSwitch)
            ?.setOnSwitchStateChangeListener { view, isOpen ->
                data.itemClick.invoke(itemData.pushType.toString(), isOpen)
            }
    }
}
