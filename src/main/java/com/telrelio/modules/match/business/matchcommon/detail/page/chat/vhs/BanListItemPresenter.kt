/*
 * Presenter that shows a CommonUserModel row through BanListItemVh and carries banRemove, a
 * callback that takes a ban id.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.chat.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.businesscommon.model.CommonUserModel

@RenderedViewHolder(BanListItemVh::class)
class BanListItemPresenter(model: CommonUserModel, val banRemove: (banId: String) -> Unit) :
    BaseSelfRefreshPresenter<CommonUserModel>(model)
