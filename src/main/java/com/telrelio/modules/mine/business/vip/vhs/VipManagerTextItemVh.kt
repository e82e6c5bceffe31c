/*
 * Shows an AdItem's itemData text in a single text view; a null item or null text returns early
 * and leaves the view unchanged.
 */
package com.telrelio.modules.mine.business.vip.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class VipManagerTextItemVh(val context: Context, parent: ViewGroup): BaseVh<AdItem>(context,parent,R.layout.item_vip_manager_text_layout){
    override fun onBind(data: AdItem?, position: Int) {
        val itemData = data?.itemData ?: return
        containerView.findViewById<TextView>(R.id.item_tv).text = itemData
    }
}
