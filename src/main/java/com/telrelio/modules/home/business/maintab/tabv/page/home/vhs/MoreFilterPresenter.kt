/*
 * Pairs a filter model, which may be null, with its click callback; the complex key string, not
 * the model, becomes the base presenter's item data.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.home.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.home.business.maintab.tabv.page.home.model.VFilterModel

@RenderedViewHolder(VHomeMoreFilterItemVh::class)
class MoreFilterPresenter(val filterModel: VFilterModel?, complexKey: String, val onclickFilter: (VFilterModel?) -> Unit) : BaseSelfRefreshPresenter<String>(complexKey)
