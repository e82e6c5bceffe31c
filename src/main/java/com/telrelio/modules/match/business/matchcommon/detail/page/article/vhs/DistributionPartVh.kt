/*
 * Binds one distribution item from the presenter into a fixed layout: a header with the count, two
 * links whose URLs go back through the presenter's jumpAction, and then one of two states chosen
 * by can_view. When can_view is true it rebuilds a list of DistributionItemView rows from
 * distribution_info. Otherwise it shows a VIP image that routes to the purchase URL after the
 * login check.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.article.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.link.UrlRouter
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.mine.service.UserLoginManager

class DistributionPartVh(val context: Context, parent: ViewGroup) : BaseVh<ArticleDistributionPresenter>(
    context, parent, R.layout.distribution_part_vh_layout
){
    override fun onBind(data: ArticleDistributionPresenter?, position: Int){
        // A null presenter or null itemData skips the whole bind, so the views keep whatever an
        // earlier bind left in them.
        data?.itemData?.let { item->
            containerView?.let {
                val v=it.findViewById<TextView>(R.id.distributionPartCountView)
                v.text="预测分布（${item.distribution_count}）"

                it.findViewById<View>(R.id.distributionTimeRouter).setIntervalClickListener {
                    data.jumpAction.invoke(item.jump_url?.time_distribution)
                }

                it.findViewById<View>(R.id.distributionMoreRouter).setIntervalClickListener {
                    data.jumpAction.invoke(item.jump_url?.article_distribution)
                }

                // can_view is nullable, and only an explicit true opens the content; null falls
                // into the VIP branch the same way false does.
                if(item.can_view==true){
                    /*显示预测实际内容*/
                    it.findViewById<WebImageView>(R.id.distributionVipImage).visibility= View.GONE

                    it.findViewById<LinearLayout>(R.id.distributionShowPart).visibility=View.VISIBLE
                    // The holder is reused across binds, so old rows are cleared first; without
                    // this, each rebind would append another copy of the rows.
                    it.findViewById<LinearLayout>(R.id.distributionShowPart).removeAllViews()

                    // A null distribution_info leaves the section visible but empty.
                    item.distribution_info?.let { detailArt->
                        detailArt.forEach { detail ->
                            val v=DistributionItemView(context)
                            v.setViewData(data.jumpParam,detail)
                            it.findViewById<LinearLayout>(R.id.distributionShowPart).addView(v)
                        }
                    }
                    it.findViewById<View>(R.id.blockView).visibility=View.VISIBLE
                }else{
                    /*显示vip图片*/
                    it.findViewById<WebImageView>(R.id.distributionVipImage).setImageURI(item.vip_right_image)
                    it.findViewById<WebImageView>(R.id.distributionVipImage).visibility= View.VISIBLE
                    it.findViewById<View>(R.id.distributionVipImage).setIntervalClickListener {
                        // The purchase route runs only when goLoginIfNeeded returns false.
                        if(UserLoginManager.getInstance().goLoginIfNeeded().not()){
                            UrlRouter.instance.route(context,item.jump_url?.buy_vip)
                        }
                    }
                    // The list and blockView are hidden here so the VIP image is the only state on
                    // screen, mirroring the visibility settings of the other branch.
                    it.findViewById<LinearLayout>(R.id.distributionShowPart).visibility=View.GONE
                    it.findViewById<View>(R.id.blockView).visibility=View.GONE
                }
                
            }
        }
    }

}
