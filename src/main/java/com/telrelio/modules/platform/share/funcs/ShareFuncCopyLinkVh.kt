/*
 * Row that CopyLinkShareFunc names through its RenderedViewHolder annotation; shows the copy-link
 * icon and the title 复制链接 (copy link).
 */
package com.telrelio.modules.platform.share.funcs

import android.content.Context
import android.view.ViewGroup
import com.telrelio.modules.R

class ShareFuncCopyLinkVh(override val context: Context, parent: ViewGroup) :
    BaseShareFuncsVh(context, parent) {


    override fun getImgRes(): Int {
        return R.mipmap.share_func_copy_link
    }

    override fun getTitle(): String {
        return "复制链接"
    }
}
