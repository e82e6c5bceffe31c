/*
 * Title row of the news list. Its presenter carries no data and onBind does nothing, so the row
 * shows only what gen_title_item_layout defines.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.news.viewholder

import android.content.Context
import android.view.ViewGroup
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

/**
 * 描述 : 资讯模块标题
 */
class GenTitleVh(val context: Context, parent: ViewGroup) : BaseVh<GenTitlePresenter>(
    context,
    parent,
    R.layout.gen_title_item_layout
) {

    override fun onBind(data: GenTitlePresenter?, position: Int) {

    }

}
