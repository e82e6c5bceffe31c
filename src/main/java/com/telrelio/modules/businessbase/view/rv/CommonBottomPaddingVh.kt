/*
 * Binds a blank full-width view whose height is set from the presenter's bottomPadding, so the
 * list shows a block of empty space of that size.
 */
package com.telrelio.modules.businessbase.view.rv

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.padding.BottomPaddingPresenter
import com.telrelio.core.view.rv.base.BaseVh

class CommonBottomPaddingVh(val context: Context, parent: ViewGroup) :
    BaseVh<BottomPaddingPresenter>(View(context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    }) {


    override fun onBind(p: BottomPaddingPresenter?, position: Int) {
        itemView.layoutParams?.let{
            // A null presenter or a null padding gives a height of 0.
            it.height = p?.bottomPadding?:0
            // The layout params are assigned back because only setting them again requests a new
            // layout; mutating the height alone would not.
            itemView.layoutParams = it
        }
    }
}
