/*
 * A "more" row: tapping it routes the URL held in UrlPresenter's itemData through UrlRouter.
 */
package com.telrelio.modules.home.business.maintab.fourteen.vhs

import android.content.Context
import android.view.ViewGroup

import app.link.UrlRouter

import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class MoreAwardUserVh(val context: Context, parent: ViewGroup) : BaseVh<UrlPresenter>(
    context, parent, R.layout.fourteen_more_user_vh_layout
) {
    override fun onBind(data: UrlPresenter?, position: Int) {
        // The listener captures the presenter passed to this bind; a null presenter hands a null
        // URL to the router.
        itemView.setIntervalClickListener {
            UrlRouter.route(context, data?.itemData)
        }
    }
}
