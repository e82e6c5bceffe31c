/*
 * Holds a VHomeGodModel as the self-refreshing item data for the row type named in its
 * RenderedViewHolder annotation, with no other state.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.home.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.home.business.maintab.tabv.page.home.model.VHomeGodModel

@RenderedViewHolder(VHomeRecGodVh::class)
class RecGodPresenter(god: VHomeGodModel) :
    BaseSelfRefreshPresenter<VHomeGodModel>(god)
