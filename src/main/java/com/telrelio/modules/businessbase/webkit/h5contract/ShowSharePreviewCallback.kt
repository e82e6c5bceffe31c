/*
 * Boolean callback that ignores its argument and shows the model's url in a preview popup over the
 * helper activity's decor view, at offset 0,0 with no gravity.
 */
package com.telrelio.modules.businessbase.webkit.h5contract

import android.view.Gravity
import com.telrelio.modules.platform.share.view.SharePreviewPop

/**
 * Des:  显示预览图片
 */
class ShowSharePreviewCallback(
    private val helper: CommonH5InteractHelper,
    private val model: ThumbModel
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        val pop = SharePreviewPop(
            helper.activity,
            model.url
        )
        pop.showAtLocation(helper.activity?.window?.decorView, Gravity.NO_GRAVITY, 0, 0)
    }
}
