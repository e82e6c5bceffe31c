/*
 * Row that WebPageSnapshotFunc names through its RenderedViewHolder annotation; shows the picture
 * icon and the title 下载长图 (download long image).
 */
package com.telrelio.modules.platform.share.funcs

import android.content.Context
import android.view.ViewGroup
import com.telrelio.modules.R

class ShareFuncDownLoadPicVh(override val context: Context, parent: ViewGroup) :
    BaseShareFuncsVh(context, parent) {


    override fun getImgRes(): Int {
        return R.mipmap.icon_pic_share
    }

    override fun getTitle(): String {
        return "下载长图"
    }
}
