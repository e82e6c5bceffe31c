package com.telrelio.modules.match.business.matchcommon.detail.page.chat.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh

/**
 * 聊天室推送的方案：标题
 */
class ChatArticleItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<ChatArticleItemPresenter>(TextView(context)) {

    override fun onBind(data: ChatArticleItemPresenter?, position: Int) {
        (itemView as TextView).text = data?.itemData?.title
    }
}
