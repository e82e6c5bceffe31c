/*
 * Shows a failure row with a message and an optional retry button that runs the presenter's
 * retryAction.
 */
package com.telrelio.modules.businessbase.vhs.empty

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class CommonEmptyReloadVh(val context: Context,
    parent: ViewGroup) : BaseVh<CommonEmptyReloadPresenter>(context, parent, R.layout.common_empty_reload_presenter_layout) {

    override fun onBind(presenter: CommonEmptyReloadPresenter?, position: Int) {
        // The button is hidden first on each bind so a recycled row does not keep a visible
        // button. INVISIBLE still reserves its space.
        itemView.findViewById<TextView>(R.id.errorReloadButton).visibility = View.INVISIBLE
        // A null presenter or message shows the default network-failure text.
        itemView.findViewById<TextView>(R.id.netErrorView).text = presenter?.message ?: "请求失败，请检查网络"
        // The button is shown only when showReload is true; false or a null presenter leaves it
        // hidden.
        if (presenter?.showReload == true) {
            itemView.findViewById<TextView>(R.id.errorReloadButton).apply {
                visibility = View.VISIBLE
                setIntervalClickListener {
                    presenter.retryAction?.invoke(it)
                }
            }
        }
    }
}
