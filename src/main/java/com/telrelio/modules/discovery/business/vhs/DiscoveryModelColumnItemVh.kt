/*
 * Binds one column cell that stacks two entries, left over right, and sets the cell width to a
 * fifth of the screen width.
 */
package com.telrelio.modules.discovery.business.vhs

import android.content.Context
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import kotlinx.android.synthetic.main.discovery_module_column_vertical_layout.*

/**
 * 栏目项目
 */
class DiscoveryModelColumnItemVh(val context: Context, parent: ViewGroup): BaseVh<DiscoveryModelColumnItemPresenter>(context, parent, R.layout.discovery_module_column_vertical_layout) {
    override fun onBind(data: DiscoveryModelColumnItemPresenter?, position: Int) {
        val params = modelColumnLayout.layoutParams
        params.width = ScreenUtils.getScreenWidth() / 5
        modelColumnLayout.layoutParams = params
        // Either side may be null: the last cell of an odd-length list has no right entry.
        modelColumn1.setViewData(data?.left)
        modelColumn2.setViewData(data?.right)
    }
}
