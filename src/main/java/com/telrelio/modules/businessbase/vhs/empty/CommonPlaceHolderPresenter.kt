/*
 * Carries an optional background color and pixel height for CommonPlaceHolderVh. Null values make
 * the holder use its defaults.
 */
package com.telrelio.modules.businessbase.vhs.empty

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(CommonPlaceHolderVh::class)
class CommonPlaceHolderPresenter(val color:Int? = null,
    val height:Int? = null) : BaseSelfRefreshPresenter<Any>(null)
