/*
 * Shows one article image, sizing the view to the image's width-to-height ratio before Glide loads
 * the bitmap into a custom target. The target from the last bind is kept so that its request can
 * be cancelled when the holder is reused.
 */
package com.telrelio.modules.businesscommon.article.detailnative.contentvhs

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class ArticleImgPartVh(val context: Context, parent: ViewGroup) : BaseVh<ArticleImgPresenter>(context, parent, R.layout.common_article_n_content_img_item) {
    /**
     * Holds the Glide target from the latest bind, or null before the first one.
     */
    private var imgTarget: CustomTarget<Bitmap>? = null
    override fun onBind(data: ArticleImgPresenter?, position: Int) {
        val item = data?.itemData
        containerView?.findViewById<ImageView>(R.id.imgContent)?.let {
            // The image view must sit in a ConstraintLayout, or this cast throws.
            val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
            // A width of 800 and a height of 600 give the ratio "800:600", so the view keeps that
            // shape before the bitmap arrives.
            layoutParams.dimensionRatio = "${item?.width}:${item?.height}"
            it.layoutParams = layoutParams
        }
        // Clears the previous request first, so a slow earlier load cannot draw a bitmap into this
        // recycled row.
        imgTarget?.let { Glide.with(context).clear(it) }
        imgTarget = Glide.with(context)
            .asBitmap()
            .load(item?.url)
            .into(object : CustomTarget<Bitmap>(){
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    containerView?.findViewById<ImageView>(R.id.imgContent)?.setImageBitmap(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // Runs when Glide clears the target, for example at the clear call above, and
                    // shows the placeholder in place of the released bitmap.
                    containerView?.findViewById<ImageView>(R.id.imgContent)?.setImageDrawable(placeholder)
                }
            })
    }
}
