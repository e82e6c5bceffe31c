package com.telrelio.modules.match.business.matchcommon.detail.page.chat.vhs

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import app.link.UrlRouter
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh

/**
 * 聊天室底部入口：名称，点击打开其链接
 */
class ChatBottomTabVh(val context: Context, parent: ViewGroup) :
    BaseVh<ChatBottomTabPresenter>(TextView(context).apply { gravity = Gravity.CENTER }) {

    override fun onBind(data: ChatBottomTabPresenter?, position: Int) {
        val tab = data?.itemData
        (itemView as TextView).text = tab?.tabName
        itemView.setIntervalClickListener {
            UrlRouter.route(it.context, tab?.jumpUrl)
        }
    }
}
