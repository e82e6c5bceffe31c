/*
 * Title row for DataTitleJumpVh: the url is the presenter's base data, and the title and subtitle
 * are kept as plain fields.
 */
package com.telrelio.modules.match.business.basket.detail.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(DataTitleJumpVh::class)
class DataTitleJumpPresenter(
    val title: String?,
    val url: String?,
    val subtitle: String?,
) : BasePresenter<String>(url)
