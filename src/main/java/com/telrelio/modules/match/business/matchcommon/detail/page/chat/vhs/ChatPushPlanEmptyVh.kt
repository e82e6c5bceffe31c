package com.telrelio.modules.match.business.matchcommon.detail.page.chat.vhs

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh

/**
 * 推送方案为空
 */
class ChatPushPlanEmptyVh(val context: Context, parent: ViewGroup) :
    BaseVh<ChatPushPlanEmptyPresenter>(TextView(context).apply {
        gravity = Gravity.CENTER
        text = "暂无方案"
    }) {

    override fun onBind(data: ChatPushPlanEmptyPresenter?, position: Int) {}
}
