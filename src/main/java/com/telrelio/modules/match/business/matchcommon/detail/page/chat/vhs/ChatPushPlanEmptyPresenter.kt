/*
 * Presenter for ChatPushPlanEmptyVh that holds no content of its own and no callback.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.chat.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(ChatPushPlanEmptyVh::class)
class ChatPushPlanEmptyPresenter : BaseSelfRefreshPresenter<String>("")
