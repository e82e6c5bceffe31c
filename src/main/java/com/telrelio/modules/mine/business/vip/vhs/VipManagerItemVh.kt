/*
 * Binds one membership card. The item supplies the texts, the status icon and a struck-through old
 * price. Its style field then picks one of two looks and the matching click target.
 * expertArticleStyle and reportStyle only set backgrounds and text colours, and both are public.
 * The report style opens the combo page. The expert article style opens the article membership
 * page, with or without pay ids.
 */
package com.telrelio.modules.mine.business.vip.vhs

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.mine.business.combo.page.ComboActivity
import vip.ArticleVipNavigator

class VipManagerItemVh(val context: Context,parent: ViewGroup): BaseVh<ConditionLoader>(context,parent,
    R.layout.item_vip_manager_layout){

    /**
     * Sets the same views that reportStyle sets, so on a recycled view whichever of the two ran
     * last decides the look.
     */
    fun expertArticleStyle(){
        containerView.findViewById<ConstraintLayout>(R.id.item_layout).background = ContextCompat.getDrawable(context, R.mipmap.vip_item_yellow_bg)
        val coreColor = ColorUtils.getColorInt(R.color.c_7C4F1B)
        containerView.findViewById<TextView>(R.id.item_vip_name).setTextColor(coreColor)
        containerView.findViewById<TextView>(R.id.item_vip_price).setTextColor(coreColor)
        containerView.findViewById<TextView>(R.id.item_vip_description).setTextColor(ColorUtils.getColorInt(R.color.c_FFE2B2))
        containerView.findViewById<TextView>(R.id.btn_desc).setTextColor(ColorUtils.getColorInt(R.color.c_FFE2B2))
        containerView.findViewById<TextView>(R.id.btn_desc).background = ContextCompat.getDrawable(context, R.drawable.btn_r15_gr_black)
        containerView.findViewById<TextView>(R.id.item_vip_description).background = ContextCompat.getDrawable(context, R.mipmap.vip_title_icon_black)
    }

    fun reportStyle(){
        containerView.findViewById<ConstraintLayout>(R.id.item_layout).background = ContextCompat.getDrawable(context, R.mipmap.item_vip_black_bg)
        val coreColor = ColorUtils.getColorInt(R.color.c_FFE2B2)
        containerView.findViewById<TextView>(R.id.item_vip_name).setTextColor(coreColor)
        containerView.findViewById<TextView>(R.id.item_vip_price).setTextColor(coreColor)
        containerView.findViewById<TextView>(R.id.item_vip_description).setTextColor(ColorUtils.getColorInt(R.color.c_7C4F1B))
        containerView.findViewById<TextView>(R.id.btn_desc).setTextColor(ColorUtils.getColorInt(R.color.c_333333))
        containerView.findViewById<TextView>(R.id.btn_desc).background = ContextCompat.getDrawable(context, R.drawable.btn_r15_gr_yellow)
        containerView.findViewById<TextView>(R.id.item_vip_description).background = ContextCompat.getDrawable(context, R.mipmap.vip_title_icon_gold)
    }

    override fun onBind(data: ConditionLoader?, position: Int) {
        val item = data?.itemData ?: return
        containerView.findViewById<TextView>(R.id.item_vip_name).text = item.title
        containerView.findViewById<TextView>(R.id.item_vip_price).text = item.subtitle
        // Three spaces on each side keep the text away from the edges of the badge background that
        // the style methods set.
        containerView.findViewById<TextView>(R.id.item_vip_description).text = "   ${item.description}   "
        containerView.findViewById<TextView>(R.id.btn_desc).text = item.button_desc
        containerView.findViewById<WebImageView>(R.id.item_vip_status_img).setImageURI(item.title_icon)
        containerView.findViewById<TextView>(R.id.old_price_tv).text = item.subtitle_add
        // The OR keeps the existing paint flags, and setting it again on a rebind has no further
        // effect because the flag is already on.
        containerView.findViewById<TextView>(R.id.old_price_tv).paintFlags = containerView.findViewById<TextView>(R.id.old_price_tv).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // style is compared with the item's own reportStyle and expertArticleStyle values; if it
        // matches neither, this bind sets no colours and no click listener.
        if(item.style == item.reportStyle){
            reportStyle()
            containerView.findViewById<View>(R.id.item_layout).setIntervalClickListener{
                // Without a pay_pid the combo page opens with none, like the other branch.
                ComboActivity.openCombo(context,item.pay_pid)
            }
        }else if(item.style == item.expertArticleStyle){
            expertArticleStyle()
            // The targeted article page needs both pay_pid and pay_lid; if either one is null, the
            // page opens without ids.
            containerView.findViewById<View>(R.id.item_layout).setIntervalClickListener{
                val mPid = item.pay_pid
                val payLid = item.pay_lid
                if(payLid == null || mPid == null){
                    ArticleVipNavigator.openArticleVip(context)
                }else{
                    ArticleVipNavigator.openArticleVip(context,mPid,payLid)
                }
            }
        }
    }
}
