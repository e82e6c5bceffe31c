/*
 * Factory functions with class-like names, so feed code builds dividers as if calling
 * constructors. Both return a CommonDividerItemPresenter and differ only in insets, colour and
 * height.
 */
package com.telrelio.modules.home.business.maintab.tabrec.vhs

import android.graphics.Color
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.rv.vhs.CommonDividerItemPresenter

/**
 * 推荐流里资讯之间的分隔线：左右缩进15dp，高1px
 */
@Suppress("FunctionName")
fun DividerItemData(): CommonDividerItemPresenter {
    // Converted once and reused for both side insets.
    val margin = DpiUtil.dp2px(15f)
    return CommonDividerItemPresenter(margin, 0, margin, 0, Color.parseColor("#F3F3F3"), 1)
}

/**
 * 大V文章块的底部留白：高10dp
 */
@Suppress("FunctionName")
fun FooterItemData(): CommonDividerItemPresenter =
    CommonDividerItemPresenter(0, 0, 0, 0, Color.TRANSPARENT, DpiUtil.dp2px(10f))
