/*
 * Binds a row with a title, a subtitle and a URL, and copies that URL to the clipboard when its
 * copy button is pressed.
 */
package com.telrelio.modules.mine.business.vmanager.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.device.ClipBoardUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class VManagerCopyUrlVh(
    val context:Context,
    parent:ViewGroup
):BaseVh<MpInfoItem>(
    context,
    parent,
    R.layout.item_vmanager_copy_url_layout
) {
    override fun onBind(data: MpInfoItem?, position: Int) {
        val itemData = data?.itemData?:return
        containerView.findViewById<TextView>(R.id.vManagerMpTitle).text = itemData.title
        containerView.findViewById<TextView>(R.id.vManagerMpSubtitle).text = itemData.subtitle

        // The safe call tolerates a layout without this view, and a null copy object sets null
        // text.
        containerView.findViewById<TextView>(R.id.jumpUrlTv)?.text = itemData.copy?.url

       // The click copies the URL of the item bound here, then shows a toast.
       containerView.findViewById<View>(R.id.copyBtn).setIntervalClickListener {
           ClipBoardUtil.saveString(context,itemData.copy?.url)
           ClipBoardUtil.showToast()
       }
    }
}
