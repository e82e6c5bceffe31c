/*
 * Share action for SHARE_MEDIA.WEIXIN: execute() calls dismiss() before the inherited
 * UmengShareFunc execute(), and getShareMedia() is overridden to return this medium.
 */
package com.telrelio.modules.platform.share.funcs

import androidx.appcompat.app.AppCompatActivity
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.platform.share.model.BaseShareResponse
import com.umeng.socialize.bean.SHARE_MEDIA

@RenderedViewHolder(ShareFuncsWechatVh::class)
class WechatShareFunc constructor(activity: AppCompatActivity?, model: BaseShareResponse): UmengShareFunc(
    activity, model
){
    override fun execute() {
        dismiss()
        super.execute()
    }

    override fun getShareMedia()= SHARE_MEDIA.WEIXIN
}
