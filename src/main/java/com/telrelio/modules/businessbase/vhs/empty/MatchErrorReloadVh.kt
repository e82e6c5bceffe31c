/*
 * Binds a failure row using the same layout as CommonEmptyReloadVh. The presenter's message
 * selects the image, and the retry button always shows. This holder never sets the message text,
 * so the layout's own text remains.
 */
package com.telrelio.modules.businessbase.vhs.empty

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class MatchErrorReloadVh(val context: Context,
    parent: ViewGroup) : BaseVh<MatchErrorReloadPresenter>(context, parent, R.layout.common_empty_reload_presenter_layout) {

    override fun onBind(presenter: MatchErrorReloadPresenter?, position: Int) {
        // Only the exact string "1" picks common_soccer_empty. Any other value, including null,
        // picks common_basket_empty.
        if (presenter?.message == "1") {
            itemView.findViewById<ImageView>(R.id.netErrorImg).setImageResource(R.mipmap.common_soccer_empty)
        } else {
            itemView.findViewById<ImageView>(R.id.netErrorImg).setImageResource(R.mipmap.common_basket_empty)
        }

        // The button is shown on every bind, unlike in CommonEmptyReloadVh. A click calls reload
        // with no arguments and does nothing when the presenter or reload is null.
        itemView.findViewById<TextView>(R.id.errorReloadButton).apply {
            visibility = View.VISIBLE
            setIntervalClickListener {
                presenter?.reload?.invoke()
            }
        }
    }
}
