/*
 * Boolean callback that ignores its argument and shows either a share preview popup or the share
 * options for the model held in a shared reference.
 */
package com.telrelio.modules.businessbase.webkit.h5contract

import android.view.Gravity
import com.telrelio.modules.platform.share.helper.CommonWebShareModel
import com.telrelio.modules.platform.share.view.SharePreviewPop
import kotlin.jvm.internal.Ref

/**
 * = Des: 显示预览图片或者分享选项
 */
class ShareOrPreviewCallback(
    private val webShareModel: Ref.ObjectRef<CommonWebShareModel>,
    private val helper: CommonH5InteractHelper
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        // 先判断是显示，预览还是直接分享
        if (webShareModel.element?.typeList?.contains(7) == true) {
            val pop = SharePreviewPop(
                helper.activity,
                webShareModel.element?.shareParams?.sharePreview
            )
            pop.showAtLocation(helper.activity?.window?.decorView, Gravity.NO_GRAVITY, 0, 0)
        } else {
            val shareFuncs = helper.shareFuncs
            // If the helper has no shareFuncs, nothing is shown.
            shareFuncs?.showShareFuncs(webShareModel.element)
        }
    }
}
