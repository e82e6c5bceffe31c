/*
 * Presenter for one push plan row drawn by ChatPushPlanVh. The view holder calls callback when an
 * unselected row is tapped.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.chat.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.matchcommon.detail.page.chat.entity.ChatPushPlanEntity

@RenderedViewHolder(ChatPushPlanVh::class)
class ChatPushPlanPresenter(model: ChatPushPlanEntity, val callback: ((p: ChatPushPlanEntity)->Unit)) : BaseSelfRefreshPresenter<ChatPushPlanEntity>(model) {
    /**
     * Changes the shared entity, then refreshSelf rebinds this row so the check icon matches the
     * new value.
     */
    fun updateSelected(select: Int) {
        itemData.selected = select
        refreshSelf()
    }
}
