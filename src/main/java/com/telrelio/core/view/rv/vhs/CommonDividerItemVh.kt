package com.telrelio.core.view.rv.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrelio.core.view.rv.base.BaseVh

/**
 * Row of a CommonDividerItemPresenter; its view is made in code.
 */
class CommonDividerItemVh(context: Context, parent: ViewGroup) :
    BaseVh<CommonDividerItemPresenter>(View(context)) {

    override fun onBind(data: CommonDividerItemPresenter?, position: Int) {
        data ?: return
        val params = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, data.height)
        params.setMargins(data.marginLeft, data.marginTop, data.marginRight, data.marginBottom)
        itemView.layoutParams = params
        itemView.setBackgroundColor(data.color)
    }
}
