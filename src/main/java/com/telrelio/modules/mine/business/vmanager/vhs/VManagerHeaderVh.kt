/*
 * Binds the profile header: the avatar URL goes to the web image view, and the nickname and
 * description fill two text views.
 */
package com.telrelio.modules.mine.business.vmanager.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R

class VManagerHeaderVh(
    val context:Context,
    parent:ViewGroup
):BaseVh<UserInfoItem>(
    context,
    parent,
    R.layout.item_vmanager_header_layout
) {
    override fun onBind(data: UserInfoItem?, position: Int) {
        val itemData = data?.itemData?:return
        containerView.findViewById<WebImageView>(R.id.imageAv).setImageURI(itemData.avatar?.url)

        // A null nickname or description leaves its text view untouched, so a recycled header
        // keeps whatever text it showed before.
        itemData.nickName?.let {
            containerView.findViewById<TextView>(R.id.vManagerNickName).text = it
        }

        itemData.userDesc?.let {
            containerView.findViewById<TextView>(R.id.userDesc).text = it
        }
    }
}
