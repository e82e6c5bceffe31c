/*
 * List item presenter for one login area entry, drawn by UserLoginAreaItemVh, holding its index,
 * name, enabled flag, click handler and a checked flag that starts false.
 */
package com.telrelio.modules.mine.business.login

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(value = UserLoginAreaItemVh::class)
class LoginAreaItemPresenter(
    val enable: Boolean,
    val index: Int,
    val name: String,
    val itemClick: (LoginAreaItemPresenter) -> Unit
) : BaseSelfRefreshPresenter<Any>(null) {
    var checked = false
}
