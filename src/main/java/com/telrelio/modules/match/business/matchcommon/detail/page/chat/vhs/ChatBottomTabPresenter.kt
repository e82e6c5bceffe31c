/*
 * Presenter that shows a CommonTabModel as a bottom tab row through ChatBottomTabVh, with no extra
 * state and no callbacks.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.chat.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.main.service.model.CommonTabModel

@RenderedViewHolder(ChatBottomTabVh::class)
class ChatBottomTabPresenter(tab: CommonTabModel) : BaseSelfRefreshPresenter<CommonTabModel>(tab)
