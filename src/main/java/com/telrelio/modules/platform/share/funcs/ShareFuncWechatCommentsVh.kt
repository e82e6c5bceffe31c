/*
 * Row showing the WeChat Moments icon and the title 朋友圈 (WeChat Moments) in the shared
 * share_func_list_item layout.
 */
package com.telrelio.modules.platform.share.funcs

import android.content.Context
import android.view.ViewGroup
import com.telrelio.modules.R

class ShareFuncWechatCommentsVh(override val context: Context, parent: ViewGroup) :
    BaseShareFuncsVh(context, parent) {


    override fun getImgRes(): Int {
        return R.mipmap.share_platform_wechat_comments
    }

    override fun getTitle(): String {
        return "朋友圈"
    }
}
