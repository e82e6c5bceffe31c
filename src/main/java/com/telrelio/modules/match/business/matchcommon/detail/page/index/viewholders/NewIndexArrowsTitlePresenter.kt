/*
 * Holds the title string for an expandable arrow header drawn by NewIndexArrowsTitle.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.viewholders

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.IndexType

/**
 * expanded is mutable, so the header can flip it; callback takes an index type and an expand flag.
 */
@RenderedViewHolder(NewIndexArrowsTitle::class)
class NewIndexArrowsTitlePresenter(
    name: String, var expanded: Boolean,
    val indexType: IndexType,
    val callback: (type: IndexType, expand: Boolean) -> Unit,
) : BaseSelfRefreshPresenter<String?>(name)
