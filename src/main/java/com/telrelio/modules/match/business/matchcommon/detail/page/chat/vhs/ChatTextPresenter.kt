/*
 * Presenter for a chat text message row drawn by ChatTextVh. Its callback receives the sender's
 * uid when the name inside the message is tapped.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.chat.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.matchcommon.detail.page.chat.entity.ChatTextMessageEntity

@RenderedViewHolder(ChatTextVh::class)
class ChatTextPresenter(entity: ChatTextMessageEntity?, val callback: ((uid: String) -> Unit))
    : BaseSelfRefreshPresenter<ChatTextMessageEntity>(entity)
