/*
 * Shows one web image at full screen width, with a height that keeps the item's width-to-height
 * ratio.
 */
package com.telrelio.modules.mine.business.vip.vhs

import android.content.Context
import android.view.ViewGroup
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import kotlin.math.roundToInt

class SingleImageVh(val context: Context, parent: ViewGroup): BaseVh<CircleItemData>(context,parent,R.layout.item_single_image_layout){
    override fun onBind(data: CircleItemData?, position: Int) {
        val item = data?.itemData ?: return
        val screenWidth = context.resources.displayMetrics.widthPixels
        // If width or height is 0 the layout params stay as inflated; otherwise a 1080 px screen
        // with wHRatio 1.5 gives a height of 1080 / 1.5 = 720.
        if(item.height != 0 && item.width != 0){
            val mWebImageViewLayoutParams = containerView.findViewById<WebImageView>(R.id.single_image).layoutParams
            mWebImageViewLayoutParams.width = screenWidth
            mWebImageViewLayoutParams.height = (screenWidth / item.wHRatio!!).roundToInt()
            containerView.findViewById<WebImageView>(R.id.single_image).layoutParams = mWebImageViewLayoutParams
        }
        containerView.findViewById<WebImageView>(R.id.single_image).setImageURI(item.url)
    }

}
