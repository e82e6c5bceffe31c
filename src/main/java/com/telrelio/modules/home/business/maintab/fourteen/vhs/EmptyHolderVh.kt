/*
 * Draws a TextView placeholder whose side margins, height, background colour and text come from an
 * EmptyPresenter's offset, position, limit and label fields, with 0 for missing margins and
 * height.
 */
package com.telrelio.modules.home.business.maintab.fourteen.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class EmptyHolderVh(val context: Context, parent: ViewGroup) : BaseVh<EmptyPresenter>(
    context,
    parent, R.layout.empty_holder_vh_layout
) {

    override fun onBind(data: EmptyPresenter?, position: Int) {
        containerView?.findViewById<TextView>(R.id.emptyHolderView)?.let {
            // The cast requires the TextView's parent to be a LinearLayout; any other parent makes
            // it throw ClassCastException.
            val layoutParams = it.layoutParams as LinearLayout.LayoutParams
            layoutParams.marginStart = data?.offset ?: 0
            layoutParams.marginEnd = data?.offset ?: 0
            layoutParams.height = data?.position ?: 0
            it.layoutParams = layoutParams
            // Colour and label are set only when non-null; otherwise the view keeps what it
            // already had.
            data?.limit?.let { color ->
                it.setBackgroundColor(color)
            }
            data?.label?.let { label ->
                it.text = label
            }
        }
    }
}
