/*
 * Binds one search-result row from the itemData of a HomeSearchUserPresenter. It fills the title,
 * description and avatar views, and sets a click handler that routes to the item's jump URL.
 */
package com.telrelio.modules.home.business.maintab.search.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import app.home.search.HomeSearchUserPresenter
import app.link.UrlRouter

import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R

class HomeSearchUserItemVh (val context: Context,parent: ViewGroup)
    :BaseVh<HomeSearchUserPresenter>(context,parent,R.layout.home_search_result_user_item_layout){


    /**
     * A null presenter and a null itemData both take the clearing branch, so a recycled row does
     * not keep showing the previous item's content.
     */
    override fun onBind(data: HomeSearchUserPresenter?, position: Int) {
        val itemData = data?.itemData
        // With no data the row's texts, avatar and click target are cleared before returning.
        if(itemData==null){
            containerView?.findViewById<TextView>(R.id.homeSearchUserTitleView)?.text=""
            containerView?.findViewById<TextView>(R.id.homeSearchUserDescView)?.text=""
            containerView?.findViewById<WebImageView>(R.id.homeSearchUserAvatar)?.setImageDrawable(null)
            itemView.setOnClickListener(null)
            return
        }
        containerView?.findViewById<TextView>(R.id.homeSearchUserTitleView)!!.text=itemData.title
        containerView?.findViewById<TextView>(R.id.homeSearchUserDescView)!!.text=itemData.subTitle
        // The listener captures this bind's itemData, so rebinding the row replaces the target URL
        // instead of keeping an old one.
        itemView.setOnClickListener {
            UrlRouter.route(context, itemData.jumpUrl)
        }
        containerView?.findViewById<WebImageView>(R.id.homeSearchUserAvatar)!!.setImageURI(itemData.icon)
    }
}
