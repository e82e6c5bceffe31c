/*
 * Wraps one VHomeHotMatchModel as self-refreshing item data and adds no fields or behaviour to
 * BaseSelfRefreshPresenter.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.home.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.home.business.maintab.tabv.page.home.model.VHomeHotMatchModel

@RenderedViewHolder(VHomeRecMatchItemVh::class)
class RecMatchItemPresenter(match: VHomeHotMatchModel) : BaseSelfRefreshPresenter<VHomeHotMatchModel>(match)
