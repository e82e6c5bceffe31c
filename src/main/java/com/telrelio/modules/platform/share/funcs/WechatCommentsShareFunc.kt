/*
 * Share action for SHARE_MEDIA.WEIXIN_CIRCLE: execute() calls dismiss() first and then runs the
 * inherited UmengShareFunc execute(), with getShareMedia() overridden to return this medium.
 */
package com.telrelio.modules.platform.share.funcs

import androidx.appcompat.app.AppCompatActivity
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.platform.share.model.BaseShareResponse
import com.umeng.socialize.bean.SHARE_MEDIA

@RenderedViewHolder(ShareFuncWechatCommentsVh::class)
class WechatCommentsShareFunc constructor(activity: AppCompatActivity?, model: BaseShareResponse): UmengShareFunc(
    activity, model
){
    override fun execute() {
        dismiss()
        super.execute()
    }

    override fun getShareMedia() = SHARE_MEDIA.WEIXIN_CIRCLE
}
