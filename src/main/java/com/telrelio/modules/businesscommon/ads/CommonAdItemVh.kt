/*
 * Binds an AdItem into a recycler row. It applies the item's paddings, makes the row route to
 * adModel()'s jump URL and then notify the ad listener, and sets the image ratio before loading
 * the image from itemData. The close button notifies the listener, records the ad as closed in the
 * shared CommonAdsManager, and then calls removeSelf on the item.
 */
package com.telrelio.modules.businesscommon.ads

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import image.ImageLoader
import app.link.UrlRouter

class CommonAdItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<AdItem>(context, parent, R.layout.business_common_ads_item_vh) {

    override fun onBind(data: AdItem?, position: Int) {
        // When data is null nothing is set, so the row keeps whatever padding, listeners and image
        // it had from a previous bind.
        data?.let { item ->
            itemView.setPadding(item.leftPadding(), item.topPadding(), item.rightPadding(), item.bottomPadding())
            setIntervalClickListener(itemView) {
                UrlRouter.instance.route(it.context, item.adModel()?.adJumpUrl())
                item.adListener()?.onAdClick()
            }

            val adImageView = containerView!!.findViewById<WebImageView>(R.id.adImg)
            val adImageViewLp = adImageView.layoutParams as ConstraintLayout.LayoutParams
            // A null or empty ratio keeps the ratio already on these params, which may come from
            // the layout XML or from an earlier bind of this row.
            if (!item.dimensionRatio().isNullOrEmpty()) {
                adImageViewLp.dimensionRatio = item.dimensionRatio()
            }
            // Assigning the params back through setLayoutParams asks the view for a new layout, so
            // the changed ratio takes effect.
            containerView!!.findViewById<WebImageView>(R.id.adImg).layoutParams = adImageViewLp
            ImageLoader.loadImage(containerView!!.findViewById<WebImageView>(R.id.adImg), item.itemData?.adImgUrl())

            setIntervalClickListener(containerView!!.findViewById<View>(R.id.adClose)) {
                item.adListener()?.onAdClose(item)
                // Recording the itemData id under this ad type makes shouldShow return false for
                // that pair afterwards. If the type or the id is null, nothing is recorded.
                CommonAdsManager.getInstance().markShown(item.adType(), item.itemData?.adId())
                item.removeSelf()
            }
        }
    }
}
