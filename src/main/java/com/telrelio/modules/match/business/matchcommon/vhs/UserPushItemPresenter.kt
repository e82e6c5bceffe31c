/*
 * Holds one push setting row: an optional UserGetPushConfigInfoModel for its base, a nullable
 * push-enabled flag, and a callback taking a String id and a Boolean status.
 */
package com.telrelio.modules.match.business.matchcommon.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.platform.push.model.UserGetPushConfigInfoModel

@RenderedViewHolder(UserPushItemVh::class)
class UserPushItemPresenter(
    model: UserGetPushConfigInfoModel?,
    val pushEnabled: Boolean?,
    val itemClick: (id: String, status: Boolean) -> Unit
) : BaseSelfRefreshPresenter<UserGetPushConfigInfoModel>(model) {

}
