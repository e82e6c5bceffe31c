/*
 * Wraps one URL string as presenter data, drawn by the MoreAwardUserVh holder named in the
 * annotation.
 */
package com.telrelio.modules.home.business.maintab.fourteen.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(MoreAwardUserVh::class)
class UrlPresenter(url: String) : BasePresenter<String>(url)
