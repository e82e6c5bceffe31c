/*
 * Holds a horizontally scrolling block and only inflates home_block_horizontal_view_layout.
 */
package com.telrelio.modules.home.business.maintab.vhs

import android.content.Context
import android.view.ViewGroup
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

/**
 * Description: 一个会横滑的presenter model
 */
class HomeHorizontalBlockVh(val context: Context, parent: ViewGroup) : BaseVh<HomeHorizontalBlockPresenter>(
    context,
    parent,
    R.layout.home_block_horizontal_view_layout
) {


    /**
     * Binding does nothing, so the views never reflect the presenter.
     */
    override fun onBind(
        data: HomeHorizontalBlockPresenter?,
        position: Int
    ) {

    }


}
