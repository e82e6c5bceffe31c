/*
 * Extends the home-list article row with three pictures, a report entry, a hit image and a price
 * image sized from its own dimensions. The constructor sets a divider drawable on the picture
 * frame once. onBind runs the base class's author and text binding first, then fills the parts
 * specific to this layout.
 */
package com.telrelio.modules.businesscommon.article.vhs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.businesscommon.report.page.CommonReportActivity
import com.telrelio.modules.mine.service.UserLoginManager
import image.ImageLoader

/**
 * 首页列表文章多图vh
 */
class HomeListMultiPicArticleVh(context: Context, parent:ViewGroup):HomeListArticleVh(context,parent,R.layout.common_article_item_multipic_layout) {

    /**
     * Set as aspectRatio on all three pictures so they keep one shape.
     */
    private val  whRatio=1.4931507f
    init {
        // SHOW_DIVIDER_MIDDLE draws the divider only between children. The drawable's 8dp width
        // therefore becomes the gap between pictures, with none at the ends.
        containerView?.findViewById<LinearLayout>(R.id.articleLayoutPicFrame)?.let {
            it.showDividers=LinearLayout.SHOW_DIVIDER_MIDDLE
            val  drawable=GradientDrawable()
            drawable.setColor(Color.parseColor("#00000000"))
            drawable.setSize(DpiUtil.dp2px(8f),-1)
            it.setDividerDrawable(drawable)
        }
    }

    override fun onBind(data: ArticleItemModel?, position: Int) {
        super.onBind(data, position)
        //处理多图模块
        val picList=data?.itemData?.images
        // getOrNull keeps a list shorter than three from throwing; the missing slots get a null
        // URL.
        ImageLoader.loadImage(containerView?.findViewById<WebImageView>(R.id.articleLayoutPic1)!!,picList?.getOrNull(0)?.mimgUrl)
        containerView?.findViewById<WebImageView>(R.id.articleLayoutPic1)?.aspectRatio=whRatio
        ImageLoader.loadImage(containerView?.findViewById<WebImageView>(R.id.articleLayoutPic2)!!,picList?.getOrNull(1)?.mimgUrl)
        containerView?.findViewById<WebImageView>(R.id.articleLayoutPic2)?.aspectRatio=whRatio
        ImageLoader.loadImage(containerView?.findViewById<WebImageView>(R.id.articleLayoutPic3)!!,picList?.getOrNull(2)?.mimgUrl)
        containerView?.findViewById<WebImageView>(R.id.articleLayoutPic3)?.aspectRatio=whRatio

        containerView?.findViewById<View>(R.id.articleMultiReport)?.setIntervalClickListener {
            if(!UserLoginManager.getLazyInstance().checkLogin()){
                CommonReportActivity.startReportArticle(it.context,data?.itemData?.articleId)
            }
        }
        //处理命中图片和价格标签
        Glide.with(context).load(data?.itemData?.hitImg?.url).into(containerView?.findViewById<ImageView>(R.id.articlePredictMultiPicHit)!!)
        // The price image is reset to INVISIBLE on each bind and shown only when the item has a
        // price image with both width and height. INVISIBLE keeps its space in the layout.
        containerView?.findViewById<View>(R.id.articleMultiPriceImg)?.visibility=View.INVISIBLE
        data?.itemData?.priceImg?.let {
            val priceWidth=it.width
            val priceHeight=it.height
            if(priceWidth!=null && priceHeight!=null){
                // Scales the width to a 20dp height while keeping the source proportions. A 60x30
                // image with dp2px(20f) = 60 px gives 60*60/30 = 120 px.
                val finalPriceWidth= (DpiUtil.dp2px(20f) * priceWidth)/priceHeight
                val priceView=containerView?.findViewById<WebImageView>(R.id.articleMultiPriceImg)
                priceView?.let {
                    val lp = it.layoutParams
                    lp.width= finalPriceWidth
                    it.layoutParams = lp
                }
                priceView?.setImageURI(it.url)
                priceView?.visibility=View.VISIBLE
            }
        }

    }
}
