package com.telrelio.modules.mine.business.vip.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.businesscommon.model.CommonImageModel

/**
 * The image row (SingleImageVh) names this type CircleItemData.
 */
typealias CircleItemData = ImageItem

/**
 * 会员订阅页底部的说明图，按屏宽等比显示
 */
@RenderedViewHolder(SingleImageVh::class)
class ImageItem(image: CommonImageModel) : BasePresenter<VipImage>(VipImage(image.url, image.width, image.height))

/**
 * 图片地址和宽高，wHRatio是宽高比
 */
class VipImage(val url: String?, val width: Int?, val height: Int?) {
    val wHRatio: Float?
        get() {
            val w = width ?: return null
            val h = height ?: return null
            return if (h == 0) null else w.toFloat() / h
        }
}
