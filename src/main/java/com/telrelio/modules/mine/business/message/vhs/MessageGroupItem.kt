package com.telrelio.modules.mine.business.message.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.mine.business.message.model.MessageGroupModel

/**
 * 消息中心的一行
 */
@RenderedViewHolder(MessageGroupItemVh::class)
class MessageGroupItem(group: MessageGroupModel?, val click: MessageGroupClickListener?) :
    BaseSelfRefreshPresenter<MessageGroupModel>(group)
