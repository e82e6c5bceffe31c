package com.telrelio.core.view.rv.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

/**
 * A divider row: a bar of height px filled with color, with the given margins (px) around it.
 */
@RenderedViewHolder(CommonDividerItemVh::class)
class CommonDividerItemPresenter(
    val marginLeft: Int,
    val marginTop: Int,
    val marginRight: Int,
    val marginBottom: Int,
    val color: Int,
    val height: Int,
) : BasePresenter<Any?>(null)
