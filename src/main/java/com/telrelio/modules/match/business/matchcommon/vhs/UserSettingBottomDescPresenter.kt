/*
 * Declares a presenter with no model and no members, rendered by UserSettingBottomDescVh.
 */
package com.telrelio.modules.match.business.matchcommon.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(UserSettingBottomDescVh::class)
class UserSettingBottomDescPresenter : BaseSelfRefreshPresenter<Any>(null) {

}
