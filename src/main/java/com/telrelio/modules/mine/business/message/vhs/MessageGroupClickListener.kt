package com.telrelio.modules.mine.business.message.vhs

import com.telrelio.modules.mine.business.message.model.MessageGroupModel

/**
 * 点击了一类消息
 */
interface MessageGroupClickListener {
    fun onGroupClick(group: MessageGroupModel?)
}
