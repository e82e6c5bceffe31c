package com.telrelio.modules.mine.business.task.vhs

import android.content.Context
import android.view.ViewGroup
import app.link.UrlRouter
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.imageloader.WebImageView

/**
 * 活动图，按图片宽高比铺满一格，点击打开它的链接
 */
class TaskCenterImageItemVh(context: Context, parent: ViewGroup) :
    BaseVh<TaskCenterImageItem>(WebImageView(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpiUtil.dp2px(80f))
    }) {

    override fun onBind(data: TaskCenterImageItem?, position: Int) {
        val image = itemView as WebImageView
        val model = data?.itemData
        val width = model?.img?.width
        val height = model?.img?.height
        if (width != null && height != null && width > 0 && height > 0) {
            val applyRatio = Runnable {
                if (image.width > 0) {
                    val lp = image.layoutParams
                    lp.height = image.width * height / width
                    image.layoutParams = lp
                }
            }
            if (image.width > 0) applyRatio.run() else image.post(applyRatio)
        }
        image.setImageURI(model?.img?.url)
        image.setIntervalClickListener {
            UrlRouter.route(it.context, model?.jumpUrl)
        }
    }
}
