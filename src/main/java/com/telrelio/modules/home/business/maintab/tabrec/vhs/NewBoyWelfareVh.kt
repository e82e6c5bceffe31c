/*
 * Shows a welcome banner whose image depends on login state, and routes to a link on tap, but only
 * when no login prompt is needed. Login state is read from UserLoginManager both at bind time and
 * at tap time.
 */
package com.telrelio.modules.home.business.maintab.tabrec.vhs

import android.content.Context
import android.view.ViewGroup
import app.link.UrlRouter
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.mine.service.UserLoginManager
import kotlinx.android.synthetic.main.new_boy_welfare_vh_layout.*

class NewBoyWelfareVh(context: Context, parent: ViewGroup) : BaseVh<NewBoyWelfareItemData?>(
    context,
    parent, R.layout.new_boy_welfare_vh_layout
) {
    val context: Context

    init {
        this.context = context
    }

    override fun onBind(`object`: NewBoyWelfareItemData?, position: Int) {
        `object`?.let { data ->
            data.itemData?.let { itemData ->
                if (UserLoginManager.instance.isLoggedIn()) {
                    newBoyBanner.setImageURI(itemData.login_banner)
                } else {
                    newBoyBanner.setImageURI(itemData.not_login_banner)
                }
                itemView.setIntervalClickListener {
                    // Routing happens only when jumpToLoginIfNeeded returns false.
                    if (!UserLoginManager.instance.jumpToLoginIfNeeded()) {
                        UrlRouter.instance.route(context, itemData.jump_url)
                    }
                }
            }
        }
    }

}
