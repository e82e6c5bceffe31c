/*
 * Shows the follow page's empty-state tip by copying followText into followPageEmptyTip on every
 * bind.
 */
package com.telrelio.modules.home.business.maintab.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

/**
 *  数据类型：跟随页面 空数据
 */
class HomeListPageFollowDefaultVh(val context: Context, parent: ViewGroup): BaseVh<HomeListPageFollowDefaultPresenter>(context,parent, R.layout.home_list_page_follow_default){
    override fun onBind(
        data: HomeListPageFollowDefaultPresenter?,
        position: Int
    ) {
        // A null presenter passes null as the text instead of skipping the update.
        containerView!!.findViewById<TextView>(R.id.followPageEmptyTip).text = data?.followText
    }

}
