/*
 * Row that ReportShareFunc names through its RenderedViewHolder annotation; shows the report icon
 * and the title 举报 (report).
 */
package com.telrelio.modules.platform.share.funcs

import android.content.Context
import android.view.ViewGroup
import com.telrelio.modules.R

class ShareFuncReportVh(override val context: Context, parent: ViewGroup) : BaseShareFuncsVh(context, parent) {
    override fun getImgRes(): Int {
        return R.mipmap.share_func_report
    }

    override fun getTitle(): String {
        return "举报"
    }
}
