package com.telrelio.modules.mine.business.message.page

import com.telrelio.core.construct.mvp.BaseMvpContract

/**
 * 消息中心页
 */
interface MessagePageView : BaseMvpContract.IMvpView {
    /**
     * 显示消息分类（或空状态、错误状态）
     */
    fun showItems(items: List<Any>)

    /**
     * 标记全部已读完成
     */
    fun onSearchCleared()
}
