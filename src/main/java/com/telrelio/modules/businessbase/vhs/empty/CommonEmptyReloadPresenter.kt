/*
 * Immutable settings for CommonEmptyReloadVh. They say whether a retry button shows, what it runs,
 * and which message replaces the default text.
 */
package com.telrelio.modules.businessbase.vhs.empty

import android.view.View
import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(CommonEmptyReloadVh::class)
class CommonEmptyReloadPresenter(val showReload:Boolean, val retryAction:((View)->Unit)? = null,val message:String? = null) : BaseSelfRefreshPresenter<Any>(null)
