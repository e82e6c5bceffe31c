/*
 * Binds a CommonSingleAdPresenter into a row that shows a single ad image. Glide loads the image
 * URL from the presenter's itemData into the image view, showing a placeholder until the load
 * finishes. The image's ConstraintLayout ratio is then taken from the presenter's adText. The row
 * opens the jump URL through UrlRouter with an interval click listener, and only when that URL is
 * present.
 */
package com.telrelio.modules.businesscommon.ads

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import app.link.UrlRouter

class CommonSingleAdItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<CommonSingleAdPresenter>(context, parent, R.layout.common_single_ad_item_layout) {

    override fun onBind(data: CommonSingleAdPresenter?, position: Int) {
        // Nothing is bound when either the presenter or its itemData is null, so a recycled row
        // keeps its previous image and listener.
        data?.let { item ->

            item.itemData?.let { adItem ->

                val req: RequestBuilder<Drawable> = Glide.with(context)
                    .load(adItem.adImgUrl())
                    .placeholder(R.mipmap.banner_holder_one)

                req.into(containerView!!.findViewById<ImageView>(R.id.singleAdImageView))

                val adImageViewLp = containerView!!.findViewById<ImageView>(R.id.singleAdImageView).layoutParams as ConstraintLayout.LayoutParams

                // Override dimensionRatio param
                adImageViewLp.dimensionRatio = item.adText



                // A null or empty jump URL removes the listener and clickability, so a recycled
                // row that linked somewhere before no longer responds to taps.
                if (!adItem.adJumpUrl().isNullOrEmpty()) {
                    setIntervalClickListener(itemView) {
                        UrlRouter.instance.route(context, adItem.adJumpUrl())
                    }
                } else {
                    itemView.setOnClickListener(null)
                    itemView.isClickable = false
                }

            }

        }
    }

}
